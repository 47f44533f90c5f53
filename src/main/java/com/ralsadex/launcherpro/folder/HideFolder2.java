/*
 * Shows the hidden apps as a full-screen overlay above the launcher, optionally behind a
 * four-digit password view. Event-bus messages open the overlay, close it, refresh it, or pass the
 * folder to the adding view. showFolder covers the launcher and registers texture and screen-off
 * callbacks, then either calls fadeIn at once or first shows the password view; a correct entry
 * there calls fadeIn, which loads items stored under container -1. dispatchDraw paints a blurred
 * snapshot and a mask at backgroundAlpha, then the children at contentAlpha shifted down by
 * contentOffsetY, and every animator here only moves those three fields. Edits from
 * refreshFromMessage are diffed on a background thread against the folderItems baseline, the apps'
 * hidden flags are updated, and the list is written back; hideFolder undoes the setup when its
 * fade ends.
 */
package com.ralsadex.launcherpro.folder;

import android.animation.Animator;
import android.animation.IntEvaluator;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.RectF;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.graphics.engine.graphics.ColorGLDrawable;
import com.graphics.engine.graphics.GLCanvas;
import com.graphics.engine.graphics.GLDrawable;
import com.graphics.engine.graphics.TextureListener;
import com.graphics.engine.graphics.TextureManager;
import com.graphics.engine.view.GLLinearLayout;
import com.graphics.engine.view.GLView;
import com.elvaza.launcher.R;
import com.ralsadex.analytics.ReportManager;
import com.ralsadex.launcherpro.LauncherApplication;
import com.ralsadex.launcherpro.data.PreferenceStore;
import com.ralsadex.launcherpro.data.info.AppInfo;
import com.ralsadex.launcherpro.model.item.DeleteItemTask;
import com.ralsadex.launcherpro.common.appmanager.AppManager;
import com.ralsadex.launcherpro.common.appmanager.ItemDataManager;
import com.ralsadex.launcherpro.common.appmanager.ThreadUtil;
import com.ralsadex.launcherpro.common.blur.BlurRenderer;
import com.ralsadex.launcherpro.common.blur.BlurUtils;
import com.ralsadex.launcherpro.common.control.ActiveItemList;
import com.ralsadex.launcherpro.common.control.EventBus;
import com.ralsadex.launcherpro.common.control.EventReceiver;
import com.ralsadex.launcherpro.common.control.ReceiverRegistry;
import com.ralsadex.launcherpro.common.container.BackPressHandler;
import com.ralsadex.launcherpro.common.container.DataObserver;
import com.ralsadex.launcherpro.common.container.DataSubject;
import com.ralsadex.launcherpro.common.container.ItemType;
import com.ralsadex.launcherpro.common.drag.DragController;
import com.ralsadex.launcherpro.common.drag.DropTarget;
import com.ralsadex.launcherpro.common.enums.DataChangeEvent;
import com.ralsadex.launcherpro.common.util.DeviceConfig;
import com.ralsadex.launcherpro.common.util.DisplayConfig;
import com.ralsadex.launcherpro.common.view.GLTopCoverContainer;
import com.ralsadex.launcherpro.common.view.GLTopCoverView;
import com.ralsadex.launcherpro.common.view.item.ItemClickListener.ViewClickAction;
import com.ralsadex.launcherpro.common.view.suppert.ScrollerViewGroup;
import com.ralsadex.launcherpro.folder.FolderItemView.FolderItem;
import com.ralsadex.launcherpro.folder.adding.AppListView;
import com.ralsadex.launcherpro.folder.adding.FolderAddingView;
import com.ralsadex.launcherpro.folder.password.PasswordPreferences;
import com.ralsadex.launcherpro.folder.password.PasswordSettingActivity;
import com.ralsadex.launcherpro.folder.password.PasswordView;
import com.ralsadex.launcherpro.guide.quickguide.GuideSequence;
import com.ralsadex.launcherpro.guide.quickguide.view.QuickTouchGuideView;
import com.ralsadex.launcherpro.indicator.IndicatorView;
import com.ralsadex.launcherpro.workspace.view.ScreenFolderView;
import com.ralsadex.launcherpro.workspace.view.ScreenFolderView.FolderInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as event receiver, data observer, back/home/menu handler and password listener, so every
 * launcher-wide signal that concerns the overlay ends in showFolder, hideFolder or a refresh.
 */
public class HideFolder2 extends GLLinearLayout implements TextureListener, GLView.OnClickListener, EventReceiver,
		DataObserver, BackPressHandler, PasswordView.InputFinishListener {
	/**
	 * Only one renderer is held at a time: createBackground releases the old one before making a
	 * new one, and releaseResources releases it at the end of hiding.
	 */
	private BlurRenderer blurHelper;
	/**
	 * Null means dispatchDraw must build the blur again on the next frame; onTextureInvalidate and
	 * releaseResources both set it back to null.
	 */
	private GLDrawable blurDrawable;
	private GLDrawable maskDrawable;
	private HideFolderLayout folderLayout;
	private IndicatorView indicatorView;
	private GLView lockButton;
	/**
	 * contentAlpha and backgroundAlpha run from 0 to 255, and contentOffsetY is a downward shift
	 * in pixels; only the animators write them, and only dispatchDraw reads them.
	 */
	private int contentAlpha;
	private int backgroundAlpha;
	private int contentOffsetY;
	private DragController dragController;
	private GLView emptyTextView;
	/**
	 * Used as a divisor of the view height: hiding ends with the content moved down by height/20,
	 * for example 96 px on a 1920 px view, while fadeIn starts from height/10.
	 */
	private static final int SCREEN_TOP_CONTENT_OFFSET = 20;
	/**
	 * Baseline for the next diff in saveFolderChanges; it is locked on itself because the UI
	 * thread swaps it while persistFolderItems rewrites it on a background thread.
	 */
	private List<FolderItem> folderItems = new ArrayList<FolderItem>();
	/**
	 * Created by loadFolderItems, so refreshFromMessage and onAddClick need at least one earlier
	 * load.
	 */
	private HiddenFolderData folderData;
	private PasswordView passwordView;
	private String cachedPassword = "";
	private LinearLayout passwordDotsLayout;
	/**
	 * Rebuilt on every hasPassword call; toggleLock and onInputFinish read the stored password
	 * from whichever instance was made last.
	 */
	private PasswordPreferences passwordStore;

	// 屏幕关闭时关闭隐藏菜单
	private BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals(Intent.ACTION_SCREEN_OFF)) {
				hideFolder();
			}
		}
	};

	public HideFolder2(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HideFolder2(Context context) {
		super(context);
	}

	/**
	 * Child lookups must come before the registrations, because events may call methods that use
	 * these views; cleanup removes the same three registrations.
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		lockButton = (GLView) findViewById(R.id.lock_btn);
		lockButton.setOnClickListener(this);
		folderLayout = (HideFolderLayout) findViewById(R.id.folder_layout);
		indicatorView = (IndicatorView) findViewById(R.id.folder_indicator);
		emptyTextView = (GLView) findViewById(R.id.noContentText);
		folderLayout.setScrollListener((ScrollerViewGroup.ScrollListener) indicatorView);
		EventBus.getInstance().registerReceiver(this);
		ReceiverRegistry.getInstance().registerReceiver(this);
		AppManager.getInstance().addObserver(this);
	}

	/**
	 * Rebuilds the folder model from scratch on each open, so changes made elsewhere to the stored
	 * items appear without any merge.
	 */
	private void loadFolderItems() {
		folderData = new HiddenFolderData(null);
		folderData.setFolderId(-1);
		List<DeleteItemTask> list = ItemDataManager.getInstance().getItems(-1);
		List<FolderItem> items = new ArrayList<FolderItem>();
		if (null != list) {
			for (final DeleteItemTask item : list) {
				FolderItem folderItem = new FolderItem(folderData,
						(AppInfo) item.getItemInfo());
				// The rank is taken from the item's current index, so stored order turns into
				// layout order.
				folderItem.setRank(folderItem.getIndex());
				// Only onClick does anything: it launches the app captured from the stored item.
				folderItem.setClickAction(new ViewClickAction() {
					@Override
					public void run() {}

					@Override
					public void onClick(GLView view) {
						AppManager.getInstance().launchApp((AppInfo) item.getItemInfo(),
								view);
					}
				});
				items.add(folderItem);
			}
		}
		folderData.setItems(items);
		updateEmptyView(items);
		// Seeds the baseline with the just-loaded list, so the first later save compares against
		// what was on screen.
		synchronized (folderItems) {
			folderItems.clear();
			folderItems.addAll(folderData.getItems());
		}
		folderLayout.loadFolderItems(folderData);

	}

	private void updateEmptyView(List<FolderItem> items) {
		// An empty list shows the placeholder text; INVISIBLE rather than GONE keeps its space in
		// the layout.
		if (items.size() <= 0) {
			emptyTextView.setVisibility(View.VISIBLE);
		} else {
			emptyTextView.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public boolean handleEvent(int sender, int event, Message msg) {
		switch (event) {
		case 0:
			showFolder();
			break;
		case 1:
			hideFolder();
			break;
		case 12:
			refreshFromMessage(msg);
			break;
		case 32:
			onAddClick();
			break;
		default:
			break;
		}

		return true;
	}

	/**
	 * 根据消息中携带的数据刷新文件夹布局
	 * 
	 * @param message
	 *            消息
	 */
	public void refreshFromMessage(Message message) {
		if (null != message) {
			folderLayout.clearItems();
			FolderInfo info = (FolderInfo) message.obj;
			folderData.setItems(info.getItems());
			updateEmptyView(info.getItems());
			folderLayout.loadFolderItems(info);
			saveFolderChanges();
		}
	}

	/**
	 * resetPasswordDots runs first because its hasPassword call sets passwordStore, which
	 * toggleLock and onInputFinish need later.
	 */
	private void showFolder() {
		resetPasswordDots();
		if (!DeviceConfig.useDarkMask())
			maskDrawable = new ColorGLDrawable(0x88000000);
		else
			maskDrawable = new ColorGLDrawable(0xCC000000);
		// Cover touches stay off while the overlay is open; the hide animation's end listener
		// turns them back on.
		LauncherApplication.getInstance().getLauncherActivity()
				.getTopCoverView().setTouchEnabled(false);
		GLTopCoverView.showCover();
		GLTopCoverView.refreshCover();
		invalidate();
		// Registering here lets onTextureInvalidate drop a blur whose texture was lost while the
		// overlay is shown.
		TextureManager.getInstance().registerTextureListener(this);
		ActiveItemList.getInstance().addItem(this);
		registerScreenOffReceiver();
		setVisible(true);
		// With a password, contentAlpha stays 0 and no items are loaded until onInputFinish calls
		// fadeIn, so nothing shows behind the password view.
		if (hasPassword()) {
			contentAlpha = 0;
			showPasswordView();
		} else {
			fadeIn();
		}
	}

	/**
	 * 关闭隐藏软件菜单
	 */
	public void hideFolder() {
		if (!isVisible()) {
			return;
		}
		// Receiver 11 is the view that onAddClick also messages; it is closed first so it does not
		// stay open over the launcher.
		ItemType addingView = ReceiverRegistry.getInstance().getReceiver(11);
		if (null != addingView) {
			FolderAddingView add = (FolderAddingView) addingView;
			if (add.isVisible()) {
				add.handleEvent(-1, 1, null);
			}
		}
		LauncherApplication.getInstance().getLauncherActivity().getTopCoverContainer()
				.setVisible(true);
		// Local copies freeze the start values, because the update listener overwrites the fields
		// on every frame; a close during fadeIn starts from the partly faded values instead of
		// jumping.
		final int contentAlpha = this.contentAlpha;
		final int backgroundAlpha = this.backgroundAlpha;
		final int contentY = this.contentOffsetY;
		final IntEvaluator evaluator = new IntEvaluator();
		ValueAnimator animator = (ValueAnimator) new ValueAnimator();
		animator.setFloatValues(0f, 1f);
		animator.setDuration(200);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float factor = (Float) animation.getAnimatedValue();
				HideFolder2.this.contentAlpha = evaluator.evaluate(factor,
						contentAlpha, 0);
				HideFolder2.this.backgroundAlpha = evaluator.evaluate(factor,
						backgroundAlpha, 0);
				HideFolder2.this.contentOffsetY = evaluator.evaluate(factor,
						contentY, getHeight() / SCREEN_TOP_CONTENT_OFFSET);
				invalidate();
			}
		});
		animator.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				LauncherApplication.getInstance().getLauncherActivity()
						.getTopCoverView().setTouchEnabled(true);
				GLTopCoverView.hideCover();
				GLTopCoverView.clearCover();
				setVisible(false);
				if (passwordView != null) {
					LauncherApplication.getInstance().getLauncherActivity()
							.getRootLayout().removeView(passwordView);
					passwordView = null;
					passwordDotsLayout = null;
				}

				releaseResources();
				TextureManager.getInstance().unRegisterTextureListener(
						HideFolder2.this);
				ActiveItemList.getInstance().removeItem(HideFolder2.this);
				LauncherApplication.getInstance()
						.getLauncherActivity().getTopCoverContainer()
						.setDrawingCacheEnabled(false);
				// Android's unregisterReceiver throws when the receiver is not registered, for
				// example when registerScreenOffReceiver failed, so the error is printed and
				// hiding still completes.
				try {
					getContext().unregisterReceiver(screenOffReceiver);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onAnimationCancel(Animator animation) {
			}
		});
		animator.start();

		// Fades the password view only while it is visible; after a correct entry it is already
		// GONE.
		if (passwordView != null && passwordView.getVisibility() == View.VISIBLE) {
			AlphaAnimation animation = new AlphaAnimation(1, 0);
			animation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}
			});
			animation.setDuration(300);
			passwordView.startAnimation(animation);
		}
	}

	/**
	 * Loads items and then runs a 300 ms decelerating fade: content goes from 0 to 255 and moves
	 * up from height/10 to 0 (192 px to 0 on a 1920 px view); the background continues from its
	 * current value.
	 */
	private void fadeIn() {
		loadFolderItems();
		clearFirstEnterFlag();
		// Behind the password view backgroundAlpha may already be 255, so the background keeps its
		// level instead of flashing back to 0.
		final int backgroundAlpha = this.backgroundAlpha;
		final IntEvaluator evaluator = new IntEvaluator();
		ValueAnimator animator = new ValueAnimator();
		animator.setInterpolator(new DecelerateInterpolator());
		animator.setFloatValues(0f, 1f);
		animator.setDuration(300);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float factor = (Float) animation.getAnimatedValue();
				contentAlpha = evaluator.evaluate(factor, 0, 255);
				HideFolder2.this.backgroundAlpha = evaluator.evaluate(factor, backgroundAlpha, 255);
				contentOffsetY = evaluator.evaluate(factor, getHeight() / 10, 0);
				invalidate();
			}
		});
		animator.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
			}

			@Override
			public void onAnimationEnd(Animator animation) {
			}

			@Override
			public void onAnimationCancel(Animator animation) {
			}
		});
		animator.start();
	}

	/**
	 * Adds a PasswordView that fills the root layout (-1 is MATCH_PARENT) and fades it in over 300
	 * ms, while backgroundAlpha alone runs from 0 to 255, so the blur and mask appear but the
	 * content stays hidden.
	 */
	private void showPasswordView() {
		ReportManager.getInstance().onEvent("launcher_hidden_via_pass");
		// PasswordView.isUnlockMode is set false here and true in toggleLock before the settings
		// screen opens.
		PasswordView.isUnlockMode = false;
		passwordView = new PasswordView(getContext());
		LauncherApplication.getInstance().getLauncherActivity().getRootLayout()
				.addView(passwordView, -1, -1);
		// The dots layout is kept with the view; onInputFinish and clearPasswordInput use its
		// first four children.
		passwordDotsLayout = (LinearLayout) passwordView.findViewById(R.id.linear_pwd_num);
		clearPasswordInput();
		passwordView.setInputFinishListener(this);

		AlphaAnimation animation = new AlphaAnimation(0, 1);
		animation.setDuration(300);
		passwordView.startAnimation(animation);

		final IntEvaluator evaluator = new IntEvaluator();
		ValueAnimator animator = new ValueAnimator();
		animator.setInterpolator(new DecelerateInterpolator());
		animator.setFloatValues(0f, 1f);
		animator.setDuration(300);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float factor = (Float) animation.getAnimatedValue();
				backgroundAlpha = evaluator.evaluate(factor, 0, 255);
				invalidate();
			}
		});
		animator.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
			}

			@Override
			public void onAnimationEnd(Animator animation) {
			}

			@Override
			public void onAnimationCancel(Animator animation) {
			}
		});
		animator.start();
	}

	/**
	 * Takes the old baseline as a snapshot and installs the current items as the new baseline
	 * under the lock, then does the diff and the database work off the UI thread.
	 */
	private void saveFolderChanges() {
		final List<FolderItem> snapshot;
		final List<FolderItem> current = new ArrayList<FolderItem>(folderData.getItems());
		synchronized (folderItems) {
			snapshot = new ArrayList<FolderItem>(folderItems);
			// The next diff starts from this state even before the save below has run.
			folderItems.clear();
			folderItems.addAll(current);
		}
		ThreadUtil.runAsync(new Runnable() {
			@Override
			public void run() {

				// 计算文件夹是否变化，再保存到DB中
				List<FolderItem> changed = new ArrayList<FolderItem>(snapshot);
				List<FolderItem> lastChanged = new ArrayList<FolderItem>(current);
				// Removes every pair with the same id from both copies. What is left in changed
				// was removed from the folder, and what is left in lastChanged was added: with
				// {A,B} before and {B,C} after, A is shown again and C is hidden.
				for (int i = 0; i < changed.size(); i++) {
					FolderItem item = changed.get(i);
					for (int j = 0; j < lastChanged.size(); j++) {
						FolderItem lastItem = lastChanged.get(j);
						if (item.getId() == lastItem.getId()) {
							// Stepping both indices back keeps the loops on the element that moved
							// into the removed slot; break pairs each old item with at most one
							// new item.
							changed.remove(i--);
							lastChanged.remove(j--);
							break;
						}
					}
				}

				List<AppInfo> updatedApps = new ArrayList<AppInfo>();
				for (int i = 0; i < changed.size(); i++) {
					FolderItem item = changed.get(i);
					AppInfo info = AppManager.getInstance().findById(item.getId());
					info.setHidden(false);
					updatedApps.add(info);
				}
				for (int i = 0; i < lastChanged.size(); i++) {
					FolderItem item = lastChanged.get(i);
					AppInfo info = AppManager.getInstance().findById(item.getId());
					info.setHidden(true);
					updatedApps.add(info);
				}
				AppManager.getInstance().updateAppFlags(updatedApps, true);
				// The folder's apps leave the drawer and the others show in it.
				List<AppInfo> hiddenApps = new ArrayList<AppInfo>();
				// The full current list, not just the added part, is passed to hideApps.
				for (FolderItem item : current) {
					hiddenApps.add(AppManager.getInstance().findById(item.getId()));
				}
				AppManager.getInstance().hideApps(hiddenApps);
				// Runs on the background thread started by saveFolderChanges.
				persistFolderItems();
			}
		});
	}


	/**
	 * Resets the baseline to folderData and writes one record per item with container -1, rank,
	 * type, id and title. An empty folder removes container -1 instead of saving an empty list.
	 */
	public void persistFolderItems() {
		List<DeleteItemTask> synchedItems = new ArrayList<DeleteItemTask>();
		synchronized (folderItems) {
			folderItems.clear();
			folderItems.addAll(folderData.getItems());
		}
		for (FolderItem folderItem : folderData.getItems()) {
			DeleteItemTask info = new DeleteItemTask(folderItem.getRowId(), -1,
					folderItem.getRank(), folderItem.getType(), folderItem.getId());
			info.setTitle(folderItem.getTitle());
			synchedItems.add(info);
		}
		if (synchedItems.size() <= 0) {
			ItemDataManager.getInstance().removeContainer(-1);
		} else {
			ItemDataManager.getInstance().replaceItems(synchedItems);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return true;
	}

	@Override
	protected void dispatchDraw(GLCanvas canvas) {
		if (blurDrawable == null) {
			GLTopCoverContainer launcher = LauncherApplication.getInstance()
					.getLauncherActivity().getTopCoverContainer();
			if (!launcher.isDrawingCacheEnabled())
				launcher.setDrawingCacheEnabled(true);
			GLDrawable draw = launcher.getDrawingCache(canvas);
			blurDrawable = createBackground(canvas, null, 255, draw);
		}
		if (blurDrawable != null) {
			blurDrawable.setAlpha(backgroundAlpha);
			blurDrawable.setBounds(0, 0, getWidth(), getHeight());
			blurDrawable.draw(canvas);
		}
		if (maskDrawable != null) {
			maskDrawable.setAlpha(backgroundAlpha);
			maskDrawable.setBounds(0, 0, getWidth(), getHeight());
			maskDrawable.draw(canvas);
		}
		canvas.save();
		// Holds the canvas alpha from before, which is set back by hand after restore.
		int saveCount = canvas.getAlpha();
		canvas.setAlpha(contentAlpha);
		canvas.translate(0, contentOffsetY);
		super.dispatchDraw(canvas);
		canvas.restore();
		canvas.setAlpha(saveCount);
	}

	@Override
	public int getType() {
		return 17;
	}

	@Override
	public boolean canHandleBack() {
		return true;
	}

	@Override
	public boolean onBackPressed() {
		hideFolder();
		GLTopCoverView coverView = LauncherApplication.getInstance()
				.getLauncherActivity().getTopCoverView();
		QuickTouchGuideView guideView = coverView.getGuideView();
		if (null != guideView) {
			GuideSequence sequence = coverView.getGuideView().getController();
			if (null != sequence) {
				if (sequence.isRunning())
					guideView.close();
			}
		}
		return true;
	}

	/**
	 * Acts only while both first-use flags still hold their default true. It clears just the first
	 * flag, disables cover touches, and sends the bus message 500 ms later.
	 */
	private void showFirstUseHint() {
		PreferenceStore store = PreferenceStore.getInstance(getContext());
		Boolean isFirst = store.getBoolean("firstHiddenAppBack", true);
		Boolean isFirst2 = store.getBoolean("firstTwoFingerSwipe", true);
		if (isFirst && isFirst2) {
			store.putBoolean("firstHiddenAppBack", false);
			LauncherApplication.getInstance().getLauncherActivity()
					.getTopCoverView().setTouchEnabled(false);

			ThreadUtil.postDelayed(new Runnable() {
				@Override
				public void run() {
					EventBus.getInstance().sendMessage(getType(), 18, 23, null);
				}
			}, 500l);

		}
	}

	/**
	 * Writes false only when the flag is still true, so later opens do not write.
	 */
	private void clearFirstEnterFlag() {
		PreferenceStore store = PreferenceStore.getInstance(getContext());
		Boolean isFirst = store.getBoolean("firsEnterHiddenApp", true);
		if (isFirst) {
			store.putBoolean("firsEnterHiddenApp", false);
		}
	}

	@Override
	public boolean canHandleHome() {
		return true;
	}

	@Override
	public boolean onHomePressed() {
		// Home is handled the same way as back.
		return onBackPressed();
	}

	@Override
	public boolean canHandleMenu() {
		return true;
	}

	@Override
	public boolean onMenuPressed() {
		return true;
	}
	
	/**
	 * After this, dispatchDraw has to snapshot and blur again, and no mask is drawn until
	 * showFolder makes a new one.
	 */
	public void releaseResources(){
		if(blurDrawable != null){
			blurDrawable.clear();
			blurDrawable = null;
		}
		if(maskDrawable != null){
			maskDrawable.clear();
			maskDrawable = null;
		}
		if(blurHelper != null){
			blurHelper.release();
			blurHelper = null;
		}
		folderLayout.clearItems();
		AppListView.clearCache();
	}
	
	@Override
	public void cleanup() {
		super.cleanup();
		EventBus.getInstance().unregisterReceiver(this);
		ReceiverRegistry.getInstance().unregisterReceiver(this);
		if (dragController != null) {
			dragController.removeDragListener((DragController.DragListener) folderLayout);
			dragController.removeDropTarget((DropTarget) folderLayout);
		}
		AppManager.getInstance().removeObserver(this);
	}

	@Override
	public void onClick(GLView v) {
		switch (v.getId()) {
		case R.id.lock_btn:
			toggleLock();
			break;
		default:
			break;
		}
	}

	/**
	 * An empty stored string counts as no password. As a side effect it replaces passwordStore and
	 * cachedPassword.
	 */
	private boolean hasPassword() {
		passwordStore = new PasswordPreferences(getContext(), "password");
		cachedPassword = passwordStore.getString("pwd", "");
		return !cachedPassword.isEmpty();
	}

	/**
	 * Without a password it opens the setting screen and leaves the icon for the next showFolder
	 * to update. With one, it clears the whole store, shows the open-lock icon, and shows a toast.
	 */
	private void toggleLock() {
		ReportManager.getInstance().onEvent("launcher_hidden_pass_click");

		String password = passwordStore.getString("pwd", "");
		if (password == null || password.isEmpty()) {
			PasswordSettingActivity.start(getContext());
			PasswordView.isUnlockMode = true;
		} else {
			passwordStore.clearAll();
			lockButton.setBackgroundResource(R.drawable.lock_open);
			invalidate();
			Toast.makeText(getContext(), R.string.hidden_app_password_clear, Toast.LENGTH_SHORT)
					.show();
		}
	}

	/**
	 * Hands the live folderData to the adding view, so its edits can come back through
	 * refreshFromMessage.
	 */
	private void onAddClick() {
		ReportManager.getInstance().onEvent("launcher_hidden_plus_click");
		Message message = new Message();
		message.obj = folderData;
		EventBus.getInstance().sendMessage(getType(), 11,
				0, message);
	}

	/**
	 * Registers folderLayout as both drag listener and drop target, so drags over the overlay
	 * reach it; cleanup removes both.
	 */
	public void setDragController(DragController controller) {
		this.dragController = controller;
		this.folderLayout.setDragController(controller);
		if (dragController != null) {
			dragController.addDragListener((DragController.DragListener) folderLayout);
			dragController.addDropTarget((DropTarget) folderLayout);
		}
	}

	/**
	 * Sets the closed or open lock drawable from hasPassword.
	 */
	public void resetPasswordDots() {
		if (hasPassword()) {
			lockButton.setBackgroundResource(R.drawable.lock_close);
		} else {
			lockButton.setBackgroundResource(R.drawable.lock_open);
		}
		invalidate();
	}

	/**
	 * A match clears the dots, sets the password view to GONE (hideFolder removes it later), and
	 * runs fadeIn. A mismatch shows a toast and shakes the dots.
	 */
	@Override
	public void onInputFinish(String password) {
		if (passwordView != null) {
			if (password.equals(passwordStore.getString("pwd", ""))) {
				clearPasswordInput();
				passwordView.setVisibility(View.GONE);
				fadeIn();
			} else {
				Toast.makeText(getContext(), R.string.hidden_app_enter_password_error,
						Toast.LENGTH_SHORT).show();

				float move = 1f;
				float max = getResources().getDimensionPixelSize(R.dimen.hidden_app_password_translationX);
				if (passwordDotsLayout != null) {
					// Offsets go 0, -1, 0, 1, 0 times the dimension max, from the resting place.
					// Each run lasts 60 ms, and with 3 reverse repeats it runs 4 times, about 240
					// ms in total.
					final ValueAnimator runningAnim = ValueAnimator.ofFloat(0f, -move, 0f, move, 0f);
					runningAnim.setDuration(60);

					runningAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

						@Override
						public void onAnimationUpdate(ValueAnimator arg0) {
							if (passwordDotsLayout != null) {
								float factor = (Float) arg0.getAnimatedValue();
								// Each offset is the factor times the dimension: with 20 px, the
								// row moves to 0, -20, 0, 20 and 0 px.
								passwordDotsLayout.setTranslationX(max * factor);
							}
						}
					});
					// Expects at least four dot children and greys them all before the shake.
					for (int i = 0; i < 4; i++) {
						passwordDotsLayout.getChildAt(i).setEnabled(false);
						runningAnim.setTarget(passwordDotsLayout.getChildAt(i));
					}
					runningAnim.setRepeatMode(ValueAnimator.REVERSE);
					runningAnim.setRepeatCount(3);
					runningAnim.addListener(new Animator.AnimatorListener() {

						@Override
						public void onAnimationStart(Animator animation) {
							// Resets the input position at the start, so typing during the shake
							// begins a new entry.
							passwordView.setCurrentIndex(-1);
						}

						@Override
						public void onAnimationRepeat(Animator animation) {

						}

						@Override
						public void onAnimationEnd(Animator animation) {
							// Puts the row back at rest in case the last frame stopped short of 0.
							if (passwordDotsLayout != null) {
								passwordDotsLayout.setTranslationX(0f);
							}
						}

						@Override
						public void onAnimationCancel(Animator animation) {

						}
					});
					runningAnim.start();
				}
			}
		}
	}

	/**
	 * Does nothing before showPasswordView; after it, the view and the dots layout are both set
	 * and the first four dots are greyed.
	 */
	public void clearPasswordInput() {
		if (passwordView != null) {
			passwordView.setCurrentIndex(-1);
			for (int i = 0; i < 4; i++) {
				passwordDotsLayout.getChildAt(i).setEnabled(false);
			}
		}

	}

	private void registerScreenOffReceiver() {
		// A failed registration is printed and ignored, and hideFolder's unregister is guarded the
		// same way.
		try {
			IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
			getContext().registerReceiver(screenOffReceiver, filter);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 接收应用数据变化的回调，如果有应用删除的行为，则直接关闭显示中的隐藏菜单
	 */
	@Override
	public void onDataChanged(DataSubject host, DataChangeEvent event, List changeList) {
		// hideFolder returns early when the overlay is hidden, so a delete then has no effect.
		if (event == DataChangeEvent.DELETE) {
			hideFolder();
		}
	}

	@Override
	public void onTextureInvalidate() {
		if (blurDrawable != null) {
			blurDrawable.clear();
			blurDrawable = null;
		}
	}

	/**
	 * Returns null when there is no snapshot. Otherwise it makes a screen-sized renderer with a
	 * density-based scale and blurs the snapshot through it.
	 */
	public GLDrawable createBackground(GLCanvas canvas, RectF canvasBounds,
			int backColor, GLDrawable draw) {
		GLDrawable blurDraw = null;
		if (draw != null) {
			if (blurHelper != null) {
				blurHelper.release();
				blurHelper = null;
			}
			blurHelper = new BlurRenderer(DisplayConfig.screenWidth,
					DisplayConfig.screenHeight);
			blurHelper.setScale(BlurUtils.getScale(DisplayConfig.density));
			blurDraw = blurHelper.render(canvas, draw);
		}
		return blurDraw;
	}

	/**
	 * Pins the folder id to -1, the same container id used for loading, removing and saving items
	 * with ItemDataManager.
	 */
	class HiddenFolderData extends FolderInfo {
		public HiddenFolderData(List<FolderItem> items) {
			super(items, -1, 0, 0, 0, 0);
		}

		/** The folder id of the hidden apps in the data layer. */
		public void setFolderId(int id) {
			setId(id);
		}
	}
}
