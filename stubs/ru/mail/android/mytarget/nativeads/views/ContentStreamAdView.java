package ru.mail.android.mytarget.nativeads.views;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * Stand-in for myTarget's ContentStreamAdView: the view a native ad is registered on.
 */
public class ContentStreamAdView extends RelativeLayout {

    public ContentStreamAdView(Context context) {
        super(context);
    }
}
