/*
 * Holds the game urls and their card pictures once for all game widgets, so every widget view
 * shares one set of GLDrawables. Widgets register when inflated and unregister when deleted. The
 * listener list serves only as a count: when it drops to zero, the pictures are cleared and the
 * array is dropped, so the next getDrawables call loads them again.
 */
package com.ralsadex.launcherpro.widgetgame;

import android.content.Context;

import com.elvaza.launcher.R;
import com.graphics.engine.graphics.GLDrawable;

import java.util.ArrayList;
import java.util.List;

public class GameManager {
	
	private static GameManager instance;
	private String[] urls = null;
	private GLDrawable[] drawables = null;
	private List<WidgetListener> listeners = new ArrayList<WidgetListener>();
	
	/**
	 * Created on the first call; later calls return the same object.
	 */
	public static GameManager getInstance() {
		if( instance == null )
			instance = new GameManager();
		return instance;
	}
	
	public String[] getUrls() {
		if( urls == null ) {
			urls = new String[ ] {
				"http://games.example/game/partner/wjdhl/play.html",
				"http://games.example/game/partner/xzjmpt/play.html", 
				"http://games.example/game/partner/sjds/play.html",
			};
		}
		return urls;
	}
	
	/**
	 * One card picture per game url, loaded on first use and kept until the last widget goes.
	 */
	public GLDrawable[] getDrawables(Context context) {
		if( drawables == null ) {
			// Order matters, because WidgetGameView pairs card i with url i.
			int[] cards = { R.drawable.game_card_1, R.drawable.game_card_2, R.drawable.game_card_3 };
			drawables = new GLDrawable[cards.length];
			for( int index = 0; index < cards.length; index++ )
				drawables[index] = GLDrawable.getDrawable(context.getResources(), cards[index]);
		}
		return drawables;
	}
	
	public void addListener(WidgetListener l) {
		listeners.add(l);
	}
	
	public void removeListener(WidgetListener l) {
		listeners.remove(l);
		// 没有监听器时释放 drawables
		if( listeners.size() == 0 )
			releaseDrawables();
	}
	
	private void releaseDrawables() {
		for( int index = 0; index < drawables.length; index++ ) {
			GLDrawable drawable = drawables[index];
			if( drawable != null )
				drawable.clear();
		}
		drawables = null;
	}
}
