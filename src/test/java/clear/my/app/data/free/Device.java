/*
 * Sets up a fake device for Robolectric tests. Each installed package gets a folder with one data
 * file under the PM_DATA directory, and a PackageInfo in Robolectric's package manager. Call
 * reset, then install, then launch, because main lists packages while it starts; press and idle
 * run posted work before rows reads the screen.
 */
package clear.my.app.data.free;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

/** The device stand-in for tests and the start: packages live both in pm's folder and in Robolectric. */
final class Device {
    /**
     * Read once when the class loads; if PM_DATA is unset, getenv gives null and the File
     * constructor throws NullPointerException, so no test can run.
     */
    static final File DATA = new File(System.getenv("PM_DATA"));

    static void reset() throws IOException {
        if (DATA.exists())
            try (var files = Files.walk(DATA.toPath())) {
                // Deletes the deepest paths first: a child path sorts after its parent, so the
                // reversed order empties each folder before deleting it, for example a/data before
                // a.
                files.sorted((a, b) -> b.compareTo(a)).forEach(p -> p.toFile().delete());
            }
        // The walk also deleted DATA itself, so it is made again here.
        DATA.mkdirs();
    }

    /** Installs a package labelled by its last name part, with one data file. */
    static void install(String name) throws IOException {
        File dir = new File(DATA, name);
        dir.mkdirs();
        Files.writeString(new File(dir, "data").toPath(), "data");
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        // The label is the part after the last dot with its first letter upper-cased, so
        // "com.example.a" gives "A"; a name ending in a dot throws
        // StringIndexOutOfBoundsException.
        String last = name.substring(name.lastIndexOf('.') + 1);
        info.applicationInfo.nonLocalizedLabel = Character.toUpperCase(last.charAt(0)) + last.substring(1);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    static boolean hasData(String name) {
        return new File(DATA, name + "/data").exists();
    }

    /** Starts main as Android does, on a rooted device or not, and lets it lay out and load. */
    static main launch(boolean rooted) {
        // OtherLib.isPhoneRooted treats "test-keys" in Build.TAGS as root.
        ShadowBuild.setTags(rooted ? "test-keys" : "release-keys");
        main.isFirst = true;
        main._adreceived = true;
        main activity = Robolectric.buildActivity(main.class).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        // Runs every task posted to the main looper within one simulated second, such as the ad
        // events the AdMob stub posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Presses the action bar's view: 0 home, 1 title, 2 select all, 3 clear data. */
    static void press(main activity, int index) {
        activity._actionbar.getObject().getChildAt(index).performClick();
        idle();
    }

    /** The rows on screen: "label\npackage" and whether its box is ticked, "[x]" or "[ ]". */
    static List<String> rows(main activity) {
        ViewGroup panel = activity._sv.getPanel().getObject();
        List<String> rows = new ArrayList<>();
        // Each row is four consecutive panel children, with the label second and the box third;
        // the bound skips an incomplete last group, so 12 children give rows at 0, 4 and 8.
        for (int i = 0; i + 3 < panel.getChildCount(); i += 4)
            rows.add((((CheckBox) panel.getChildAt(i + 2)).isChecked() ? "[x] " : "[ ] ")
                    + ((TextView) panel.getChildAt(i + 1)).getText().toString().replace('\n', ' '));
        return rows;
    }
}
