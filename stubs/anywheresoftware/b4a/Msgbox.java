// Replacement of the B4A runtime's Msgbox, written from main.java's calls: keeps the open message box.
package anywheresoftware.b4a;

import android.app.AlertDialog;

public class Msgbox {
    public static boolean isDismissing;
    public static AlertDialog dialog;

    public static void dismiss(boolean closeDialogs) {
        isDismissing = true;
        if (closeDialogs && dialog != null)
            dialog.dismiss();
        dialog = null;
    }
}
