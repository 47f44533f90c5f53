/*
 * Hosts the search widget above the workspace and slides and fades it as the screens scroll.
 * updateForScroll works out from the screen types whether the bar should be hidden, shown or
 * partly shown at the current scroll position, and stores the result as a vertical offset.
 * dispatchDraw translates and fades the children by that offset, and dispatchTouchEvent drops
 * touches while the bar is more than half hidden. Show and hide requests arrive as events, and a
 * long press offers to turn the search bar setting off.
 */
package com.ralsadex.launcherpro.search;

import android.app.Activity;
import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.graphics.engine.graphics.GLCanvas;
import com.graphics.engine.view.GLLinearLayout;
import com.graphics.engine.view.GLView;
import com.graphics.engine.view.GLViewGroup;
import com.elvaza.launcher.R;
import com.ralsadex.launcherpro.anim.ShowHideAnimator;
import com.ralsadex.launcherpro.common.container.ItemType;
import com.ralsadex.launcherpro.common.control.EventBus;
import com.ralsadex.launcherpro.common.control.EventReceiver;
import com.ralsadex.launcherpro.common.control.ReceiverRegistry;
import com.ralsadex.launcherpro.folder.Folder;
import com.ralsadex.launcherpro.prowidget.ProSearchWidgetView;
import com.ralsadex.launcherpro.workspace.view.LScreenView;
import com.ralsadex.settings.LauncherSetting;
import com.ralsadex.settings.dialog.DialogAssist;
import com.ralsadex.settings.dialog.SimpleTipDialog;

public class SearchBarView extends GLLinearLayout implements
		GLView.OnLongClickListener ,EventReceiver{
	private ProSearchWidgetView searchWidget;
	private boolean searchBarEnabled = true;//是否可以使用搜索框
	private boolean searchBarVisible = true;//搜索框当前是否可见
	/**
	 * Zero when fully shown, and getHiddenOffset (the negative bar height) when fully hidden.
	 */
	private int scrollOffset = 0;
	/**
	 * Compared with scrollOffset so that a redraw is requested only when the offset changes.
	 */
	private int lastScrollOffset = -1000;

	public SearchBarView(Context context) {
		super(context);
		init();
	}

	public SearchBarView(Context context, AttributeSet attributeset) {
		super(context, attributeset);
		init();
	}

	private void init() {
		setHasPixelOverlayed(false);
		// Registered with both the event bus and the receiver registry; cleanup undoes both.
		EventBus.getInstance().registerReceiver(this);
		ReceiverRegistry.getInstance().registerReceiver(this);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		
		searchWidget = (ProSearchWidgetView) getChildAt(0);
		searchWidget.setOnLongClickListener(this);
		
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Both values are negative, so this is true once the bar is more than half hidden. With a
		// height of 100, any offset below -50 drops the touch.
		if(scrollOffset<getHiddenOffset()/2){
			return false;
		}
		
		return super.dispatchTouchEvent(event);
	}
	
	@Override
	protected void dispatchDraw(GLCanvas canvas) {
		canvas.save();
		int prevAlpha = canvas.getAlpha();
		// Alpha falls linearly from 255 at offset 0 to 0 at the hidden offset. Halfway, at -50 of
		// -100, it is 127.
		int alpha = (int)Math.abs(255 - (float)(scrollOffset * 255) / (float)getHiddenOffset());
		canvas.setAlpha(alpha);
		canvas.translate(0, scrollOffset);
		super.dispatchDraw(canvas);
		canvas.setAlpha(prevAlpha);
		canvas.restore();
		
	}

	@Override
	public boolean handleEvent(int sender, int event, Message msg) {
		// Event 0 shows and 1 hides; false is returned for every event.
		switch (event) {
		case 0:
			showSearchBar();
			break;
		case 1:
			hideSearchBar();
			break;
		default:
			break;
		}
		return false;
	}
	
	public void hideSearchBar() {
		// Repeated hide requests return early; showSearchBar has no such check.
		if (!searchBarVisible) {
			return;
		}
		searchBarVisible = false;
		// When the bar is disabled only the flag changes, so setSearchBarEnabled can still reveal
		// the bar later if it should be visible.
		if (searchBarEnabled) {
			new ShowHideAnimator().hide(SearchBarView.this,null);
		}
	}

	
	public void showSearchBar() {
		searchBarVisible = true;
		if (searchBarEnabled) {
			new ShowHideAnimator().show(SearchBarView.this,null);
		}
	}
	@Override
	public int getType() {
		return 15;
	}
	
	@Override
	public void cleanup() {
		EventBus.getInstance().unregisterReceiver(this);
		ReceiverRegistry.getInstance().unregisterReceiver(this);
		super.cleanup();
	}

	/**
	 * Only ever makes the view visible; it never hides it.
	 */
	public void refreshVisibility() {
		if (searchBarEnabled && searchBarVisible) {
			setVisible(true);
		}
	}
	@Override
	public boolean onLongClick(GLView v) {
		// Receiver type 9 is cast to Folder; while that folder is visible, the long press is
		// consumed without showing a dialog.
		ItemType overfolder = ReceiverRegistry.getInstance().getReceiver(9);
		if(overfolder!=null && ((Folder)overfolder).isVisible()){
			return true;
		}
		DialogAssist.buildDeleteSearchBarDialog((Activity)getContext(), new SimpleTipDialog.DialogListener() {
			
			@Override
			public void onClickOk() {
				try {
					// Confirming stores false under the show-searchbar setting; any failure is
					// only logged.
					LauncherSetting.getLauncherSetting().setValue(
							"key_show_searchbar", String.valueOf(false));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			@Override
			public void onClickCancle() {
				
			}
		});
		return true;
	}
	public void setSearchBarEnabled(boolean enable) {
		if (searchBarEnabled != enable) {
			searchBarEnabled = enable;
			if (!searchBarEnabled) {
				setVisible(false);
			}else{
				if(searchBarVisible){
					setVisible(true);
				}
			}
		}
	}
	public void updateForScroll(GLViewGroup viewGroup , int scrollX) {
		if (getHeight() <= 0 || getWidth() <= 0) {
			return;
		}
		// A negative scroll is shifted by one full cycle of screens. For example, -200 with 5
		// screens 1080 wide becomes 5200.
		if (scrollX < 0) {
			scrollX += viewGroup.getChildCount() * viewGroup.getWidth();
		}
		int hiddenOffset = getHiddenOffset();
		int screenCount = viewGroup.getChildCount();
		// 每屏的状态：0 隐藏，2 显示，1 渐显，-1 渐隐
		int[] states = new int[screenCount];
		// Each screen's state depends on that screen and the next one, with the last wrapping to
		// the first. A normal screen followed by any other view fades the bar in while scrolling
		// toward that view, and the reverse order fades it out.
		for (int i = 0; i < screenCount; i++) {
			int next = i + 1;
			if (next >= screenCount) {
				next = 0;
			}
			GLView currScreenView = viewGroup.getChildAt(i);
			GLView nextScreenView = viewGroup.getChildAt(next);
			if (currScreenView instanceof LScreenView) {
				// 一般情况下
				if (nextScreenView != null) {
					if (nextScreenView instanceof LScreenView) {
						states[i] = 0;
					} else {
						states[i] = 1;
					}
				} else {
					states[i] = 0;
				}
			} else {
				// 当前是Extend屏幕
				if (nextScreenView != null) {
					if (nextScreenView instanceof LScreenView) {
						states[i] = -1;
					} else {
						states[i] = 2;
					}
				} else {
					states[i] = 2;
				}
			}
		}
		int screenWidth = viewGroup.getWidth();
		// Gives the current screen index and how far past that screen's left edge the scroll is.
		// For example, scrollX 1620 at width 1080 gives index 1 and offset 540.
		int currnetIndex=scrollX/screenWidth;
		int offset=scrollX%screenWidth;
		// A scroll past the last screen leaves the offset unchanged.
		if((currnetIndex>=states.length)||(offset<0)){
			return;
		}
		if (states[currnetIndex] == 0) {
			scrollOffset = hiddenOffset;
		} else if (states[currnetIndex] == 2) {
			scrollOffset = 0;
		} else if (states[currnetIndex] == 1) {
			// Moves from hidden toward 0 as the offset grows. Halfway across a 1080-wide screen
			// with a bar height of 100, this gives -100 + 50 = -50.
			scrollOffset = (int)(hiddenOffset - (float)(offset * hiddenOffset) / (float)screenWidth);
		} else if(states[currnetIndex]==-1){
			// The mirror case: the offset is 0 at the screen's left edge and grows to the hidden
			// offset at its right edge.
			scrollOffset = (int)((float)(offset * hiddenOffset)/(float)screenWidth);
		}
		
		if(lastScrollOffset != scrollOffset){
			invalidate();
			lastScrollOffset = scrollOffset;
		}

	}
	
	public int getHiddenOffset(){
		// Negative because hiding moves the bar up by its full height.
		return -getResources().getDimensionPixelSize(R.dimen.search_layout_height);
	}
	
	/**
	 * 0 when the bar is shown and 1 when it is fully hidden.
	 */
	public float getScrollRatio(){
		return (float)scrollOffset / (float)getHiddenOffset();
	}

}
