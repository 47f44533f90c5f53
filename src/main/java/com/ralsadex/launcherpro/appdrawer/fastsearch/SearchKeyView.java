package com.ralsadex.launcherpro.appdrawer.fastsearch;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvaza.launcher.R;
import com.graphics.engine.view.GLView;
import com.graphics.engine.view.GLViewGroup;
import com.graphics.engine.widget.GLTextView;

/**
 * The letter key beside a group of apps in the drawer: it shows the group's letter and stays in
 * view while the group scrolls by; a touch shows the letter large.
 */
public class SearchKeyView extends GLViewGroup {

    /** The place of the key inside the view. */
    public static class KeyLayoutParams extends ViewGroup.MarginLayoutParams {
        public KeyLayoutParams(int width, int height) {
            super(width, height);
        }
    }

    protected GLTextView keyView;
    protected GLTextView keyLabelView;
    protected int margin;
    private final Rect bounds = new Rect();
    private String query = "";
    private int type;
    private int offset;
    private boolean showing;

    public SearchKeyView(Context context) {
        super(context);
        init(context);
    }

    public SearchKeyView(Context context, SearchGroupView.Metrics metrics) {
        super(context);
        if (metrics != null) {
            margin = metrics.margin;
        }
        init(context);
    }

    public SearchKeyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SearchKeyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /** The size of a key. */
    public static int getKeySize(Context context) {
        return context.getResources().getDimensionPixelSize(R.dimen.fast_search_app_key_width);
    }

    private void init(Context context) {
        int size = getKeySize(context);
        keyView = new GLTextView(context);
        keyView.setTextColor(0xFFFFFFFF);
        ((TextView) keyView.getTextView()).setGravity(Gravity.CENTER);
        addView(keyView, new KeyLayoutParams(size, size));
        keyLabelView = new GLTextView(context);
        keyLabelView.setTextColor(0xFFFFFFFF);
        ((TextView) keyLabelView.getTextView()).setGravity(Gravity.CENTER);
        keyLabelView.setVisibility(View.INVISIBLE);
        addView(keyLabelView, new KeyLayoutParams(size * 2, size * 2));
    }

    /** The group's name; the key shows its first letter. */
    public void setQuery(String query) {
        this.query = query != null ? query : "";
        keyView.setText(this.query.isEmpty() ? "" : this.query.substring(0, 1).toUpperCase());
        keyLabelView.setText(keyView.getText());
    }

    /** Shows the query as searched by the given kind of search (letters, recent, ...). */
    public void search(String query, int type) {
        this.type = type;
        setQuery(query);
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /** The area of the group, inside which the key stays. */
    /** The strip's key keeps margins.top from its edge. */
    public void setMargins(Rect margins) {
        margin = margins.top;
    }

    public void setBounds(Rect bounds) {
        if (bounds != null) {
            this.bounds.set(bounds);
        }
    }

    /** The group scrolled so its top is dx above the list's top: the key slides down to stay in view. */
    public void setScrollOffset(int dx) {
        int size = getKeySize(getContext());
        int max = Math.max(0, (bounds.isEmpty() ? getHeight() : bounds.height()) - size - margin);
        offset = Math.max(0, Math.min(-dx, max));
        requestLayout();
    }

    public void scrollToPosition(int position, boolean animate) {
        setScrollOffset(-position);
    }

    public void resetState() {
        offset = 0;
        hide();
        requestLayout();
    }

    /** A finger on the key: its letter shows large. */
    public void setTouchPosition(int x, int y) {
        showing = true;
        keyLabelView.setVisibility(View.VISIBLE);
    }

    public boolean isShowing() {
        return showing;
    }

    public void hide() {
        showing = false;
        keyLabelView.setVisibility(View.INVISIBLE);
    }

    public void setItemsVisible(boolean visible) {
        keyView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec),
                View.MeasureSpec.getSize(heightMeasureSpec));
        for (int i = 0; i < getChildCount(); i++) {
            GLView child = getChildAt(i);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            child.measure(View.MeasureSpec.makeMeasureSpec(lp.width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            GLView child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            int left = Math.max(0, (width - w) / 2);
            int top = margin + offset;
            child.layout(left, top, left + w, top + h);
        }
    }
}
