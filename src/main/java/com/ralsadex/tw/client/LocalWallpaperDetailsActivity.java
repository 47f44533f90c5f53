/*
 * Shows one image picked from the gallery full screen, decodes it off the main thread, and offers
 * a bar that sends it on to the crop screen. onCreate reads the uri extra, starts a background
 * HandlerThread and posts a job there. That job reads the image's orientation from its content row
 * and decodes a scaled bitmap, then posts the result back to the main thread. There the footer and
 * image are set up, or the activity finishes if decoding gave nothing. Tapping the loaded photo
 * overlays an icon preview and hides the title until the next touch ends.
 */
package com.ralsadex.tw.client;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ralsadex.hawk.common.Utils;
import com.ralsadex.tw.client.views.wallpaper.WallpaperIconShowView;
import com.ralsadex.tw.core.base.FullBaseActivity;
import com.ralsadex.tw.core.common.StatisticsApi;
import com.ralsadex.tw.core.common.WallpaperImageLoader;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class LocalWallpaperDetailsActivity extends FullBaseActivity implements View.OnClickListener
{
    private Animation mAlphaInAnim;
    private Animation mAlphaOutAnim;

    private ImageView mLoadingView;
    private ImageView mBackView;
    private View mDownloadBar;

    private View mTitleView;
    private PhotoView mPhotoView;
    private WallpaperIconShowView mIconShowView;

    private HandlerThread mDecodeThread;
    private Handler mDecodeHandler;
    private Handler mMainHandler;

    // uri of the chosen wallpaper, passed in with the "wallpaper_choose_uri" extra
    private String mWallpaperUri;
    private Bitmap mBitmap;
    /**
     * Set in onDestroy; the main-thread callback checks it so a bitmap that arrives after
     * destruction is not installed.
     */
    private boolean mDestroyed;
    /**
     * Becomes true only after the bitmap is shown, so taps before that do not open the icon
     * overlay.
     */
    private boolean mImageLoaded = false;
    /**
     * Orientation read from the media row; it is used when decoding and forwarded to the crop
     * screen.
     */
    private int mOrientation;

    private boolean mIconsShown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setTitleLayout(AppResources.LayoutRes.tw_title_local_wallpaper_details);
        setContentLayout(AppResources.LayoutRes.tw_content_local_wallpaper_details);
        setHeadBgColor(ContextCompat.getColor(this, AppResources.color.tw_background_wallpaper_details_color));
        setContentBgColor(ContextCompat.getColor(this, AppResources.color.tw_common_bg_color));

        mPhotoView = (PhotoView) findViewById(AppResources.IdRes.pv_local_wallpaper_details);
        mBackView = (ImageView) findViewById(AppResources.IdRes.iv_back);
        mTitleView = findViewById(AppResources.IdRes.local_wallpaper_title_view);

        mPhotoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener()
        {
            @Override
            public void onPhotoTap(View view, float x, float y)
            {
                if (mImageLoaded)
                {
                    showIcons();
                }
            }
        });

        mIconShowView = new WallpaperIconShowView(this);
        mIconShowView.setVisibility(View.INVISIBLE);
        // -1 is MATCH_PARENT for both width and height; the top margin adds the status bar height
        // so the overlay starts below it.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
        int topMargin = Utils.getStatusHeight(this) +
                getResources().getDimensionPixelOffset(AppResources.DimenRes.tw_wallpaper_icon_view_margin_top);
        int leftMargin = getResources().getDimensionPixelOffset(AppResources.DimenRes.tw_wallpaper_icon_view_margin_left);
        params.setMargins(leftMargin, topMargin, leftMargin, 0);
        mIconShowView.setLayoutParams(params);
        FrameLayout container = (FrameLayout) findViewById(AppResources.IdRes.local_wallpaper_content);
        container.addView(mIconShowView);

        mLoadingView = (ImageView) findViewById(AppResources.IdRes.iv_loading);
        mLoadingView.startAnimation(AnimationUtils.loadAnimation(this, AppResources.AnimRes.tw_anim_rotate));
        Utils.setTintIcon(mBackView, getResources(), AppResources.DrawableRes.tw_ic_back,
                AppResources.color.tw_clickable_title_btn_white);
        mBackView.setOnClickListener(this);

        initContent();
    }

    private void initPanels()
    {
        mAlphaInAnim = AnimationUtils.loadAnimation(this, AppResources.AnimRes.tw_anim_alpha_in);
        mAlphaOutAnim = AnimationUtils.loadAnimation(this, AppResources.AnimRes.tw_anim_alpha_out);
    }

    private void initContent()
    {
        Intent intent = getIntent();
        mWallpaperUri = intent.getStringExtra("wallpaper_choose_uri");
        // Without a uri there is nothing to decode, so the activity finishes before any thread
        // starts; onDestroy copes by checking mDecodeThread for null.
        if (TextUtils.isEmpty(mWallpaperUri))
        {
            finish();
            return;
        }

        startDecodeThread();
        loadWallpaperBitmap();
        // Animations are loaded after the decode job is posted. This is still in time, because
        // showIcons needs mImageLoaded, which is set only in a later main-thread callback.
        initPanels();
    }

    private void startDecodeThread()
    {
        mDecodeThread = new HandlerThread("local wallpaper details", Process.THREAD_PRIORITY_BACKGROUND);
        mDecodeThread.start();

        mDecodeHandler = new Handler(mDecodeThread.getLooper());
        // Created on the main thread, so anything posted to it runs on the UI thread.
        mMainHandler = new Handler();
    }

    private void loadWallpaperBitmap()
    {
        mDecodeHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                // Both reads run on the decode thread; mOrientation is written here and read later
                // on the main thread by cropWallpaper.
                mOrientation = readOrientation(mWallpaperUri);
                final Bitmap bitmap = WallpaperImageLoader.loadScaledBitmap(Uri.parse(mWallpaperUri), mOrientation);

                mMainHandler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if (!mDestroyed)
                        {
                            mBitmap = bitmap;
                            if (mBitmap == null)
                            {
                                //no images
                                finish();
                            }
                            else
                            {
                                setFooterLayout(AppResources.LayoutRes.tw_footer_local_wallpaper_details);
                                mDownloadBar = findViewById(AppResources.IdRes.download_bar);
                                mDownloadBar.setOnClickListener(LocalWallpaperDetailsActivity.this);

                                mLoadingView.clearAnimation();
                                mLoadingView.setVisibility(View.GONE);
                                mPhotoView.setImageBitmap(bitmap);

                                mImageLoaded = true;
                            }
                        }
                    }
                });
            }
        });
    }

    private void showIcons()
    {
        mIconShowView.setVisibility(View.VISIBLE);
        mIconShowView.startAnimation(mAlphaInAnim);
        mTitleView.setVisibility(View.INVISIBLE);
        mTitleView.setAnimation(mAlphaOutAnim);

        setHeadBgColor(ContextCompat.getColor(this, AppResources.color.transparent));
        mIconsShown = true;
    }

    private void hideIcons()
    {
        mIconShowView.setVisibility(View.INVISIBLE);
        mIconShowView.startAnimation(mAlphaOutAnim);
        mTitleView.setVisibility(View.VISIBLE);
        mTitleView.setAnimation(mAlphaInAnim);

        setHeadBgColor(ContextCompat.getColor(this, AppResources.color.tw_background_wallpaper_details_color));
        mIconsShown = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        // While the overlay is visible, every touch event is consumed so nothing reaches the photo
        // view; only ACTION_UP hides the overlay.
        if (mIconsShown)
        {
            if (ev.getAction() == MotionEvent.ACTION_UP)
            {
                hideIcons();
            }
            return true;
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * Queries the content uri and returns the ORIENTATION column of its first row. A null cursor,
     * an empty result or any error, such as the column being absent, yields 0, and a cursor once
     * obtained is closed in every case.
     */
    private int readOrientation(String uri)
    {
        int orientation = 0;
        Cursor query = getContentResolver().query(Uri.parse(uri), null,
                null, null, null);

        if (query == null)
        {
            return 0;
        }

        try
        {
            if (query.getCount() == 0)
            {
                return 0;
            }

            query.moveToFirst();

            orientation = query
                    .getInt(query
                            .getColumnIndexOrThrow(MediaStore.Images.Media.ORIENTATION));
        }
        catch (Throwable t)
        {
            Log.w("error", "error", t);
        }
        finally
        {
            Utils.closeSilently(query);
        }

        return orientation;
    }

    @Override
    public void onClick(View v)
    {
        int i = v.getId();
        if (i == AppResources.IdRes.iv_back) {
            finish();
        } else if (i == AppResources.IdRes.download_bar) {
            cropWallpaper();
        }
    }

    private void cropWallpaper()
    {
        // The crop screen is reached by an action string limited to this app's own package,
        // carrying the image uri and the orientation read earlier.
        Intent intent = new Intent("com.ralsadex.hawk.ts.CROP");
        intent.setPackage(getPackageName());
        intent.putExtra("wallpaper_choose_uri", mWallpaperUri);
        intent.putExtra("clip_orientation", mOrientation);
        startActivity(intent);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        // the decode thread is not started when no uri was passed in
        if (mDecodeThread != null)
        {
            // Pending main-thread callbacks are removed before the decode thread stops, so a
            // result not yet delivered is dropped; quit discards queued decode work.
            mMainHandler.removeCallbacksAndMessages(null);

            mDecodeHandler.removeCallbacksAndMessages(null);
            mDecodeThread.quit();
        }

        if (mBitmap != null)
        {
            // The photo view is cleared before recycling so it never draws a recycled bitmap.
            mPhotoView.setImageBitmap(null);
            mBitmap.recycle();
            mBitmap = null;
        }

        mDestroyed = true;
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        StatisticsApi.onResume(this);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        StatisticsApi.onPause(this);
    }
}
