/*
 * Computes pixel sizes for wallpaper thumbnails from the screen width and dimension resources.
 * These are two-column grid items with a fixed 9:8 width-to-height ratio, full-width classify
 * items, and three-column special items. The Context overloads read dimensions through the given
 * context's application resources instead of TWEnvHelp, but still take the screen width from
 * TWEnvHelp.
 */
package com.ralsadex.tw.core.common;

import android.content.Context;

import com.ralsadex.hawk.ts.config.NoNeedProguard;
import com.ralsadex.tw.client.R;
import com.ralsadex.tw.core.base.TWEnvHelp;

public class WallpaperSizeUtil implements NoNeedProguard {

    public static float getRate(){
        return 9f / 8f;
    }
    
    public static int getGap(){
        return TWEnvHelp.getResources().getDimensionPixelOffset(R.dimen.tw_wallpaper_padding_left);
    }
    
    public static float getWallpaperWidth(){
        // The subtraction and halving happen in int arithmetic before widening to float, so a 1080
        // screen with a 25 px gap gives 527, not 527.5.
        return (TWEnvHelp.getScreenInfo().getScreenWidth() - getGap()) / 2;
    }
    
    public static float getWallpaperHeight(float itemWidth){
        // Divides by 1.125, so a 527 px wide item is about 468.4 px tall.
        return itemWidth / getRate(); 
    }

    public static int getWallpaperClassifyWidth(){
        return TWEnvHelp.getScreenInfo().getScreenWidth();
    }
    
    public static int getWallpaperClassifyHeight(){
        return TWEnvHelp.getResources().getDimensionPixelOffset(R.dimen.tw_wallpaper_classify_thumb_height);
    }
    
    public static int getWallpaperSpecialWidth(){
        // Leaves two margins for three columns: 1080 minus 2x15 is 1050, and divided by 3 gives
        // 350.
        return (TWEnvHelp.getScreenInfo().getScreenWidth() - 2*TWEnvHelp.getResources().getDimensionPixelOffset(R.dimen.tw_special_image_margin_left))/3;
    }
    
    public static int getWallpaperSpecialHeight(){
        return TWEnvHelp.getResources().getDimensionPixelOffset(R.dimen.tw_special_image_height);
    }
    
    public static int getGap(Context activity){
        return activity.getApplicationContext().getResources().getDimensionPixelOffset(R.dimen.tw_wallpaper_padding_left);
    }
    
    public static float getWallpaperWidth(Context activity){
        return (TWEnvHelp.getScreenInfo().getScreenWidth() - getGap(activity))/2;
    }
    
    public static int getWallpaperClassifyWidth(Context activity){
        // Ignores its argument and returns the same value as the no-argument form.
        return TWEnvHelp.getScreenInfo().getScreenWidth();
    }
    
    public static int getWallpaperClassifyHeight(Context activity){
        return activity.getApplicationContext().getResources().getDimensionPixelOffset(R.dimen.tw_wallpaper_classify_thumb_height);
    }
    
    public static int getWallpaperSpecialWidth(Context activity){
        return (TWEnvHelp.getScreenInfo().getScreenWidth() - 2*(activity.getApplicationContext().getResources().getDimensionPixelOffset(R.dimen.tw_special_image_margin_left)))/3;
    }
    
    public static int getWallpaperSpecialHeight(Context activity){
        return activity.getApplicationContext().getResources().getDimensionPixelOffset(R.dimen.tw_special_image_height);
    }
}
