/*
 * Prints main's first screen as text for a manual run. It installs the packages named in the
 * comma-separated "packages" property, or three defaults, and launches main. It then prints the
 * action bar title, each row, the privacy link's text and any message box still showing.
 */
package clear.my.app.data.free;

import static org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog;

import android.app.AlertDialog;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The start (see README): launches main with a few packages installed and prints what the screen shows. */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        Device.reset();
        for (String name : System.getProperty("packages", "com.example.notes,com.example.camera,com.example.music").split(","))
            Device.install(name);
        // Any value but "false", including no value at all, launches rooted.
        main activity = Device.launch(!"false".equals(System.getProperty("rooted")));
        // Child 1 of the action bar is the title, as in Device.press.
        System.out.println("== " + ((TextView) activity._actionbar.getObject().getChildAt(1)).getText());
        for (String row : Device.rows(activity))
            System.out.println(row);
        System.out.println("(" + activity._ppolicy.getText() + ") above the ad");
        AlertDialog box = getLatestAlertDialog();
        if (box != null && box.isShowing())
            System.out.println("Message box: " + Shadows.shadowOf(box).getTitle() + ": " + Shadows.shadowOf(box).getMessage());
    }
}
