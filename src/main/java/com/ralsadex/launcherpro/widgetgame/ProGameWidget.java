/*
 * Wraps the game-card view as a launcher ProWidget; most lifecycle callbacks do nothing, while add
 * and delete send analytics events. After inflation it registers with GameManager and takes over
 * the inner WidgetGameView's long press. It passes that press on to the listener given through
 * setOnLongClickListener, naming its GL parent as the pressed view. Entering the widget replays
 * the card slide on the inner view.
 */
package com.ralsadex.launcherpro.widgetgame;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;

import com.graphics.engine.view.GLFrameLayout;
import com.graphics.engine.view.GLView;
import com.elvaza.launcher.R;
import com.ralsadex.analytics.ReportManager;
import com.ralsadex.launcherpro.prowidget.ProWidget;
import com.ralsadex.launcherpro.prowidget.ProWidgetData;

public class ProGameWidget extends GLFrameLayout implements GLView.OnLongClickListener, ProWidget, WidgetListener {
	
	private GLView.OnLongClickListener longClickListener;
	
	public ProGameWidget(Context context) {
		super(context);
	}

	public ProGameWidget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ProGameWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	//---------------------for ProWidget----------------------
	@Override
	public int getWidgetVersion() {
		return 0;
	}
	@Override
	public GLView getWidgetView() {
		return this;
	}
	@Override
	public void onBindData(ProWidgetData data) {
	}
	@Override
	public void onWidgetAdded(Bundle bundle) {
		ReportManager.getInstance().onEvent("launcher_gamebox_banner_add");
	}
	@Override
	public void onWidgetStart() {
	}
	@Override
	public void onWidgetStop() {
	}
	@Override
	public void onWidgetDeleted() {
		ReportManager.getInstance().onEvent("launcher_gamebox_banner_delete");
		// Unregistering here is what lets GameManager free the shared card pictures once no widget
		// remains.
		GameManager.getInstance().removeListener(this);
	}
	@Override
	public boolean onWidgetUpdate(Bundle bundle) {
		return false;
	}
	@Override
	public void onWidgetEnter() {
		// gameView is set only in onFinishInflate, so this guards an enter that arrives before
		// inflation.
		if(gameView != null)
			gameView.animateBack();
	}
	@Override
	public void onWidgetLeave() {
	}
	@Override
	public boolean onWidgetActivate(boolean dirty, Bundle outBundle) {
		return false;
	}
	@Override
	public boolean onWidgetDeactivate(boolean isToOpen, Bundle data) {
		return false;
	}
	@Override
	public void onWidgetResume() {
	}
	@Override
	public void onWidgetPause() {
	}
	@Override
	public void onWidgetRelease() {
	}
	@Override
	public int getWidgetState() {
		return 0;
	}
	@Override
	public GLView getWidgetOverlayView() {
		return null;
	}
	@Override
	public boolean onWidgetBackPressed() {
		return false;
	}
	@Override
	public Object handleWidgetMessage(int what, int arg1, boolean shouldWait, Object... objects) {
		return null;
	}
	//---------------------for ProWidget----------------------

	
	private WidgetGameView gameView;
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Registering adds to the count GameManager checks before it frees the shared pictures.
		GameManager.getInstance().addListener(this);
		gameView = (WidgetGameView) findViewById(R.id.gameview);
		gameView.setOnLongClickListener(this);
	}

	@Override
	public boolean onLongClick(GLView view) {
		// Reports the parent container rather than the inner card view as the long-pressed item;
		// returning true consumes the press.
		this.longClickListener.onLongClick((GLView) this.getGLParent());
		return true;
	}
	
	/**
	 * Stores the listener instead of passing it to the base class, because this widget's long
	 * presses arrive through the inner gameView.
	 */
	@Override
	public void setOnLongClickListener(OnLongClickListener l) {
		this.longClickListener = l;
	}
}
