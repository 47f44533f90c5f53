/*
 * Runs the launcher's screen-edit panel: a strip of tools and widget content under a draggable row
 * of screen previews, plus an indicator. Event 0 from the event bus enters the panel. It registers
 * the drag layout with the drag controller, builds the tool list, broadcasts messages and slides
 * the tools in. Event 1 or hidePreviewNow leaves through hidePreview, which either animates out
 * via runDelayed or tears down at once; its end runnable undoes each entry step. Two flags are
 * shared across these paths: isEditing covers show and hide transitions, and isAnimating covers
 * effect switches and finishing an add; touches are swallowed while either is set. Long-press
 * drags unregister the layout until onDropCompleted registers it again.
 */
package com.ralsadex.launcherpro.preview;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import com.graphics.engine.animation.AlphaAnimation;
import com.graphics.engine.animation.AnimationSet;
import com.graphics.engine.animation.TranslateAnimation;
import com.graphics.engine.graphics.GLCanvas;
import com.graphics.engine.view.GLView;
import com.elvaza.launcher.R;
import com.ralsadex.launcherpro.common.container.BackPressHandler;
import com.ralsadex.launcherpro.common.control.EventReceiver;
import com.ralsadex.launcherpro.common.container.ItemType;
import com.ralsadex.launcherpro.common.drag.DragController;
import com.ralsadex.launcherpro.common.drag.DragSource;
import com.ralsadex.launcherpro.common.drag.DropTarget;
import com.ralsadex.launcherpro.common.control.ActiveItemList;
import com.ralsadex.launcherpro.common.control.EventBus;
import com.ralsadex.launcherpro.common.control.ReceiverRegistry;
import com.ralsadex.launcherpro.common.view.suppert.ScrollerViewGroup;
import com.ralsadex.launcherpro.folder.Folder;
import com.ralsadex.launcherpro.data.PreferenceStore;
import com.ralsadex.launcherpro.preview.addingtool.ToolItem;
import com.ralsadex.launcherpro.workspace.view.ScreenFragment;
import com.ralsadex.launcherpro.workspace.view.Workspace;
import com.ralsadex.analytics.ReportManager;

import java.util.ArrayList;
import java.util.List;

public class AddingPreview extends DragPreview implements GLView.OnClickListener, GLView.OnLongClickListener, DragSource, BackPressHandler {
    /**
     * Duration of the slide-in in showAddingTools; the hide animation in runDelayed uses 300 ms
     * instead.
     */
    public static final int ANIMATION_DURATION = 400;
    
    private GLView previewLayout;
    private AddingTool addingTool;
    private GLView widgetContent;
    private GLView indicatorTarget;
    /**
     * Must be set through setDragController before entry, back, home or a long press, since all of
     * them call it without a null check.
     */
    private DragController dragController;
    
    private AddingPreviewIndicator indicator;
    private EffectPreviewLayout effectLayout;
    private AddingPreviewLayout dragLayout;
    
    /**
     * Same object passed to setWorkspace, cast to Workspace, so a different ScrollerViewGroup
     * there throws ClassCastException.
     */
    private Workspace workspace;
    
    /**
     * Set while an effect switch (event 11) or a finishAdd (event 22) runs; while true, events 1
     * and 22 are ignored and touches are swallowed.
     */
    private boolean isAnimating = false;
    /**
     * Marks a show or hide transition in progress, not edit mode as a whole. It is cleared 360 ms
     * after the tools start sliding in. While it is true, touches are swallowed, canHandleMenu is false
     * and runDelayed does nothing.
     */
    private boolean isEditing = false;
    
    public AddingPreview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    public AddingPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public AddingPreview(Context context) {
        super(context);
    }
    
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The inflated layout must contain every one of these ids with matching view types, or the
        // casts fail here.
        previewLayout = findViewById(R.id.preview_layout);
        addingTool = (AddingTool) findViewById(R.id.adding_tools);
        effectLayout = (EffectPreviewLayout) findViewById(R.id.effect_preview);
        indicator = (AddingPreviewIndicator) findViewById(R.id.adding_pre_indicator);
        dragLayout = (AddingPreviewLayout) findViewById(R.id.drag_layout);
        widgetContent = findViewById(R.id.widget_content);
    }

    @Override
    public boolean handleEvent(int sender, int event, Message msg) {
        // Dispatches on the event code alone; sender is not read, and every case, known or not,
        // reports the event as handled.
        switch (event) {
            case 0: {
                // Receiver 9 is cast to Folder; while it is visible, entry is refused.
                ItemType ev = ReceiverRegistry.getInstance().getReceiver(9);
                if(ev!=null && ((Folder)ev).isVisible()){
                    return true;
                }
                
                // Entry needs the workspace scroller to be finished and this panel hidden, so a
                // second event 0 while shown does nothing.
                if (!workspace.getScreenScroller().isFinished() || isVisible()) {
                    return true;
                }
                if(isEditing){
                    return true;
                }
                // The left screen is removed for the whole edit session and restored by
                // addLeftScreen in hidePreview's end runnable.
                workspace.removeLeftScreen();
                ReportManager.getInstance().onEvent("launcher_screen_edit_click"); 
                
                // Set before the panel appears so touches are swallowed until showAddingTools
                // clears it 360 ms later.
                isEditing = true;
                
                // Set drag layout and register it.
                ((AddingPreviewLayout)mDragLayout).setDragController(dragController);
                // hidePreview and onLongClick undo these three registrations; onDropCompleted
                // repeats them.
                dragController.addDragListener((DragController.DragListener)mDragLayout);
                dragController.addDropTarget((DropTarget)mDragLayout);
                // While shown, screens added to the workspace are mirrored into the drag layout
                // through onScreenAdded; the end runnable clears this listener.
                workspace.setOnScreenAddedListener(this);
                this.setVisible(true);
                ((AddingPreviewLayout)mDragLayout).onEnter();
                
                //Init adding Tool.
                List<ToolItem> items = new ArrayList<ToolItem>();
                
                ToolItem tools = new com.ralsadex.launcherpro.preview.addingtool.wallpaper.WallpaperTool(
                        this.getContext());
                tools.title = getContext().getResources().getString(R.string.wallpapers);
                tools.iconRes = R.drawable.ic_theme_wallpaer;
                items.add(tools);
                
                tools = new com.ralsadex.launcherpro.preview.addingtool.effect.EffectTool(this.getContext());
                tools.title = getContext().getResources().getString(R.string.screen_effects);
                tools.iconRes = R.drawable.ic_effect;
                items.add(tools);
                
                tools = new com.ralsadex.launcherpro.preview.addingtool.feedback.FeedbackTool(this.getContext());
                tools.title = getContext().getResources().getString(R.string.setting_feedback_title);
                tools.iconRes = R.drawable.feedback_ic;
                items.add(tools);
                
                tools = new com.ralsadex.launcherpro.preview.addingtool.settings.SettingsTool(this.getContext());
                tools.title = getContext().getResources().getString(R.string.hi_settings);
                PreferenceStore ps = PreferenceStore.getInstance(getContext());
                // The preference defaults to true, so the first entry shows the settings icon with
                // a red point and writes false; later entries get the plain icon.
                boolean showRedPoint = Boolean.valueOf(ps.getBoolean("firstEditMode", true));
                if(showRedPoint){
                    tools.iconRes = R.drawable.ic_settings_with_red_point;
                    ps.putBoolean("firstEditMode", false);
                }else{
                    tools.iconRes = R.drawable.ic_settings;
                }
                items.add(tools);
                
                addingTool.bindItems(items);
                
                // Broadcast with sender -1; runDelayed and hidePreview later send messages with
                // codes 3, 10 and 15 again, using 0 or 3 as the third argument.
                EventBus.getInstance().sendMessage(-1, 3, 1, null);
                EventBus.getInstance().sendMessage(-1, 10, 2, null);
                EventBus.getInstance().sendMessage(-1, 10, 1, null);
                EventBus.getInstance().sendMessage(-1, 15, 1, null);
                
                // The panel joins the active item list unless msg carries arg1 17185; the end
                // runnable removes it either way.
                if(msg==null || msg.arg1!=17185){
                    ActiveItemList.getInstance().addItem(this);
                }
                
                // Static flag stays true until the end runnable in hidePreview resets it.
                DragController.sEditMode = true;
                showAddingTools();
                } break;
            case 1:
                // When the current child is the add item, leaveAddItem runs first and hidePreview
                // waits 510 ms for it.
                if (!isAnimating) {
                    int startTargetIndex = ((AddingPreviewLayout)mDragLayout).getCurrentIndex();
                    GLView view = ((AddingPreviewLayout)mDragLayout).getChildAt(startTargetIndex);
                    if(view instanceof AddPreItemView){
                        ((AddingPreviewLayout)mDragLayout).leaveAddItem();
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                hidePreview(true);
                            }
                        }, 510);
                        
                    } else {
                        hidePreview(true);
                    }
                    
                }
                break;
            case 4:{
                // Events 4 and 5 swap the tool strip and widget content, which onMeasure gives the
                // same size and padding.
                addingTool.setVisible(false);
                widgetContent.setVisible(true);
                } break;
            case 5:{
                addingTool.setVisible(true);
                widgetContent.setVisible(false);
                } break;
            case 11:{
                // Cleared only by runEffect's completion runnables; msg must be non-null since
                // arg1 is read directly.
                isAnimating = true;
                final int effect = msg.arg1;
    
                ((AddingPreviewLayout) mDragLayout).prepareEffectSwitch();
                int startTargetIndex = ((AddingPreviewLayout)mDragLayout).getCurrentIndex();
                final GLView view = ((AddingPreviewLayout)mDragLayout).getChildAt(startTargetIndex);
                // Effects 0, 37 and 34 are applied at once; any other effect first leaves the add
                // item, with the same 510 ms wait as event 1.
                if (effect == 0 
                        || effect == 37
                        || effect == 34) {
                    runEffect(effect);
                }else{
                    if(view instanceof AddPreItemView){
                        ((AddingPreviewLayout)mDragLayout).leaveAddItem();
                        postDelayed(new Runnable() {
                            
                            @Override
                            public void run() {
                                runEffect(effect); 
                            }
                        }, 510);
                        
                    } else {
                        runEffect(effect);
                    }
                }
                }
                break;
            case 14:
                // msg.arg1 selects which tool's content addingTool shows.
                int position = msg.arg1;
                addingTool.showContentAt(position);
                break;
            case 15: {
                // msg.obj must be a GLView, or this cast throws.
                final GLView view = (GLView) msg.obj;
                ((AddingPreviewLayout) mDragLayout).setHomeItem(view);
                } break;
            case 16:
                ((AddingPreviewLayout) mDragLayout).runAfterUpdate(new Runnable(){
                    @Override
                    public void run() {
                        dragLayout.refreshAddItem();
                        dragLayout.scrollToItem(dragLayout.getChildCount() - 1);
                    }
                });
                break;
                
            case 21:
                // resetState is skipped when no drag layout is set yet.
                if(mDragLayout!=null){
                    ((AddingPreviewLayout) mDragLayout).resetState();
                }
                break;
                
            case 22:
                // finishAdd runs at most once per 300 ms; event 22 arriving inside that window is
                // dropped.
                if(!isAnimating){
                    isAnimating = true;
                    dragLayout.finishAdd();
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isAnimating = false;
                        }
                    }, 300);
                }
                break;
                
            default:
                break;
        }
        return true;
    }
    
    /**
     * Same preference clearing as on entry; called when back leaves edit mode.
     */
    private void saveFirstEditFlag(){
        PreferenceStore ps = PreferenceStore.getInstance(getContext());
        boolean showRedPoint = Boolean.valueOf(ps.getBoolean("firstEditMode", true));
        if(showRedPoint){
            ps.putBoolean("firstEditMode", false);
        }
    }
    
    @Override
    public void onScreenAdded(ScreenFragment screenFragment) {
        ((AddingPreviewLayout)mDragLayout).addScreen(screenFragment);
    }
    
    /**
     * Unregistering first keeps drag events away from the layout during exit. With needAnimate,
     * end runs only through runDelayed's 480 ms post, which requires isEditing false and the panel
     * visible.
     */
    private void hidePreview(boolean needAnimate) {
        ((AddingPreviewLayout)mDragLayout).setDragController((DragController) null);
        dragController.removeDragListener((DragController.DragListener)mDragLayout);
        dragController.removeDropTarget((DropTarget)mDragLayout);
        
        final Runnable end = new Runnable() {
            @Override
            public void run() {
                setVisible(false);
                // Effect 0 is started on the workspace as the panel closes.
                workspace.startScreenEffect(0);
                ((AddingPreviewLayout)mDragLayout).onExit();
                addingTool.reset();
                // Sends the same 7/5 message that back uses to close the widget content.
                EventBus.getInstance().sendMessage(-1, 7, 5, null);
                ActiveItemList.getInstance().removeItem(AddingPreview.this);
                
                DragController.sEditMode = false;
                PreviewLayout.sCurrentTarget = null;
                isEditing = false;
                workspace.setOnScreenAddedListener((Workspace.OnScreenAddedListener) null);
                workspace.addLeftScreen();
            }
        };
        
        
        if (needAnimate) {
            runDelayed(end);
        } else {
            // The immediate path sends the messages that runDelayed sends, but with arg1 0 instead
            // of 1 and without the delayed code 15, then runs end synchronously.
            Message m1 = new Message();
            m1.arg1 = 0;
            EventBus.getInstance().sendMessage(-1, 3, 0, m1);
            
            EventBus.getInstance().sendMessage(-1, 10, 3, null);
            
            Message m2 = new Message();
            m2.arg1 = 0;
            EventBus.getInstance().sendMessage(-1, 10, 0, m2);
            
            end.run();
        }
	}
    
	/**
	 * Two routes: effects 0, 37 and 34 go straight to applyEffect with effectSwitching set until
	 * runAfterEffect fires. Any other effect opens the effect preview layout on the current child,
	 * and its closing callback hides that layout, checks the child when it is an AddingPreItemView
	 * and clears isAnimating.
	 */
	private void runEffect(final int effect) {
        int startTargetIndex = ((AddingPreviewLayout)mDragLayout).getCurrentIndex();
        final GLView target = ((AddingPreviewLayout)mDragLayout).getChildAt(startTargetIndex);
        if (effect == 0 
                || effect == 37
                || effect == 34) {
            ((AddingPreviewLayout) mDragLayout).effectSwitching = true;
            ((AddingPreviewLayout) mDragLayout).applyEffect(effect);
            
            final Runnable done = new Runnable() {
                @Override
                public void run() {
                    isAnimating = false;
                    ((AddingPreviewLayout) mDragLayout).effectSwitching = false;
                }
            };
            ((AddingPreviewLayout) mDragLayout).runAfterEffect(done);
        }else{
            ((AddingPreviewLayout) mDragLayout).startEffectPreview(new Runnable(){
                @Override
                public void run() {
                    // Without an effect layout nothing further runs, including the reset of
                    // isAnimating.
                    if (!(effectLayout == null)) {
                        effectLayout.setWorkspace(workspace);
                        effectLayout.setPreviewItem(target);
                        final Runnable r = new Runnable() {
                            public void run() {
                                ((AddingPreviewLayout) mDragLayout).endEffectPreview(new Runnable() {
                                    @Override
                                    public void run() {
                                        effectLayout.setVisibility(8);
                                        if(target instanceof AddingPreItemView){
                                            ((AddingPreItemView) target).setChecked(true);
                                        }
                                        isAnimating = false;
                                    }
                                });
                            };
                        };
                        // r is handed to the effect layout, which decides when the preview closes.
                        effectLayout.onPreviewSwitched(effect, target, r);
                        effectLayout.setVisible(true);
                    }
                }
            });
        }
    }
	
    
    @Override
    public void setWorkspace(ScrollerViewGroup workspace) {
        // The parent keeps its own reference; this one is kept typed as Workspace for
        // edit-specific calls.
        super.setWorkspace(workspace);
        this.workspace = (Workspace) workspace;
    }

    public void setIndicatorTarget(GLView indicatorTarget) {
        this.indicatorTarget = indicatorTarget;
        // From here on the indicator draws and routes touches only to this view.
        indicator.setChildView(this.indicatorTarget);
    }
    
    @Override
    public int getType() {
        // Fixed type 7 for this preview.
        return 7;
    }
    
    public PreviewLayout initViews() {
        // Returns the drag layout inherited from DragPreview.
        return mDragLayout;
    }

    @Override
    public boolean canHandleHome() {
        return true;
    }
    
    //-----------------------------------------------
    // Show /Hide Animation implementation
    //-----------------------------------------------
    public void showAddingTools() {
        // Tools start one full height below their place; at height 300 they begin 300 px lower,
        // the indicator 150 px lower.
        TranslateAnimation ttAni = new TranslateAnimation(0f, 0f, addingTool.getHeight(), 0f);
        ttAni.setInterpolator(new DecelerateInterpolator());
        ttAni.setDuration(ANIMATION_DURATION);
        addingTool.startAnimation(ttAni);
        
        ttAni = new TranslateAnimation(0f, 0f, addingTool.getHeight() / 2, 0f);
        AlphaAnimation aaAni = new AlphaAnimation(0f, 1f);
        AnimationSet as = new AnimationSet(false);
        as.addAnimation(ttAni);
        as.addAnimation(aaAni);
        as.setInterpolator(new DecelerateInterpolator());
        as.setDuration(ANIMATION_DURATION);
        // The later setDuration wins, so the indicator's slide and fade last 350 ms.
        as.setDuration(350);
        indicator.setHasPixelOverlayed(false);
        indicator.startAnimation(as);
        
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // Cleared at 360 ms, slightly before the 400 ms tool slide ends, so touches and
                // menu return just as it settles.
                isEditing = false;
            }
        },  360);
    }

    @Override
    public void runDelayed(final Runnable end) {
        // Acts only when no transition is running and the panel is shown; setting isEditing below
        // makes repeat calls no-ops until end resets it.
        if (!isEditing && isVisible()) {
            Message m1 = new Message();
            m1.arg1 = 1;
            EventBus.getInstance().sendMessage(-1, 3, 0, m1);
            
            EventBus.getInstance().sendMessage(-1, 10, 3, null);
            Message m2 = new Message();
            m2.arg1 = 1;
            EventBus.getInstance().sendMessage(-1, 10, 0, m2);
            
            postDelayed(new Runnable(){
                @Override
                public void run() {
                    // Sent 200 ms into the exit animation.
                    EventBus.getInstance().sendMessage(-1, 15, 0, null);
                }
            }, 200);
            isEditing = true ;
            dragLayout.startExitAnimation();
            
            TranslateAnimation ttAni = new TranslateAnimation(0f, 0f, 0f, addingTool.getHeight());
            ttAni.setDuration(300);
            // fillAfter keeps tools and indicator in their hidden position until end hides the
            // whole panel at 480 ms, after the 300 ms animations.
            ttAni.setFillAfter(true);
            addingTool.startAnimation(ttAni);
    
            ttAni = new TranslateAnimation(0f, 0f, 0f, addingTool.getHeight() / 2);
            AlphaAnimation aaAni = new AlphaAnimation(1f, 0f);
            AnimationSet as = new AnimationSet(false);
            as.addAnimation(ttAni);
            as.addAnimation(aaAni);
            as.setDuration(300);
            as.setFillAfter(true);
            indicator.setHasPixelOverlayed(false);
            indicator.startAnimation(as);
            postDelayed(end, 480);
        }
    }
    
    @Override
    protected void dispatchDraw(GLCanvas canvas) {
        super.dispatchDraw(canvas);
    }
    
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Touches are swallowed while a transition or an effect or add animation is running.
        return  isAnimating || isEditing ? true : super.dispatchTouchEvent(event);
    }
    
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never intercepts, so children get touches first; onTouchEvent reports every touch that
        // reaches this view as handled.
        return false;
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Nothing to do here.
        return true;
    }

    @Override
    public boolean onHomePressed() {
        // Home sends the leave message 7/1 unless a drag is in progress; it is consumed in both
        // cases.
        if(!dragController.isDragging()){
            EventBus.getInstance().sendMessage(-1, 7, 1, null);
        }
        return true;
    }

    @Override
    public boolean onMenuPressed() {
        // Menu sends the same leave message without checking for a drag.
        EventBus.getInstance().sendMessage(-1, 7, 1, null);
        return true;
    }

    @Override
    public boolean onBackPressed() {
        // Back is handled in this order: the layout's own back handling, then closing the widget
        // list or open tool content, and only then leaving edit mode. During a drag it is consumed
        // and ignored.
        if (!dragController.isDragging()) {
            if (mDragLayout instanceof AddingPreviewLayout && ((AddingPreviewLayout) mDragLayout).onBackPressed()) {
                // Do nothing
            } else if (widgetContent.isVisible()) {
                EventBus.getInstance().sendMessage(-1, 7, 5, null);
            } else {
                if(!addingTool.closeContent()){
                    EventBus.getInstance().sendMessage(-1, 7, 1, null);
                    // The first-edit flag is only written here, when back actually leaves edit
                    // mode.
                    saveFirstEditFlag();
                }
            }
        }
        return true;
    }
    
    @Override
    public boolean canHandleBack() {
        return true;
    }
    
    @Override
    public boolean canHandleMenu() {
        // Menu is refused while a show or hide transition runs.
        return !isEditing;
    }

    @Override
    public boolean supportsFlingToDelete() {
        return false;
    }
    
    @Override
    public void onDropCompleted(GLView target, DropTarget.DragObject dragObject, boolean isFlingToDelete, boolean success) {
        ((AddingPreviewLayout)mDragLayout).setDragController(dragController);
        dragController.addDragListener((DragController.DragListener)mDragLayout);
        dragController.addDropTarget((DropTarget)mDragLayout);
        
        AddingPreviewLayout.sDragging = false;
        dragObject.dragView.remove();
    }
    
    public void setDragController(DragController controller) {
        this.dragController = controller;
    }

    @Override
    public void onDragEnded() {
    }

    @Override
    public void onClick(GLView v) {
    }

    @Override
    public boolean onLongClick(GLView v) {
        // Static flag marks a drag from this panel until onDropCompleted clears it.
        AddingPreviewLayout.sDragging = true;
        ((AddingPreviewLayout)mDragLayout).setDragController((DragController) null);
        // The layout stops listening and accepting drops while its own item is dragged.
        dragController.removeDragListener((DragController.DragListener)mDragLayout);
        dragController.removeDropTarget((DropTarget)mDragLayout);
        
        // Drags with this panel as source at scale 1.2; the item is made visible again after
        // startDrag.
        dragController.startDrag(v, this, null, 0, null, 1.2f);
        v.setVisible(true);
        
        AddingPreviewLayout parent = ((AddingPreviewLayout)mDragLayout);
        int curOnItemIndex = parent.getCurrentIndex();
        GLView onItemView = parent.getChildAt(curOnItemIndex);
        // leaveAddItem runs only when the current child is the add item and refreshAddItem returns
        // false.
        if(onItemView instanceof AddPreItemView && !parent.refreshAddItem()){
            parent.leaveAddItem();
        }
        
        return true;
    }
    
    @Override
    public void setInteractive(boolean interactive) {
        super.setInteractive(interactive);
        // Interactive mode also removes the effect layout's top padding.
        effectLayout.setNoTopPadding(interactive);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = View.MeasureSpec.getSize(widthMeasureSpec);
        int h = View.MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(w, h);
        
        // With w 1080 and h 1920: 1080 / 4 is 270 by integer division, plus 211.2 gives 481;
        // padding is 124.
        int addingHeight = (int)(w / 4 + 0.11f * h);
        int padding = (int)(0.065f * h);
        int childWSpec;
        int childHSpec;
        
        childWSpec = View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY);
        childHSpec = View.MeasureSpec.makeMeasureSpec(addingHeight, View.MeasureSpec.EXACTLY);
        addingTool.setPadding(0, padding, 0, 0);
        addingTool.measure(childWSpec, childHSpec);
        widgetContent.setPadding(0, padding, 0, 0);
        widgetContent.measure(childWSpec, childHSpec);
        
        childWSpec = View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY);
        childHSpec = View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY);
        // The preview layout fills the whole view, with bottom padding equal to the strip height
        // so its content stays above the tools.
        previewLayout.setPadding(0, previewLayout.getPaddingTop(), 0, addingHeight);
        previewLayout.measure(childWSpec, childHSpec);
        
        int pxh = getResources().getDimensionPixelSize(R.dimen.adding_padding_indicator_h);
        childWSpec = View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY);
        childHSpec = View.MeasureSpec.makeMeasureSpec(pxh, View.MeasureSpec.EXACTLY);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) indicator.getLayoutParams();
        // Bottom margin 481 − 124 = 357 in the example; it is set during measure and applies at
        // the next layout pass.
        params.setMargins(0, 0, 0, addingHeight - padding);
        indicator.measure(childWSpec, childHSpec);
    }

    public void hidePreviewNow() {
        // Tears down at once with no animation, even during a transition.
        hidePreview(false);
    }
}
