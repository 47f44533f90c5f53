/*
 * ImageView that shows one banner image loaded off the UI thread and reports clicks together with
 * its banner data. setUri stores the address, and load submits a BannerBitmapLoader to the shared
 * ThreadPool. The finished future's bitmap is posted back through a Handler, which shows it only
 * if it belongs to the current loadTask. stop ends loading, drops the task and recycles the shown
 * bitmap, so a later load starts fresh.
 */
package com.ralsadex.tw.tw.banner;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;

import com.ralsadex.tw.tw.ThreadPoolHelp;
import com.ralsadex.tw.tw.api.BannerApi.BannerEntity;

import junit.framework.Assert;

public class BannerImageView extends ImageView implements View.OnClickListener {
    /**
     * Created in init with the no-argument Handler constructor, so it runs on the Looper of the
     * thread that constructs the view.
     */
    private Handler handler;

    private static final int MSG_BITMAP_LOADED = 0x1;
    private String uri;
    private Bitmap bitmap;
    private BannerEntity.DataBean.NewbannerBean.ItemBean bannerData;
    private int type;
    private com.android.gallery3d.util.b loadTask;
    private OnBannerImageClickListener clickListener;
    /**
     * True from load until stop; while it is true, further calls to load do nothing.
     */
    private boolean loading;

    public BannerImageView(Context context) {
        super(context);
        init();
    }

    public BannerImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setOnBannerImageClickListener(OnBannerImageClickListener listener){
        clickListener = listener;
    }

    public void setUri(String uri) {
        onUriChanged(uri);
        this.uri = uri;
    }

    private void onUriChanged(String uri) {
        // uri.equals is called on the new value, so setUri needs a non-null uri. An unchanged uri
        // keeps the current load and image.
        if (!uri.equals(this.uri)) {
            stop();
        }
    }

    public void setBannerData(BannerEntity.DataBean.NewbannerBean.ItemBean bannerData){
        this.bannerData=bannerData;
    }

    public void setType(int type){
        this.type=type;
    }

    public void load() {
        if (!loading) {
            loading = true;
            // Requires that no task is pending when a new load starts. stop clears loadTask, so
            // the sequence load, stop, load keeps this true.
            Assert.assertTrue(loadTask == null);
            loadBitmap(uri);
        }
    }

    private void init() {
        handler=new Handler(){

            @Override
            public void handleMessage(Message msg) {
                if(msg.what==MSG_BITMAP_LOADED){
                   Pair<?, Bitmap> result = (Pair<?, Bitmap>) msg.obj;
                   // A result from a task that is no longer current is recycled and not kept.
                   if (result.first != loadTask) {
                       if (result.second != null) {
                           result.second.recycle();
                       }
                       return;
                   }
                   loadTask=null;
                   bitmap=result.second;
                   if(loading){
                       setImageBitmap(bitmap);
                   }else{
                       recycleBitmap();
                   }
                }
            }
        };

        setOnClickListener(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void stop(){
        if (loading) {
            loading = false;
            if (loadTask != null) {
                loadTask.a();
                loadTask = null;
            }
            recycleBitmap();
        }
    }

    private void recycleBitmap() {
        if (bitmap == null) {
            return;
        }
        setImageBitmap(null);
        // The image is detached before recycle so the view is not left drawing a recycled bitmap.
        bitmap.recycle();
        bitmap = null;
    }

    public void loadBitmap(String uri) {
        // Loads this.uri with TYPE_SMALL sizing; the completion callback only forwards the future
        // to onBitmapLoaded.
        loadTask=ThreadPoolHelp.getInstance().getThreadPool().submit(new BannerBitmapLoader(this.uri,BannerBitmapLoader.TYPE_SMALL),new com.android.gallery3d.util.c<Bitmap>() {

            @Override
            public void a(com.android.gallery3d.util.b<Bitmap> future) {
                onBitmapLoaded(future);
            }
        });
    }

    private void onBitmapLoaded(com.android.gallery3d.util.b<Bitmap> future) {

        Bitmap bitmap = future.d();
        // The future travels with its bitmap so handleMessage can compare it against loadTask and
        // discard the results of stopped or replaced loads.
        handler.obtainMessage(MSG_BITMAP_LOADED, Pair.create(future, bitmap)).sendToTarget();
    }

    @Override
    public void onClick(View v) {
        // type here is the value from setType, passed through to the listener; it does not affect
        // image sizing.
        if(clickListener!=null)clickListener.onBannerClick(bannerData,type);
    }

    public interface OnBannerImageClickListener{
        void onBannerClick(BannerEntity.DataBean.NewbannerBean.ItemBean bannerData,int type);
    }
}
