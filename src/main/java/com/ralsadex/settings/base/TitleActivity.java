/*
 * Subclasses supply the content layout id, the view lookup, the view setup and optionally a title
 * resource. They may override backArrowClick to change what the back arrow does. mTitleLayout
 * stays available so subclasses can change the bar.
 */
package com.ralsadex.settings.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.ralsadex.settings.R;

/**
 * A screen with a title bar (back arrow and title) above the content layout of the subclass.
 * onCreate inflates both, then runs findContentView and initContentView.
 */
public abstract class TitleActivity extends FragmentActivity {
    protected ViewGroup mTitleLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.setting_title_activity);
        mTitleLayout = (ViewGroup) findViewById(R.id.setting_title_bar);
        TextView title = (TextView) findViewById(R.id.setting_title_text);
        int titleId = getTitleText();
        // 0 means there is no title resource, so the text from the layout stays as it is.
        if (titleId != 0) {
            title.setText(titleId);
        }
        findViewById(R.id.setting_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backArrowClick();
            }
        });
        ViewGroup content = (ViewGroup) findViewById(R.id.setting_title_content);
        // With attachToRoot true, the subclass layout goes inside the content container.
        // getContentLayoutId runs here, inside super.onCreate, before any field that the subclass
        // sets later in its own onCreate.
        LayoutInflater.from(this).inflate(getContentLayoutId(), content, true);
        // findContentView runs first so that initContentView can use the views it found.
        findContentView();
        initContentView();
    }

    /**
     * By default the back arrow only closes the screen; override this to add steps before or
     * instead of finish.
     */
    protected void backArrowClick() {
        finish();
    }

    protected void startActivityByClass(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /**
     * The title string resource; 0 leaves the title empty.
     */
    protected int getTitleText() {
        return 0;
    }

    protected abstract void findContentView();

    protected abstract void initContentView();

    protected abstract int getContentLayoutId();
}
