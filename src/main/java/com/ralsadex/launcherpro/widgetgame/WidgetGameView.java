/*
 * Draws the game cards as a vertical stack and lets the user drag it to turn the front card out or
 * a back card in, then opens the front card's url on a tap. Items come from GameManager's urls and
 * shared pictures, plus two copies so the stack wraps around. A drag sets offset in -1..1,
 * dispatchDraw turns offset into each item's scale, alpha, rotation and shift, and settle animates
 * offset to -1, 0 or 1. Reaching ±1 runs a queued action that rotates the list and resets offset
 * to 0.
 */
package com.ralsadex.launcherpro.widgetgame;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.graphics.engine.animation.Animation;
import com.graphics.engine.animation.Transformation3D;
import com.graphics.engine.graphics.GLCanvas;
import com.graphics.engine.graphics.GLDrawable;
import com.graphics.engine.view.GLView;
import com.master.gamebox.GameActivity;
import com.net.core.config.ConfigReader;
import com.net.core.service.config.ConfigManager;
import com.ralsadex.analytics.ReportManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WidgetGameView extends GLView {
	private String urls[];
	private GLDrawable drawables[];
	
	class GameItem {
		private GLDrawable drawable;
		private float yOffset, scale, rotation, alpha;
		private String url;
	}
	
	public WidgetGameView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	public WidgetGameView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public WidgetGameView(Context context) {
		super(context);
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		initItems();
	}
	
	private List<GameItem> items;
	private void initItems() {
		setOnClickListener(new ItemClickListener());
		
		urls = GameManager.getInstance().getUrls();
		drawables = GameManager.getInstance().getDrawables(getContext());
		List<GameItem> tmp = new ArrayList<GameItem>();
		for (int i = 0; i < urls.length; i++) {
			GameItem gi = new GameItem();
			gi.drawable = i < drawables.length ? drawables[i] : null;
			gi.url = urls[i];
			tmp.add(gi);
		}
		buildCycle(tmp);
	}
	
	// 在末尾追加首项与第二项的副本
	private void buildCycle(List<GameItem> tmp) {
		// For three urls a, b, c this gives a, b, c, a, b. An empty list throws on get(0).
		items = new ArrayList<GameItem>(tmp);
		GameItem first = new GameItem();
		first.drawable = tmp.get(0).drawable;
		first.url = tmp.get(0).url;
		items.add(first);
		
		GameItem last = new GameItem();
		last.drawable = tmp.get(1 % tmp.size()).drawable;
		last.url = tmp.get(1 % tmp.size()).url;
		items.add(last);
	}
	
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// The pictures are shared by every widget view, so each layout resizes them to this view's
		// size.
		for (int idx = 0; idx < drawables.length; idx++) {
			drawables[idx].setBounds(0, 0, right - left, bottom - top);
		}
	}
	
	private float touchY, touchDownY;
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touchY = touchDownY = event.getY();
			break;
			
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			touchY = event.getY();
			settle();
			break;
		case MotionEvent.ACTION_MOVE:
			// Cancels the long press once the previous event is more than height/20 from the down
			// point; integer division makes that 20 px for a 400 px view.
			if (Math.abs(touchY - touchDownY) > getHeight() / 20) {
				cancelLongPress();
			}
			touchY = event.getY();
			// Offset is the drag as a fraction of the height: dragging 200 px down on a 400 px
			// view gives 0.5.
			offset = (touchY - touchDownY) / getHeight();
			break;
		}
		invalidate();
		return super.dispatchTouchEvent(event);
	}
	
	private float offset;
	private float startOffset, targetOffset;
	@Override
	protected void dispatchDraw(GLCanvas g) {
			offset = offset < -1 ? -1 : offset;
			offset = offset > 1 ? 1 : offset;
		
		float yItemOffset = getHeight() / 25;
		
		
		if (items != null) {
			int size = items.size();
			for (int i = 0; i < size; i++) {
				GameItem gi = items.get(i);
				// Later items are drawn larger and lower; with five items at offset 0, index 3
				// (the front card) has scale 0.95, and index 4 has scale 1.0 but is hidden.
				gi.scale = 1 - (size - offset - 1 - i) * 0.05f;
				gi.rotation = 0f;
				// Dragging down, the front card fades out while turning up to 90 degrees, the card
				// behind it brightens from 127.5 to 255, and item 0 fades in at the back.
				if (offset >= 0) {
					if (i == size - 2) {
						gi.alpha = 255 * (1 - offset); 
						gi.rotation = 90f * offset;
					} else if (i == size - 3) {
						float fixAlpha = 127.5f;
						gi.alpha = fixAlpha + (255 - fixAlpha) * offset;
					} else if(i == 0) {
						gi.alpha = 127.5f * offset;
					} else if(i == size - 1) {
						gi.alpha = 0f;						
					} else {
						gi.alpha = 127.5f;
					}
				} else {
					// Dragging up, the last item fades in while turning from 90 back to 0 degrees,
					// the front card dims to 127.5, and item 1 fades out at the back.
					if (i == size - 1) {
						gi.alpha = 255 * -offset; 
						gi.rotation = 90f * (1 + offset);
					} else if (i == size - 2) {
						float fixAlpha = 127.5f;
						gi.alpha = 255f + (255 - fixAlpha) * offset;
					} else if(i == 0) {
						gi.alpha = 0f;
					} else if(i == 1) {	
						gi.alpha = 127.5f * (1 + offset);
					} else {
						gi.alpha = 127.5f;
					}
				}
				gi.yOffset = (i + 1 + offset) * yItemOffset;
				
				if (gi.drawable != null && gi.alpha != 0) {
					g.save();
					g.scale(gi.scale, gi.scale, getWidth() / 2, getHeight() / 2);
					g.translate(0, gi.yOffset);
					gi.drawable.setAlpha((int) gi.alpha);
					
					g.translate(0, getHeight());
					g.rotateEuler(gi.rotation, 0, 0);
					g.translate(0, -getHeight());
					gi.drawable.draw(g);
					g.restore();
				}
			}
		}  
		
		// The queued list shift runs only once offset sits exactly at an end, when the turning
		// card is fully out or fully in.
		if (pendingAction != null) {
			if (offset == 1f || offset == -1f) {
				pendingAction.run();
			}
		}
	}
	
	class SlideAnimation extends Animation {
		@Override
		protected void applyTransformation(float interpolatedTime, Transformation3D transformation) {
			offset = startOffset + (targetOffset - startOffset) * interpolatedTime;
			invalidate();
		}
	}
	
	@Override
	public void cleanup() {
		super.cleanup();
	}
	
	Runnable pendingAction;
	/**
	 * Snaps to the nearest of -1, 0 or 1, using 0.5 as the threshold. Releasing at 0.6 animates to
	 * 1 and queues a shift to the front; releasing at -0.3 animates back to 0 with nothing queued.
	 */
	public void settle() {
		pendingAction = null;
		startOffset = offset;
		
		if (offset > 0) {
			if (offset > 0.5f) {
				targetOffset = 1f;
				queueShiftToFront();
			} else if(offset <= 0.5f) {
				targetOffset = 0f;
			}
		} else {
			if (offset > -0.5f) {
				targetOffset = 0f;
			} else if(offset <= -0.5f) {
				targetOffset = -1f;
				queueShiftToEnd();
			}
		}
		Animation anim = new SlideAnimation();
		anim.setDuration(200);
		startAnimation(anim);
	}

	private void queueShiftToEnd() {
		pendingAction = new Runnable() {
			@Override
			public void run() {
				if (items != null) {
					// With a,b,c,a,b this gives b,c,a,b,c, so the card that was last becomes the
					// front.
					GameItem move = items.remove(0);
					move.drawable = items.get(1).drawable;
					move.url = (items.get(1).url);
					items.add(move);
					targetOffset = 0f;
					offset = 0f;
					invalidate();
					pendingAction = null;
				}
			}
		};
	}

	private void queueShiftToFront() {
		pendingAction = new Runnable() {
			@Override
			public void run() {
				if (items != null) {
					// With a,b,c,a,b this gives c,a,b,c,a, so the card that was behind the front
					// becomes the front.
					GameItem move = items.remove(items.size() - 1);
					move.drawable = items.get(items.size() - 2).drawable;
					move.url = items.get(items.size() - 2).url;
					items.add(0, move);
					targetOffset = 0f;
					offset = 0f;
					invalidate();
					pendingAction = null;
				}
			}
		};
	}
	
	/**
	 * Plays a full forward turn from 0 whatever the current offset is, ending in the same shift as
	 * a downward swipe.
	 */
	public void animateBack() {
		pendingAction = null;
		startOffset = 0;
		targetOffset = 1f;
		queueShiftToFront();
		Animation anim = new SlideAnimation();
		anim.setDuration(200);
		startAnimation(anim);
	}

	final String TAG = "WidgetGameView";
	
	class ItemClickListener implements OnClickListener {
		@Override
		public void onClick(GLView v) {
			boolean enable = false;
			try {
				// Taps do nothing unless the config value reads as true; any failure while reading
				// it leaves taps off.
				String name = ConfigReader.buildKey("gamebox_banner", mContext);
				ConfigManager cm = ConfigManager.getInstance(mContext);
				enable = Boolean.valueOf(cm.getValue(name));
			} catch (Exception e) {
				e.printStackTrace();
			} 
			
			if( !enable )
				return;
			
			// Uses the same height/20 limit as the long-press check, so a drag is not taken as a
			// tap.
			float y = Math.abs(touchY - touchDownY);
			float t = getHeight() / 20;
			if( y > t )
				return;
				
			// The front card is at size-2, because the last item stays hidden at rest; its url
			// goes to the game activity as run_url in a new task.
			if(items != null && items.size() > 2) {
				GameItem item = items.get(items.size() - 2);
				Intent intent = new Intent(getContext(), GameActivity.class);
				intent.putExtra("run_url", item.url);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				getContext().startActivity(intent);
				
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("url", item.url);
				ReportManager.getInstance().reportEvent("launcher_gamebox_banner_click", map);
			}
		}
	}
	
}
