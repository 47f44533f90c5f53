/*
 * Shows a full-width popup at the bottom of the screen after a wallpaper is applied. Its cancel
 * button clears the theme cache, its theme button opens the theme store, and either tap dismisses
 * the popup. One instance is created lazily through double-checked locking, so the Context passed
 * to the first getInstance call supplies the layout, the resources and the navigation-bar offset
 * for every later use. The popup is lifted above the navigation bar by a height measured once in
 * the constructor, and that height is read only when hasNavigationBar reports a bar.
 */
package com.ralsadex.launcherpro.wallpaperwidget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.elvaza.launcher.R;
import com.ralsadex.launcherpro.resources.ThemeStoreHelper;

import java.lang.reflect.Method;

/**
 * 应用壁纸成功后的提示框
 */
public class BottomWindow extends PopupWindow implements View.OnClickListener{

    private static final String TAG = BottomWindow.class.getSimpleName();
    private int navigationBarHeight;

    /**
     * Volatile is what makes the double-checked locking in getInstance correct: a thread that sees
     * a non-null value also sees a fully constructed window.
     */
    private static volatile BottomWindow instance = null;
    private BottomWindow(Context context) {
        super(context);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        LayoutInflater inflater = LayoutInflater.from(context);
        View mContentView = inflater.inflate(R.layout.bottom_window, null);
        setContentView(mContentView);
        bindButtons(mContentView);
        setAnimationStyle(R.style.bottom_window_animation_style);
        // With no focus and no outside touches, the window underneath keeps its key and touch
        // input. Touches inside the popup still reach the two buttons.
        setFocusable(false);
        setTouchable(true);
        setOutsideTouchable(false);
        // A fully transparent background, so only the inflated layout is visible.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Measured only here, so the offset stays fixed for the life of the shared instance.
        navigationBarHeight = getNavigationBarHeight(context);
    }

    /**
     * Later calls ignore their context argument and return the window built from the first
     * caller's context.
     */
    public static BottomWindow getInstance(Context context){
        if (instance == null){
            synchronized (BottomWindow.class){
                if (instance == null){
                    instance = new BottomWindow(context);
                }
            }
        }
        return instance;
    }

    private BottomWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void bindButtons(View contentView) {
        contentView.findViewById(R.id.image_cancel).setOnClickListener(this);
        contentView.findViewById(R.id.image_theme).setOnClickListener(this);
    }

    private int getNavigationBarHeight(Context context){
        int height = 0;
        if (hasNavigationBar(context)){
            Resources resources = context.getResources();
            int resId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
            height=resources.getDimensionPixelSize(resId);
            Log.d(TAG, "Navi height:" + height);
        } else {
            Log.d(TAG, "Device don't have navigation bar");
        }

        return height;
    }

    public void showAtBottom(View rootView) {
        // With Gravity.BOTTOM, the y value is measured up from the bottom edge. The popup
        // therefore sits navigationBarHeight pixels above the screen bottom, or flush with it when
        // the height is 0.
        showAtLocation(rootView, Gravity.BOTTOM, 0, navigationBarHeight);
    }

    @Override
    public void onClick(View v) {
        // Only two buttons are bound, so any id other than image_cancel is handled as the theme
        // button.
        if (v.getId() == R.id.image_cancel){
            // 点击取消按钮
            ThemeStoreHelper.getInstance().clearThemeCache();
        } else {
            // 点击主题按钮
            ThemeStoreHelper.getInstance().openThemeStoreFrom(v.getContext(),
                    "easyWallpaper");
        }
        // Both branches end here, so the popup always closes after a button tap.
        dismiss();
    }

    /**
     * 判断设备是否有导航栏，qemu.hw.mainkeys 的设置优先
     */
    public boolean hasNavigationBar(Context context) {
        boolean hasNavigationBar = false;
        Resources rs = context.getResources();

        // The starting value comes from the system's own config flag. getIdentifier returns 0 when
        // the resource is absent, and in that case the default of false is kept.
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNavigationBar = rs.getBoolean(id);
        }
        try {
            // SystemProperties is not public API, so it is reached by reflection. The static get
            // method ignores the receiver argument passed to invoke.
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            // "1" means hardware keys and therefore no bar, and "0" forces a bar. Any other value,
            // or any exception, keeps the result from the config flag.
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {

        }
        return hasNavigationBar;
    }
}
