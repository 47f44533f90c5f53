/*
 * Shows the power-saving screen, unless a standalone power app is installed, in which case it
 * launches that app's entry activity in a new task and finishes at once. In the local path it
 * initializes the plugin environment, fetches the three monitor singletons, starts the power and
 * process monitors, and inflates the layout whose download view opens the app's store page. The
 * store page is tried with the store-only intent first, then with an unrestricted view intent.
 * Back press and destroy both go through releaseMonitors, which stops the monitors and unregisters
 * the content view's broadcast receiver.
 */
package com.sytadex.go.launcherex.gopowermaster;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.sytadex.go.launcherex.plugin.core.env.EnvironmentInit;
import com.sytadex.go.launcherex.plugin.core.monitor.PowerMonitor;
import com.sytadex.go.launcherex.plugin.core.monitor.ProcessMonitor;
import com.sytadex.go.launcherex.plugin.core.monitor.TimeMonitor;
import com.sytadex.go.launcherex.plugin.core.stats.StatsAgent;
import com.sytadex.go.launcherex.plugin.core.util.AppUtils;
import com.sytadex.go.launcherex.plugin.core.util.StartupInitializer;
import com.sytadex.go.launcherex.gopowermaster.view.PowerContentView;
import com.evlarix.cleanplugln.ResourceIds;

public class GoPowerActivity extends Activity implements OnClickListener {
    
    /**
     * The only view this activity listens to; onClick matches it by identity.
     */
    private View downloadView;
    
    /**
     * Assigned only in the local branch of onCreate, so they stay null after a handover and
     * releaseMonitors skips them.
     */
    private ProcessMonitor processMonitor;
    private PowerMonitor powerMonitor;
    private TimeMonitor timeMonitor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Entry is counted before the branch, so it is recorded in both the handover and the local
        // path.
        StatsAgent.onEnter(this);
        // Hand over to the standalone power master app when it is installed
        if (AppUtils.isAppInstalled(this, "com.sytadex.go.launcherex.gowidget.gopowermaster")) {
            Intent intent = new Intent();
            // A new task keeps the other app's activity out of this activity's task, which
            // finish() then closes.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ComponentName cn = new ComponentName("com.sytadex.go.launcherex.gowidget.gopowermaster", 
                    "com.sytadex.go.launcherex.gowidget.powersave.activity.EnterActivity");
            intent.setComponent(cn);
            startActivity(intent);
            finish();
        } else {
            EnvironmentInit.init(getApplicationContext());
            powerMonitor = PowerMonitor.getInstance();
            processMonitor = ProcessMonitor.getInstance();
            timeMonitor = TimeMonitor.getInstance();
            StartupInitializer.initialize();
            powerMonitor.start();
            processMonitor.start();
            // The layout must be set before bindViews, because findViewById searches this content
            // view.
            setContentView(ResourceIds.Layout.gopower_main);
            bindViews();
            StatsAgent.onPageShown(this);
        }
    }

    private void bindViews() {
        downloadView = findViewById(ResourceIds.Id.download);
        downloadView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == downloadView) {
            openMarket();
        }
    }
    
    @Override
    public void onBackPressed() {
        // onDestroy calls releaseMonitors again afterwards, so one activity can reach each release
        // call twice.
        releaseMonitors();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseMonitors();
    }
    
    /**
     * In the handover path no layout was set, so findViewById returns null and the receiver step
     * is skipped along with the null monitors.
     */
    private void releaseMonitors() {
        if(powerMonitor != null) {
            powerMonitor.release();
        }
        if(processMonitor != null) {
            processMonitor.release();
        }
        if(timeMonitor != null) {
            timeMonitor.release();
        }
        
        PowerContentView pcv = (PowerContentView) findViewById(ResourceIds.Id.power_save_content);
        if (pcv != null) {
            pcv.unregisterStateReceiver();
        }
    }
    
    private void openMarket() {
        // The same string goes to the fallback, so any app that handles this scheme can open it
        // when the store-only launch fails.
        String url = "market://details?id=com.sytadex.go.launcherex.gowidget.gopowermaster&referrer=utm_source%3Dcom.gau.go.launcherex_gopowermaster_Toolbox%26utm_medium%3DHyperlink%26utm_campaign%3DToolbox";
        if (!openMarketApp(this, url)) {
            openUrl(this, url);
        }
        // The click is counted whether or not either launch succeeded.
        StatsAgent.onDownloadClick(this);
    }
    
    /**
     * setPackage limits resolution to one package, so the method returns true only when
     * startActivity did not throw, for example with ActivityNotFoundException when that package is
     * absent.
     */
    public static boolean openMarketApp(Context context, String url){
        
        boolean result = false;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setPackage("com.android.vending");
        if(context instanceof Activity){
            // From an Activity, NO_HISTORY keeps the store screen out of the back stack once the
            // user leaves it; any other context needs NEW_TASK, or startActivity throws.
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        
        try{
            context.startActivity(intent);
            result = true;
        } catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }
    
    /**
     * Unlike openMarketApp, any handler may resolve the intent; a null url returns false without
     * launching, and NEW_TASK lets any context be the caller.
     */
    public static boolean openUrl(Context context, String url){
        
        boolean result = false;
        if(url != null){
            Uri uri = Uri.parse(url);
            if(uri != null){
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try{
                    context.startActivity(intent);
                    result = true;
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
        return result;
    }
}
