// Replacement of the B4A runtime's ActivityWrapper, written from main.java's calls. A layout file in the assets,
// <name>.bal, has a line a view: "<name> <left> <top> <width> <height> [text]" in dip; each view is made by the
// activity's field _<name>, which it is bound to, and raises its events as <name>_<event>.
package anywheresoftware.b4a.objects;

import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.streams.File;

public class ActivityWrapper extends PanelWrapper {
    public ActivityWrapper(BA ba, String name) {
        setObject(ba.vg);
    }

    public void reinitializeForShell(BA ba, String name) {
        setObject(ba.vg);
    }

    public void LoadLayout(String layout, BA ba) throws Exception {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(File.OpenInput(File.getDirAssets(), layout + ".bal")))) {
            for (String line; (line = reader.readLine()) != null; ) {
                String[] f = line.split(" ", 6);
                ViewWrapper<?> view = (ViewWrapper<?>) ba.activity.getClass().getField("_" + f[0]).get(ba.activity);
                view.Initialize(ba, f[0]);
                if (f.length > 5)
                    ((TextView) view.getObject()).setText(f[5]);
                AddView(view.getObject(), Common.DipToCurrent(Integer.parseInt(f[1])),
                        Common.DipToCurrent(Integer.parseInt(f[2])), Common.DipToCurrent(Integer.parseInt(f[3])),
                        Common.DipToCurrent(Integer.parseInt(f[4])));
            }
        }
    }
}
