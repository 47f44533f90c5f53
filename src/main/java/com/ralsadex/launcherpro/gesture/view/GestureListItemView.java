package com.ralsadex.launcherpro.gesture.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvaza.launcher.R;
import com.ralsadex.launcherpro.gesture.Gesture;

/**
 * A row of the gesture list: the gesture's icon and name, and the name of the action it runs.
 */
public class GestureListItemView extends LinearLayout {
    private ImageView icon;
    private TextView name;
    private TextView action;

    public GestureListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.gesture_list_item, this, true);
        icon = (ImageView) findViewById(R.id.gesture_list_item_icon);
        name = (TextView) findViewById(R.id.gesture_list_item_name);
        action = (TextView) findViewById(R.id.gesture_list_item_action);
    }

    public void setIcon(int resId) {
        icon.setImageResource(resId);
    }

    public void setName(int resId) {
        name.setText(resId);
    }

    /** A gesture with no action shows "Not set". */
    public void setGesture(Gesture gesture) {
        if (gesture == null || gesture.name == null) {
            action.setText(R.string.gesture_action_not_set);
        } else {
            action.setText(gesture.name);
        }
    }
}
