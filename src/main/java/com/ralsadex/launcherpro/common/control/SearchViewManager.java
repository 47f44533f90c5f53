/*
 * Shows and hides the launcher's search view on the content container, keeping the shown view in a
 * map under key 1. show creates the view through SearchManager, adds it full-size and posts
 * EVENT_1 over EventBus to three receivers. hide removes the view, after its exit animation when
 * it is a SearchView, and posts EVENT_0 to the same three. The map entry lives until the view is
 * removed, so both isShown and the guard in show still see the view while it exits.
 */
package com.ralsadex.launcherpro.common.control;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.ralsadex.launcherpro.LauncherApplication;
import com.ralsadex.launcherpro.search.SearchManager;
import com.ralsadex.launcherpro.search.view.SearchView;
import com.ralsadex.launcherpro.workspace.view.Workspace;

import java.util.HashMap;
import java.util.Map;

public class SearchViewManager {
	
	private static final int[] DEFAULT_IDS = {
        1};

	private static SearchViewManager instance;
	/**
	 * Maps a key to the view currently shown for it; show stores only under key 1.
	 */
	private Map<Integer, View> views;

	public SearchViewManager() {
		this.views = new HashMap<Integer, View>();
	}

	public static SearchViewManager getInstance() {
		if (instance == null) {
			// Created lazily on first call, with no locking.
			instance = new SearchViewManager();
		}
		return instance;
	}
	
	private Context getLauncherContext() {
        return LauncherApplication.getInstance().getLauncherActivity() != null  ? LauncherApplication
                .getInstance().getLauncherActivity() : null;
    }

	/**
	 * 显示搜索视图。显示时将创建对应的实例，并加到Container中。
	 * <p/>
	 * 可重复调用，对于已经显示的搜索视图，将直接返回。<br/>
	 * 1、不会再使实例重新显示，也不会重新刷新。<br/>
	 * 2、主要维护一个单例, 防止因为点击过快创建多个。
	 * 
	 * 
	 * @param comeForm
	 *            传给搜索视图的来源标识。
	 */
	public void show(int comeForm) {
        ViewGroup container = this.getContainer();
        if (container != null) {
            // A view already stored under key 1, including one still running its exit animation,
            // makes the call do nothing, so fast repeated taps add only one view.
            SearchView searchView = (SearchView) this.views.get(1);
            if (searchView == null) {
                SearchView view = SearchManager.getInstance().getSearchView();
                view.setComeForm(comeForm);
                this.views.put(1, view);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                view.setLayoutParams(lp);
                SearchManager.getInstance().onShowSearchView();
                view.setVisibility(View.VISIBLE);
                container.addView(view);
                // prepareEnterAnimation is called after addView, once the view is in the
                // container.
                view.prepareEnterAnimation();
                Message msg1 = new Message();
                msg1.arg1 = 3;
                // These messages are queued on EventBus's main-thread handler and handled later,
                // not during this call; Workspace.RECEIVER_ID gets arg1 3, and receivers 3 and 10
                // get arg1 2.
                EventBus.getInstance().sendMessage(-1, Workspace.RECEIVER_ID, EventBus.EVENT_1, msg1);
                Message msg2 = new Message();
                msg2.arg1 = 2;
                EventBus.getInstance().sendMessage(-1, 3, EventBus.EVENT_1, msg2);
                Message msg3 = new Message();
                msg3.arg1 = 2;
                EventBus.getInstance().sendMessage(-1, 10, EventBus.EVENT_1, msg3);
            }
        }
    }
	
	private ViewGroup getContainer() {
	    if(LauncherApplication.getInstance() == null || LauncherApplication.getInstance().getLauncherActivity() == null){
	        return null;
	    }
       // Stays null while there is no launcher activity, in which case show does nothing.
       return LauncherApplication.getInstance().getLauncherActivity().getContentContainer();
    }

	/**
	 * 将相应的视图移除，隐藏。
	 * 
	 * @param ashGray
	 *            要隐藏的视图.
	 */
	public void hide(final int ashGray) {
		// Looked up once; a missing key leaves target null, and the action then does nothing.
		final Object target = this.views.get(ashGray);
		
		Runnable hideAction = new Runnable() {
			@Override
			public void run() {
				
			    if (target != null) {
				    if (target instanceof View) {
					    View view = (View) target;
					    view.setVisibility(View.GONE);
					    ViewParent parent = view.getParent();
					    if (parent != null) {
						    ((ViewGroup) parent).removeView(view);
						}
					}
					
					// The entry is removed only inside the action, so for a SearchView it stays
					// until runAfterExit runs it.
					views.remove(ashGray);
				
				}
			}
		};
		
		if (target instanceof SearchView) {
            ((SearchView) target).runAfterExit(hideAction);
        } else {
            hideAction.run();
        }

		// The EVENT_0 messages are posted at once, even when nothing was shown and before any exit
		// animation ends.
		Message msg1 = new Message();
        msg1.arg1 = 3;
        EventBus.getInstance().sendMessage(-1, Workspace.RECEIVER_ID, EventBus.EVENT_0, msg1);
        Message msg2 = new Message();
        msg2.arg1 = 2;
        EventBus.getInstance().sendMessage(-1, 3, EventBus.EVENT_0, msg2);
        Message msg3 = new Message();
        msg3.arg1 = 2;
        EventBus.getInstance().sendMessage(-1, 10, EventBus.EVENT_0, msg3);
	}
	
	public boolean isShown(int ashGray) {
		return this.views.get(ashGray) != null;
	}
}
