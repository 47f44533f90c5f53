/*
 * Builds a simple ad view by inflating a test layout and loading the item's URL, not its icon,
 * into its image view with Glide.
 */
package com.ralsadex.mibc.recomendads.builder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ralsadex.mibc.recomendads.R;
import com.ralsadex.mibc.recomendads.model.AdsItem;

public class TextViewBuilder implements ViewBuilder {
    @Override
    public View buildView(Context context, AdsItem item) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the caller must attach it; Glide loads asynchronously, so
        // the image appears after this returns.
        View view = inflater.inflate(R.layout.text_layout, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.testImageView);
        Glide.with(context)
                .load(item.getUrl())
                .into(imageView);
        return view;
    }
}
