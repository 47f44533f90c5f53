package com.ralsadex.launcherpro.cleanmaster;

import android.content.Context;
import android.util.AttributeSet;

import com.elvaza.launcher.R;
import com.ralsadex.launcherpro.common.view.item.ItemView;
import com.ralsadex.launcherpro.resources.ThemeStoreHelper;

/**
 * Item holding a CleanIconView2. It forwards progress and clean start and finish to the icon. The
 * title color follows theme index -1 and is set again on every refreshIcon.
 */
public class CleanItemView extends ItemView {

    private CleanIconView2 icon2;
    
    public CleanItemView(Context context) {
        super(context);
    }

    public CleanItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        icon2 = (CleanIconView2) findViewById(R.id.item_icon);
        titleView.setTextColor(ThemeStoreHelper.getInstance().getIndexValue(-1));
    }
    
    @Override
    public void refreshIcon() {
        super.refreshIcon();
        titleView.setTextColor(ThemeStoreHelper.getInstance().getIndexValue(-1));
    }
    
    @Override
    protected boolean isTouchEnabled() {
        return false;
    }
    
    public void setProgress(float p) {
        icon2.setProgress(p);
    }
    
    public void startClean() {
        icon2.initDimens();
    }
    
    public void finishClean(final Runnable onFinished) {
        icon2.finishClean(onFinished);
    }
}
