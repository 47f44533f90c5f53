/*
 * Hosts the memory-clean widget around a CleanItemView. Clicks start a clean, and long clicks go
 * to an outside listener with the widget's parent as the source. A click reports analytics, sets
 * the static reported flag, asks MemoryCleaner to clean with this view as the stats callback, and
 * starts the icon animation. When onStatsReady fires, its result is handled 2 seconds later. The
 * icon and MemoryCleaner listeners get the new usage, the icon finishes its animation, and then a
 * result dialog shows for 3 seconds before the optional OnCleanFinishedListener is told. Many
 * ProWidget callbacks are empty or return fixed values.
 */
package com.ralsadex.launcherpro.cleanmaster;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import com.graphics.engine.view.GLRelativeLayout;
import com.graphics.engine.view.GLView;
import com.graphics.engine.view.GLViewParent;
import com.elvaza.launcher.R;
import com.ralsadex.analytics.ReportManager;
import com.ralsadex.launcherpro.LauncherActivity;
import com.ralsadex.launcherpro.LauncherApplication;
import com.ralsadex.launcherpro.common.appmanager.ThreadUtil;
import com.ralsadex.launcherpro.prowidget.ProWidget;
import com.ralsadex.launcherpro.prowidget.ProWidgetData;
import com.ralsadex.launcherpro.workspace.view.Workspace;
import com.ralsadex.settings.SettingUtil;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

public class ProCleanWidgetView extends GLRelativeLayout implements GLView.OnClickListener, GLView.OnLongClickListener, MemoryCleaner.MemoryListener, MemoryCleaner.StatsCallback, ProWidget {

    private CleanItemView itemView;

    private OnCleanFinishedListener cleanListener;

    /**
     * Static, so it counts the cleans started from every instance together.
     */
    public static int clickCount = 0;
    /**
     * reported is static, so it is shared by every instance. While it is true, clicks start no
     * clean. It is reset when the clean result has been handled.
     */
    private static boolean reported = false;

    public ProCleanWidgetView(Context context) {
        super(context);
    }

    public ProCleanWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProCleanWidgetView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        itemView = (CleanItemView) findViewById(R.id.item_view);
        itemView.setOnLongClickListener(this);
        itemView.setOnClickListener(this);
        // The listener is added here and removed only in onDeleteWidget.
        MemoryCleaner.getInstance().addListener(this);
    }

    @Override
    public int getVersion() {
        return 0;
    }

    @Override
    public GLView getContentView() {
        return this;
    }

    @Override
    public void onBindData(ProWidgetData data) {

    }

    @Override
    public void onStart(Bundle bundle) {

    }

    @Override
    public void onResumeWidget() {

    }

    @Override
    public void onPauseWidget() {

    }

    @Override
    public void onDeleteWidget() {
        MemoryCleaner.getInstance().removeListener(this);
    }

    @Override
    public boolean onApplyTheme(Bundle bundle) {
        return false;
    }

    @Override
    public void onEnter() {

    }

    @Override
    public void onLeave() {

    }

    @Override
    public void cleanup() {
        super.cleanup();
    }

    @Override
    public boolean onActivate(boolean isScrolling, Bundle bundle) {
        return false;
    }

    @Override
    public boolean onDeactivate(boolean isScrolling, Bundle bundle) {
        return false;
    }

    @Override
    public void onClearMemory() {

    }

    @Override
    public void onRemoveWidget() {

    }

    @Override
    public void onStopWidget() {

    }

    @Override
    public int getWidgetType() {
        return 0;
    }

    @Override
    public GLView getKeyView() {
        return null;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public Object handleAction(int featureConst, int resourceType, boolean orientation, Object... values) {
        return null;
    }

    /**
     * Holds the listener passed to setOnLongClickListener, which is not handed to the superclass.
     * The item view's long clicks reach it through onLongClick.
     */
    private GLView.OnLongClickListener longClickListener;

    @Override
    public void setOnLongClickListener(OnLongClickListener l) {
        this.longClickListener = l;
    }

    @Override
    public boolean onLongClick(GLView v) {
        // Forwards the long click with this widget's parent as the view, not the item view that
        // was pressed.
        longClickListener.onLongClick((GLView) getGLParent());
        return true;
    }

    private long lastClickTime = 0;
    
    @Override
    public void onClick(GLView v) {
        // Walks three parent levels up. If that ancestor is the Workspace, its drag handler is
        // reset.
        GLViewParent parent = getGLParent().getGLParent().getGLParent();
        if (parent != null && parent instanceof Workspace) {
            ((Workspace) parent).resetDragHandler();
        }
        
        // The first click only records the time. Later clicks report the gap in whole minutes, so
        // 150000 ms is reported as "2".
        if (lastClickTime == 0) {
            lastClickTime = System.currentTimeMillis();
        } else {
            long time = System.currentTimeMillis() - lastClickTime;
            lastClickTime = System.currentTimeMillis();
            ReportManager.getInstance().reportKeyValue("launcher_clean_click_interval", time / (60 * 1000) + "");
        }

        // While a clean is in progress, further clicks still update the interval report but start
        // nothing.
        if (!reported) {
            HashMap<String, String> eventValues = new HashMap<String, String>();
            eventValues.put("network", String.valueOf(SettingUtil.isNetworkAvailable(mContext)));
            eventValues.put("language", Locale.getDefault().getLanguage());
            eventValues.put("country", Locale.getDefault().getCountry());
            eventValues.put("hour", Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + "");
            ReportManager.getInstance().reportEvent("launcher_screen_clean_click", eventValues);
            clickCount++;
            
            com.google.firebase.analytics.b.a().a("launcher_screen_clean_click", null);
            
            // Set before the clean starts. It returns to false only in the dialog runner or when
            // no activity is found.
            reported = true;
            // The cleaner is started before the icon animation. The result then arrives through
            // onStatsReady.
            MemoryCleaner.getInstance().startClean(this);
            itemView.startClean();
        }
    }

    @Override
    public void onStatsReady(final MemoryCleaner.MemoryStats memory) {
            // The result is handled 2000 ms after the stats arrive.
            ThreadUtil.postDelayed(new Runnable() {
                public void run() {
                final LauncherActivity activity = LauncherApplication.getInstance().getLauncherActivity();
                if (activity != null) {
                    // Freed share of total memory, truncated. For example, 300 of 2000 gives 15. A
                    // result of 0 or less picks the plain result string instead.
                    int percent = (int) (memory.freedMemory / (float) memory.totalMemory * 100);
                    SpannableStringBuilder builder;
                    if (percent > 0) {
                        // The string resource is formatted with the freed amount first and the
                        // percent second.
                        String content = String.format(activity.getResources().getString(R.string.pro_clean_result), memory.freedMemory, percent);
                        builder = new SpannableStringBuilder(content);
                        // Highlights from the first occurrence of the freed number through one
                        // character past it. An index of 6 with 3 digits ends at 10. The end is
                        // capped at content.length().
                        int index = content.indexOf(memory.freedMemory + "");
                        String str = memory.freedMemory + "";
                        // If the number is not found in the text, highlighting starts at 0.
                        if (index < 0) {
                            index = 0;
                        }
                        int end = index + str.length() + 1;
                        if (end > content.length()) {
                            end = content.length();
                        }
                        builder.setSpan(new ForegroundColorSpan(0xff03a9f4), index, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        String content = activity.getResources().getString(R.string.pro_clean_result_superb);
                        builder = new SpannableStringBuilder(content);
                    }

                    // The icon and the other registered listeners get the usage after cleaning.
                    itemView.setProgress(memory.usagePercent);

                    MemoryCleaner.getInstance().notifyListeners(memory.usagePercent);

                    final SpannableStringBuilder text = builder;

                    Runnable dialogRunner = new Runnable() {

                        @Override
                        public void run() {
                            // Once the activity is destroyed, no dialog is shown and the flag is
                            // cleared so clicks work again.
                            if (activity != null && activity.destroyed) {
                                reported = false;
                                return;
                            }
                            final CleanResultDialog dialog = new CleanResultDialog(activity, text);
                            dialog.show();
                            // Dismisses the dialog after 3000 ms and then notifies cleanListener
                            // if one is set.
                            ThreadUtil.postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    dialog.dismiss();
                                    if (cleanListener != null) {
                                        cleanListener.onCleanFinished();
                                    }
                                }
                            }, 3000);
                            // Cleared as soon as the dialog is shown, so a new clean can start
                            // while the dialog is still open.
                            reported = false;
                        }
                    };

                    // The dialog runner runs only after the icon's expand and collapse animations
                    // end.
                    itemView.finishClean(dialogRunner);
                } else {
                    // With no launcher activity, nothing is shown and the icon is not told to
                    // finish. Only the flag is cleared.
                    reported = false;
                }
            }
        }, 2000);
    }

    @Override
    public void onMemoryChanged(float progress) {
        // Forwards usage updates from MemoryCleaner to the icon's arc and label.
        itemView.setProgress(progress);
    }

    public void setCleanListener(OnCleanFinishedListener l) {
        this.cleanListener = l;
    }

    public static interface OnCleanFinishedListener {
        void onCleanFinished();
    }

    /**
     * refreshIcon on the item also sets the title color again from the theme.
     */
    public void resetView() {
        itemView.refreshIcon();
    }
}
