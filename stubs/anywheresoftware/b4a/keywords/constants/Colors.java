// Replacement of the B4A runtime's Colors constants, written from main.java's calls.
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Color;

public class Colors {
    public static final int Black = Color.BLACK, Gray = Color.GRAY, Red = Color.RED;

    public static int RGB(int r, int g, int b) {
        return Color.rgb(r, g, b);
    }
}
