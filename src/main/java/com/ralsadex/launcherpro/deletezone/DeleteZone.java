/*
 * While a drag is in progress, this view slides in one of five bars and turns a drop on it into
 * one of several actions, depending on which bar is VISIBLE and which half of the width the drop
 * lands in. The actions are removing the item, uninstalling its app, opening app info, or unhiding
 * it. EventBus drives the bars: event 0 in handleEvent picks the bar that fits the dragged item's
 * info and animates it in, and event 1 animates out every VISIBLE bar and clears the drag flags.
 * The DropTarget methods onDragOver, onDragExit, getDropRect and onDrop all read those bar
 * visibilities, so event 0 has to arrive before the drag reaches the zone. Removals are not done
 * here. They are sent over EventBus to the receiver that owns the view, and dialog-confirmed or 50
 * ms delayed work finishes after onDrop returns.
 */
package com.ralsadex.launcherpro.deletezone;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.graphics.engine.animation.AlphaAnimation;
import com.graphics.engine.animation.Animation;
import com.graphics.engine.animation.AnimationSet;
import com.graphics.engine.animation.TranslateAnimation;
import com.graphics.engine.view.GLFrameLayout;
import com.graphics.engine.view.GLLayoutInflater;
import com.graphics.engine.view.GLLinearLayout;
import com.graphics.engine.view.GLView;
import com.graphics.engine.view.GLViewParent;
import com.graphics.engine.widget.GLImageView;
import com.graphics.engine.widget.GLTextView;
import com.elvaza.launcher.R;
import com.ralsadex.analytics.ReportManager;
import com.ralsadex.launcherpro.appdrawer.view.DrawerItemView;
import com.ralsadex.launcherpro.helper.BackupChecker;
import com.ralsadex.launcherpro.data.info.AppInfo;
import com.ralsadex.launcherpro.model.item.DeleteItemTask;
import com.ralsadex.launcherpro.common.appmanager.AppManager;
import com.ralsadex.launcherpro.common.appmanager.TaskExecutor;
import com.ralsadex.launcherpro.common.control.EventBus;
import com.ralsadex.launcherpro.common.control.EventReceiver;
import com.ralsadex.launcherpro.common.control.ReceiverRegistry;
import com.ralsadex.launcherpro.common.drag.DragController;
import com.ralsadex.launcherpro.common.drag.DragSource;
import com.ralsadex.launcherpro.common.drag.DropTarget;
import com.ralsadex.launcherpro.common.util.AppUtils;
import com.ralsadex.launcherpro.common.view.celllayout.DraggableItem;
import com.ralsadex.launcherpro.common.view.item.ItemView;
import com.ralsadex.launcherpro.common.view.suppert.EffectorButton;
import com.ralsadex.launcherpro.dock.view.Dock;
import com.ralsadex.launcherpro.dock.view.DockLayout;
import com.ralsadex.launcherpro.folder.FolderItemView;
import com.ralsadex.launcherpro.folder.FolderLayout;
import com.ralsadex.launcherpro.folder.HideFolder2;
import com.ralsadex.launcherpro.iconmenu.IconMenuView;
import com.ralsadex.launcherpro.prowidget.ProWidgetItemView;
import com.ralsadex.launcherpro.workspace.view.ScreenFolderView;
import com.ralsadex.launcherpro.workspace.view.ScreenFragment;
import com.ralsadex.launcherpro.workspace.view.ScreenItemView;
import com.ralsadex.launcherpro.workspace.view.Workspace;
import com.ralsadex.settings.dialog.DialogAssist;
import com.ralsadex.settings.dialog.SimpleTipDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop target shown during drags. It holds five zones, and handleEvent shows one of them for each
 * drag. Which zone is VISIBLE decides what onDrop does, which buttons light up, and what area
 * getDropRect reports. Zones that have been hidden end up INVISIBLE, and zones never shown stay
 * GONE. Every check here compares against VISIBLE only, so both of those states count as not
 * shown.
 */
public class DeleteZone extends GLFrameLayout implements EventReceiver,
        DragController.DragListener, DropTarget {
    /**
     * Bar shown for workspace, dock or folder items whose app is a system app, is the launcher's
     * own package, or has no AppInfo for the item id. A drop on it removes the item through the
     * bus, after a dialog for folders and protected items.
     */
    private GLFrameLayout deleteZoneView;
    /**
     * Bar shown for folder items whose folder id is -1. A drop on it takes the item out of that
     * folder and clears its app's hidden flag.
     */
    private GLFrameLayout removeHideZone;
    /**
     * Bar for drawer items of non-system apps. The left half opens app info and the right half
     * uninstalls.
     */
    private GLLinearLayout appDeleteZone;
    /**
     * Bar for drawer items of system apps or the launcher itself. Any drop on it opens app info,
     * wherever on the width it lands.
     */
    private GLLinearLayout systemAppZone;
    /**
     * Bar for workspace or folder items of non-system apps that AppManager knows. The left half
     * removes the item like deleteZoneView does, and the right half uninstalls type 1 items.
     */
    private GLLinearLayout deskDeleteZone;
    /**
     * True from event 0 until event 1 or onDragEnd. isDropEnabled returns it as is, whether or not
     * a bar is shown.
     */
    private boolean dragActive;
    /**
     * Set by event 0 from sender 9 and by the non-protected folder removal in onDrop. Cleared only
     * by event 1.
     */
    private boolean formFolder = false;

    /**
     * All three constructors call initViews, so the bars exist and bus registration happens
     * however the view is created.
     */
    public DeleteZone(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public DeleteZone(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public DeleteZone(Context context) {
        super(context);
        initViews();
    }

    /**
     * Bus registration comes first and is undone in cleanup. All five bars are then added to this
     * frame with full width and their own height, so they overlap at the top. For that reason only
     * one should be VISIBLE at a time for the half-width split and getDropRect to mean anything.
     */
    private void initViews() {
        EventBus.getInstance().registerReceiver(this);

        GLLayoutInflater inflater = GLLayoutInflater.from(getContext());
        // Inflating with a null root leaves the layout root without parent params, which is why
        // each bar is given explicit params before addView.
        deleteZoneView = (GLFrameLayout) inflater.inflate(R.layout.delete_zone_layout,
                null);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(deleteZoneView, lp);
        // GONE keeps the bar out of layout and fails every VISIBLE check until a show method runs.
        deleteZoneView.setVisibility(View.GONE);

        removeHideZone = (GLFrameLayout) inflater.inflate(R.layout.remove_hide_zone_layout, null);
        lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(removeHideZone, lp);
        removeHideZone.setVisibility(View.GONE);


        appDeleteZone = (GLLinearLayout) inflater.inflate(R.layout.delete_app_zone_layout, null);
        lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(appDeleteZone, lp);

        // Gives the info button the effect drawable that activate and deactivate in onDragOver and
        // onDragExit toggle on that button.
        EffectorButton infoButton = (EffectorButton) appDeleteZone.findViewById(R.id.info_btn);
        infoButton.setEffectResource(R.drawable.bg_info);
        appDeleteZone.setVisibility(View.GONE);

        deskDeleteZone = (GLLinearLayout) inflater.inflate(R.layout.desk_delete_app_zone_layout, null);
        lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(deskDeleteZone, lp);
        EffectorButton UninstallButton = (EffectorButton) deskDeleteZone.findViewById(R.id.uninstall_btn);
        UninstallButton.setEffectResource(R.drawable.bg_info);
        infoButton = (EffectorButton) deskDeleteZone.findViewById(R.id.uninstall_btn);
        infoButton.setEffectResource(R.drawable.bg_info);
        deskDeleteZone.setVisibility(View.GONE);

        // The system bar gets only an info button. Every method here looks up only info_btn and
        // its labels in it.
        systemAppZone = (GLLinearLayout) inflater.inflate(R.layout.delete_system_app_zone_layout, null);
        lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(systemAppZone, lp);
        EffectorButton systemAppButton = (EffectorButton) systemAppZone.findViewById(R.id.info_btn);
        systemAppButton.setEffectResource(R.drawable.bg_info);
        systemAppZone.setVisibility(View.GONE);

    }


    /**
     * Fixed type id reported through EventReceiver. Nothing in this class reads it.
     */
    @Override
    public int getType() {
        return 6;
    }

    /**
     * Claims every touch event that reaches this view, so touches on the bar area are not handed
     * on as unhandled.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }


    /**
     * Always returns false, whatever it does with the event. Only events 0 and 1 are acted on. Any
     * other event leaves all state unchanged.
     */
    @Override
    public boolean handleEvent(int sender, int event, Message msg) {
        switch (event) {
            // show the zone that fits the dragged item
            case 0:
                Log.d("ldev", "handleMessage: DeleteZone EVENT_SHOW");
                // Only sender 9 sets formFolder. It stays true until event 1 clears it.
                if (sender == 9) {
                    formFolder = true;
                }

                // Set even when msg.obj is null or of an unlisted type. In that case no zone
                // is shown, but isDropEnabled still reports true.
                dragActive = true;
                if (msg != null && msg.obj != null) {
                    Object name = msg.obj;
                    // For a drawer item, the getLabel() value is the one checked against
                    // isSystemApp and the launcher's package string. Later openAppInfo and
                    // uninstallApp receive it too. Example: a label for which isSystemApp is true
                    // shows systemAppZone, and any other label shows appDeleteZone.
                    if (name instanceof DrawerItemView.DrawerItemInfo) {
                        DrawerItemView.DrawerItemInfo info = (DrawerItemView.DrawerItemInfo) name;
                        if (AppUtils.isSystemApp(getContext(),
                                info.getLabel())
                                || "com.ralsadex.launcherpro".equals(info
                                .getLabel())) {
                            showInfoDelete();
                        } else {
                            showAppDelete();
                        }
                    } else if (name instanceof ScreenItemView.ScreenItemInfo || name instanceof FolderItemView.FolderItem) {
                        // A folder item whose folder has id -1 always gets the remove-hide bar,
                        // without any app lookup. Any other folder item is handled like a screen
                        // item, through the shared ItemInfo type.
                        if (name instanceof FolderItemView.FolderItem && ((FolderItemView.FolderItem) name).getFolderInfo().getId() == -1) {
                            showRemoveHide();
                        } else {
                            ItemView.ItemInfo item = (ItemView.ItemInfo) name;
                            // The app is looked up by the item's id. Its package then chooses
                            // between the plain delete bar and the desk bar with its uninstall
                            // half.
                            AppInfo appInfo = AppManager.getInstance().findById(item.getId());
                            if (appInfo != null) {
                                if (AppUtils.isSystemApp(getContext(), appInfo.getPackageName()) || "com.ralsadex.launcherpro"
                                        .equals(appInfo.getPackageName())) {
                                    showDeleteZone();
                                } else {
                                    showDeskDelete();
                                }
                            } else {
                                // With no AppInfo for the id, the uninstall half would have no
                                // package, so only the plain delete bar is offered.
                                showDeleteZone();
                            }
                        }
                    }
                }
                break;
            // hide every visible zone
            case 1:
                // Each bar is tested on its own rather than as an else-if chain, so even if more
                // than one bar were VISIBLE, all of them would be hidden.
                if (deleteZoneView.getVisibility() == View.VISIBLE) {
                    hideDeleteZone();
                }
                if (appDeleteZone.getVisibility() == View.VISIBLE) {
                    hideAppDelete();
                }
                if (systemAppZone.getVisibility() == View.VISIBLE) {
                    hideSystemDelete();
                }
                if (removeHideZone.getVisibility() == View.VISIBLE) {
                    hideRemoveHide();
                }
                if (deskDeleteZone.getVisibility() == View.VISIBLE) {
                    hideDeskDelete();
                }
                // Cleared at once while the hide animation still runs for 350 ms. During that time
                // the bar is still VISIBLE, but isDropEnabled already reports false.
                dragActive = false;
                formFolder = false;
                break;
        }
        return false;
    }

    /**
     * All five show methods follow one pattern. The bar is set VISIBLE, and this whole view is set
     * VISIBLE and slides down one bar height while fading in over 350 ms. They hide no other bar,
     * so they rely on event 1 having hidden the last one.
     */
    public void showDeleteZone() {
        Log.d("ldev", "showDeskRemove: DeleteZone");
        deleteZoneView.setVisibility(View.VISIBLE);
        AlphaAnimation alpha = new AlphaAnimation(0, 1f);
        int height = getContext().getResources().getDimensionPixelSize(
                R.dimen.delete_zone_height);
        // Example: if delete_zone_height is 120 px, the view starts 120 px above its place and
        // moves to 0, so the bar appears to drop in from the top edge.
        TranslateAnimation translate = new TranslateAnimation(0, 0, -height, 0);
        AnimationSet set = new AnimationSet(false);
        set.addAnimation(alpha);
        set.addAnimation(translate);
        set.setDuration(350);
        // Needed because each hide method ends by making this whole view INVISIBLE. Setting only
        // the bar VISIBLE would leave nothing on screen.
        setVisibility(View.VISIBLE);
        startAnimation(set);
    }

    /**
     * Same animation as showDeleteZone and the same delete_zone_height, but it reveals the
     * two-half desk bar.
     */
    public void showDeskDelete() {
        Log.d("ldev", "showDeskDelete: DeleteZone");
        deskDeleteZone.setVisibility(View.VISIBLE);
        AlphaAnimation alpha = new AlphaAnimation(0, 1f);
        int height = getContext().getResources().getDimensionPixelSize(
                R.dimen.delete_zone_height);
        TranslateAnimation translate = new TranslateAnimation(0, 0, -height, 0);
        AnimationSet set = new AnimationSet(false);
        set.addAnimation(alpha);
        set.addAnimation(translate);
        set.setDuration(350);
        setVisibility(View.VISIBLE);
        startAnimation(set);

    }

    /**
     * Uses delete_zone_height like the delete bar. Only the drawer bars use
     * delete_app_zone_height.
     */
    public void showRemoveHide() {
        Log.d("ldev", "showRemoveHide: DeleteZone");
        removeHideZone.setVisibility(View.VISIBLE);
        AlphaAnimation alpha = new AlphaAnimation(0, 1f);
        int height = getContext().getResources().getDimensionPixelSize(
                R.dimen.delete_zone_height);
        TranslateAnimation translate = new TranslateAnimation(0, 0, -height, 0);
        AnimationSet set = new AnimationSet(false);
        set.addAnimation(alpha);
        set.addAnimation(translate);
        set.setDuration(350);
        setVisibility(View.VISIBLE);
        startAnimation(set);
    }

    /**
     * The drawer bars slide by delete_app_zone_height, so the travel distance matches their own
     * height rather than the desk bars' height.
     */
    public void showAppDelete() {
        Log.d("ldev", "showAppDelete: DeleteZone");
        appDeleteZone.setVisibility(View.VISIBLE);
        AlphaAnimation alpha = new AlphaAnimation(0, 1f);
        int height = getContext().getResources().getDimensionPixelSize(
                R.dimen.delete_app_zone_height);
        TranslateAnimation translate = new TranslateAnimation(0, 0, -height, 0);
        AnimationSet set = new AnimationSet(false);
        set.addAnimation(alpha);
        set.addAnimation(translate);
        set.setDuration(350);
        setVisibility(View.VISIBLE);
        startAnimation(set);
    }

    /**
     * Same travel distance as showAppDelete, because both drawer bars share
     * delete_app_zone_height.
     */
    public void showInfoDelete() {
        Log.d("ldev", "showInfoDelete: DeleteZone");
        systemAppZone.setVisibility(View.VISIBLE);
        AlphaAnimation alpha = new AlphaAnimation(0, 1f);
        int height = getContext().getResources().getDimensionPixelSize(
                R.dimen.delete_app_zone_height);
        TranslateAnimation translate = new TranslateAnimation(0, 0, -height, 0);
        AnimationSet set = new AnimationSet(false);
        set.addAnimation(alpha);
        set.addAnimation(translate);
        set.setDuration(350);
        setVisibility(View.VISIBLE);
        startAnimation(set);
    }

    /**
     * All hide methods slide this view up by the zone height and fade it out over 350 ms. The zone
     * and this view become INVISIBLE only in onAnimationEnd. Until then the zone still counts as
     * VISIBLE, so getDropRect, onDragOver and onDrop keep treating it as the active zone.
     */
    public void hideDeleteZone() {
        Log.d("ldev", "hideDeskRemove: DeleteZone");
        int height = getContext().getResources().getDimensionPixelSize(
                R.dimen.delete_zone_height);
        AlphaAnimation alpha = new AlphaAnimation(1f, 0);
        TranslateAnimation translate = new TranslateAnimation(0, 0, 0, -height);
        AnimationSet set = new AnimationSet(false);
        set.addAnimation(alpha);
        set.addAnimation(translate);
        set.setDuration(350);
        set.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                deleteZoneView.setVisibility(View.INVISIBLE);
                setVisibility(View.INVISIBLE);
            }
        });
        startAnimation(set);
    }

    /**
     * Mirrors hideDeleteZone for the desk bar and slides it by delete_zone_height.
     */
    public void hideDeskDelete() {
        Log.d("ldev", "hideDeskDelete: DeleteZone");
        int height = getContext().getResources().getDimensionPixelSize(
                R.dimen.delete_zone_height);
        AlphaAnimation alpha = new AlphaAnimation(1f, 0);
        TranslateAnimation translate = new TranslateAnimation(0, 0, 0, -height);
        AnimationSet set = new AnimationSet(false);
        set.addAnimation(alpha);
        set.addAnimation(translate);
        set.setDuration(350);
        set.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                deskDeleteZone.setVisibility(View.INVISIBLE);
                setVisibility(View.INVISIBLE);
            }
        });
        startAnimation(set);
    }


    /**
     * Mirrors hideDeleteZone but slides by delete_app_zone_height, matching showAppDelete.
     */
    public void hideAppDelete() {
        Log.d("ldev", "hideDrawerDelete: DeleteZone");
        int height = getContext().getResources().getDimensionPixelSize(
                R.dimen.delete_app_zone_height);
        AlphaAnimation alpha = new AlphaAnimation(1f, 0);
        TranslateAnimation translate = new TranslateAnimation(0, 0, 0, -height);
        AnimationSet set = new AnimationSet(false);
        set.addAnimation(alpha);
        set.addAnimation(translate);
        set.setDuration(350);
        set.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                appDeleteZone.setVisibility(View.INVISIBLE);
                setVisibility(View.INVISIBLE);
            }
        });
        startAnimation(set);
    }

    /**
     * Same as hideAppDelete for the system bar, with the same delete_app_zone_height travel.
     */
    public void hideSystemDelete() {
        Log.d("ldev", "hideSystemDelete: DeleteZone");
        int height = getContext().getResources().getDimensionPixelSize(
                R.dimen.delete_app_zone_height);
        AlphaAnimation alpha = new AlphaAnimation(1f, 0);
        TranslateAnimation translate = new TranslateAnimation(0, 0, 0, -height);
        AnimationSet set = new AnimationSet(false);
        set.addAnimation(alpha);
        set.addAnimation(translate);
        set.setDuration(350);
        set.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                systemAppZone.setVisibility(View.INVISIBLE);
                setVisibility(View.INVISIBLE);
            }
        });
        startAnimation(set);
    }

    /**
     * Same slide and fade as the other hide methods, by delete_zone_height, without a log line.
     */
    public void hideRemoveHide() {
        int height = getContext().getResources().getDimensionPixelSize(
                R.dimen.delete_zone_height);
        AlphaAnimation alpha = new AlphaAnimation(1f, 0);
        TranslateAnimation translate = new TranslateAnimation(0, 0, 0, -height);
        AnimationSet set = new AnimationSet(false);
        set.addAnimation(alpha);
        set.addAnimation(translate);
        set.setDuration(350);
        set.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                removeHideZone.setVisibility(View.INVISIBLE);
                setVisibility(View.INVISIBLE);
            }
        });
        startAnimation(set);
    }

    /**
     * Left empty because the bar is chosen by event 0 on the bus, not by this callback.
     */
    @Override
    public void onDragStart(DragSource source, Object info, int dragAction) {

    }

    /**
     * Only the labels of the first VISIBLE bar, in the order delete, desk, app, system, are set
     * back to white. Button activation is not touched here, because onDragExit resets it.
     */
    @Override
    public void onDragEnd() {
        dragActive = false;
        if (deleteZoneView.getVisibility() == View.VISIBLE) {
            GLTextView deleteText = (GLTextView) deleteZoneView.findViewById(R.id.delete_text);
            deleteText.setTextColor(Color.WHITE);
            GLImageView deleteImage = (GLImageView) deleteZoneView.findViewById(R.id.delete_image);

        } else if (deskDeleteZone.getVisibility() == View.VISIBLE) {
            GLTextView infoText = (GLTextView) deskDeleteZone.findViewById(R.id.uninstall_text);
            GLImageView infoImage = (GLImageView) deskDeleteZone.findViewById(R.id.uninstall_image);
            infoText.setTextColor(Color.WHITE);

            GLTextView removeText = (GLTextView) deskDeleteZone.findViewById(R.id.remove_text);
            GLImageView removeImage = (GLImageView) deskDeleteZone.findViewById(R.id.remove_image);
            removeText.setTextColor(Color.WHITE);
        } else if (appDeleteZone.getVisibility() == View.VISIBLE) {
            GLTextView infoText = (GLTextView) appDeleteZone.findViewById(R.id.uninstall_text);
            GLImageView infoImage = (GLImageView) appDeleteZone.findViewById(R.id.uninstall_image);
            infoText.setTextColor(Color.WHITE);

            GLTextView removeText = (GLTextView) appDeleteZone.findViewById(R.id.info_text);
            GLImageView removeImage = (GLImageView) appDeleteZone.findViewById(R.id.info_image);
            removeText.setTextColor(Color.WHITE);
        } else if (systemAppZone.getVisibility() == View.VISIBLE) {
            GLTextView infoText = (GLTextView) systemAppZone.findViewById(R.id.info_text);
            GLImageView infoImage = (GLImageView) systemAppZone.findViewById(R.id.info_image);
            infoText.setTextColor(Color.WHITE);

        }
    }


    /**
     * Reports only whether a drag is in progress. Which bar shows, and whether the item fits it,
     * is decided later inside onDrop.
     */
    @Override
    public boolean isDropEnabled() {
        return dragActive;
    }

    /** A drop on the desk zone's Uninstall half: the item stays until its app is removed. */
    public boolean isUninstallDrop(DropTarget.DragObject dragObject) {
        // Uses the same split as onDrop and onDragOver. Example: at a width of 1080 the half is
        // 540, so dragX 540 counts as uninstall and dragX 539 as remove.
        return deskDeleteZone.getVisibility() == View.VISIBLE && dragObject.dragX >= getWidth() / 2;
    }

    // Items whose deletion has to be confirmed in a dialog first
    private boolean isProtectedItem(ItemView.ItemInfo info) {
        // Two cases need confirmation: an item of type 2 whose id is also 2, and a pro widget
        // whose widget type is 3. Every other item returns false.
        if (info.getItemType() == 2
                && info.getId() == 2) {
            return true;
        }

        // The widget check runs only after the first test, so a widget with type 2 and id 2
        // returns true before its widget type is read.
        if (info instanceof ProWidgetItemView.WidgetInfo) {
            final ProWidgetItemView.WidgetInfo widgetInfo = (ProWidgetItemView.WidgetInfo) info;
            return widgetInfo.getWidgetType() == 3;
        }

        return false;
    }

    /**
     * Every dropped view must be a DraggableItem, because its item info is read through that cast. The
     * action depends on the first VISIBLE zone in the order delete, remove-hide, app, desk,
     * system. The new-install update at the end runs for every zone.
     */
    @Override
    public void onDrop(final DropTarget.DragObject dragObject) {
        com.graphics.engine.util.Log.d("DropTarget", "deleteZone onDrop");
        // The real item view is taken from the floating drag view before that floating view is
        // removed, because every later step works on the real view.
        final GLView view = dragObject.dragView.getView();
        // The parent is read before remove(). The runnables below use this captured parent, not
        // the view's current one, to choose the bus target.
        final GLViewParent parent = view.getGLParent();
        // The floating copy is removed up front. It is gone even when a dialog below is later
        // cancelled, so the cancel paths make the real view visible again.
        dragObject.dragView.remove();
        final ItemView.ItemInfo item = ((DraggableItem) view).getItemInfo();
        Log.d("ldev", "DeleteZone : onDrop: item.getTapy" + item.getItemType());

        if (deleteZoneView.getVisibility() == View.VISIBLE) {
            Log.d("ldev", "DeleteZone : onDrop: 1");
            // Shared remove action. It sends event 8 with the view to Workspace.RECEIVER_ID when
            // the captured parent is a ScreenFragment, and to receiver 3 when it is a DockLayout.
            // For any other parent it sends nothing, so the drop only hides the view.
            final Runnable runnable = new Runnable() {
                public void run() {
                    if (parent instanceof ScreenFragment) {
                        Message msgg = new Message();
                        msgg.obj = view;
                        EventBus.getInstance().sendMessage(-1, Workspace.RECEIVER_ID, 8, msgg);

                    } else if (parent instanceof DockLayout) {

                        Message msgg = new Message();
                        msgg.obj = view;
                        EventBus.getInstance().sendMessage(-1, 3, 8, msgg);
                    }
                }
            };

            Log.d("ldev", "DeleteZone : onDrop: 2");
            // Analytics only. A type 2 item titled with the weather string is reported before any
            // removal decision, even if a later dialog is cancelled.
            if (item.getItemType() == 2 && getResources().getString(R.string.weather).equals(item.getTitle())) {
                ReportManager.getInstance().onEvent("delete_weather_fake_icon");
            }
            // Screen items go through at most one dialog. Type 3 items get the folder dialog
            // first, protected items get the icon dialog, and all others are removed at once.
            if (item instanceof ScreenItemView.ScreenItemInfo) {
                Log.d("ldev", "DeleteZone : onDrop: 3");
                boolean protect = isProtectedItem(item);
                // This is checked before protect, so a type 3 item always gets the folder dialog,
                // even if isProtectedItem would also be true.
                if (item.getItemType() == 3) {
                    ReportManager.getInstance().onEvent("launcher_folder_delete_dialog");
                    DialogAssist.buildDeleteFolderDialog((Activity) getContext(), new SimpleTipDialog.DialogListener() {

                        @Override
                        public void onClickOk() {
                            ReportManager.getInstance().onEvent("launcher_folder_release");
                            runnable.run();
                        }

                        @Override
                        public void onClickCancle() {
                            // Cancel undoes only the visual side. The view is shown again, and a
                            // dock parent re-lays out its children to put it back in place.
                            view.setVisible(true);
                            if (view.getGLParent() instanceof DockLayout) {
                                ((DockLayout) view.getGLParent()).refreshLayout();
                            }
                        }
                    });
                } else if (protect) {
                    DialogAssist.buildDeleteIconDialog((Activity) getContext(), new SimpleTipDialog.DialogListener() {

                        @Override
                        public void onClickOk() {

                            runnable.run();

                        }

                        @Override
                        public void onClickCancle() {
                            view.setVisible(true);
                            if (view.getGLParent() instanceof DockLayout) {
                                ((DockLayout) view.getGLParent()).refreshLayout();
                            }
                        }
                    });
                } else {
                    Log.d("ldev", "DeleteZone : onDrop: mformFolder=" + formFolder);
                    runnable.run();
                }
            } else if (item instanceof FolderItemView.FolderItem) {
                // Folder items are routed by the parent of the folder's owner view, not by the
                // dragged view's own parent. The drop then reaches the receiver that holds the
                // folder icon.
                Log.d("ldev", "DeleteZone : onDrop: 4");
                final FolderItemView.FolderItem folder = (FolderItemView.FolderItem) item;
                GLViewParent folderParent = folder.getFolderInfo().owner.getGLParent();
                // A protected folder item confirmed with OK runs the shared runnable. That
                // runnable routes by the dragged view's captured parent and sends event 8, not
                // event 13 as the unconfirmed path below does.
                if (isProtectedItem(folder)) {
                    DialogAssist.buildDeleteIconDialog((Activity) getContext(), new SimpleTipDialog.DialogListener() {

                        @Override
                        public void onClickOk() {
                            runnable.run();

                        }

                        @Override
                        public void onClickCancle() {
                            view.setVisible(true);
                            // On cancel, the item info is re-added to its folder at its original
                            // index, the view is detached from FolderLayout, and the owner view is
                            // refreshed so the folder shows it again.
                            final FolderItemView.FolderItem folder = (FolderItemView.FolderItem) ((FolderItemView) view).getItemInfo();
                            ScreenFolderView.FolderInfo folderInfo = folder.getFolderInfo();
                            folderInfo.addItem(folder, folder.getIndex());
                            FolderLayout.detachView(view);
                            folderInfo.owner.refreshView();
                            if (view.getGLParent() instanceof DockLayout) {
                                ((DockLayout) view.getGLParent()).refreshLayout();
                            }

                        }
                    });
                } else {
                    // An unconfirmed folder removal sends event 13 with the view, to Workspace for
                    // a workspace folder or to receiver 3 for a dock folder. A folder owned
                    // elsewhere gets no message.
                    if (folderParent instanceof ScreenFragment) {
                        Log.d("ldev", "DeleteZone : onDrop: 5");
                        Message msg = new Message();
                        msg.obj = view;
                        EventBus.getInstance().sendMessage(-1, Workspace.RECEIVER_ID, 13, msg);
                        formFolder = true;

                        // With backup enabled, the event carries the app's package name and is
                        // sent only if AppManager knows the id. Otherwise a plain event without a
                        // value is sent.
                        if (BackupChecker.isBackupEnabled(getContext())) {
                            if (item != null) {
                                AppInfo info = AppManager.getInstance().findById(item.getId());
                                if (info != null) {
                                    ReportManager.getInstance().reportKeyValue("launcher_folder_apps_remove", info.getPackageName());
                                }
                            }
                        } else {
                            ReportManager.getInstance().onEvent("launcher_folder_apps_remove");
                        }

                    } else if (folderParent instanceof DockLayout) {
                        Log.d("ldev", "DeleteZone : onDrop: 6");
                        Message msg = new Message();
                        msg.obj = view;
                        EventBus.getInstance().sendMessage(-1, 3, 13, msg);
                    }
                }

            }
        } else if (removeHideZone.getVisibility() == View.VISIBLE) {
            // Only folder items are acted on here. Any other item dropped on this bar is ignored,
            // apart from the new-install update at the end.
            if (item instanceof FolderItemView.FolderItem) {
                final FolderItemView.FolderItem folder = (FolderItemView.FolderItem) item;
                // Posted 50 ms later, so the work runs after onDrop has returned and after the
                // new-install update below.
                postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        if (item != null) {
                            // Built from the folder item's screen id, folder id, index, type and
                            // id. The in-memory folder info is then updated separately on the next
                            // line.
                            new DeleteItemTask(folder.getScreenId(), folder.getFolderInfo().getId(),
                                    folder.getIndex(), folder.getItemType(), folder.getId());
                            folder.getFolderInfo().removeItem(folder);
                            // Receiver 17 is asked to persist its items only if it is registered.
                            // Without it, the in-memory removal still happens.
                            HideFolder2 hideFolder = (HideFolder2) ReceiverRegistry.getInstance().getReceiver(17);
                            if (hideFolder != null) {
                                hideFolder.persistFolderItems();
                            }

                            // The app is marked not hidden in memory here. The flag update is then
                            // passed as a one-item list to AppManager on TaskExecutor, so it runs
                            // off the UI thread.
                            final List<AppInfo> list = new ArrayList<>();
                            AppInfo info = AppManager.getInstance().findById(folder.getId());
                            info.setHidden(false);
                            list.add(info);

                            TaskExecutor.execute(new Runnable() {
                                public void run() {
                                    AppManager.getInstance().updateAppFlags(list, true);
                                }
                            });
                        }
                    }
                }, 50L);

            }


        } else if (appDeleteZone.getVisibility() == View.VISIBLE) {
            // Only drawer items act on this bar. The half is judged by dragX when the delayed
            // runnable runs, not by the last onDragOver highlight.
            if (item instanceof DrawerItemView.DrawerItemInfo) {
                final DrawerItemView.DrawerItemInfo drawerItem = (DrawerItemView.DrawerItemInfo) item;
                postDelayed(new Runnable() {

                    @Override
                    public void run() {

                        if (item != null) {
                            // Example: at a width of 1080, a drop at dragX 300 opens app info,
                            // matching the info button lit by onDragOver, and dragX 800
                            // uninstalls.
                            if (dragObject.dragX < getWidth() / 2) {
                                ReportManager.getInstance().onEvent("launcher_icon_drawer_info");
                                AppUtils.openAppInfo(getContext(), drawerItem.getLabel());
                            } else {
                                ReportManager.getInstance().onEvent("launcher_icon_drawer_uninstall");
                                AppUtils.uninstallApp(getContext(), drawerItem.getLabel());
                            }
                        }
                    }
                }, 50L);

            }
        } else if (deskDeleteZone.getVisibility() == View.VISIBLE) {
            // The whole desk drop, both halves, runs 50 ms later on this view's queue, after the
            // new-install update below has already run.
            Log.d("ldev", "onDrop: DeleteZone 1");
            postDelayed(new Runnable() {

                @Override
                public void run() {
                    if (item != null) {
                        if (dragObject.dragX < getWidth() / 2) {

                            // This rebuilds the same routing as the delete bar's runnable, using
                            // the parent captured before the drag view was removed.
                            final Runnable runnable = new Runnable() {
                                public void run() {
                                    if (parent instanceof ScreenFragment) {
                                        Message msgg = new Message();
                                        msgg.obj = view;
                                        EventBus.getInstance().sendMessage(-1, Workspace.RECEIVER_ID, 8, msgg);

                                    } else if (parent instanceof DockLayout) {

                                        Message msgg = new Message();
                                        msgg.obj = view;
                                        EventBus.getInstance().sendMessage(-1, 3, 8, msgg);
                                    }
                                }
                            };

                            Log.d("ldev", "DeleteZone : onDrop: 2");
                            if (item.getItemType() == 2) {
                                Log.d("ldev", "onDrop: DeleteZone ITEM_TYPE_FAKE" + item.getScreenId());
                                Log.d("ldev", "onDrop: DeleteZone ITEM_TYPE_FAKE" + item.getTitle());
                                if (getResources().getString(R.string.weather).equals(item.getTitle())) {
                                    ReportManager.getInstance().onEvent("delete_weather_fake_icon");
                                }
                            }
                            // From here the left half repeats the delete bar's branches: folder
                            // dialog for type 3, icon dialog for protected items, and bus event 13
                            // for unprotected folder items.
                            if (item instanceof ScreenItemView.ScreenItemInfo) {
                                Log.d("ldev", "DeleteZone : onDrop: 3");
                                boolean protect = isProtectedItem(item);
                                if (item.getItemType() == 3) {
                                    ReportManager.getInstance().onEvent("launcher_folder_delete_dialog");
                                    DialogAssist.buildDeleteFolderDialog((Activity) getContext(), new SimpleTipDialog.DialogListener() {

                                        @Override
                                        public void onClickOk() {
                                            ReportManager.getInstance().onEvent("launcher_folder_release");
                                            runnable.run();
                                        }

                                        @Override
                                        public void onClickCancle() {
                                            view.setVisible(true);
                                            if (view.getGLParent() instanceof DockLayout) {
                                                ((DockLayout) view.getGLParent()).refreshLayout();
                                            }
                                        }
                                    });
                                } else if (protect) {
                                    DialogAssist.buildDeleteIconDialog((Activity) getContext(), new SimpleTipDialog.DialogListener() {

                                        @Override
                                        public void onClickOk() {

                                            runnable.run();

                                        }

                                        @Override
                                        public void onClickCancle() {
                                            view.setVisible(true);
                                            if (view.getGLParent() instanceof DockLayout) {
                                                ((DockLayout) view.getGLParent()).refreshLayout();
                                            }
                                        }
                                    });
                                } else {
                                    Log.d("ldev", "DeleteZone : onDrop: mformFolder=" + formFolder);
                                    runnable.run();
                                }
                            } else if (item instanceof FolderItemView.FolderItem) {
                                Log.d("ldev", "DeleteZone : onDrop: 4");
                                final FolderItemView.FolderItem folder = (FolderItemView.FolderItem) item;
                                GLViewParent folderParent = folder.getFolderInfo().owner.getGLParent();
                                if (isProtectedItem(folder)) {
                                    DialogAssist.buildDeleteIconDialog((Activity) getContext(), new SimpleTipDialog.DialogListener() {

                                        @Override
                                        public void onClickOk() {
                                            runnable.run();

                                        }

                                        @Override
                                        public void onClickCancle() {
                                            view.setVisible(true);
                                            final FolderItemView.FolderItem folder = (FolderItemView.FolderItem) ((FolderItemView) view).getItemInfo();
                                            ScreenFolderView.FolderInfo folderInfo = folder.getFolderInfo();
                                            folderInfo.addItem(folder, folder.getIndex());
                                            FolderLayout.detachView(view);
                                            folderInfo.owner.refreshView();
                                            if (view.getGLParent() instanceof DockLayout) {
                                                ((DockLayout) view.getGLParent()).refreshLayout();
                                            }
                                        }
                                    });
                                } else {
                                    if (folderParent instanceof ScreenFragment) {
                                        Log.d("ldev", "DeleteZone : onDrop: 4");
                                        Message msg = new Message();
                                        msg.obj = view;
                                        EventBus.getInstance().sendMessage(-1, Workspace.RECEIVER_ID, 13, msg);

                                        if (formFolder = true) {
                                            if (BackupChecker.isBackupEnabled(getContext())) {
                                                if (item != null) {
                                                    AppInfo info = AppManager.getInstance().findById(item.getId());
                                                    if (info != null) {
                                                        ReportManager.getInstance().reportKeyValue("launcher_folder_apps_remove", info.getPackageName());
                                                    }
                                                }
                                            } else {
                                                ReportManager.getInstance().onEvent("launcher_folder_apps_remove");
                                            }
                                        }

                                    } else if (folderParent instanceof DockLayout) {
                                        Log.d("ldev", "DeleteZone : onDrop: 5");
                                        Message msg = new Message();
                                        msg.obj = view;
                                        EventBus.getInstance().sendMessage(-1, 3, 13, msg);
                                    }
                                }

                            }
                        } else {
                            // The right half uninstalls only items of type 1 whose id AppManager
                            // knows. Other types or unknown ids do nothing.
                            if (item.getItemType() == 1) {
                                AppInfo appinfo = AppManager.getInstance().findById(item.getId());
                                if (appinfo != null) {
                                    ReportManager.getInstance().onEvent("launcher_icon_desk_uninstall");
                                    AppUtils.uninstallApp(getContext(), appinfo.getPackageName());

                                }
                            }
                        }
                    }
                }
            }, 50L);
        } else if (systemAppZone.getVisibility() == View.VISIBLE) {
            // Drawer items dropped anywhere on the system bar open app info after 50 ms. Other
            // item types are ignored.
            if (item instanceof DrawerItemView.DrawerItemInfo) {
                final DrawerItemView.DrawerItemInfo drawerItem = (DrawerItemView.DrawerItemInfo) item;
                postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        AppUtils.openAppInfo(getContext(), drawerItem.getLabel());
                    }
                }, 50L);
            }
        }
        // Runs for every drop, synchronously, before any delayed runnable or dialog callback, and
        // even if a dialog is later cancelled.
        ItemView.ItemInfo droppedInfo = ((DraggableItem) view).getItemInfo();
        com.graphics.engine.util.Log.i("DropTarget", " deleteZone onDrop  itemParams.getIsNewInstall()   " + droppedInfo.isNewInstall());
        // Only type 1 items that still carry the new-install flag are handled. The flag is cleared
        // first, so a repeated drop of the same info does nothing.
        if (droppedInfo.isNewInstall() && droppedInfo.getItemType() == 1) {
            droppedInfo.setNewInstall(false);
            AppInfo appInfo = AppManager.getInstance().findById(droppedInfo.getId());
            ArrayList<AppInfo> appInfos = new ArrayList<>(1);
            appInfos.add(appInfo);
            // The single AppInfo is handed to AppManager, then to the Workspace receiver and to
            // the Dock at receiver 3, so both refresh that app's items.
            AppManager.getInstance().setAppInfos(appInfos);
            Workspace receiver = (Workspace) ReceiverRegistry.getInstance().getReceiver(Workspace.RECEIVER_ID);
            receiver.updateAppsOnScreens(appInfos);
            Dock receivers = (Dock) ReceiverRegistry.getInstance().getReceiver(3);
            receivers.updateItems(appInfos);
        }


    }

    /**
     * Left empty because highlighting is handled in onDragOver.
     */
    @Override
    public void onDragEnter(DropTarget.DragObject dragObject) {
    }

    /**
     * Lights the button under the pointer in the VISIBLE bar. For the split bars, the opposite
     * half's button is also deactivated, so exactly one of the pair is lit.
     */
    @Override
    public void onDragOver(DropTarget.DragObject dragObject) {
        // This test stands apart from the else-if chain below, so the chain is still evaluated
        // after it.
        if (deleteZoneView.getVisibility() == View.VISIBLE) {
            ((EffectorButton) deleteZoneView.findViewById(R.id.delete_btn)).activate();
        }
        if (removeHideZone.getVisibility() == View.VISIBLE) {
            ((EffectorButton) removeHideZone.findViewById(R.id.delete_btn)).activate();
        } else if (deskDeleteZone.getVisibility() == View.VISIBLE) {
            // Same split as onDrop. Example: at a width of 1080, dragX 539 lights remove_btn and
            // dragX 540 lights uninstall_btn.
            if (dragObject.dragX < getWidth() / 2) {
                ((EffectorButton) deskDeleteZone.findViewById(R.id.uninstall_btn)).deactivate();
                ((EffectorButton) deskDeleteZone.findViewById(R.id.remove_btn)).activate();
            } else {
                ((EffectorButton) deskDeleteZone.findViewById(R.id.uninstall_btn)).activate();
                ((EffectorButton) deskDeleteZone.findViewById(R.id.remove_btn)).deactivate();
            }
        } else if (appDeleteZone.getVisibility() == View.VISIBLE) {
            // In the drawer bar the left half lights info_btn and the right half uninstall_btn,
            // matching the info and uninstall actions in onDrop.
            if (dragObject.dragX < getWidth() / 2) {
                ((EffectorButton) appDeleteZone.findViewById(R.id.uninstall_btn)).deactivate();
                ((EffectorButton) appDeleteZone.findViewById(R.id.info_btn)).activate();
            } else {
                ((EffectorButton) appDeleteZone.findViewById(R.id.uninstall_btn)).activate();
                ((EffectorButton) appDeleteZone.findViewById(R.id.info_btn)).deactivate();
            }

        } else if (systemAppZone.getVisibility() == View.VISIBLE) {
            ((EffectorButton) systemAppZone.findViewById(R.id.info_btn)).activate();
        }
        // On every call, whichever bar is shown, receiver 13 is read as an IconMenuView and sent
        // event 1 whenever it is visible.
        IconMenuView iconMenuView = (IconMenuView) ReceiverRegistry.getInstance().getReceiver(13);
        if (iconMenuView.isVisible()) {
            EventBus.getInstance().sendMessage(-1, 13, 1, null);
        }
    }

    /**
     * Turns off every button of the first VISIBLE bar, undoing whatever onDragOver lit, so no half
     * stays highlighted after the pointer leaves.
     */
    @Override
    public void onDragExit(DropTarget.DragObject dragObject) {
        if (deleteZoneView.getVisibility() == View.VISIBLE) {
            ((EffectorButton) deleteZoneView.findViewById(R.id.delete_btn)).deactivate();
        } else if (removeHideZone.getVisibility() == View.VISIBLE) {
            ((EffectorButton) removeHideZone.findViewById(R.id.delete_btn)).deactivate();
        } else if (appDeleteZone.getVisibility() == View.VISIBLE) {
            ((EffectorButton) appDeleteZone.findViewById(R.id.uninstall_btn)).deactivate();
            ((EffectorButton) appDeleteZone.findViewById(R.id.info_btn)).deactivate();
        } else if (deskDeleteZone.getVisibility() == View.VISIBLE) {
            ((EffectorButton) deskDeleteZone.findViewById(R.id.uninstall_btn)).deactivate();
            ((EffectorButton) deskDeleteZone.findViewById(R.id.remove_btn)).deactivate();
        } else if (systemAppZone.getVisibility() == View.VISIBLE) {
            ((EffectorButton) systemAppZone.findViewById(R.id.info_btn)).deactivate();
        }
    }

    /**
     * Left empty, so a fling has no effect on this target.
     */
    @Override
    public void onFlingToDelete(DropTarget.DragObject dragObject, int touchEventX, int touchEventY, PointF scale) {
    }

    /**
     * Accepts every drop. onDrop then filters by bar and item type, and an unmatched drop only
     * gets the new-install update.
     */
    @Override
    public boolean acceptDrop(DropTarget.DragObject dragObject) {
        return true;
    }

    /**
     * Reports the bounds of the first VISIBLE bar, in this view's coordinates. The order here puts
     * the system bar before the desk bar, unlike onDrop, but only one bar is expected to be
     * VISIBLE.
     */
    @Override
    public void getDropRect(Rect outRect) {
        if (deleteZoneView.getVisibility() == View.VISIBLE) {
            outRect.set(deleteZoneView.getLeft(),
                    deleteZoneView.getTop(),
                    deleteZoneView.getRight(),
                    deleteZoneView.getBottom());
        } else if (removeHideZone.getVisibility() == View.VISIBLE) {
            outRect.set(removeHideZone.getLeft(),
                    removeHideZone.getTop(),
                    removeHideZone.getRight(),
                    removeHideZone.getBottom());
        } else if (appDeleteZone.getVisibility() == View.VISIBLE) {
            outRect.set(appDeleteZone.getLeft(),
                    appDeleteZone.getTop(),
                    appDeleteZone.getRight(),
                    appDeleteZone.getBottom());
        } else if (systemAppZone.getVisibility() == View.VISIBLE) {
            outRect.set(systemAppZone.getLeft(),
                    systemAppZone.getTop(),
                    systemAppZone.getRight(),
                    systemAppZone.getBottom());
        } else if (deskDeleteZone.getVisibility() == View.VISIBLE) {
            outRect.set(deskDeleteZone.getLeft(),
                    deskDeleteZone.getTop(),
                    deskDeleteZone.getRight(),
                    deskDeleteZone.getBottom());
        } else {
            // An empty rect when no bar is VISIBLE, including after a hide animation has set the
            // bar INVISIBLE.
            outRect.set(0, 0, 0, 0);
        }
    }

    /**
     * Left empty, so the caller's array is left unchanged.
     */
    @Override
    public void getLocationInDragLayer(int[] loc) {
    }

    /**
     * Undoes the EventBus registration made in initViews, after the parent's own cleanup.
     */
    @Override
    public void cleanup() {
        super.cleanup();
        EventBus.getInstance().unregisterReceiver(this);
    }


}
