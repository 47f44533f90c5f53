/*
 * Full-screen overlay that shows a quick-action menu for a tapped or dragged icon. showMenu blocks
 * touches on the screen container, records the anchor, builds a menu chosen by the anchor type,
 * adds a delete zone unless scaling is suppressed, and fades overlayAlpha from 0 to 255.
 * dispatchDraw draws the cover, redraws the source icon above it, then draws the menu and delete
 * zone at the overlay alpha. dismissMenu fades the alpha back to 0, then removes the menu and
 * delete zone and clears references through cleanup. Clicks on the overlay, back, home and event 1
 * all lead to dismissMenu.
 */
package com.ralsadex.launcherpro.iconmenu;

import android.animation.Animator;
import android.animation.IntEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Point;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.graphics.engine.graphics.GLCanvas;
import com.graphics.engine.view.GLFrameLayout;
import com.graphics.engine.view.GLLayoutInflater;
import com.graphics.engine.view.GLView;
import com.graphics.engine.widget.GLListView;
import com.elvaza.launcher.R;
import com.ralsadex.analytics.ReportManager;
import com.ralsadex.launcherpro.LauncherApplication;
import com.ralsadex.launcherpro.data.PreferenceStore;
import com.ralsadex.launcherpro.common.appmanager.ThreadUtil;
import com.ralsadex.launcherpro.common.container.BackPressHandler;
import com.ralsadex.launcherpro.common.control.ActiveItemList;
import com.ralsadex.launcherpro.common.control.EventBus;
import com.ralsadex.launcherpro.common.control.EventReceiver;
import com.ralsadex.launcherpro.common.control.ReceiverRegistry;
import com.ralsadex.launcherpro.common.drag.DragController;
import com.ralsadex.launcherpro.common.drag.DragView;
import com.ralsadex.launcherpro.common.util.DisplayConfig;
import com.ralsadex.launcherpro.common.view.GLTopCoverView;
import com.ralsadex.launcherpro.common.view.item.ItemIcon;
import com.ralsadex.launcherpro.common.view.item.ItemView;
import com.ralsadex.launcherpro.iconmenu.builder.AppDrawerMenuBuilder;
import com.ralsadex.launcherpro.iconmenu.builder.CameraMenuBuilder;
import com.ralsadex.launcherpro.iconmenu.builder.ContactMenuBuilder;
import com.ralsadex.launcherpro.iconmenu.builder.MessageMenuBuilder;
import com.ralsadex.launcherpro.iconmenu.builder.SettingMenuBuilder;
import com.ralsadex.launcherpro.iconmenu.view.IconMenuPanel;

public class IconMenuView extends GLFrameLayout implements GLView.OnClickListener,
        EventReceiver, BackPressHandler {

    public static final int DEFAULT_OFFSET = 30;

    /**
     * Describes the icon the menu opens for: its view is redrawn on the overlay at x and y, and
     * type selects the menu builder in showMenu.
     */
    public static class MenuAnchor {
        private GLView view;
        private int x;
        private int y;
        private int type;
        private int width;
        private int height;

        public GLView getView() {
            return view;
        }

        public void setView(GLView itemIcon) {
            this.view = itemIcon;
        }

        public int getX() {
            return x;
        }

        public void setX(int x) {
            this.x = x;
        }

        public int getY() {
            return y;
        }

        public void setY(int y) {
            this.y = y;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setHeight(int itemHeight) {
            height = itemHeight;
        }

        public void setWidth(int itemWidth) {
            width = itemWidth;
        }

        public int getHeight() {
            return height;
        }

        public int getWidth() {
            return width;
        }
    }

    private GLView menuView;
    private IconMenuDeleteZone deleteZone;
    /**
     * Field initializers run after the superclass constructor, so resources are available here;
     * these sizes set the width and per-item height of list menus.
     */
    private int menuWidth = getResources().getDimensionPixelSize(
            R.dimen.icon_menu_list_width);
    private int itemHeight = getResources().getDimensionPixelSize(
            R.dimen.icon_menu_list_item_height);
    /**
     * Space kept between the icon and the menu above or below it.
     */
    private int gap = DisplayConfig.dpToPx(10.0F);
    private int iconSize = getResources().getDimensionPixelSize(
            R.dimen.app_icon_size);

    private MenuAnchor anchor;
    /**
     * Ranges from 0 to 255; it dims the cover and sets the alpha used for the child views.
     */
    private int overlayAlpha = 0;
    private GLView sourceView;
    /**
     * When true, the icon is drawn unscaled, no delete zone is added, the overlay is not put in
     * ActiveItemList and the first-use flags are left alone.
     */
    private boolean suppressScale;
    /**
     * Finger movement since touch down, added to the anchor position so the redrawn icon follows
     * the finger.
     */
    private float dragDeltaX, dragDeltaY;
    private float touchDownX, touchDownY;
    private ValueAnimator fadeAnimator;
    /**
     * True while the hide animation runs, so a repeated dismissMenu starts no second animation.
     */
    private boolean hiding;

    public IconMenuView(Context context) {
        super(context);
    }

    public IconMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor registers with both event sources and sets the click listener.
        ReceiverRegistry.getInstance().registerReceiver(this);
        EventBus.getInstance().registerReceiver(this);
        setHasPixelOverlayed(false);
        setOnClickListener(this);
    }

    public IconMenuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean handleEvent(int source, int event, Message msg) {
        // Event 1 dismisses the menu whatever the source, and false is returned in every case.
        switch (event) {
        case 1:
            dismissMenu();
            break;
        default:
            break;
        }
        return false;
    }

    // Start GLView override
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean ret;
        // While visible, every touch is reported as handled so it stops here; super still runs, so
        // a tap reaches onClick and dismisses the menu.
        if (getVisibility() == VISIBLE) {
            super.onTouchEvent(event);
            ret = true;
        } else {
            ret = super.onTouchEvent(event);
        }
        return ret;
    }

    /**
     * Caller feeds drag events here; for example, down at (100, 200) and move to (130, 180) gives
     * a delta of (30, -20), and up or cancel resets it to 0 so the icon returns to the anchor.
     */
    public void updateTouchOffset(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        int acti = event.getAction();

        switch (acti & MotionEvent.ACTION_MASK) {

        case MotionEvent.ACTION_DOWN:
            touchDownX = x;
            touchDownY = y;
            break;

        case MotionEvent.ACTION_MOVE:
            dragDeltaX = x - touchDownX;
            dragDeltaY = y - touchDownY;
            break;

        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            dragDeltaX = 0;
            dragDeltaY = 0;
            break;
        default:
            break;
        }
        // Redraws on every event so the icon position in dispatchDraw matches the finger.
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        for (int i = 0, size = getChildCount(); i < size; i++) {
            GLView child = getChildAt(i);
            // Only IconMenuPanel children are repositioned, and this needs anchor to be set, as
            // showMenu does.
            if (child instanceof IconMenuPanel) {

                int width = child.getMeasuredWidth();
                int height = child.getMeasuredHeight();

                // Centers the panel horizontally and tries to place its bottom one gap above the
                // anchor.
                int childLeft = (right - left - width) / 2;
                int childTop = anchor.getY() - gap - height;
                // With anchor y 150, gap 20, panel height 300 and icon size 96, the top would be
                // -170, which is under 96, so the panel goes below the icon at 150 + 96 + 20 =
                // 266.
                if (childTop < iconSize) {
                    childTop = anchor.getY() + iconSize + gap;
                }

                child.layout(childLeft, childTop, childLeft + width, childTop
                        + height);
            }
        }
    }

    /**
     * Reused across frames so drawing does not allocate a new array each time.
     */
    private int[] location;

    @Override
    protected void dispatchDraw(GLCanvas canvas) {
        GLTopCoverView.drawCover(canvas, 0xff);
        GLTopCoverView.drawCoverClipped(canvas, null, overlayAlpha);
        if (anchor != null) {
            // A dragged ItemView is redrawn at its own position; if the dragged view is not an
            // ItemView, no source icon is drawn.
            if (sourceView instanceof DragView) {
                GLView child = ((DragView) sourceView).getDraggedView();
                if (child instanceof ItemView) {
                    ItemView parent = (ItemView) child;
                    ItemIcon icon = parent.getIcon();
                    if (location == null) {
                        location = new int[2];
                    }
                    location[0] = 0;
                    location[1] = 0;
                    // The icon offset is made relative to the ItemView by subtracting the parent's
                    // left and top, so bottom below is the icon's bottom edge inside the dragged
                    // view.
                    DragController.computeRelativeLocation(icon, child, location, false);
                    location[0] -= parent.getLeft();
                    location[1] -= parent.getTop();
                    canvas.save();
                    // clip the dragged item a little below the bottom of its icon
                    float left = sourceView.getLeft();
                    float top = sourceView.getTop();
                    float right = sourceView.getRight();
                    float bottom = sourceView.getTop() + location[1]
                            + icon.getHeight();
                    // For an icon 100 px wide, the clip reaches 5 px below the icon's bottom.
                    float reflectPadding = icon.getWidth() * 0.05f;
                    canvas.clipRect(left, top, right, bottom + reflectPadding);
                    canvas.translate(sourceView.getLeft(), sourceView.getTop());
                    sourceView.draw(canvas);
                    canvas.restore();
                }
            } else {
                canvas.save();
                // Other sources are drawn at the anchor plus the current drag delta, so the icon
                // tracks updateTouchOffset.
                canvas.translate(anchor.getX() + dragDeltaX,
                        anchor.getY() + dragDeltaY);
                if (!suppressScale) {
                    // Scales by 1.1 around the icon center; with an icon size of 96 the pivot is
                    // (48, 48), and the icon grows to 105.6 px, about 4.8 px on each side.
                    canvas.scale(1.1f, 1.1f, iconSize / 2, iconSize / 2);
                }
                sourceView.draw(canvas);
                canvas.restore();
            }
        }
        // Children are drawn after this, so the menu and delete zone fade together with the dim.
        canvas.setAlpha(overlayAlpha);
        super.dispatchDraw(canvas);
    }

    // End GLView override

    public void showMenu(MenuAnchor anchor, boolean suppressScale) {
        // Screen touches stay disabled until dismissMenu turns them back on.
        LauncherApplication.getInstance().getLauncherActivity().getScreenContainer()
                .setTouchEnabled(false);
        this.anchor = anchor;
        this.sourceView = anchor.getView();
        setVisibility(VISIBLE);
        dragDeltaX = 0;
        dragDeltaY = 0;
        this.suppressScale = suppressScale;
        if (!suppressScale) {
            ActiveItemList.getInstance().addItem(this);
        }
        GLTopCoverView.showCover();
        GLTopCoverView.refreshCover();
        // A menu left from an earlier open is removed first, so opening again does not stack
        // menus.
        if (menuView != null && indexOfChild(menuView) >= 0) {
            removeView(menuView);
        }
        // Types 0 and 2 both use the contact builder; any other unknown type returns here with the
        // overlay shown and touches blocked, but with no menu, delete zone or fade, and it still
        // closes on click, back or home.
        switch (anchor.getType()) {
        case 5:
            // The first-use flag is cleared only for a regular open, not when scaling is
            // suppressed.
            if (!suppressScale) {
                Log.i("li.li", "TYPE_APP_DRAWER");
                PreferenceStore.getInstance(getContext()).putBoolean(
                        "FirstDrawerQuickTouch", false);
            }
            // The app drawer menu is built on a worker thread; DelayedMenuLoader adds it later,
            // once it is ready.
            loader = new DelayedMenuLoader();
            ThreadUtil.execute(loader);
            ReportManager.getInstance().onEvent("launcher_screen_setting_appdraw_quicktouch");
            break;
        case 3:
            menuView = new CameraMenuBuilder().build();
            ReportManager.getInstance().onEvent("launcher_camera_quicktouch");
            break;
        case 0:
            menuView = new ContactMenuBuilder().build();
            ReportManager.getInstance().onEvent("launcher_phone_quicktouch");
            break;
        case 1:
            menuView = new MessageMenuBuilder().build();
            ReportManager.getInstance().onEvent("launcher_mms_quicktouch");
            break;
        case 2:
            menuView = new ContactMenuBuilder().build();
            ReportManager.getInstance().onEvent("launcher_contacts_quicktouch");
            break;
        case 4:
            if (!suppressScale) {
                Log.i("li.li", "TYPE_SETTING");
                PreferenceStore.getInstance(getContext()).putBoolean(
                        "FirstSettingQuickTouch", false);
            }
            // The settings menu is added directly here with default layout params instead of
            // through the list sizing below.
            menuView = new SettingMenuBuilder(this).build();
            if (menuView != null) {
                addView(menuView);
            }
            ReportManager.getInstance().onEvent("launcher_screen_setting_quicktouch");
            break;
        default:
            return;
        }

        // List menus get a fixed width and a height of item count times item height, for example 4
        // items of 48 px give 192 px, placed by left and top margins.
        if (menuView instanceof GLListView) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(menuWidth,
                    ((GLListView) menuView).getCount() * itemHeight);
            Point menuPositionPoint = computeMenuPosition();
            lp.leftMargin = menuPositionPoint.x;
            lp.topMargin = menuPositionPoint.y;
            lp.gravity = Gravity.LEFT | Gravity.TOP;
            addView(menuView, lp);

        }

        if (!suppressScale) {
            // The delete zone is inflated fresh for each regular open and removed again in
            // dismissMenu.
            deleteZone = (IconMenuDeleteZone) GLLayoutInflater.from(mContext)
                    .inflate(R.layout.icon_menu_delete_zone, null);
            addView(deleteZone);
            deleteZone.animateIn();
        }

        // The animated fraction goes from 0 to 1 over 300 ms and is mapped to 0 to 255; a fraction
        // of 0.5 gives 127.
        final IntEvaluator alphaEvaluator = new IntEvaluator();
        // Kept in a field so the hide animation can cancel it if the menu closes during the
        // fade-in.
        fadeAnimator = new ValueAnimator();
        fadeAnimator.setFloatValues(0f, 1f);
        fadeAnimator.setDuration(300);
        ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (Float) animation.getAnimatedValue();
                overlayAlpha = alphaEvaluator.evaluate(fraction,
                        0, 0xff);
                invalidate();
            }
        };

        fadeAnimator.addUpdateListener(updateListener);

        fadeAnimator.start();
    }

    /**
     * Needs menuView to be a GLListView, because its item count gives the menu height.
     */
    private Point computeMenuPosition() {
        Point point = new Point();
        // If the menu would pass the right screen edge, its right edge is lined up with the icon's
        // right edge: screen 1080, menu 500, anchor x 700 and icon 96 give x = 700 + 96 - 500 =
        // 296.
        if (anchor.getX() + menuWidth > DisplayConfig.screenWidth) {
            point.x = anchor.getX() + iconSize - menuWidth;
        } else {
            point.x = anchor.getX();
        }

        // If less than 50 dp would stay above the menu, it goes below the icon; otherwise it sits
        // one gap above the anchor.
        if ((anchor.getY() - ((GLListView) menuView).getCount() * itemHeight) < DisplayConfig.dpToPx(50.0F)) {
            point.y = anchor.getY() + iconSize + gap;
        } else {
            point.y = anchor.getY()
                    - ((GLListView) menuView).getCount() * itemHeight - gap;
        }
        return point;
    }

    /**
     * The loader that is current; dismissMenu nulls it and a new app drawer open replaces it, so
     * older results are dropped.
     */
    private DelayedMenuLoader loader;

    private class DelayedMenuLoader implements Runnable {

        /**
         * Building runs on the worker thread, and adding the view is posted back to the view's
         * thread.
         */
        public void run() {
            AppDrawerMenuBuilder menuCreator = new AppDrawerMenuBuilder(
                    IconMenuView.this);
            final GLView built = menuCreator.build();
            post(new Runnable() {
                public void run() {
                    // The result is added only if it is non-null and this loader is still the
                    // current one, so a menu built after a dismiss is never shown.
                    if (built != null && loader == DelayedMenuLoader.this) {
                        menuView = built;
                        addView(menuView);
                    }
                }
            });
        }
    }

    public void dismissMenu() {
        // Touches are turned back on before the hiding check, so even a repeated call restores
        // them.
        LauncherApplication.getInstance().getLauncherActivity().getScreenContainer()
                .setTouchEnabled(true);
        if (hiding) {
            return;
        }
        if (loader != null) {
            ThreadUtil.cancel(loader);
            loader = null;
        }

        // Fading from the current alpha instead of 255 avoids a jump when closing during the
        // fade-in: a start of 200 at fraction 0.5 gives 100.
        final int startAlpha = overlayAlpha;
        final IntEvaluator alphaEvaluator = new IntEvaluator();
        ValueAnimator hideAnimater = new ValueAnimator();
        hideAnimater.setFloatValues(0f, 1f);
        hideAnimater.setDuration(200);
        hideAnimater.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (Float) animation.getAnimatedValue();
                overlayAlpha = alphaEvaluator.evaluate(fraction,
                        startAlpha, 0);
                invalidate();
            }
        });
        hideAnimater.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
                // The fade-in is cancelled so its updates do not overwrite overlayAlpha while it
                // goes down.
                if (fadeAnimator != null && fadeAnimator.isRunning()) {
                    fadeAnimator.cancel();
                }
                hiding = true;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Teardown runs only after the fade-out finishes, so the menu stays visible while
                // it fades.
                hiding = false;
                setVisibility(INVISIBLE);
                GLTopCoverView.hideCover();
                ActiveItemList.getInstance().removeItem(IconMenuView.this);
                removeView(menuView);
                removeView(deleteZone);
                cleanup();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // Clears the flag so a later dismissMenu can start a new hide animation.
                hiding = false;
            }
        });

        hideAnimater.start();
    }

    public void hideDeleteZone() {
        // Needs deleteZone, which exists only after a regular open, and also stops the 1.1 scaling
        // of the icon.
        suppressScale = true;
        deleteZone.animateOut();
        invalidate();
    }

    @Override
    public int getType() {
        return 13;
    }

    @Override
    public void onClick(GLView view) {
        dismissMenu();
    }

    /**
     * Back and home dismiss the menu and report the key as handled.
     */
    @Override
    public boolean canHandleBack() {
        return true;
    }

    @Override
    public boolean onBackPressed() {
        dismissMenu();
        return true;
    }

    @Override
    public boolean canHandleHome() {
        return true;
    }

    @Override
    public boolean onHomePressed() {
        dismissMenu();
        return true;
    }

    @Override
    public boolean canHandleMenu() {
        return true;
    }

    /**
     * The menu key is consumed without closing the overlay.
     */
    @Override
    public boolean onMenuPressed() {
        return true;
    }

    @Override
    public void cleanup() {
        // Only non-list menus have cleanup called; in all cases the references are cleared so the
        // next open starts fresh.
        if (menuView != null) {
            if (!(menuView instanceof GLListView)) {
                menuView.cleanup();
            }
            menuView = null;
        }
        if (deleteZone != null) {
            deleteZone.cleanup();
            deleteZone = null;
        }
    }

}
