// Replacement of the maker's OtherLib, written from main.java's calls: looks for the usual signs of root.
package amgsoft.ag.otherlib;

import android.os.Build;

import java.io.File;

public class OtherLib {
    public boolean isPhoneRooted() {
        if (Build.TAGS != null && Build.TAGS.contains("test-keys"))
            return true;
        for (String path : new String[] {"/system/bin/su", "/system/xbin/su", "/system/app/Superuser.apk"})
            if (new File(path).exists())
                return true;
        return false;
    }
}
