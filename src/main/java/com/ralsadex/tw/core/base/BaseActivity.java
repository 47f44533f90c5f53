/*
 * Base activity that loads a shared frame layout and lets subclasses fill its head, title, content
 * and footer panels with layouts or views. onCreate first sets up the application-wide environment
 * through TWEnvHelp, then sets the frame layout, then looks up the panels. The order matters
 * because initPanels reads the screen info that initEnv creates. The title and footer panels get
 * margins equal to the status-bar and navigation-bar heights, so their content stays clear of the
 * system bars. The class also tracks whether the activity sits between onResume and onPause.
 */
package com.ralsadex.tw.core.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.ralsadex.hawk.common.Utils;
import com.ralsadex.hawk.ts.config.NoNeedProguard;
import com.ralsadex.tw.client.R;
import com.ralsadex.tw.core.common.WindowUtil;

public class BaseActivity extends Activity implements NoNeedProguard{

    private View mHeadPanel;
    private FrameLayout mTitlePanel;
    private FrameLayout mContentPanel;
    private FrameLayout mFooterPanel;
    private View mRootView;

    /**
     * True only between onResume and onPause, and read through isResume.
     */
    private boolean mIsResume;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initPanels calls TWEnvHelp.getScreenInfo, which initEnv assigns, so this call has to
        // come before setContentView and initPanels.
        TWEnvHelp.initEnv(getApplicationContext());

        setContentView(R.layout.tw_base_activity);

        initPanels();
    }

    /**
     * Caches the panel views in fields. Every setter below dereferences these fields, so the
     * setters work only after onCreate has run.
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

        // The footer is lifted by the navigation-bar height in the same way. setLayoutParams is
        // called again so the changed margins are applied.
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

    /**
     * A layout id of 0 or less empties the panel and makes it INVISIBLE, which still keeps its
     * space in the layout. A positive id is inflated with attachToRoot true, so the new views
     * replace the panel's old children.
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
     * Follows the same id rule as setContentLayout(int), applied to the footer panel.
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
     * Follows the same id rule as setContentLayout(int), applied to the title panel.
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
     * A null view only empties the panel. Unlike the int overload, the panel is left VISIBLE in
     * every case.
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
     * Casts the root to RelativeLayout, so the base layout's root view must be one. The view is
     * added as a direct child of the root, outside the four panels.
     */
    protected void addViewToRootView(View view){
        RelativeLayout rl = (RelativeLayout)mRootView;
        rl.addView(view);
    }

    /**
     * Removes a view that was added through addViewToRootView. It uses the same RelativeLayout
     * cast.
     */
    protected void removeViewToRootView(View view){
        RelativeLayout rl = (RelativeLayout)mRootView;
        rl.removeView(view);
    }

    /**
     * Both system-UI helpers pass the window and the root view to WindowUtil. This one leaves
     * fullscreen, and hideSystemUI enters it.
     */
    protected void showSystemUI() {
        WindowUtil.exitFullscreen(getWindow(), mRootView);
    }

    protected void hideSystemUI() {
        WindowUtil.enterFullscreen(getWindow(), mRootView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mIsResume = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        mIsResume = false;
    }

    public boolean isResume() {
        return mIsResume;
    }

}
