/*
 * Guide panel that shows a tip and a detail line, and on some steps a row of app icons with replay
 * and back buttons. Its nested steps drive the panel's own visibility and alpha: TipTextStep fills
 * in the texts and fades in over 250 ms, TipExitStep fades out over 250 ms and hides the panel,
 * and TipEnterStep has only a 1500 ms duration. onFinishInflate binds the child views and fills
 * the icon row from buildAppMap; refreshApps rebuilds that row. Button clicks are handed to a
 * parent QuickTouchGuideView.
 */
package com.ralsadex.launcherpro.guide.quickguide.view;

import android.content.ComponentName;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.graphics.engine.view.GLFrameLayout;
import com.graphics.engine.view.GLView;
import com.graphics.engine.view.GLViewParent;
import com.graphics.engine.widget.GLButton;
import com.graphics.engine.widget.GLTextView;
import com.elvaza.launcher.R;
import com.ralsadex.analytics.ReportManager;
import com.ralsadex.hawk.ts.sdk.AppType;
import com.ralsadex.launcherpro.data.info.AppInfo;
import com.ralsadex.launcherpro.common.appmanager.AppManager;
import com.ralsadex.launcherpro.guide.quickguide.BaseGuideStep;
import com.ralsadex.launcherpro.resources.ThemeStoreHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GuideTipsPanel extends GLFrameLayout implements GLView.OnClickListener {
    private GLButton replayButton;
    private GLButton backButton;
    private GuideAppsView appsView;
    private GLView actionView;
    private GLTextView tipText;
    private GLTextView detailText;

    /**
     * 快速操作引导面板的渐入式提示
     */
    public class TipTextStep extends BaseGuideStep {
        private int tipTextRes;
        private int detailTextRes;
        /**
         * Stays false when the two-argument constructor is used, so that form of the step hides
         * both the action buttons and the app icons.
         */
        private boolean showActions = false;

        public TipTextStep(boolean showButton, int tipTextId, int detailTextId) {
            showActions = showButton;
            tipTextRes = tipTextId;
            detailTextRes = detailTextId;
        }

        public TipTextStep(int tipTextId, int detailTextId) {
            tipTextRes = tipTextId;
            detailTextRes = detailTextId;
        }

        @Override
        public long getDuration() {
            return 250;
        }

        @Override
        public void onEnter() {
            // The inner class is not static, so setVisibility and the text fields here act on the
            // enclosing panel.
            setVisibility(View.VISIBLE);
            tipText.setText(tipTextRes);
            detailText.setText(detailTextRes);
            if (showActions) {
                actionView.setVisibility(View.VISIBLE);
                appsView.setVisibility(View.VISIBLE);
            } else {
                actionView.setVisibility(View.GONE);
                appsView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onProgress(float progress) {
            // Maps progress 0..1 to alpha 0..255, and the cast truncates: 0.5 gives 127 and 1.0
            // gives 255.
            setAlpha((int) (255 * progress));
        }

        @Override
        public void cleanup() {

        }
    }

    /**
     * 快速操作面板的渐出式提示
     */
    public class TipExitStep extends BaseGuideStep {
        @Override
        public long getDuration() {
            return 250;
        }

        @Override
        public void onEnter() {

        }

        @Override
        public void onProgress(float progress) {
            // Reverse fade: progress 0.25 gives (int)(255 * 0.75) = 191.
            setAlpha((int) (255 * (1 - progress)));
        }

        @Override
        public void cleanup() {

        }

        @Override
        public void onExit() {
            // The panel is hidden only after the fade has finished, so the fade-out stays visible.
            setVisibility(View.GONE);
        }
    }

    /**
     * Every callback is empty, so this step only adds its 1500 ms duration.
     */
    public class TipEnterStep extends BaseGuideStep {

        @Override
        public long getDuration() {
            return 1500;
        }

        @Override
        public void onEnter() {

        }

        @Override
        public void onProgress(float progress) {

        }

        @Override
        public void cleanup() {

        }

        @Override
        public void onExit() {

        }
    }

    public GuideTipsPanel(Context context) {
        super(context);
        setHasPixelOverlayed(false);
    }

    public GuideTipsPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDrawingCacheEnabled(true);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The casts and setOnClickListener calls need these ids to exist in the inflated layout;
        // otherwise they throw.
        tipText = (GLTextView) findViewById(R.id.guide_tip);
        detailText = (GLTextView) findViewById(R.id.guide_detail);
        actionView = findViewById(R.id.guide_btn);
        replayButton = (GLButton) findViewById(R.id.guide_replay_btn);
        replayButton.setOnClickListener(this);
        backButton = (GLButton) findViewById(R.id.guide_back_launcher_btn);
        backButton.setOnClickListener(this);
        appsView = (GuideAppsView) findViewById(R.id.guide_apps_view);
        // The icon list is built once here. Apps whose type becomes known later need refreshApps.
        appsView.addAppIcons(buildAppMap());
    }

    /**
     * Maps each app type to a fixed slot: dialer 0, messaging 1, contacts 2, camera 3. Another app
     * of the same type replaces the earlier entry in its slot. Example: dialer A, dialer B, camera
     * C give {0:B, 3:C}. A missing type leaves no key, so GuideAppsView shows fewer icons, packed
     * from the left.
     */
    private Map<Integer, ComponentName> buildAppMap() {
        Map<Integer, ComponentName> apps = new HashMap<Integer, ComponentName>();
        List<AppInfo> allApps = AppManager.getInstance().getAppInfos();
        for (int i = 0; i < allApps.size(); i++) {
            ComponentName component = allApps.get(i).getComponentName();
            String type = ThemeStoreHelper.getInstance().getAppTypeValue(component);
            if (!TextUtils.isEmpty(type)) {
                if (type.equals(AppType.DIALER.getValue())) {
                    apps.put(0, component);
                } else if (type.equals(AppType.MMS.getValue())) {
                    apps.put(1, component);
                } else if (type.equals(AppType.CONTACTS.getValue())) {
                    apps.put(2, component);
                } else if (type.equals(AppType.CAMERA.getValue())) {
                    apps.put(3, component);
                }
                // Keys are only 0 to 3, so size 4 means every slot is filled and later apps cannot
                // change the result.
                if (apps.size() >= 4) {
                    break;
                }
            }
        }
        return apps;
    }

    public void setTipText(int textRes) {
        tipText.setText(textRes);
    }

    @Override
    public void onClick(GLView view) {
        // Replay and back act only when the direct parent is a QuickTouchGuideView; with any other
        // parent the click does nothing. Replay also reports an analytics event.
        if(view == replayButton) {
            GLViewParent parent = getGLParent();
            if(parent instanceof QuickTouchGuideView) {
                QuickTouchGuideView guideView = (QuickTouchGuideView) parent;
                guideView.startGuide();
                ReportManager.getInstance().onEvent("launcher_screen_demo_retry_click");
            }
        } else if (view == backButton) {
            GLViewParent parent = getGLParent();
            if(parent instanceof QuickTouchGuideView) {
                QuickTouchGuideView guideView = (QuickTouchGuideView) parent;
                guideView.close();
            }
        }
    }

    public void refreshApps(){
        if(appsView!=null){
            // Old icons are removed first so a refresh does not add a second set. The null check
            // covers calls made before inflation has bound appsView.
            appsView.removeAllViews();
            appsView.addAppIcons(buildAppMap());
        }
    }

}
