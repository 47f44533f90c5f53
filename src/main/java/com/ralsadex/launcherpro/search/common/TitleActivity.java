/*
 * Base screen that places a subclass layout under a shared title bar with a back icon. It runs
 * either as its own Activity through onCreate, or inside another activity through attach. In the
 * attach case, host and baseContext point at that activity, and findViewById and sendBroadcast are
 * forwarded to it. setup inflates the title frame, fills its ViewStub from getContentLayoutRes,
 * binds the title views, then styles the bar, calling onViewsBound before onContentReady.
 */
package com.ralsadex.launcherpro.search.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsadex.launcherpro.search.SearchResources;

public abstract class TitleActivity extends Activity {

    protected static final int DEFAULT_TITLE_RES = 0;

    /**
     * The activity whose window holds the views; equals this unless attach supplied another.
     */
    protected Activity host;
    protected Context baseContext;

    private LinearLayout titleBar;
    private TextView titleText;
    private LinearLayout backButton;
    private ImageView backIcon;

    protected abstract void onViewsBound();

    protected abstract void onContentReady();

    protected abstract int getContentLayoutRes();

    /**
     * Use instead of onCreate when another activity hosts this screen; it runs the same setup
     * against that host.
     */
    public void attach(Activity host, Context baseContext, Bundle savedInstanceState) {
        this.host = host;
        this.baseContext = baseContext;
        setup();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        host = this;
        baseContext = this;
        setup();
    }

    private void setup() {
        // Inflated without a parent and set as the content of host, which must happen before any
        // of the findViewById calls below.
        View mainView = LayoutInflater.from(baseContext).inflate(SearchResources.LayoutIds.activity_title, null);
        host.setContentView(mainView);
        inflateContent();
        bindViews();
        applyTitleStyle();
    }

    private void inflateContent() {
        ViewStub vs = (ViewStub) host.findViewById(SearchResources.ViewIds.viewstub_content);
        // A ViewStub can be inflated only once, so setup must not run twice on the same host.
        vs.setLayoutResource(getContentLayoutRes());
        vs.inflate();
    }

    private void bindViews() {
        titleBar = (LinearLayout) host.findViewById(SearchResources.ViewIds.title_layout);
        titleText = (TextView) host.findViewById(SearchResources.ViewIds.tv_title);
        backButton = (LinearLayout) host.findViewById(SearchResources.ViewIds.title_back);
        backIcon = (ImageView) host.findViewById(SearchResources.ViewIds.back_icon);
        onViewsBound();
    }

    private void applyTitleStyle() {
        // Subclasses get onContentReady before the title is applied, so text set there with
        // setTitleText is replaced when getTitleResId returns non-zero.
        onContentReady();
        titleBar.setBackgroundColor(baseContext.getResources().getColor(getBackgroundColorRes()));
        // 0 (DEFAULT_TITLE_RES) keeps whatever text the layout or the subclass already set.
        if (getTitleResId() != 0) {
            titleText.setText(baseContext.getResources().getText(getTitleResId()));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = host.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        // Finishing host means an attached screen closes its hosting activity.
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                host.finish();
            }
        });
    }

    @Override
    public View findViewById(int id) {
        // When attached, the views live in the host's window, so lookups go there.
        if (host == this) {
            return super.findViewById(id);
        }
        return host.findViewById(id);
    }

    @Override
    public void sendBroadcast(Intent intent) {
        if (host == this) {
            super.sendBroadcast(intent);
        } else {
            host.sendBroadcast(intent);
        }
    }

    protected void setTitleText(String text) {
        titleText.setText(text);
    }

    protected int getTitleResId() {
        return DEFAULT_TITLE_RES;
    }

    protected int getBackgroundColorRes() {
        return SearchResources.ColorIds.primary;
    }

}
