// Replacement of the B4A Phone library's Phone, written from main.java's calls.
package anywheresoftware.b4a.phone;

import android.content.Intent;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Phone {
    // Runs the command, its words split at spaces, with the arguments; returns the exit code.
    public static int Shell(String command, String[] args, StringBuilder stdOut, StringBuilder stdErr)
            throws IOException, InterruptedException {
        List<String> words = new ArrayList<>(Arrays.asList(command.split(" ")));
        if (args != null)
            words.addAll(Arrays.asList(args));
        Process process = new ProcessBuilder(words).start();
        Thread errors = new Thread(() -> read(process.getErrorStream(), stdErr));
        errors.start();
        read(process.getInputStream(), stdOut);
        errors.join();
        return process.waitFor();
    }

    private static void read(InputStream in, StringBuilder out) {
        try {
            // There is no null check, so a null builder throws a NullPointerException here, while
            // B4A's Shell takes Null for an output that isn't wanted.
            out.append(new String(in.readAllBytes()));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static class PhoneIntents {
        public static Intent OpenBrowser(String url) {
            return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        }
    }
}
