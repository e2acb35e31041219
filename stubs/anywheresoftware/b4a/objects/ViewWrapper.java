// Replacement of the B4A runtime's ViewWrapper, written from main.java's calls: Left, Top, Width and Height are
// the view's place in its BALayout; the event name prefixes the view's events.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
    public static int lastId;

    public void Initialize(BA ba, String eventName) {
        T view = newView(ba.context);
        view.setId(++lastId);
        String click = eventName.toLowerCase(BA.cul) + "_click";
        // Only Click is wired here; B4A's ViewWrapper also sets a long-click listener when the
        // module has a LongClick sub.
        if (ba.subExists(click))
            view.setOnClickListener(v -> ba.raiseEvent(v, click));
        setObject(view);
    }

    @SuppressWarnings("unchecked")
    protected T newView(Context context) {
        return (T) new View(context);
    }

    private BALayout.LayoutParams place() {
        return (BALayout.LayoutParams) getObject().getLayoutParams();
    }

    public int getLeft() {
        return place().left;
    }

    public void setLeft(int left) {
        place().left = left;
        getObject().requestLayout();
    }

    public int getTop() {
        return place().top;
    }

    public void setTop(int top) {
        place().top = top;
        getObject().requestLayout();
    }

    public int getWidth() {
        return getObject().getLayoutParams().width;
    }

    public void setWidth(int width) {
        getObject().getLayoutParams().width = width;
        getObject().requestLayout();
    }

    public int getHeight() {
        return getObject().getLayoutParams().height;
    }

    public void setHeight(int height) {
        getObject().getLayoutParams().height = height;
        getObject().requestLayout();
    }

    public void setBackground(Drawable background) {
        getObject().setBackground(background);
    }

    public void Invalidate() {
        getObject().invalidate();
    }
}
