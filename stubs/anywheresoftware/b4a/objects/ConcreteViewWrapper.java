// Replacement of the B4A runtime's ConcreteViewWrapper, written from main.java's calls.
package anywheresoftware.b4a.objects;

import android.view.View;

public class ConcreteViewWrapper extends ViewWrapper<View> {
}
