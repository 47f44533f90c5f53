/*
 * Settings screen that lists seven launcher gestures and lets the user choose what each one
 * triggers. The TitleActivity hooks findContentView and initContentView bind each row to its icon,
 * its name and the Gesture that GestureConfig holds under a fixed key. Tapping a row stores it in
 * selectedItem, reports an analytics event with that key, and opens GestureSelectActivity with the
 * row's title. onActivityResult builds a Gesture from the returned extras, saves it under the same
 * key and updates the row only when the save succeeds. The key strings therefore have to match
 * across initContentView, onClick and onActivityResult.
 */
package com.ralsadex.launcherpro.gesture.activity;

import android.content.Intent;
import android.view.View;

import com.elvaza.launcher.R;
import com.ralsadex.analytics.ReportManager;
import com.ralsadex.launcherpro.gesture.Gesture;
import com.ralsadex.launcherpro.gesture.GestureConfig;
import com.ralsadex.launcherpro.gesture.view.GestureListItemView;
import com.ralsadex.settings.base.TitleActivity;

public class GestureListActivity extends TitleActivity implements View.OnClickListener {

    /**
     * Intent extra that carries a string resource id; GestureSelectActivity reads it back as its
     * title.
     */
    public static final String EXTRA_TITLE = "title";

    private GestureListItemView pinchInItem, pinchOutItem, swipeUpItem, swipeDownItem, doubleTapItem,
            twoSwipeUpItem, twoSwipeDownItem;
    /**
     * The row whose picker is currently open; it is set only in onClick, and onActivityResult uses
     * it to choose the key to save under.
     */
    private GestureListItemView selectedItem;

    /**
     * Request code that onActivityResult checks so it only handles results coming from the gesture
     * picker.
     */
    private static final int REQUEST_SELECT_GESTURE = 1;

    @Override
    protected void findContentView() {
        // The rows are looked up here so that initContentView can set their icon, name, gesture
        // and click listener.
        pinchInItem = (GestureListItemView) findViewById(R.id.gesture_pinch_in);
        pinchOutItem = (GestureListItemView) findViewById(R.id.gesture_pinch_out);
        swipeUpItem = (GestureListItemView) findViewById(R.id.gesture_swipe_up);
        swipeDownItem = (GestureListItemView) findViewById(R.id.gesture_swipe_down);
        doubleTapItem = (GestureListItemView) findViewById(R.id.gesture_double_tap);
        twoSwipeUpItem = (GestureListItemView) findViewById(R.id.gesture_two_swipe_up);
        twoSwipeDownItem = (GestureListItemView) findViewById(R.id.gesture_two_swipe_down);
    }

    @Override
    protected void initContentView() {
        pinchInItem.setIcon(R.drawable.ic_settings_pinch_in);
        pinchOutItem.setIcon(R.drawable.ic_settings_pinch_out);
        swipeUpItem.setIcon(R.drawable.ic_settings_swipe_up);
        swipeDownItem.setIcon(R.drawable.ic_settings_swipe_down);
        doubleTapItem.setIcon(R.drawable.ic_settings_double_tap);
        twoSwipeUpItem.setIcon(R.drawable.ic_settings_swipe_up_two);
        twoSwipeDownItem.setIcon(R.drawable.ic_settings_swipe_down_two);

        pinchInItem.setName(R.string.gesture_pinch_in);
        pinchOutItem.setName(R.string.gesture_pinch_out);
        swipeUpItem.setName(R.string.gesture_swipe_up);
        swipeDownItem.setName(R.string.gesture_swipe_down);
        doubleTapItem.setName(R.string.gesture_double_tap);
        twoSwipeUpItem.setName(R.string.gesture_swipe_up_two);
        twoSwipeDownItem.setName(R.string.gesture_swipe_down_two);

        // Each row's current setting is read with the same key that onActivityResult later saves
        // under, so a saved choice shows up the next time the screen opens.
        GestureConfig gestureConfig = GestureConfig.getInstance(getApplicationContext());

        Gesture pinchInGesture = gestureConfig.getAction("gesture_pinch_in");
        pinchInItem.setGesture(pinchInGesture);

        Gesture pinchOutGesture = gestureConfig.getAction("gesture_pinch_out");
        pinchOutItem.setGesture(pinchOutGesture);

        Gesture swipeUpGesture = gestureConfig.getAction("gesture_swipe_up");
        swipeUpItem.setGesture(swipeUpGesture);

        Gesture swipeDownGesture = gestureConfig.getAction("gesture_swipe_down");
        swipeDownItem.setGesture(swipeDownGesture);

        Gesture doubleTapGesture = gestureConfig.getAction("gesture_double_tap");
        doubleTapItem.setGesture(doubleTapGesture);

        Gesture twoSwipeUpGesture = gestureConfig.getAction("gesture_swipe_up_two");
        twoSwipeUpItem.setGesture(twoSwipeUpGesture);

        Gesture twoSwipeDownGesture = gestureConfig.getAction("gesture_swipe_down_two");
        twoSwipeDownItem.setGesture(twoSwipeDownGesture);

        // One shared listener serves all seven rows; onClick tells them apart by view identity.
        pinchInItem.setOnClickListener(this);
        pinchOutItem.setOnClickListener(this);
        swipeUpItem.setOnClickListener(this);
        swipeDownItem.setOnClickListener(this);
        doubleTapItem.setOnClickListener(this);
        twoSwipeUpItem.setOnClickListener(this);
        twoSwipeDownItem.setOnClickListener(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_gesture_list;
    }

    @Override
    protected int getTitleText() {
        return R.string.setting_gesture;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this, GestureSelectActivity.class);

        // Stays 0 if the view matches no row; selectedItem then keeps its previous value and
        // GestureSelectActivity receives 0 as its title.
        int title = 0;

        if (v == pinchInItem) {
            title = R.string.gesture_pinch_in;
            selectedItem = pinchInItem;
            // The analytics value is the same key string used with GestureConfig for this row.
            ReportManager.getInstance().reportKeyValue("launcher_setting_gesture_show", "gesture_pinch_in");
        } else if (v == pinchOutItem) {
            title = R.string.gesture_pinch_out;
            selectedItem = pinchOutItem;
            ReportManager.getInstance().reportKeyValue("launcher_setting_gesture_show", "gesture_pinch_out");
        } else if (v == swipeUpItem) {
            title = R.string.gesture_swipe_up;
            selectedItem = swipeUpItem;
            ReportManager.getInstance().reportKeyValue("launcher_setting_gesture_show", "gesture_swipe_up");
        } else if (v == swipeDownItem) {
            title = R.string.gesture_swipe_down;
            selectedItem = swipeDownItem;
            ReportManager.getInstance().reportKeyValue("launcher_setting_gesture_show", "gesture_swipe_down");
        } else if (v == doubleTapItem) {
            title = R.string.gesture_double_tap;
            selectedItem = doubleTapItem;
            ReportManager.getInstance().reportKeyValue("launcher_setting_gesture_show", "gesture_double_tap");
        } else if (v == twoSwipeUpItem) {
            title = R.string.gesture_swipe_up_two;
            selectedItem = twoSwipeUpItem;
            ReportManager.getInstance().reportKeyValue("launcher_setting_gesture_show", "gesture_swipe_up_two");
        } else if (v == twoSwipeDownItem) {
            title = R.string.gesture_swipe_down_two;
            selectedItem = twoSwipeDownItem;
            ReportManager.getInstance().reportKeyValue("launcher_setting_gesture_show", "gesture_swipe_down_two");
        }

        intent.putExtra(EXTRA_TITLE, title);
        // The chosen gesture comes back through onActivityResult under this request code.
        startActivityForResult(intent, REQUEST_SELECT_GESTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick, or any result other than RESULT_OK, changes nothing.
        if (resultCode == RESULT_OK && requestCode == REQUEST_SELECT_GESTURE) {
            GestureConfig gestureConfig = GestureConfig.getInstance(getApplicationContext());

            Gesture gesture = new Gesture();

            // Extras filled in by the picker; the type defaults to -1 when it is missing.
            int gestureType = data.getIntExtra("gesture_type", -1);
            String gestureName = data.getStringExtra("gesture_name");
            String gestureAction = data.getStringExtra("gesture_action");

            // Only types 1 and 2 are copied, so any other value, including the -1 default, leaves
            // gesture.type as new Gesture() set it.
            if (gestureType == 1) {
                gesture.type = 1;
            } else if (gestureType == 2) {
                gesture.type = 2;
            }

            gesture.name = gestureName;
            gesture.action = gestureAction;

            // selectedItem is compared by identity with the row fields; if it matches none, for
            // example when it is still null, nothing is saved.
            if (selectedItem == pinchInItem) {
                // The row is refreshed only when saveAction reports success, so what it shows
                // matches what was stored.
                if (gestureConfig.saveAction("gesture_pinch_in", gesture)) {
                    pinchInItem.setGesture(gesture);
                }
            } else if (selectedItem == pinchOutItem) {
                if (gestureConfig.saveAction("gesture_pinch_out", gesture)) {
                    pinchOutItem.setGesture(gesture);
                }
            } else if (selectedItem == swipeUpItem) {
                if (gestureConfig.saveAction("gesture_swipe_up", gesture)) {
                    swipeUpItem.setGesture(gesture);
                }
            } else if (selectedItem == swipeDownItem) {
                if (gestureConfig.saveAction("gesture_swipe_down", gesture)) {
                    swipeDownItem.setGesture(gesture);
                }
            } else if (selectedItem == doubleTapItem) {
                if (gestureConfig.saveAction("gesture_double_tap", gesture)) {
                    doubleTapItem.setGesture(gesture);
                }
            } else if (selectedItem == twoSwipeUpItem) {
                if (gestureConfig.saveAction("gesture_swipe_up_two", gesture)) {
                    twoSwipeUpItem.setGesture(gesture);
                }
            } else if (selectedItem == twoSwipeDownItem) {
                if (gestureConfig.saveAction("gesture_swipe_down_two", gesture)) {
                    twoSwipeDownItem.setGesture(gesture);
                }
            }
        }
    }

}
