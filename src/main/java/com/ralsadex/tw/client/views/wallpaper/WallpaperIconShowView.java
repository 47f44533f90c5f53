/*
 * Shows a fixed set of twelve labelled icons in a four-column grid. initData fills an ordered
 * title list and a map from each title to a drawable resource name. The adapter binds position n
 * to the nth title and resolves its drawable by name at bind time, clearing the icon when no such
 * resource exists. The view's own onTouchEvent consumes nothing.
 */
package com.ralsadex.tw.client.views.wallpaper;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsadex.hawk.common.Utils;
import com.ralsadex.tw.client.AppResources;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WallpaperIconShowView extends RecyclerView{
	private Context context;
	private Resources resources;
	private String packageName;
    private List<String> appNames;
	private Map<String ,String> iconResourceMap;
	private GridLayoutManager gridLayoutManager;
	private LayoutInflater inflater;
	public WallpaperIconShowView(Context context) {
		this(context, null);
	}

	public WallpaperIconShowView(Context context, AttributeSet attrs) {
		this(context, attrs,0);
	}

	public WallpaperIconShowView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// These three fields are assigned before initViews because initData and the adapter's
		// lookups use them.
		this.context = context;
		resources = context.getResources();
		packageName = context.getPackageName();
		initViews();
	}

	private void initViews() {
		// The layout manager is created before setLayoutManager uses it, and the data before the
		// adapter that reads it is attached.
		initLayoutManager();
		initInflater();
		initData();
		setLayoutManager(gridLayoutManager);
		setAdapter(new IconAdapter());
	}

	private void initInflater() {
		inflater = LayoutInflater.from(context);
	}

	private void initLayoutManager() {
		gridLayoutManager = new GridLayoutManager(context, 4);
	}

	private void initData() {
		appNames = new ArrayList<String>();
		iconResourceMap = new HashMap<>();
		// List order is grid order: twelve entries in four columns make three rows. Titles are
		// both the shown text and the keys into iconResourceMap.
		appNames.add(IconNameConstants.APP_TITLE);
		appNames.add(IconNameConstants.GAME_TITLE);
		appNames.add(IconNameConstants.ONETOUCH_CLOUD_TITLE);
		appNames.add(IconNameConstants.SECURITY_TITLE);
		appNames.add(IconNameConstants.SPACE_CLEANER_TITLE);
		appNames.add(IconNameConstants.COLOR_CATCHER_TITLE);
		appNames.add(IconNameConstants.COLORKEY_TITLE);
		appNames.add(IconNameConstants.FUNDAY_TITLE);
		appNames.add(IconNameConstants.AIR_SHARE_TITLE);
		appNames.add(IconNameConstants.PHONE_GUARD_TITLE);
		appNames.add(IconNameConstants.UPDATES_TITLE);
		appNames.add(IconNameConstants.ALCATEL_SUPPORT_TITLE);
		// Each value is a drawable resource name, not an id; it is resolved by getDrawableId when
		// a cell is bound.
		iconResourceMap.put(IconNameConstants.APP_TITLE , IconNameConstants.APP_ICON);
		iconResourceMap.put(IconNameConstants.GAME_TITLE , IconNameConstants.GAME_ICON);
		iconResourceMap.put(IconNameConstants.ONETOUCH_CLOUD_TITLE , IconNameConstants.ONETOUCH_CLOUD_ICON);
		iconResourceMap.put(IconNameConstants.SECURITY_TITLE , IconNameConstants.SECURITY_ICON);
		iconResourceMap.put(IconNameConstants.SPACE_CLEANER_TITLE , IconNameConstants.SPACE_CLEANER_ICON);
		iconResourceMap.put(IconNameConstants.COLOR_CATCHER_TITLE , IconNameConstants.COLOR_CATCHER_ICON);
		iconResourceMap.put(IconNameConstants.COLORKEY_TITLE , IconNameConstants.COLORKEY_ICON);
		iconResourceMap.put(IconNameConstants.FUNDAY_TITLE , IconNameConstants.FUNDAY_ICON);
		iconResourceMap.put(IconNameConstants.AIR_SHARE_TITLE , IconNameConstants.AIR_SHARE_ICON);
		iconResourceMap.put(IconNameConstants.PHONE_GUARD_TITLE , IconNameConstants.PHONE_GUARD_ICON);
		iconResourceMap.put(IconNameConstants.UPDATES_TITLE , IconNameConstants.UPDATES_ICON);
		iconResourceMap.put(IconNameConstants.ALCATEL_SUPPORT_TITLE , IconNameConstants.SUPPORT_ICON);

	}
	private  int getDrawableId(String name){

		// getIdentifier returns 0 when no drawable of that name exists in this package.
		return resources.getIdentifier(name , "drawable" ,packageName );
	}
	@Override
	public boolean onTouchEvent(MotionEvent e) {
		// super is never called, so RecyclerView's own drag handling does not run, and returning
		// false leaves each touch unconsumed by this view.
		return false;
	}

	/**
	 * Titles serve as display text and map keys; icon constants are drawable names looked up at
	 * runtime, so a missing drawable only leaves its cell's icon blank.
	 */
	class IconNameConstants{
		private static final String APP_TITLE = "app";
		private static final String  GAME_TITLE = "Game";
		private static final String  ONETOUCH_CLOUD_TITLE = "Onetouch Cloud";
		private static final String  SECURITY_TITLE = "Security";
		private static final String  SPACE_CLEANER_TITLE = "Space Cleaner";
		private static final String  COLOR_CATCHER_TITLE = "Color Catcher";
		private static final String  COLORKEY_TITLE = "Colorkey";
		private static final String  FUNDAY_TITLE = "Funday";
		private static final String  AIR_SHARE_TITLE = "Air Share";
		private static final String  PHONE_GUARD_TITLE = "Phone Guard";
		private static final String  UPDATES_TITLE = "Updates";
		private static final String  ALCATEL_SUPPORT_TITLE = "Alcatel Support";
		private static final String APP_ICON = "tw_ic_wallpaper_app";
		private static final String  GAME_ICON = "tw_ic_wallpaper_game";
		private static final String  ONETOUCH_CLOUD_ICON = "tw_ic_wallpaper_onetouch_cloud";
		private static final String  SECURITY_ICON = "tw_ic_wallpaper_security";
		private static final String  SPACE_CLEANER_ICON = "tw_ic_wallpaper_space_cleaner";
		private static final String  COLOR_CATCHER_ICON = "tw_ic_wallpaper_color_catcher";
		private static final String  COLORKEY_ICON = "tw_ic_wallpaper_colorkey";
		private static final String  FUNDAY_ICON = "tw_ic_wallpaper_funday";
		private static final String  AIR_SHARE_ICON = "tw_ic_wallpaper_air_share";
		private static final String  PHONE_GUARD_ICON = "tw_ic_wallpaper_phone_guard";
		private static final String  UPDATES_ICON = "tw_ic_wallpaper_updates";
		private static final String  SUPPORT_ICON = "tw_ic_wallpaper_support";
	}
	private class IconAdapter extends RecyclerView.Adapter<IconViewHolder>{

		@Override
		public IconViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
			// The holder caches the icon and title views so binding does not search the item
			// layout again; it is also stored as the item's tag.
			View view  = inflater.inflate(AppResources.LayoutRes.tw_ly_item, viewGroup, false);
			IconViewHolder holder = new IconViewHolder(view);
			holder.iconView  = (ImageView) view.findViewById(AppResources.IdRes.icon_view);
			holder.titleView = (TextView) view.findViewById(AppResources.IdRes.title_view);
			view.setTag(holder);
			return holder;
		}

		@Override
		public void onBindViewHolder(IconViewHolder holder, int position) {
			// A zero id means the named drawable is missing. The icon is then cleared rather than
			// left as it was, because a recycled holder would otherwise still show a previous
			// cell's image.
			if(getDrawableId(iconResourceMap.get(appNames.get(position))) != 0){
				holder.iconView.setImageDrawable(Utils.getDrawable(resources, getDrawableId(iconResourceMap.get(appNames.get(position)))));
			}else{
				holder.iconView.setImageBitmap(null);
			}
			holder.titleView.setText(appNames.get(position));
		}

		@Override
		public int getItemCount() {
			// Twelve, fixed by initData.
			return appNames.size();
		}
	}
	private class IconViewHolder extends RecyclerView.ViewHolder{
		public ImageView iconView;
		public TextView titleView;
		public IconViewHolder(View itemView) {
			super(itemView);
		}
	}
}
