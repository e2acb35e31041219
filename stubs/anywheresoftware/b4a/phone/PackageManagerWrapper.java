// Replacement of the B4A Phone library's PackageManagerWrapper, written from main.java's calls.
package anywheresoftware.b4a.phone;

import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import anywheresoftware.b4a.BA;

public class PackageManagerWrapper {
    private final PackageManager pm = BA.applicationContext.getPackageManager();

    public Drawable GetApplicationIcon(String packageName) throws PackageManager.NameNotFoundException {
        return pm.getApplicationIcon(pm.getApplicationInfo(packageName, 0));
    }

    public String GetApplicationLabel(String packageName) throws PackageManager.NameNotFoundException {
        return pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString();
    }
}
