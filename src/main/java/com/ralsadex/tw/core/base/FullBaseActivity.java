/*
 * Activity base with the same panel system as BaseActivity, built on a different frame layout
 * resource. It has no resume tracking and no helpers for adding views to the root, but it adds a
 * footer background setter. onCreate runs TWEnvHelp.initEnv before initPanels, because initPanels
 * reads the screen info that initEnv creates. Title and footer panels are offset by the status-bar
 * and navigation-bar heights. The panel setters depend on fields that are filled during onCreate.
 */
package com.ralsadex.tw.core.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ralsadex.hawk.common.Utils;
import com.ralsadex.tw.client.R;
import com.ralsadex.tw.core.common.WindowUtil;

public class FullBaseActivity extends Activity {

    private View mHeadPanel;
    private FrameLayout mTitlePanel;
    private FrameLayout mContentPanel;
    private FrameLayout mFooterPanel;
    private View mRootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to come before initPanels, which otherwise finds no ScreenInfo in TWEnvHelp.
        TWEnvHelp.initEnv(getApplicationContext());

        setContentView(R.layout.tw_base_full_activity);

        initPanels();
    }

    /**
     * Finds the panels in the full-screen layout and caches them. Every setter below uses these
     * cached fields.
     */
    private void initPanels(){
        View rootView = findViewById(R.id.base_activity_root_view);
        mHeadPanel = findViewById(R.id.base_activity_head_panel);
        FrameLayout titlePanel = (FrameLayout)findViewById(R.id.base_activity_title_panel);
        FrameLayout contentPanel = (FrameLayout)findViewById(R.id.base_activity_content_panel);
        FrameLayout footerPanel = (FrameLayout)findViewById(R.id.base_activity_footer_panel);


        // 修改当前布局，使适配statusbar和navigationbar高度
        Utils.fullLayout(this, rootView);
        int statusBarHeight = TWEnvHelp.getScreenInfo().getStatusBarHeight();
        int bottomBarHeight = TWEnvHelp.getScreenInfo().getNavigationBarHeight();

        // 给TitlePanel和FooterPanel增加相应的边距
        ViewGroup.MarginLayoutParams titlePanelLpm = (ViewGroup.MarginLayoutParams) titlePanel.getLayoutParams();
        titlePanelLpm.topMargin = statusBarHeight;
        titlePanel.setLayoutParams(titlePanelLpm);

        // Lifts the footer by the navigation-bar height, then sets the params again so the new
        // margin takes effect.
        ViewGroup.MarginLayoutParams footerPanelLpm = (ViewGroup.MarginLayoutParams) footerPanel.getLayoutParams();
        footerPanelLpm.bottomMargin = bottomBarHeight;
        footerPanel.setLayoutParams(footerPanelLpm);


        mRootView = rootView;
        mTitlePanel = titlePanel;
        mContentPanel = contentPanel;
        mFooterPanel = footerPanel;
    }

    public void setHeadBgColor(int color){
        mHeadPanel.setBackgroundColor(color);
    }
    public void setTitleBgColor(int color){
        mTitlePanel.setBackgroundColor(color);
    }
    public void setContentBgColor(int color){
        mContentPanel.setBackgroundColor(color);
    }
    public void setRootViewBgColor(int color){mRootView.setBackgroundColor(color);}
    public void setFooterBgColor(int color){
        mFooterPanel.setBackgroundColor(color);
    }

    /**
     * Ids of 0 or less empty the panel and hide it as INVISIBLE, which keeps its space. Positive
     * ids are inflated straight into the panel, replacing its old children.
     */
    public void setContentLayout(int layout){
        ViewGroup contentPanel = mContentPanel;
        contentPanel.removeAllViews();
        if(layout <= 0) {
            contentPanel.setVisibility(View.INVISIBLE);
        } else {
            getLayoutInflater().inflate(layout, contentPanel, true);
            contentPanel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Follows the same id rule as setContentLayout(int), for the title panel.
     */
    public void setTitleLayout(int layout){
        ViewGroup titlePanel = mTitlePanel;
        titlePanel.removeAllViews();
        if(layout <= 0) {
            titlePanel.setVisibility(View.INVISIBLE);
        } else {
            getLayoutInflater().inflate(layout, titlePanel, true);
            titlePanel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Follows the same id rule as setContentLayout(int), for the footer panel.
     */
    public void setFooterLayout(int layout) {
        ViewGroup footerPanel = mFooterPanel;
        footerPanel.removeAllViews();
        if(layout <= 0) {
            footerPanel.setVisibility(View.INVISIBLE);
        } else {
            getLayoutInflater().inflate(layout, footerPanel, true);
            footerPanel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Passing null only clears the panel. The panel is still made VISIBLE, unlike the id overload
     * with 0.
     */
    public void setContentLayout(View content){
        ViewGroup contentPanel = mContentPanel;
        contentPanel.removeAllViews();
        if(content != null){
            contentPanel.addView(content);
        }
        contentPanel.setVisibility(View.VISIBLE);
    }


    /**
     * Both helpers hand the window and the root view to WindowUtil. This one exits fullscreen, and
     * hideSystemUI enters it.
     */
    protected void showSystemUI() {
        WindowUtil.exitFullscreen(getWindow(), mRootView);
    }

    protected void hideSystemUI() {
        WindowUtil.enterFullscreen(getWindow(), mRootView);
    }

}
