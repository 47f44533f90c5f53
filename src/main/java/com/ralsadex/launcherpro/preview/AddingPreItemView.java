/*
 * A screen item in the screen-editing preview strip: a thumbnail of one workspace screen, a
 * set-home toggle and a delete button. A set-home click posts an event carrying the item itself. A
 * delete click blocks clicks on every sibling and asks the Workspace receiver to remove the screen
 * at the thumbnail's index. Its callback then updates the strip's shared delete button, removes
 * this item after 150 ms, and moves home to the first item if needed. Clicks are enabled again
 * only after the next layout. Drawing applies a content alpha to the background and controls but
 * not to the thumbnail.
 */
package com.ralsadex.launcherpro.preview;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.graphics.engine.animation.AlphaAnimation;
import com.graphics.engine.animation.Transformation3D;
import com.graphics.engine.graphics.GLCanvas;
import com.graphics.engine.graphics.GLDrawable;
import com.graphics.engine.view.GLLinearLayout;
import com.graphics.engine.view.GLView;
import com.graphics.engine.view.GLView.OnClickListener;
import com.graphics.engine.view.GLViewGroup;
import com.elvaza.launcher.R;
import com.ralsadex.launcherpro.common.control.EventBus;
import com.ralsadex.launcherpro.common.control.EventCallback;
import com.ralsadex.launcherpro.common.control.ReceiverRegistry;
import com.ralsadex.launcherpro.common.container.ItemType;
import com.ralsadex.launcherpro.workspace.view.ScreenFragment;
import com.ralsadex.launcherpro.workspace.view.Workspace;

public class AddingPreItemView extends GLLinearLayout implements OnClickListener {

	private ScreenPreItemView screenPreView;
	/**
	 * Static, so only one delete can run at a time across all items. It is cleared in the
	 * after-layout callback at the end of a removal, or at once when there is no screen to remove.
	 */
	private static boolean isDeleting = false;
	private GLView checkHomeLayout;
	private GLView deleteButton;
	private GLView checkHome;
	private int touchX, touchY;
	/**
	 * Content alpha from 0 to 255. It is applied to the background and the two controls, never to
	 * the thumbnail.
	 */
	private int alpha = 255;
	public boolean enabled = false;
	private GLDrawable background;

	Rect bounds = new Rect();

	/**
	 * These buffers are shared by all instances and overwritten on each layout, as in the
	 * add-screen slot.
	 */
	private static final Transformation3D drawingCacheTransform = new Transformation3D();
	private static final Point anchorPoint = new Point();
	private static final int[] locationBuffer = new int[2];

	public AddingPreItemView(Context context) {
		super(context);
	}

	public AddingPreItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		checkHomeLayout = findViewById(R.id.check_home_layout);
		checkHome = findViewById(R.id.check_home);
		checkHome.setBackgroundResource(R.drawable.ic_unsethome);
		checkHome.setOnClickListener(this);
		screenPreView = (ScreenPreItemView) findViewById(R.id.screeen_pre_view);
		deleteButton = findViewById(R.id.delete);
		deleteButton.setOnClickListener(this);
		setHasPixelOverlayed(false);
		background = GLDrawable.getDrawable(getResources(),
				R.drawable.bg_home_preview_normal);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// The background is sized to this view's own width and height, so it fills the item
		// regardless of its position.
		background.setBounds(0, 0, (right - left), (bottom - top));

		int[] loc = locationBuffer;
		getLocationOnScreen(loc);
		GLView preview = (GLView) getGLParent().getGLParent();
		preview.getLocationOnScreen(loc);
		Point p = anchorPoint;
		p.set(0, loc[1] + top);
		setDrawingCacheAnchor(p);
		Transformation3D t = drawingCacheTransform;
		t.clear().setTranslate(0, top);
		setDrawingCacheTransform(t);
	}

	/**
	 * 设置预览内容是否显示
	 */
	public void setPreviewVisible(boolean visible) {
		screenPreView.setVisible(visible);
	}

	@Override
	protected void dispatchDraw(GLCanvas canvas) {
		// 背景
		if (background != null) {
			background.setAlpha(alpha);
			background.draw(canvas);
		}

		int preAlpha = canvas.getAlpha();
		canvas.save();
		canvas.setAlpha(alpha);
		if (checkHomeLayout.isVisible()) {
			drawChild(canvas, checkHomeLayout, getDrawingTime());
		}
		if (deleteButton.isVisible()) {
			drawChild(canvas, deleteButton, getDrawingTime());
		}
		canvas.restore();
		// The alpha saved before save() is put back explicitly, so the thumbnail is not drawn at
		// the content alpha.
		canvas.setAlpha(preAlpha);

		if (screenPreView.isVisible()) {
			drawChild(canvas, screenPreView, getDrawingTime());
		}

	}

	public void setContentAlpha(int alpha) {
		this.alpha = alpha;
	}

	/** Marks the item as the current one again (after an effect was previewed on it). */
	public void setChecked(boolean checked) {
		// Checking also resets the content alpha to fully opaque.
		enabled = checked;
		setContentAlpha(255);
		invalidate();
	}

	public void setPreviewView(GLView view) {
		// The view must be a GLViewGroup. A screen with children only hides the delete button; an
		// empty one leaves it as it was.
		if (view != null && ((GLViewGroup) view).getChildCount() > 0) {
			setDeleteVisible(false);
		}
		if (screenPreView != null) {
			screenPreView.setScreenView(view);
			// The icon only switches to "home" here; a non-home screen keeps whatever icon was set
			// before.
			if (view instanceof ScreenFragment
					&& ((ScreenFragment) view).getListener().isHome()) {
				checkHome.setBackgroundResource(R.drawable.ic_sethome);
			}
		}
	}

	public GLView getPreviewView() {
		return screenPreView != null ? screenPreView.getScreenView() : null;
	}

	/**
	 * 预览内容非空时隐藏删除按钮
	 */
	public void hideDeleteIfOccupied() {
		GLView content = getPreviewView();
		if (content != null && ((GLViewGroup) content).getChildCount() > 0) {
			setDeleteVisible(false);
		}

	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		touchX = (int) event.getX();
		touchY = (int) event.getY();
		return super.dispatchTouchEvent(event);
	}

	/**
	 * 目前只处理设置主屏和删除
	 * */
	@Override
	public void onClick(GLView v) {
		// set home
		if (v == checkHome) {
			Message msg = new Message();
			msg.obj = this;
			EventBus.getInstance().sendMessage(-1, 7, 15, msg);
		} else if (v == deleteButton) {
			// A second tap while any removal is in progress is ignored.
			if (isDeleting) {
				return;
			}
			isDeleting = true;
			// 屏蔽所有的点击事件
			AddingPreviewLayout parent = (AddingPreviewLayout) getGLParent();
			// Every item stops taking clicks until the after-layout callback, or the branch for a
			// missing screen, re-enables them.
			for (int i = 0; i < parent.getChildCount(); i++) {
				parent.getChildAt(i).setClickable(false);
			}
			GLView content = screenPreView.getScreenView();
			if (content != null && content.getGLParent() != null) {
				GLViewGroup screen = (GLViewGroup) content.getGLParent();
				Message msg = new Message();
				// The removal request carries the thumbnail's index among its parent's children,
				// which identifies the screen to the receiver.
				msg.arg1 = screen.indexOfChild(content);
				EventBus.getInstance().sendMessageWithCallback(
						-1,
						Workspace.RECEIVER_ID,
						7,
						msg,
						new EventCallback() {
							@Override
							public void onEventResult(int funcId, int appId,
									int taskId, Message msg, boolean success) {
								// The callback runs these steps whatever the success flag says.
								final AddingPreviewLayout layout = (AddingPreviewLayout) AddingPreItemView.this
										.getGLParent();
								layout.prepareRemoveItem(AddingPreItemView.this);
								final ItemType receiver = ReceiverRegistry
										.getInstance().getReceiver(7);
								PreviewDeleteButton deleteButton = null;
								if (receiver instanceof AddingPreview) {
									AddingPreview preview = ((AddingPreview) receiver);

									deleteButton = (PreviewDeleteButton) preview
											.findViewById(R.id.preview_delete);
									// When a screen can still be added, the add-screen slot is the
									// last child, so the last screen item sits at count - 2. With
									// 4 children, the item at index 2 is the last screen. Removing
									// the last screen shows the strip's shared delete button;
									// otherwise this item's own delete button fades out.
									if (layout.canAddScreen()) {
										// 最后一个为加屏按钮
										if (layout.indexOfChild(AddingPreItemView.this) == layout
												.getChildCount() - 2) {
											deleteButton.setVisible(true);
											deleteButton.startShowAnimation();
										} else {
											hideDeleteAnimated();
										}
									} else {
										if (layout.indexOfChild(AddingPreItemView.this) == layout
												.getChildCount() - 1) {
											deleteButton.setVisible(true);
											deleteButton.startShowAnimation();
										} else {
											hideDeleteAnimated();
										}
									}
									AddingPreItemView.this.deleteButton
											.setVisible(false);
									if (layout instanceof AddingPreviewLayout) {
										layout.hideAddScreenButton();
									}
								}

								final PreviewDeleteButton temp = deleteButton;
								// The 150 ms delay lets the fade and show animations start before
								// the item leaves the layout.
								AddingPreItemView.this.postDelayed(
										new Runnable() {

											@Override
											public void run() {
												layout.removeView(AddingPreItemView.this);
												layout.onChildCountChanged(layout.getChildCount());
												// If the removed screen was home and the first child
												// is a screen item, that item takes the home icon
												// and the Workspace receiver is notified.
												if (isHomeScreen()
														&& layout
																.getChildAt(0) instanceof AddingPreItemView) {
													((AddingPreItemView) layout
															.getChildAt(0))
															.setHomeChecked(true);
													Message msg = Message
															.obtain();
													msg.arg1 = 0;
													EventBus.getInstance()
															.sendMessage(
																	-1,
																	Workspace.RECEIVER_ID,
																	9,
																	null);
												}
												AddingPreItemView.this
														.cleanup();
												// Everything blocked at the start of the delete is
												// released only after the layout that follows the
												// removal: the add-screen button, the isDeleting
												// flag and clickability. The shared delete button is
												// hidden again at the same point.
												layout.runAfterLayout(new Runnable() {

													@Override
													public void run() {
														if (layout instanceof AddingPreviewLayout) {
															layout.showAddScreenButton();
															if (temp != null) {
																temp.setVisible(false);
															}
															isDeleting = false;
															for (int i = 0; i < layout
																	.getChildCount(); i++) {
																layout.getChildAt(
																		i)
																		.setClickable(
																				true);
															}
														}
													}
												});

											}
										}, 150L);

							}
						});
			} else {
				// With no attached screen to remove, the guard and clickability are restored at
				// once.
				isDeleting = false;
				for (int i = 0; i < parent.getChildCount(); i++) {
					parent.getChildAt(i).setClickable(true);
				}
			}
		}
	}

	public boolean isHomeScreen() {
		// This assumes the thumbnail content is a ScreenFragment. Any other view fails the cast,
		// and a missing one fails on the call.
		return ((ScreenFragment) screenPreView.getScreenView()).getListener().isHome();
	}

	public void setHomeChecked(boolean checked) {
		// Only the icon changes; no event is sent from here.
		if (checked) {
			checkHome.setBackgroundResource(R.drawable.ic_sethome);
		} else {
			checkHome.setBackgroundResource(R.drawable.ic_unsethome);
		}
	}

	public void setDeleteVisible(boolean visible) {
		deleteButton.setVisible(visible);
	}

	/**
	 * @return the screenPreView
	 */
	public ScreenPreItemView getScreenPreItemView() {
		return screenPreView;
	}

	public void setCheckHomeLayoutVisible(boolean show) {
		checkHomeLayout.setVisible(show);
	}

	@Override
	public void cleanup() {
		super.cleanup();
		// The background drawable is released once the item leaves the strip after a delete.
		if (background != null) {
			background.clear();
		}
	}

	/**
	 * The 200 ms fade keeps its final transparent state through fill-after, but the button's
	 * visibility flag is left unchanged.
	 */
	public void hideDeleteAnimated() {
		if (deleteButton != null) {
			deleteButton.setHasPixelOverlayed(false);
			AlphaAnimation animation = new AlphaAnimation(1f, 0f);
			animation.setDuration(200);
			animation.setFillAfter(true);
			deleteButton.setAnimation(animation);
		}
	}

	public void showDeleteAnimated() {
		if (deleteButton != null) {
			deleteButton.setHasPixelOverlayed(false);
			// There is no fill-after, so once the 200 ms fade-in ends the button draws
			// untransformed.
			AlphaAnimation animation = new AlphaAnimation(0, 1f);
			animation.setDuration(200);
			deleteButton.setAnimation(animation);
		}
	}
	
	/**
	 * These switch visibility at once, without animation.
	 */
	public void hideDelete() {
		if (deleteButton != null) {
			deleteButton.setVisible(false);
		}
	}
	
	public void showDelete() {
		if (deleteButton != null) {
			deleteButton.setVisible(true);
		}
	}

}
