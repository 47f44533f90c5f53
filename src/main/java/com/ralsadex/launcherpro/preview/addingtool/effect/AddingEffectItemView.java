/*
 * Shows one screen effect as an item that cannot be touched and has a fixed size taken from
 * dimension resources. Selection is shown by putting the bound item's pressed or normal icon back
 * on it and binding it again.
 */
package com.ralsadex.launcherpro.preview.addingtool.effect;

import android.content.Context;
import android.util.AttributeSet;

import com.elvaza.launcher.R;
import com.ralsadex.launcherpro.common.view.item.ItemView;

public class AddingEffectItemView extends ItemView {

    public AddingEffectItemView(Context context) {
        super(context);
    }

    public AddingEffectItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        int width = getResources().getDimensionPixelSize(R.dimen.adding_effect_item_view_w);
        int height = getResources().getDimensionPixelSize(R.dimen.adding_effect_item_view_h);
        sizeHelper.setItemSize(width, height);
    }

    public void bindEffect(ScreenEffectContent2.EffectItem info) {
        bindItem(info);
    }

    @Override
    protected boolean isTouchEnabled() {
        return false;
    }

    /**
     * The bound item info is cast to EffectItem, so bindEffect must have been called with one
     * first. The new icon is written into the shared item object, and binding again refreshes the
     * view.
     */
    public void setEffectSelected(boolean selected) {
        ScreenEffectContent2.EffectItem effect = (ScreenEffectContent2.EffectItem) getItemInfo();
        if (selected) {
            effect.setIcon(effect.pressedIcon);
        } else {
            effect.setIcon(effect.normalIcon);
        }
        bindEffect(effect);
    }
}
