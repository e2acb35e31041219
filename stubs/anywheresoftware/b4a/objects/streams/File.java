// Replacement of the B4A runtime's File keywords, written from main.java's calls.
package anywheresoftware.b4a.objects.streams;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import anywheresoftware.b4a.BA;

public class File {
    public static String getDirAssets() {
        return "AssetsDir";
    }

    public static String getDirInternalCache() {
        return BA.applicationContext.getCacheDir().getPath();
    }

    public static String Combine(String dir, String fileName) {
        return new java.io.File(dir, fileName).getPath();
    }

    public static void WriteString(String dir, String fileName, String text) throws IOException {
        Files.writeString(Paths.get(dir, fileName), text);
    }

    public static InputStream OpenInput(String dir, String fileName) throws IOException {
        return dir.equals(getDirAssets()) ? BA.applicationContext.getAssets().open(fileName)
                : new FileInputStream(new java.io.File(dir, fileName));
    }
}
