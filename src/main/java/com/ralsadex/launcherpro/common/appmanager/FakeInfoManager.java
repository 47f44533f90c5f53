/*
 * Supplies the launcher's built-in shortcut items and carries out what each one does when tapped.
 * A static table maps each id to a FakeItem holding a label, an icon resource and an action
 * string. onFakeItemClick matches that action string and either starts an activity through the
 * application context or posts a message on EventBus. Dial and messaging each have a start method
 * and a query method that build the same intents with the same fallbacks, so a change to one
 * should be mirrored in the other. getFakeIcon picks and themes icons per id on its own, apart
 * from the table.
 */
package com.ralsadex.launcherpro.common.appmanager;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.ContactsContract;

import com.graphics.engine.util.Log;
import com.graphics.engine.view.GLView;
import com.elvaza.launcher.R;
import com.ralsadex.analytics.ReportManager;
import com.ralsadex.launcherpro.LauncherApplication;
import com.ralsadex.launcherpro.data.info.FakeItem;
import com.ralsadex.launcherpro.common.control.EventBus;
import com.ralsadex.launcherpro.common.util.DeviceConfig;
import com.ralsadex.launcherpro.resources.ThemeStoreHelper;
import com.ralsadex.launcherpro.weatherWidget.WeatherCitySettings;
import com.ralsadex.launcherpro.weatherWidget.activity.CityActivity;
import com.ralsadex.launcherpro.weatherWidget.activity.WeatherCityActivity;
import com.ralsadex.settings.feedback.FeedbackActivity;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import junit.framework.Assert;

@SuppressWarnings("unused")
public class FakeInfoManager {
    /**
     * Data for the browser shortcut's VIEW intent in startBrowseActivity.
     */
    public static final String blankPageUrl = "about:blank";
    // Fake shortcut items keyed by their id
    private static final Map<Integer, FakeItem> fakeItems = new LinkedHashMap<Integer, FakeItem>();
    static {
    	// Each FakeItem takes an id, a label resource, an icon resource and an action string. The
    	// id argument repeats the map key, and the action string must equal a branch in
    	// onFakeItemClick for a tap to do anything.
    	fakeItems.put(0, new FakeItem(0, R.string.dial, R.mipmap.fake_icon_phone, "com.ralsadex.launcherpro.action.fake.dial"));
    	fakeItems.put(1, new FakeItem(1, R.string.contact, R.mipmap.fake_icon_contact, "com.ralsadex.launcherpro.action.fake.contact"));
    	fakeItems.put(2, new FakeItem(2, R.string.app_drawer, R.mipmap.fake_icon_appdrawer, "com.ralsadex.launcherpro.action.fake.app_drawer"));
    	fakeItems.put(3, new FakeItem(3, R.string.sms, R.mipmap.fake_icon_sms, "com.ralsadex.launcherpro.action.fake.sms"));
    	fakeItems.put(4, new FakeItem(4, R.string.browser, R.mipmap.fake_icon_browser, "com.ralsadex.launcherpro.action.fake.browser"));
    	// The label comes from the settings module's resources rather than the launcher's R, as it
    	// does for the hidden-apps item below.
    	fakeItems.put(7, new FakeItem(7, com.ralsadex.settings.R.string.setting_app_wall_title, R.mipmap.fake_icon_feedback, "com.ralsadex.launcherpro.action.fake.appWall"));
		fakeItems.put(6, new FakeItem(6, R.string.weather, R.mipmap.fake_icon_weather, "com.ralsadex.launcherpro.action.fake.Weather"));
        fakeItems.put(8, new FakeItem(8, com.ralsadex.settings.R.string.hidden_apps, R.mipmap.fake_icon_weather, "com.ralsadex.launcherpro.action.fake.hiddenApp"));
        fakeItems.values();
    }

    /**
     * Returns null for any id not registered in the static block, for example 5 or a negative id.
     */
    public static FakeItem getFakeItem(int id) {
        return fakeItems.get(id);
    }

    /**
     * Copies the values into a new list sized to the map, in insertion order. Adding to or
     * removing from the result leaves the table unchanged, though the FakeItem objects themselves
     * are shared.
     */
    public static List<FakeItem> getFakeItems() {
        ArrayList<FakeItem> result = new ArrayList<FakeItem>(fakeItems.size());
        result.addAll(fakeItems.values());
        return result;
    }

    /**
     * Dispatches purely on the item's action string, so the item id plays no part here and an
     * action matching no branch does nothing. The view argument is not read, and item must be
     * non-null.
     */
    public static void onFakeItemClick(FakeItem item, GLView view) {
        String action = item.getAction();
        
        // Throws a JUnit AssertionFailedError when the application singleton has not been created,
        // before any intent is built.
        Assert.assertNotNull(LauncherApplication.getInstance());
        
        // Every start below uses the application context, which is why each intent carries
        // FLAG_ACTIVITY_NEW_TASK: starting an activity from a non-activity context without that
        // flag throws.
        Context context = LauncherApplication.getInstance().getApplicationContext();
        if ("com.ralsadex.launcherpro.action.fake.dial".equals(action)) {
            startDialActivity(context);
        } else if ("com.ralsadex.launcherpro.action.fake.contact".equals(action)) {
            startContactActivity(context);
        } else if ("com.ralsadex.launcherpro.action.fake.app_drawer".equals(action)) {
        	openAppDrawer(context);
        } else if ("com.ralsadex.launcherpro.action.fake.sms".equals(action)) {
            startSmsActivity(context);
        } else if ("com.ralsadex.launcherpro.action.fake.browser".equals(action)) {
            startBrowseActivity(context);
        } else if ("com.ralsadex.launcherpro.action.fake.Feedback".equals(action)) {
            startFeedbackActivity(context);
        }
		else if ("com.ralsadex.launcherpro.action.fake.Weather".equals(action)) {
			startWeatherActivity(context);
        }else if ("com.ralsadex.launcherpro.action.fake.appWall".equals(action)) {
            // no action for the app wall item
        } else if ("com.ralsadex.launcherpro.action.fake.hiddenApp".equals(action)) {
            showHiddenApps();
        }
    }

    /**
     * Picks ACTION_DIAL or ACTION_CALL_BUTTON by device config, then checks whether anything
     * handles it. For example, if no activity answers ACTION_CALL_BUTTON, the same intent becomes
     * ACTION_VIEW on "tel:" before launch. A failed launch is only logged.
     */
    private static void startDialActivity(Context context) {
        PackageManager manager = context.getPackageManager();

        Intent dial = null;
        if (DeviceConfig.useDialAction) {
            dial = new Intent(Intent.ACTION_DIAL);
        } else {
            dial = new Intent(Intent.ACTION_CALL_BUTTON);
        }

        // MATCH_DEFAULT_ONLY limits the check to activities that an implicit startActivity would
        // accept, since that start only considers the default category.
        List<ResolveInfo> resolveInfos = manager.queryIntentActivities(dial, (PackageManager.GET_INTENT_FILTERS
                | PackageManager.GET_SIGNATURES | PackageManager.MATCH_DEFAULT_ONLY));
        // Covers a null list as well as an empty one. In both cases the action and data are
        // rewritten in place on the same intent object.
        if ((resolveInfos == null) || (0 == resolveInfos.size())) {
            dial.setAction(Intent.ACTION_VIEW);
            dial.setData(Uri.parse("tel:"));
        }
        // Added after the fallback check so it applies to whichever form of the intent is
        // launched.
        dial.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(dial);
        } catch (ActivityNotFoundException activityNotFoundException) {
            Log.e("FakeInfoManager", "startDialActivity: " + activityNotFoundException.getMessage(), activityNotFoundException);
        }
    }

    /**
     * Tries the CATEGORY_APP_CONTACTS entry only when device config allows it. It falls back to
     * viewing the Contacts content URI when that step is skipped or throws.
     */
    private static void startContactActivity(Context context) {
        boolean isStart = false;
        if (DeviceConfig.supportsContactsCategory) {
            Intent contact = new Intent();
            contact.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            contact.setAction(Intent.ACTION_MAIN);
            contact.addCategory(Intent.CATEGORY_APP_CONTACTS);
            try {
                context.startActivity(contact);
                // Set only after startActivity returns, so an ActivityNotFoundException leaves it
                // false and triggers the fallback below.
                isStart = true;
            } catch (ActivityNotFoundException e) {
                Log.e("FakeInfoManager", "startContactActivity", e);
            }
        }
        if (!isStart) {
            // Built fresh, so nothing from the category intent carries over to this one.
            Intent people = new Intent(Intent.ACTION_VIEW, ContactsContract.Contacts.CONTENT_URI);
            people.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(people);
            } catch (ActivityNotFoundException e) {
                Log.e("FakeInfoManager.class", "startContactActivity", e);
            }
        }
    }

    private static void openAppDrawer(Context context) {
        // Only posts a message through EventBus; no activity is started here and the context
        // is not used.
        EventBus.getInstance().dispatchToReceiver(-1, 2, 0, null);
        
    }

    /**
     * Takes one of two paths. When a default SMS package is known, its launch intent is started.
     * Otherwise a MAIN intent typed with the MMS/SMS directory MIME type is tried, then a VIEW
     * intent with a second MIME type. The two paths never fall back into each other.
     */
    private static void startSmsActivity(Context context) {
        PackageManager manager = context.getPackageManager();
        String defaultSmsPackage = null;
        
        if (DeviceConfig.supportsDefaultSms) {
            defaultSmsPackage = getDefaultSmsPackage(context);
        }
        
        Intent sms = new Intent();
        sms.setAction(Intent.ACTION_MAIN);
        sms.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        
        if (null != defaultSmsPackage) {
            try {
                // Replaces the MAIN intent built above. If the package has no launch activity this
                // returns null, and nothing is started or logged.
                sms = manager.getLaunchIntentForPackage(defaultSmsPackage);
                if (null != sms) {
                	// The flag is added again because the returned intent is a new object that
                	// lacks the flag set on the discarded one.
                	sms.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(sms);
                }
                
            } catch (ActivityNotFoundException e) {
                Log.e("FakeInfoManager", "startSmsActivity", e);
            }
        } else {
            // setType clears any data on the intent, so only the MIME type drives resolution here.
            sms.setType("vnd.android-dir/mms-sms");
            try {
                context.startActivity(sms);
            } catch (ActivityNotFoundException e) {
                // The retry reuses the same intent, keeping FLAG_ACTIVITY_NEW_TASK while replacing
                // both the action and the type.
                sms.setAction(Intent.ACTION_VIEW);
                sms.setType("vnd.android.cursor.dir/gtalk-messages");
                try {
                    context.startActivity(sms);
                } catch (ActivityNotFoundException e2) {
                    Log.e("FakeInfoManager", "startSmsActivity", e2);
                }
            }
        }
    }

    /**
     * Returns null when device config disables the lookup or when the reflective call fails for
     * any reason, including a platform without Telephony.Sms. Callers take null as no default
     * known.
     */
    public static String getDefaultSmsPackage(Context context) {
        String smsPackageName = null;
        if (DeviceConfig.isSmsLookupDisabled()) {
            smsPackageName = null;
        } else {
            try {
                // Looked up by reflection so it also builds against older SDKs
                Class<?> Sms = Class.forName("android.provider.Telephony$Sms");
                Method getDefaultSmsPackage = Sms.getMethod("getDefaultSmsPackage", new Class[] { Context.class });
                // The method is static, so the receiver passed to invoke is null, and the result
                // is cast directly to String.
                smsPackageName = (String) getDefaultSmsPackage.invoke(null, new Object[] { context });

            } catch (Throwable e) {
                // Catching Throwable covers ClassNotFoundException, NoSuchMethodException and
                // wrapped invocation errors alike, so this method does not throw.
                Log.e("FakeInfoManger", "getDefaultSmsPackage", e);
            }
        }

        return smsPackageName;
    }

    /**
     * Opens the blank page in whatever handles a VIEW of that URL. If nothing does, a fixed
     * browser component is started explicitly, and only when that also fails is the error logged.
     */
    private static void startBrowseActivity(Context context) {
        Intent browse = new Intent(Intent.ACTION_VIEW);
        browse.setData(Uri.parse(blankPageUrl));
        browse.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(browse);
        } catch (ActivityNotFoundException e) {
            try {
                Intent systemDefaultBrowser = new Intent();
                systemDefaultBrowser.setComponent(new ComponentName("com.lenovo.browser",
                        "com.lenovo.browser.LeMainActivity"));
                systemDefaultBrowser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(systemDefaultBrowser);
            } catch (ActivityNotFoundException e2) {
                Log.e("FakeInfoManager", "startBrowseActivity", e2);
            }
        }
    }
    
    private static void startWeatherActivity(Context context){
    	// The analytics event is sent on every tap, before either screen is chosen.
    	ReportManager.getInstance().onEvent("click_weather_fake_icon");
    	// Opens the selected city's weather screen when a city has already been chosen, and the
    	// city picker otherwise.
    	if(WeatherCitySettings.getInstance().hasSelectedCity()){
    		Intent intent = new Intent(context, WeatherCityActivity.class);
		    // setFlags replaces existing flags rather than adding to them, which comes to the same
		    // thing here because the intent is new.
		    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		    context.startActivity(intent);
    	} else{
    		Intent intent = new Intent(context, CityActivity.class);
		    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		    context.startActivity(intent);
    	}

    }
    
    /**
     * Sends a message through EventBus instead of starting an activity. The numeric arguments are
     * read by whichever receiver handles them.
     */
    private static void showHiddenApps(){
        EventBus.getInstance().sendMessage(-1, 17, 0, null);
    }

    /**
     * Chained by id. Id 2 returns the theme's default drawable. Ids 0, 1, 3 and 4 theme a mipmap
     * against a stock system app component. Ids 5, 6, 7 and 8 theme a mipmap against a
     * ComponentName built from empty strings. Any other id returns null; for example, id 6 yields
     * the themed weather mipmap and id 9 yields null.
     */
    public static Drawable getFakeIcon(int id) {
        return id == 2 ? ThemeStoreHelper.getInstance().getDefaultDrawable()
                : id == 1 ? ThemeStoreHelper.getInstance().applyIconTheme(
                        LauncherApplication.getInstance().getResources().getDrawable(R.mipmap.fake_icon_contact),
                        new ComponentName("com.android.contacts", "com.android.contacts.activities.PeopleActivity"))
                        : id == 0 ? ThemeStoreHelper.getInstance().applyIconTheme(
                                LauncherApplication.getInstance().getResources().getDrawable(R.mipmap.fake_icon_phone),
                                new ComponentName("com.android.dialer", "com.android.dialer.DialtactsActivity"))
                                : id == 3 ? ThemeStoreHelper.getInstance().applyIconTheme(
                                        LauncherApplication.getInstance().getResources().getDrawable(
                                                R.mipmap.fake_icon_sms),
                                        new ComponentName("com.android.mms", "com.android.mms.ui.ConversationList"))
                                        : id == 4 ? ThemeStoreHelper.getInstance().applyIconTheme(
                                                LauncherApplication.getInstance().getResources().getDrawable(
                                                        R.mipmap.fake_icon_browser),
                                                new ComponentName("com.android.browser",
                                                        "com.android.browser.BrowserActivity")) : id == 5 ? ThemeStoreHelper
                                                        .getInstance().applyIconTheme(
                                                                LauncherApplication.getInstance().getResources()
                                                                        .getDrawable(R.mipmap.fake_icon_feedback),
                                                                new ComponentName("", "")) : id == 7 ? ThemeStoreHelper
                                                                        .getInstance().applyIconTheme(
                                                                                LauncherApplication.getInstance().getResources()
                                                                                        .getDrawable(
                                                                                                R.mipmap.fake_icon_feedback),
                                                                                new ComponentName("", "")) : id == 6 ? ThemeStoreHelper
                                                                                        .getInstance().applyIconTheme(
                                                                                                LauncherApplication
                                                                                                        .getInstance()
                                                                                                        .getResources()
                                                                                                        .getDrawable(
                                                                                                                R.mipmap.fake_icon_weather),
                                                                                                new ComponentName("",
                                                                                                        "")) : id == 8 ? ThemeStoreHelper
                                                                                                                .getInstance().applyIconTheme(
                                                                                                                        LauncherApplication
                                                                                                                                .getInstance()
                                                                                                                                .getResources()
                                                                                                                                .getDrawable(
                                                                                                                                        R.mipmap.fake_icon_feedback),
                                                                                                                        new ComponentName(
                                                                                                                                "",
                                                                                                                                ""))
                                                                                                                : null;
    }

    /**
     * Builds the same intent as startDialActivity, including the "tel:" fallback, but returns the
     * activities that would handle it instead of launching. The result is null when
     * resolveActivity finds nothing.
     */
    public static List<ResolveInfo> getDialResolveInfos(Context context) {
        PackageManager manager = context.getPackageManager();

        Intent dial = null;
        if (DeviceConfig.useDialAction) {
            dial = new Intent(Intent.ACTION_DIAL);
        } else {
            dial = new Intent(Intent.ACTION_CALL_BUTTON);
        }

        List<ResolveInfo> resolveInfos = manager.queryIntentActivities(dial, (PackageManager.GET_INTENT_FILTERS
                | PackageManager.GET_SIGNATURES | PackageManager.MATCH_DEFAULT_ONLY));
        if ((resolveInfos == null) || (0 == resolveInfos.size())) {
            dial.setAction(Intent.ACTION_VIEW);
            dial.setData(Uri.parse("tel:"));
        }
        dial.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return resolveIntentActivities(context, dial);
    }

    /**
     * Mirrors startSmsActivity's choice of intent but queries with flags 0 and returns the
     * matching activities. It returns null when the default package has no launch intent. When a
     * query finds nothing, it returns that empty list rather than null.
     */
    public static List<ResolveInfo> getSmsResolveInfos(Context context) {
        PackageManager manager = context.getPackageManager();
        List<ResolveInfo> resolveInfos = null;
        String defaultSmsPackage = null;
        if (DeviceConfig.supportsDefaultSms) {
            defaultSmsPackage = getDefaultSmsPackage(context);
        }

        Intent sms = new Intent();
        sms.setAction(Intent.ACTION_MAIN);
        sms.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (null != defaultSmsPackage) {
            sms = manager.getLaunchIntentForPackage(defaultSmsPackage);
            if (null != sms) {
                sms.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                resolveInfos = manager.queryIntentActivities(sms, 0);
                // resolveIntentActivities runs only after a non-empty query, so an empty result
                // never reaches it.
                if (!resolveInfos.isEmpty()) {
                    resolveInfos = resolveIntentActivities(context, sms);
                }
            }
        } else {
            sms.setType("vnd.android-dir/mms-sms");
            resolveInfos = manager.queryIntentActivities(sms, 0);
            if (!resolveInfos.isEmpty()) {
                resolveInfos = resolveIntentActivities(context, sms);
            } else {
                // The same second-MIME-type retry that startSmsActivity makes after its first
                // launch fails.
                sms.setAction(Intent.ACTION_VIEW);
                sms.setType("vnd.android.cursor.dir/gtalk-messages");
                resolveInfos = manager.queryIntentActivities(sms, 0);
                if (!resolveInfos.isEmpty()) {
                    resolveInfos = resolveIntentActivities(context, sms);
                }
            }
        }

        return resolveInfos;
    }

    // Returns the default handler alone, or all candidates when only the system chooser resolves
    private static List<ResolveInfo> resolveIntentActivities(Context context, Intent intent) {
        // When resolveActivity returns null, or its activityInfo is null, neither branch runs and
        // null is returned. Callers must therefore handle null as well as a one-element or full
        // list.
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> activities = null;
        ResolveInfo resolveInfo = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if ((resolveInfo != null) && (resolveInfo.activityInfo != null)
                && (!"android".equals(resolveInfo.activityInfo.packageName))) {
            activities = new ArrayList<ResolveInfo>();
            activities.add(resolveInfo);
        } else if ((resolveInfo != null) && (resolveInfo.activityInfo != null)
                && "android".equals(resolveInfo.activityInfo.packageName)) {
            // Flags 0 here, unlike MATCH_DEFAULT_ONLY above, so every activity whose filter
            // matches is listed, not just those in the default category.
            activities = packageManager.queryIntentActivities(intent, 0);
        }

        return activities;
    }

    /**
     * Records the feedback click with the value "from_desk", then opens the feedback screen with
     * that same value in the "source" extra. Only ActivityNotFoundException is caught.
     */
    private static void startFeedbackActivity(Context context) {
        try {
        	ReportManager.getInstance().reportKeyValue("launcher_settings_feedback_click", "from_desk");
            Intent feedback = new Intent(context, FeedbackActivity.class);
            feedback.putExtra("source", "from_desk");
            feedback.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(feedback);
        } catch (ActivityNotFoundException e) {
            Log.e("FakeInfoManager", "startBrowseActivity", e);
        }
    }
    
	private static void noop(){
    	
    }
}
