/*
 * Keeps a row of picture previews followed by one add control, with both styles supplied by
 * subclasses. The constructor creates the add control first, and every later preview is inserted
 * just before it, so it stays the last child. removeAllPreview relies on that order.
 * obtainOnePreView only builds and binds a preview through the subclass hooks, so the caller must
 * still pass it to addPreview.
 */
package com.ralsadex.settings.feedback;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 图片选择控件：最后一个子 view 为添加控件，其前面依次为预览 item。
 * 添加控件与预览 item 的样式由子类提供。
 */
public abstract class AbsPictureView extends LinearLayout {
    private Context mContext;
    private View mAddView;
    public AbsPictureView(Context context) {
        this(context, null);
    }

    public AbsPictureView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbsPictureView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // generateAddView runs here, inside the base constructor and before any subclass
        // constructor body or field initializer, so an override must not depend on subclass
        // fields.
        initAddView();
    }

    private void initAddView() {
        mAddView = generateAddView(mContext);
        addView(mAddView);

    }

    /**
     * 添加预览item
     * */
    public void addPreview(View preView) {
        // Index childCount-1 is the add control's slot. For example, with [add] the preview goes
        // to index 0, giving [preview, add].
        addView(preView,getChildCount()-1);
    }

    /**
     * 移除某预览item
     * */
    public void removePreview(View preView) {
        removeView(preView);
    }

    /**
     * 设置添加item 点击事件
     * */
    public void setAddItemClickListener(OnClickListener listener) {
        mAddView.setOnClickListener(listener);
    }

    public void removeAllPreview() {
        // 保留最后的添加控件，移除其前面的所有预览item
        while (getChildCount() > 1) {
            removeViewAt(0);
        }
        mAddView.setVisibility(VISIBLE);
    }

    /**
     * 子类构造添加控件样式
     * */
    protected abstract View generateAddView(Context context);

    /**
     * 子类构造预览item样式
     * */
    protected abstract View generatePreviewView(Context context);

    protected abstract void bindPreviewView(Context context,View preView, Object... obj);

    /**
     * 每调用一次，实力化一个view;并将view交给子类初始化
     * */
    public View obtainOnePreView(Object... obj) {
        View preView = generatePreviewView(mContext);
        bindPreviewView(mContext,preView, obj);
        return preView;
    }

    public View getAddView() {
        return mAddView;
    }
}
