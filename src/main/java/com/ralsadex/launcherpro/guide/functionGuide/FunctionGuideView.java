/*
 * A GL overlay that coaches the user through launcher gestures. When event 23 arrives it picks a
 * target, places tip text and an arrow beside it, installs a hand-animation guide, and loops a
 * 0-to-1 animator whose fraction drives that guide. dispatchDraw paints a dimming cover, then the
 * children, then an enlarged copy of the target icon for tap guides, then the guide overlay. The
 * close button, back, a qualifying three-finger fling, a long press on the target, a drag cancel
 * and screen-off all end in setVisible(false). That call clears full screen and, once three
 * preference flags mark every guide as seen, detaches this view from the bus, the registry and the
 * active item list.
 */
package com.ralsadex.launcherpro.guide.functionGuide;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.graphics.engine.animator.Animator;
import com.graphics.engine.animator.FloatValueAnimator;
import com.graphics.engine.animator.ValueAnimator;
import com.graphics.engine.graphics.GLCanvas;
import com.graphics.engine.view.GLRelativeLayout;
import com.graphics.engine.view.GLView;
import com.graphics.engine.view.GLView.OnClickListener;
import com.graphics.engine.view.GLView.OnLongClickListener;
import com.graphics.engine.widget.GLImageView;
import com.graphics.engine.widget.GLTextView;
import com.elvaza.launcher.R;
import com.ralsadex.hawk.common.Utils;
import com.ralsadex.launcherpro.LauncherApplication;
import com.ralsadex.launcherpro.data.PreferenceStore;
import com.ralsadex.launcherpro.common.container.BackPressHandler;
import com.ralsadex.launcherpro.common.container.ItemType;
import com.ralsadex.launcherpro.common.control.ActiveItemList;
import com.ralsadex.launcherpro.common.control.EventBus;
import com.ralsadex.launcherpro.common.control.EventReceiver;
import com.ralsadex.launcherpro.common.control.ReceiverRegistry;
import com.ralsadex.launcherpro.common.gesture.GestureEvent;
import com.ralsadex.launcherpro.common.gesture.GestureListener;
import com.ralsadex.launcherpro.common.gesture.TouchGestureDetector;
import com.ralsadex.launcherpro.common.util.DisplayConfig;
import com.ralsadex.launcherpro.common.view.GLTopCoverView;
import com.ralsadex.launcherpro.common.view.item.ItemIcon;
import com.ralsadex.launcherpro.guide.quickguide.TapHandAnimation;
import com.ralsadex.launcherpro.guide.quickguide.SwipeUpHandAnimation;
import com.ralsadex.launcherpro.guide.quickguide.view.QuickTouchGuideView;
import com.ralsadex.launcherpro.iconmenu.IconMenuView;
import com.ralsadex.launcherpro.workspace.view.Workspace;

public class FunctionGuideView extends GLRelativeLayout implements
		Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener,
		OnClickListener, OnLongClickListener, EventReceiver,
		GestureListener, BackPressHandler {
	protected ValueAnimator animator;
	/**
	 * The current guide animation. When non-null, dispatchDraw adds the cover and overlay, and the
	 * guide receives start, progress and end callbacks from the animator.
	 */
	private QuickTouchGuideView.GuideStateListener guide;
	
	public static final int TYPE_DRAWER = 1;
	public static final int TYPE_SETTING = 2;
	private Rect targetRect = new Rect();
	private static final int offset = 28;
	/**
	 * The gap between the target icon and the tip or arrow, as 28 dp in pixels; at density 3 it is
	 * 84 px.
	 */
	private final int offset2 = Utils.dp2Px( getContext(), offset);
	/**
	 * Half of this size is the pivot for the 1.1x scale of the highlighted icon in dispatchDraw.
	 */
	private final int iconSize = getResources().getDimensionPixelSize(R.dimen.app_icon_size);
	private GLImageView arrowView;
	private GLRelativeLayout textLayout;;
	private GLTextView textView;
	private GLImageView closeButton;
	private IconMenuView.MenuAnchor menuTarget;
	private ItemIcon targetIcon;
	/**
	 * Set by positionTips and read by positionArrow, so positionTips must run first.
	 */
	private boolean placeAbove;
	/**
	 * The last touch point not consumed by the gesture detector; onLongClick tests it against
	 * targetRect.
	 */
	private float downX;
	private float downY;

	private TouchGestureDetector gestureDetector;
	public FunctionGuideView(Context context) {
		super(context);
	}

	public FunctionGuideView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FunctionGuideView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		closeButton = (GLImageView) findViewById(R.id.guide_close);
		textView = (GLTextView) findViewById(R.id.text_function_guide);
		textLayout = (GLRelativeLayout) findViewById(R.id.text_linear);
		arrowView = (GLImageView) findViewById(R.id.guide_arrow);
		closeButton.setOnClickListener(this);
		// These three registrations are undone only in finishIfAllShown.
		EventBus.getInstance().registerReceiver(this);
		ReceiverRegistry.getInstance().registerReceiver(this);
		ActiveItemList.getInstance().addItem(this);
		gestureDetector = new TouchGestureDetector(getContext(), this);
		setOnLongClickListener(this);
	}

	@Override
	protected void dispatchDraw(GLCanvas gl) {
		if(guide!=null) {
			// Shows the cover unless the top cover container is capturing, then draws it fully
			// opaque beneath the children.
			if(!LauncherApplication.getInstance().getLauncherActivity().getTopCoverContainer().isCapturing()){
				GLTopCoverView.showCover();
			}
			GLTopCoverView.drawCover(gl, 255);
		}
		super.dispatchDraw(gl);
		if(guide!=null){
			// handleEvent sets menuTarget alongside every TapHandAnimation, so it is non-null on
			// this path.
			if(guide instanceof TapHandAnimation){
				//mark the current selected icon in bright so that it looks more visual
				gl.save();
				gl.translate(menuTarget.getX(), menuTarget.getY());
				// Enlarges the icon to 110% around a point half an icon size in from its anchor
				// corner, drawn above the cover so it stands out.
				gl.scale(1.1f, 1.1f, iconSize/2, iconSize/2);
				menuTarget.getView().draw(gl);
				gl.restore();
			}
			guide.drawGuideOverlay(gl);
		}
	}

	public void setGuide(QuickTouchGuideView.GuideStateListener guide) {
		this.guide = guide;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent me) {
		return super.dispatchTouchEvent(me);
	}

	@Override
	public boolean onTouchEvent(MotionEvent me) {
		if(gestureDetector == null){
			gestureDetector = new TouchGestureDetector(getContext(), this);
		}
		// A recognised gesture cancels pending long presses on this view and all children, so a
		// fling does not also trigger onLongClick.
		if(gestureDetector.handleTouch(me)){
			cancelLongPressAll(me);
			return true;
		}
		else{
			// Otherwise the touch point is kept for the hit test in onLongClick.
			downX = me.getX();
			downY = me.getY();
			return super.onTouchEvent(me);
		}
	}

	@Override
	public void onClick(GLView v) {
		if(v == closeButton){
			onBackPressed();
		}
	}

	@Override
	public void setVisible(boolean visible) {
		GLTopCoverView mView = LauncherApplication.getInstance()
				.getLauncherActivity().getTopCoverView();
		if (visible) {
			LauncherApplication.getInstance().getLauncherActivity().setFullScreen();
			mView.setGuideVisible(false);
		} else {
			LauncherApplication.getInstance().getLauncherActivity().clearFullScreen();
			// Unregistering a receiver that is not registered throws IllegalArgumentException.
			// That is caught here because setVisible(false) can run without any prior
			// registration.
			try {
				if (screenOffReceiver != null)
					getContext().unregisterReceiver(screenOffReceiver);
			} catch (Exception e) {
				e.printStackTrace();
			}
			//when all the quick guide shown, this view can be removed from active item list
			finishIfAllShown();
		}
		super.setVisible(visible);
	}

	private void restoreTopCover() {
		GLTopCoverView mView = LauncherApplication.getInstance()
				.getLauncherActivity().getTopCoverView();
		mView.setGuideVisible(true);
	}

	@Override
	public boolean handleEvent(int sender, int event, Message msg) {
		// Only event 23 is acted on. Every call still returns true.
		if (event == 23) {
			// The earlier animator ends before a new guide is set, so its cancel reaches the old guide.
			if (animator != null) {
				animator.removeAllUpdateListeners();
				animator.cancel();
			}
			// Registered each time a guide is shown; setVisible(false) unregisters it.
			registerScreenOffReceiver();
			switch (sender) {
			case -1:
				if (msg != null) {
					Workspace mWorkspace = (Workspace) ReceiverRegistry.getInstance()
							.getReceiver(Workspace.RECEIVER_ID);
					// Neither tap guide is shown unless the workspace is visible and not in edit
					// mode. If that fails, or arg1 matches neither type, visibility is left
					// unchanged, and startAnimation runs only if the view was already visible.
					boolean enableSwipe = mWorkspace.getVisibility() == View.VISIBLE
							&& !mWorkspace.isEditMode();
					PreferenceStore prefs = PreferenceStore.getInstance(getContext());
					if (msg.arg1 == FunctionGuideView.TYPE_DRAWER
							&& enableSwipe) {
						targetIcon = IconLocator
								.findDockOrWorkspaceIcon();
						if (targetIcon != null) {
							prepareShow();
							// This rect is reused for the tip placement, the arrow, the hand
							// start, the highlight anchor and the long-press hit test.
							targetRect = IconLocator.getVisibleRect(targetIcon);
							setMenuTarget(targetIcon, 5, targetRect);
							TapHandAnimation tapGuide = new TapHandAnimation(targetRect.left, targetRect.top);
							
							positionTips();
							positionArrow();
							setGuide(tapGuide);
							setTipText(R.string.function_guide_text_drawer);
							
							// Clearing this flag records the drawer guide as seen, and
							// finishIfAllShown reads it.
							prefs.putBoolean("FirstDrawerQuickTouch", false);
						} else {
							setVisible(false);
						}
					} else if (msg.arg1 == FunctionGuideView.TYPE_SETTING
							&& enableSwipe) {
						targetIcon = IconLocator
								.findWorkspaceOrDockIcon();
						if (targetIcon != null) {
							prepareShow();
							targetRect = IconLocator.getVisibleRect(targetIcon);
							setMenuTarget(targetIcon, 4, targetRect);
							TapHandAnimation tapGuide = new TapHandAnimation(targetRect.left, targetRect.top);
							
							positionTips();
							positionArrow();
							setGuide(tapGuide);
							setTipText(R.string.function_guide_text_setting);
							
							// Records the setting guide as seen, for finishIfAllShown.
							prefs.putBoolean("FirstSettingQuickTouch", false);
						} else {
							setVisible(false);
						}
					}
					
				} else {
					setVisible(false);
				}
				break;
			case 17:
				prepareShow();
				
				// The hand starts three fifths of the way down the screen and 35 dp left of
				// centre; on 1080x1920 at density 3 that is (435, 1152).
				int offsetY = DisplayConfig.screenHeight * 3 / 5;
				int offsetX = DisplayConfig.screenWidth / 2 - Utils.dp2Px(getContext(), 35);
				SwipeUpHandAnimation swipeGuide = new SwipeUpHandAnimation(offsetX, offsetY);
				
				setGuide(swipeGuide);
				setTipMargins(0, Utils.dp2Px(getContext(), 24), 0, 0);
				setTipText(R.string.function_guide_text_two_swipe);
				// The swipe guide has no target, so the arrow is hidden and the tip is simply set
				// 24 dp from the top.
				arrowView.setVisibility(View.GONE);
				break;
			default:
				break;
			}
			// Does nothing unless prepareShow has made the view visible.
			startAnimation();
		}
		return true;
	}

	
	private void positionTips(){
		// The tip goes above the target when there is room for it plus the gap. With a tip height
		// of 120, a gap of 84 and a target top of 500, 500 > 204, so the top margin is 500 - 120 -
		// 84 = 296.
		int h = textLayout.getHeight()+offset2;
		if(targetRect.top > h){
			placeAbove = true;
			setTipMargins(0, targetRect.top - textLayout.getHeight() - offset2, 0, 0);
		}
		else{
			placeAbove = false;
			// Otherwise the tip sits one gap below the target's bottom edge.
			setTipMargins(0, targetRect.bottom + offset2, 0, 0);
		}
	}
	
	private void setTipText(int str){
		textView.setText(getContext().getResources().getText(str));
	}
	
	private void setMenuTarget(GLView view, int type, Rect rect){
		menuTarget = new IconMenuView.MenuAnchor();
		menuTarget.setView(view);
		menuTarget.setType(type);
		menuTarget.setX(rect.left);
		menuTarget.setY(rect.top);
	}
	
	private void highlightTarget(){
		ItemType iconMenu = ReceiverRegistry.getInstance().getReceiver(13);
		// The icon menu opens only if the receiver found is an IconMenuView and a target has been
		// set.
		if(iconMenu!=null && menuTarget!=null && iconMenu instanceof IconMenuView)
			((IconMenuView)iconMenu).showMenu(menuTarget, true);
	}
	
	private void prepareShow() {
		GLTopCoverView.showCover();
		GLTopCoverView.refreshCover();
		setVisible(true);
		setClickable( true);
	}
	
	private void setTipMargins(int left, int top, int right, int bottom ){
		// -2 is WRAP_CONTENT for both dimensions, and fresh params on each call replace any
		// earlier margins.
		LayoutParams params2 = new LayoutParams(-2, -2);
		params2.setMargins(left, top, right, bottom);
		textLayout.setLayoutParams(params2);
		textLayout.setGravity(Gravity.CENTER_HORIZONTAL);
	}
	
	private void positionArrow(){
		int offsetTop =0;
		
		if(placeAbove){
			// Above placement puts the arrow's top one gap above the target, between the tip and
			// the icon.
			offsetTop = targetRect.top - offset2;
			arrowView.setImageResource(R.drawable.ic_triangle3);
		}
		else{
			offsetTop = targetRect.bottom  + offset2 - arrowView.getHeight();
			arrowView.setImageResource(R.drawable.ic_triangle5);
		}
		LayoutParams arrowParam = new LayoutParams(
				-2, 
				-2);
		// Centres the arrow over the target icon, then shifts it 16 dp left.
		arrowParam.leftMargin = targetRect.left 
				+ targetIcon.getWidth()/2 
				- arrowView.getWidth()/2
				- Utils.dp2Px( getContext(), 16);
		
		arrowParam.topMargin = offsetTop;
		arrowView.setLayoutParams(arrowParam);
		arrowView.setVisibility(View.VISIBLE);
	}

	@Override
	public int getType() {
		return 18;
	}

	private void startAnimation() {
		if (getVisibility() != View.VISIBLE) {
			return;
		}
		animator = FloatValueAnimator.ofFloat(0, 1);
		animator.setInterpolator(new LinearInterpolator());
		animator.addListener(this);
		animator.addUpdateListener(this);
		// Each cycle lasts 1500 ms with a repeat count of 1000; handleEvent and onBackPressed
		// cancel it earlier.
		animator.setDuration(1500);
		animator.setRepeatCount(1000);
		animator.start();
	}

	private BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Screen-off hides the guide, which also unregisters this receiver through
			// setVisible(false).
			if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
				setVisible(false);
			}
		}
	};

	@Override
	public void onAnimationStart(Animator animation) {
		if(guide!=null)
			guide.onGuideStart();
	}

	@Override
	public void onAnimationEnd(Animator animation) {
	}

	@Override
	public void onAnimationCancel(Animator animation) {
		// Only cancellation, from handleEvent or onBackPressed, ends the guide here;
		// onAnimationEnd does nothing.
		if(guide!=null)
			guide.onGuideEnd();
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		if(guide!=null){
			// The fraction runs from 0 to 1 in each cycle and drives the guide's pose; invalidate
			// redraws the overlay.
			guide.onGuideProgress(animation.getAnimatedFraction());
			invalidate();
		}
	}

	@Override
	public boolean onScroll(GestureEvent g, float deltaX, float deltaY) {
		return false;
	}

	@Override
	public boolean onFling(GestureEvent ge, float velocityX, float velocityY,
			int fingerCount) {
		boolean result = false;
		// A three-finger swipe counts only during the swipe guide, and only when vertical speed
		// exceeds twice the horizontal speed; vx 300 with vy -900 qualifies. It then posts event
		// 17 from sender -1 and closes the guide.
		if (guide instanceof SwipeUpHandAnimation && fingerCount == 3) {
			if (Math.abs(velocityX * 2) < Math.abs(velocityY)) {
				EventBus.getInstance().sendMessage(-1,
						17, 0, null);
				onBackPressed();
				result = true;
			}
		}
		return result;
	}

	@Override
	public boolean onScale(GestureEvent g, float x1, float y1, float x2,
			float y2, float p1, float p2, float distance) {
		return false;
	}

	@Override
	public boolean onGestureBegin(GestureEvent g) {
		return false;
	}

	@Override
	public boolean onLongClick(GLView v) {
		//target icon should be light up and closed when on long press the target icon
		if(downX > targetRect.left && downX<targetRect.right
				&& downY < targetRect.bottom && downY > targetRect.top){
			highlightTarget();
			onBackPressed();
			return true;
		}
		return false;
	}
	
	private void cancelLongPressAll(MotionEvent me){
		cancelLongPress();
		for(int i = 0; i <getChildCount(); i++){
			getChildAt(i).cancelLongPress();
		}
	}

	@Override
	public boolean canDrop() {
		return true ;
	}


	@Override
	public boolean onBackPressed() {
		if (animator != null) {
			// Update listeners go first, so no more progress redraws follow the cancel.
			animator.removeAllUpdateListeners();
			animator.cancel();
		}
		// The top cover's guide is restored only if this overlay was showing.
		if(getVisibility() == View.VISIBLE){
			restoreTopCover();
		}
		setVisible(false);
		return true;
	}

	@Override
	public boolean canHandleHome() {
		return false;
	}

	@Override
	public boolean onHomePressed() {
		return false;
	}

	/** Back closes the guide while it is shown. */
	@Override
	public boolean canHandleBack() {
		return getVisibility() == View.VISIBLE;
	}

	@Override
	public boolean canHandleMenu() {
		return false;
	}

	@Override
	public boolean onMenuPressed() {
		return false;
	}

	@Override
	public boolean acceptsDrag() {
		return true;
	}

	@Override
	public boolean onDragCancel() {
		// Ending a drag closes the guide but still reports false.
		onBackPressed();
		return false;
	}

	@Override
	public boolean isDragEnabled() {
		return false;
	}

	@Override
	public boolean isFocusTarget() {
		return false;
	}
	
	private void registerScreenOffReceiver(){
		try {
			IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
			getContext().registerReceiver(screenOffReceiver, filter);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void finishIfAllShown(){
		PreferenceStore prefs = PreferenceStore.getInstance(getContext());
		// All three flags default to true, so cleanup needs each of them stored as false. The
		// drawer and setting flags are written in handleEvent. After cleanup the gesture detector
		// is dropped, and onTouchEvent recreates it if touches still arrive.
		boolean firstHiddenAppsBack = prefs
				.getBoolean("firstHiddenAppBack",
						true);
		boolean guideSetting = prefs
				.getBoolean("FirstSettingQuickTouch",
						true);
		boolean guideDrawer = prefs
				.getBoolean("FirstDrawerQuickTouch", true);
		if (!firstHiddenAppsBack && !guideSetting && !guideDrawer) {
			ActiveItemList.getInstance().removeItem(this);
			EventBus.getInstance().unregisterReceiver(this);
			ReceiverRegistry.getInstance().unregisterReceiver(this);
			GLTopCoverView.hideCover();
			gestureDetector = null;
		}		
	}
}
