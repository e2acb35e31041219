// Replacement of the SimpleActionBar library's ActionBarWrapper, written from main.java's calls: a bar of the
// home action, the activity's title and the actions; pressing one raises <event>_ItemClicked with its tag.
package de.amberhome.SimpleActionBar;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class ActionBarWrapper extends AbsObjectWrapper<LinearLayout> {
    private BA ba;
    private String event;
    private int actionWidth;
    private TextView title;

    public void Initialize(BA ba, String eventName) {
        this.ba = ba;
        event = eventName.toLowerCase(BA.cul) + "_itemclicked";
        title = new TextView(ba.context);
        title.setText(ba.activity.getTitle());
        title.setTextColor(Color.WHITE);
        title.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout bar = new LinearLayout(ba.context);
        bar.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        setObject(bar);
    }

    public void setActionWidth(int width) {
        actionWidth = width;
    }

    public void setShowTitle(boolean show) {
        title.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    public void AddHomeAction(int tag, Drawable icon) {
        addAction(0, tag, icon);
    }

    public void AddAction(int tag, Drawable icon) {
        addAction(-1, tag, icon);
    }

    private void addAction(int index, int tag, Drawable icon) {
        ImageView action = new ImageView(ba.context);
        action.setImageDrawable(icon);
        action.setOnClickListener(v -> ba.raiseEvent(v, event, tag));
        getObject().addView(action, index, new LinearLayout.LayoutParams(actionWidth, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    // The background of the title and of each action, so that a pressed action shows its state.
    public void setBackground(Drawable background) {
        for (int i = 0; i < getObject().getChildCount(); i++)
            getObject().getChildAt(i).setBackground(background.getConstantState().newDrawable());
    }
}
