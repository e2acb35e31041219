/*
 * Tests main through Device: each test starts with an emptied data folder and three installed
 * packages, then launches main rooted or not. It presses action bar views or clicks row boxes,
 * then checks rows, toasts, message boxes, the shell command file in the cache folder, and which
 * data files survive. After a screen rebuild, rows and boxes are read from main.mostCurrent.
 */
package clear.my.app.data.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog;

import android.app.AlertDialog;
import android.content.Intent;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    /**
     * Rows as launch shows them for the three packages install adds, with none ticked.
     */
    static final List<String> THREE = List.of("[ ] A com.example.a", "[ ] B com.example.b", "[ ] C com.example.c");

    @Before
    public void install() throws Exception {
        // Resetting first brings back any data files an earlier test cleared.
        Device.reset();
        for (String name : new String[] {"com.example.a", "com.example.b", "com.example.c"})
            Device.install(name);
    }

    static String box() {
        AlertDialog box = getLatestAlertDialog();
        // A box that has been dismissed counts as none, so tests dismiss one before checking for
        // the next.
        return box == null || !box.isShowing() ? null : shadowOf(box).getMessage().toString();
    }

    static String command(main activity) throws Exception {
        return Files.readString(Paths.get(activity.getCacheDir().getPath(), "command"));
    }

    @Test
    public void launchRootedListsPackagesThroughTheSuScript() throws Exception {
        main activity = Device.launch(true);
        assertEquals(THREE, Device.rows(activity));
        // Runs the script main wrote at _runnerpath with the host's sh; it must print pm's listing
        // of exactly the installed packages.
        Process script = new ProcessBuilder("sh", main._runnerpath).start();
        assertEquals("package:com.example.a\npackage:com.example.b\npackage:com.example.c\n",
                new String(script.getInputStream().readAllBytes()));
        assertNull(box());
    }

    @Test
    public void launchNotRootedListsPackagesAndSaysSo() {
        main activity = Device.launch(false);
        assertEquals(THREE, Device.rows(activity));
        // Without root the rows are still listed, and only the message box tells the user.
        assertEquals("Your Device Is Not Rooted", box());
    }

    @Test
    public void selectAllTicksEveryRowThenUnticks() {
        main activity = Device.launch(true);
        Device.press(activity, 2);
        assertEquals(List.of("[x] A com.example.a", "[x] B com.example.b", "[x] C com.example.c"), Device.rows(activity));
        assertEquals("All packages are selected!", ShadowToast.getTextOfLatestToast());
        // A second press of the same view unticks every row.
        Device.press(activity, 2);
        assertEquals(THREE, Device.rows(activity));
        assertEquals("All packages are unselected!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clearDataClearsTheTickedPackagesAndRebuilds() {
        main activity = Device.launch(true);
        activity._packagecheckboxes[0].getObject().performClick();
        activity._packagecheckboxes[2].getObject().performClick();
        Device.press(activity, 3);
        assertFalse(Device.hasData("com.example.a"));
        assertTrue(Device.hasData("com.example.b"));
        assertFalse(Device.hasData("com.example.c"));
        // Clearing rebuilds the screen, so the rows come from main.mostCurrent, and they are all
        // unticked again.
        assertEquals(THREE, Device.rows(main.mostCurrent));
    }

    @Test
    public void clearDataOfAllKeepsTheAppsOwnData() throws Exception {
        // The app's own package is installed too, so select all ticks it; clear data must still
        // leave its data file.
        Device.install("clear.my.app.data.free");
        main activity = Device.launch(true);
        Device.press(activity, 2);
        Device.press(activity, 3);
        assertFalse(Device.hasData("com.example.a"));
        assertTrue(Device.hasData("clear.my.app.data.free"));
    }

    @Test
    public void clearDataNotRootedSaysSoAndTouchesNothing() {
        main activity = Device.launch(false);
        // Closes the not-rooted box shown at launch, so the box checked below must have been
        // opened by clear data.
        getLatestAlertDialog().dismiss();
        activity._packagecheckboxes[0].getObject().performClick();
        Device.press(activity, 3);
        assertEquals("Your Device Is Not Rooted", box());
        assertTrue(Device.hasData("com.example.a"));
    }

    @Test
    public void clearDataWithNothingTickedRunsNothing() throws Exception {
        main activity = Device.launch(true);
        Device.press(activity, 3);
        // The command file still holds only the listing script, so pressing clear data with no row
        // ticked wrote no other command.
        assertEquals("su\npm list packages\nexit", command(activity));
        assertNull(box());
    }

    @Test
    public void refreshShowsANewlyInstalledPackage() throws Exception {
        main activity = Device.launch(true);
        Device.install("com.example.d");
        // Index 0 rebuilds the list, so the package installed after launch appears as the fourth
        // row.
        Device.press(activity, 0);
        assertEquals(4, Device.rows(activity).size());
        assertEquals("[ ] D com.example.d", Device.rows(activity).get(3));
    }

    @Test
    public void privacyPolicyOpensTheBrowserAboveTheBanner() {
        main activity = Device.launch(true);
        activity._ppolicy.getObject().performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://www.app-publisher.example/privacy-policy.htm", intent.getDataString());
        // The privacy link's bottom sits 5 pixels above the banner's top.
        assertEquals(activity._bannerad.getTop() - 5, activity._ppolicy.getTop() + activity._ppolicy.getHeight());
    }

    @Test
    public void failedAdSaysNoInternetAndStopsClearData() {
        main activity = Device.launch(true);
        // The AdMob stub never fails, so the failure event is raised by hand; BA finds main's
        // static _ad_failedtoreceivead by its lower-cased name.
        main.processBA.raiseEvent(null, "ad_failedtoreceivead", "No fill");
        assertEquals("Please connect to the internet to support us\nthen restart this app", box());
        getLatestAlertDialog().dismiss();
        activity._packagecheckboxes[0].getObject().performClick();
        Device.press(activity, 3);
        // While the ad has failed, clear data leaves the ticked package alone and shows the same
        // box again.
        assertTrue(Device.hasData("com.example.a"));
        assertEquals("Please connect to the internet to support us\nthen restart this app", box());
        getLatestAlertDialog().dismiss();
        // After a refresh the same steps do clear the data, so the block lasts only until index 0
        // is pressed; the box is taken from main.mostCurrent because the refresh rebuilds the
        // rows.
        Device.press(activity, 0);
        main.mostCurrent._packagecheckboxes[0].getObject().performClick();
        Device.press(activity, 3);
        assertFalse(Device.hasData("com.example.a"));
    }
}
