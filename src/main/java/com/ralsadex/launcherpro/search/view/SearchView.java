/*
 * Implements a search screen: each edit of the text field re-queries local recommendations,
 * installed apps, contacts and messages into a result list, and an empty field falls back to a
 * hot-search list of recent apps, hot words, hot sites and hot games. Submitting builds an engine
 * URL from the encoded keyword and loads it into an embedded web view, whose visibility drives two
 * accumulated timers reported on detach. Attaching registers broadcast receivers, starts network
 * fetches whose results reach the view through SearchHandler, and fills the hot-search adapter;
 * detaching unregisters them and resets state. Enter and exit animations are prepared ahead and
 * run on the next layout or through runAfterExit.
 */
package com.ralsadex.launcherpro.search.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.net.core.config.ConfigReader;
import com.net.core.service.config.ConfigManager;
import com.net.core.service.connect.ResponseCallback;
import com.net.core.unit.TelephonyInfo;
import com.ralsadex.launcherpro.search.HotSearchAdapter;
import com.ralsadex.launcherpro.search.SearchConstants;
import com.ralsadex.launcherpro.search.SearchManager;
import com.ralsadex.launcherpro.search.SearchResources;
import com.ralsadex.launcherpro.search.SearchResultAdapter;
import com.ralsadex.launcherpro.search.analytics.Analytics;
import com.ralsadex.launcherpro.search.common.AppSearcher;
import com.ralsadex.launcherpro.search.common.SearchEngines;
import com.ralsadex.launcherpro.common.appmanager.ThreadUtil;
import com.ralsadex.launcherpro.search.contacts.ContactsLoader;
import com.ralsadex.launcherpro.search.data.SearchPreferences;
import com.ralsadex.launcherpro.search.data.model.AppInfo;
import com.ralsadex.launcherpro.search.data.contact.ContactInfo;
import com.ralsadex.launcherpro.search.data.contact.IconLoader;
import com.ralsadex.launcherpro.search.data.hotSite.HotSiteInfo;
import com.ralsadex.launcherpro.search.data.hotSite.HotSiteList;
import com.ralsadex.launcherpro.search.data.hotWord.HotWordInfo;
import com.ralsadex.launcherpro.search.data.hotgame.HotGameInfo;
import com.ralsadex.launcherpro.search.data.hotgame.HotGameList;
import com.ralsadex.launcherpro.search.data.local.MessageSearchManager;
import com.ralsadex.launcherpro.search.data.recommend.RecommendApp;
import com.ralsadex.launcherpro.search.data.recommend.RecommendManager;
import com.ralsadex.launcherpro.search.hotSearch.AdDataFromService;
import com.ralsadex.launcherpro.search.hotSearch.AdDataHelper;
import com.ralsadex.launcherpro.search.hotSearch.AdParseDataInfo;
import com.ralsadex.launcherpro.search.hotSearch.HotWordsDataUtil;
import com.ralsadex.launcherpro.search.hotSearch.SPUtil;
import com.ralsadex.launcherpro.search.util.LocaleUtil;
import com.ralsadex.settings.SettingUtil;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import okhttp3.Call;

/**
 * The view is its own TextWatcher, click listener and editor-action listener, so the edit text,
 * clear button, engine switch and search icon all route into the methods of this class.
 */
public class SearchView extends FrameLayout implements TextWatcher, View.OnClickListener, TextView.OnEditorActionListener {

    private View engineSwitchView;
    private EditText searchEditText;
    private View clearTextView;
    private TextView noContentView;
    private SearchResultListView resultListView;
    private ImageView engineImage;
    private SearchWebViewImL searchWebView;
    /**
     * Filled anew on every non-empty text change and shown in place of defaultAdapter; the two
     * adapters are swapped on the same list view rather than layered.
     */
    private SearchResultAdapter resultAdapter;
    private HotSearchAdapter defaultAdapter;
    /**
     * Created in loadHotData on attach and cleared and nulled on detach, so keyword
     * recommendations are only looked up while the view is attached.
     */
    private RecommendManager localSearchData;
    /**
     * Fetched lazily from SearchManager on the first non-empty query and reused after that; it
     * stays null if SearchManager has none yet.
     */
    private AppSearcher appSearcher;
    private ImageView searchIcon;
    private View searchBar;
    private PackageReceiver packageReceiver;
    private SearchChangeReceiver searchChangeReceiver;
    /**
     * These three values are also the ad types passed to loadAdData, which copies the type into
     * Message.what, so an ad response for type 1 is handled as a hot-site list and type 3 as a
     * hot-game list.
     */
    private static final int HOT_SITE_MSG = 1;
    private static final int HOT_WORD_MSG = 2;
    private static final int HOT_GAME_MSG = 3;
    private final String tag = "SearchView";
    /**
     * The three hot lists are written only by SearchHandler and read only by fillAdapterSections;
     * they stay null until a response has been handled.
     */
    private ArrayList<HotWordInfo> hotWordList;
    private ArrayList<HotSiteInfo> hotSiteList;
    private ArrayList<HotGameInfo> hotGameList;
    /**
     * Set on every key dispatch and reset on attach; it is only read to decide whether a trace
     * line is logged on detach.
     */
    private boolean keyDispatched = false;
    private SearchHandler handler;

    /**
     * Created on the first hot-word response and then read and written from a background thread,
     * holding the cached hot-word JSON under the key "listData".
     */
    private SPUtil hotWordSpUtil;
    /**
     * the world user really used search
     */
    public boolean searchHasBeenUsed = false;

    /**
     * the world user click websearch tip
     */
    public boolean webSearchStarted = false;

    /**
     * Holds whichever of the COME_FORM_ values the caller set; nothing inside this view reads it
     * except getComeForm.
     */
    private int comeForm = COME_FORM_NONE;
    public static final int COME_FORM_NONE = 0;
    public static final int COME_FORM_HOME = 1;
    public static final int COME_FORM_APPS = 2;
    /**
     * A raw List owned by this view; setRecentAppList replaces its contents and
     * fillAdapterSections hands a copy to the adapter.
     */
    private List recentAppList = new ArrayList<AppInfo>();
    /**
     * Kept from whichever constructor ran and used for receivers, preferences, services and
     * starting activities.
     */
    private Context context;

    public SearchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public SearchView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Timer fields in epoch milliseconds; enterTime is only ever zeroed, while the start times
     * mark when the current local or web segment began and the durations accumulate finished
     * segments.
     */
    public long enterTime = 0;
    public long networkStartTime = 0;
    public long hideStartTime = 0;
    public long networkDuration = 0;
    public long localDuration = 0;
    private boolean hasTyped = false;
    private boolean inputFocused = false;

    /**
     * Zeroes every timer; onAttachedToWindow calls it and then immediately starts one segment, so
     * durations never carry over between sessions.
     */
    public void resetTimers() {
        enterTime = 0;
        networkStartTime = 0;
        hideStartTime = 0;
        networkDuration = 0;
        localDuration = 0;
    }

    /**
     * A static field, so the value set here is shared by every SearchView instance in the process.
     */
    static String source;
    public static void setSource(String source) {
        SearchView.source = source;
    }

    public void setComeForm(int type) {
        comeForm = type;
    }

    public int getComeForm() {
        return comeForm;
    }

    /**
     * Looks up and wires every child view once the layout is inflated; each later method assumes
     * these fields are non-null, so they must not be used on a view built without this layout.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        searchEditText = (EditText) findViewById(SearchResources.ViewIds.search_editText);
        searchEditText.addTextChangedListener(this);
        searchEditText.setOnEditorActionListener(this);
        searchEditText.setOnClickListener(this);
        // Only a gain of focus is recorded; losing focus never clears the flag, which is reset
        // only on attach.
        searchEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    inputFocused = hasFocus;
                }
            }
        });

        resultListView = (SearchResultListView) findViewById(SearchResources.ViewIds.search_result_view);
        resultListView.setSearchView(this);
        resultListView.setDivider(null);
        resultAdapter = new SearchResultAdapter(context);
        defaultAdapter = new HotSearchAdapter(context);
        // The hot-search adapter is shown first because the field starts empty.
        resultListView.setAdapter(defaultAdapter);
        resultListView.invalidate();

        clearTextView = findViewById(SearchResources.ViewIds.search_clear_text);
        clearTextView.setOnClickListener(this);
        clearTextView.setVisibility(View.GONE);

        noContentView = (TextView) findViewById(SearchResources.ViewIds.search_none_content);

        engineSwitchView = findViewById(SearchResources.ViewIds.search_engine_switch);
        engineSwitchView.setOnClickListener(this);
        engineImage = (ImageView) findViewById(SearchResources.ViewIds.search_engine_image);
        engineImage.setImageResource(SearchEngines.getEngineIconRes(context));

        searchBar = findViewById(SearchResources.ViewIds.search_bar);

        searchIcon = (ImageView) findViewById(SearchResources.ViewIds.search_img);
        searchIcon.setOnClickListener(this);

        searchWebView = (SearchWebViewImL) findViewById(SearchResources.ViewIds.search_web_view);
        searchWebView.setParentView(this);
    }

    /**
     * Listens for the four setting-change actions handled by SearchChangeReceiver; paired with
     * unregisterSearchChangeReceiver on detach.
     */
    private void registerSearchChangeReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.ralsadex.launcherpro.action.SEARCH_ENGINE_CHANGED");
        filter.addAction("com.ralsadex.launcherpro.action.SEARCH_APP_CHANGED");
        filter.addAction("com.ralsadex.launcherpro.action.SEARCH_CONTACT_CHANGED");
        filter.addAction("com.ralsadex.launcherpro.action.SEARCH_MESSAGE_CHANGED");
        searchChangeReceiver = new SearchChangeReceiver();
        context.registerReceiver(searchChangeReceiver, filter);
    }

    /**
     * Exceptions are caught and printed, so detaching without a prior registration only logs.
     */
    private void unregisterSearchChangeReceiver() {
        try {
            context.unregisterReceiver(searchChangeReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One receiver is registered twice: package add, remove and change broadcasts need the
     * "package" data scheme, while external-application broadcasts carry no such data, so they go
     * in a separate filter without a scheme.
     */
    private void registerPackageReceiver() {
        try {
            packageReceiver = new PackageReceiver();
            IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
            filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
            filter.addAction(Intent.ACTION_PACKAGE_CHANGED);
            filter.addDataScheme("package");
            // Any exception in either registration is printed and swallowed, which can leave only
            // the first filter registered.
            context.registerReceiver(packageReceiver, filter);
            IntentFilter externalFilter = new IntentFilter();
            externalFilter.addAction(Intent.ACTION_EXTERNAL_APPLICATIONS_AVAILABLE);
            externalFilter.addAction(Intent.ACTION_EXTERNAL_APPLICATIONS_UNAVAILABLE);
            context.registerReceiver(packageReceiver, externalFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void unregisterPackageReceiver() {
        try {
            context.unregisterReceiver(packageReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Rebuilds the result list for the current text; also called directly with the current text
     * (and zero positions) by refreshSearchResults and the receivers to refresh results without an
     * edit.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!searchHasBeenUsed) {
            Log.d("SearchTrace", "SearchView : SearchHasBeenUsed = true ");
            searchHasBeenUsed = true;
        }

        if (resultListView != null) {
            // An empty field restores the hot-search adapter, hides the clear button and the
            // no-content message, and hides the web view, so clearing the text always leaves the
            // web page.
            if (s.length() == 0) {
                resultListView.setAdapter(defaultAdapter);
                resultListView.invalidate();
                resultListView.setVisibility(View.VISIBLE);
                clearTextView.setVisibility(View.GONE);
                noContentView.setVisibility(View.GONE);
                searchIcon.setImageDrawable(getResources().getDrawable(SearchResources.DrawableIds.ic_search));
                hideWebView();
            } else {
                hasTyped = true;
                searchIcon.setImageDrawable(getResources().getDrawable(SearchResources.DrawableIds.ic_search_enable));
                clearTextView.setVisibility(View.VISIBLE);
                // Keyword recommendations are looked up only while attached; an analytics event is
                // tracked only when at least one match exists.
                if (localSearchData != null) {
                    ArrayList<RecommendApp> list = localSearchData.getAppsByKeyword(s.toString());
                    if (list != null && !list.isEmpty()) {
                        Analytics.getInstance().track("launcher_search_keyword_match", s.toString().toLowerCase());
                    }
                    resultAdapter.setRecommendItems(list);
                }

                List<AppInfo> list = null;
                // Each source is gated by a preference that defaults to true; a disabled or
                // unavailable app searcher passes null so the adapter drops stale app rows.
                if (SearchPreferences.getInstance(context).getBoolean("key_is_show_app", true)) {
                    if (appSearcher == null) {
                        appSearcher = SearchManager.getInstance().getAppSearcher();
                    }
                    if (appSearcher != null) {
                        list = appSearcher.search(s.toString());
                    }
                }
                resultAdapter.setApps(list);

                if (SearchPreferences.getInstance(context).getBoolean("key_is_show_contact", true)) {
                    ArrayList<ContactInfo> contactInfoList = ContactsLoader.getInstance().search(s.toString());
                    resultAdapter.setContacts(contactInfoList);
                    // Contact icons load asynchronously; the callback posts to the list's handler
                    // and updates only a row whose tag is the same contact, so rows already
                    // scrolled away or recycled are left untouched.
                    resultAdapter.setIconLoadCallback(new IconLoader.IconLoadCallback() {
                        @Override
                        public void onIconLoaded(final ContactInfo contact) {
                            // getHandler returns null while the list is not attached to a window,
                            // in which case the icon update is dropped.
                            if (resultListView.getHandler() != null) {
                                resultListView.getHandler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        View contactItem = resultListView.findViewWithTag(contact);
                                        if (contactItem != null) {
                                            resultAdapter.setContactHeadIcon(contactItem, contact);
                                        }
                                    }
                                });
                            }
                        }
                    });
                } else {
                    resultAdapter.setContacts(null);
                }

                // Messages use appendMessages rather than a setter, and null is passed when the
                // message preference is off.
                ArrayList messageInfoList = null;
                if (SearchPreferences.getInstance(context).getBoolean("key_is_show_message", true)) {
                    messageInfoList = MessageSearchManager.getInstance().search(s.toString());
                }
                resultAdapter.appendMessages(messageInfoList);

                // Setting the adapter again after filling it makes the list show resultAdapter
                // even when it was showing defaultAdapter before.
                resultListView.setAdapter(resultAdapter);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Only the keyboard's search action is consumed; every other action returns false so the edit
     * text keeps its default handling.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if ((actionId == EditorInfo.IME_ACTION_SEARCH)) {
            Analytics.getInstance().track("launcher_search_webview_input_method_click");
            startWebSearch();
            return true;
        }
        return false;
    }

    /**
     * Returns true without passing the event on only for a back-key release while the web view is
     * visible; all other keys go through the normal FrameLayout dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        Log.d("SearchTrace", "dispatchKeyEvent: ");
        boolean result = true;
        keyDispatched = true;
        if (searchWebView.getVisibility() == View.VISIBLE && event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_UP) {
            // The web view is asked first to handle back; only when it reports nothing to handle
            // is it hidden, returning the user to the local results.
            if (!searchWebView.handleBackPressed()) {
                hideWebView();
            }
        } else {
            result = super.dispatchKeyEvent(event);
        }
        return result;
    }

    @Override
    public void onClick(View v) {
        if (v == clearTextView) {
            if (v == clearTextView) {
                // Focus is cleared before the text is emptied, and setText then runs
                // onTextChanged's empty branch, which swaps back to the hot-search adapter.
                searchEditText.clearFocus();
                searchEditText.setText("");
                clearTextView.setVisibility(View.GONE);
                hideWebView();
            }
        } else if (v == engineSwitchView) {
            try {
                // Opens the engine settings screen in a new task because the context may not be an
                // activity; a missing handler for the action is caught and printed.
                Intent intent = new Intent(SearchConstants.settingAction);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (v == searchIcon) {
            Analytics.getInstance().track("launcher_search_webview_icon_click");
            startWebSearch();
        } else if (v == searchEditText) {
            // Clicking the field counts as input focus for the detach analytics even if the focus
            // listener did not fire.
            inputFocused = true;
        }

    }

    /**
     * Does nothing unless the web view is visible; only the SearchWebView subclass is told to stop
     * its search before being hidden.
     */
    private void hideWebView() {
        if (searchWebView != null && searchWebView.getVisibility() == View.VISIBLE) {
            if (searchWebView instanceof SearchWebView) {
                ((SearchWebView) searchWebView).stopSearch();
            }
            searchWebView.setVisibility(View.GONE);
        }
    }

    /**
     * Runs a web search for the current text; it is reached from the keyboard search action, the
     * search icon, and an engine-change broadcast while the web view is showing.
     */
    public void startWebSearch() {
        webSearchStarted = true;
        HashMap<String, String> value = new HashMap<String, String>();
        String searchUrl = SearchEngines.getSearchUrl(context);
        value.put("launcher_network_search", searchUrl);
        Analytics.getInstance().track("launcher_network_search",
                value);
        Editable editable = searchEditText.getText();
        if (null != editable) {
            String keyword = editable.toString();
            if (!TextUtils.isEmpty(keyword)) {
                // The network segment start is kept if already set, so repeated searches within
                // one web session do not restart the timer.
                if (networkStartTime == 0) {
                    networkStartTime = System.currentTimeMillis();
                }
                HashMap<String, String> map = new HashMap<>();
                map.put("launcher_search_network_word", keyword);
                Analytics.getInstance().track("launcher_search_network_word", map);
                setKeyboardVisible(false);
                String baseUrl = SearchEngines.getSearchUrl(getContext());
                // Engine identifiers are strings read from preferences with "0" as default; the
                // chosen identifier only selects analytics events and, for one engine, the base
                // URL.
                String currentEngine = SearchPreferences.getInstance(context).getString("key_search_engine", "0");
                // "0" means no engine chosen yet: pick one from the system language
                if (currentEngine.equals("0")) {
                    String language = LocaleUtil.getLanguage();
                    // contains rather than equals is used, so any language string containing those
                    // two letters selects engine "4".
                    if (language.toLowerCase().contains("ru")) {
                        currentEngine = "4";
                    } else {
                        currentEngine = SearchEngines.getDefaultEngineName(context);
                    }
                }

                // Engine "5" replaces the base URL with the one returned by
                // SearchEngines.getYahooUrl; for "4" and "1" only the tracked event differs and
                // the default base URL is kept, and any other identifier tracks nothing.
                if (currentEngine.equals("5")) {
                    HashMap<String, String> valueMap = new HashMap<String, String>();
                    valueMap.put("device", Build.MODEL);
                    // The SIM country is added to the event only when it is non-empty, so devices
                    // without a SIM send the device model alone.
                    String country = TelephonyInfo.getInstance(getContext()).getSimCountryIso();
                    if(!TextUtils.isEmpty(country)){
                        valueMap.put("Country",country);
                    }
                    Analytics.getInstance().track("launcher_search_yahoo", valueMap);
                    baseUrl = SearchEngines.getYahooUrl(getContext());
                } else if (currentEngine.equals("4")) {
                    HashMap<String, String> valueMap = new HashMap<String, String>();
                    valueMap.put("device", Build.MODEL);
                    String country = TelephonyInfo.getInstance(getContext()).getSimCountryIso();
                    if(!TextUtils.isEmpty(country)){
                        valueMap.put("Country",country);
                    }
                    Analytics.getInstance().track("launcher_search_yandex", valueMap);
                } else if (currentEngine.equals("1")) {
                    HashMap<String, String> valueMap = new HashMap<String, String>();
                    valueMap.put("device", Build.MODEL);
                    String country = TelephonyInfo.getInstance(getContext()).getSimCountryIso();
                    if(!TextUtils.isEmpty(country)){
                        valueMap.put("Country",country);
                    }
                    Analytics.getInstance().track("launcher_search_google", valueMap);
                }

                String url;
                // The keyword is URL-encoded and appended to the base URL.
                url = baseUrl + Uri.encode(keyword);
                Log.i("SearchNet", "showWebSearch: ---------" + url + "--index--" + currentEngine);
                searchWebView.loadSearchUrl(url);
            }
        }
    }

    /**
     * Chooses between three outcomes: no connectivity shows the unavailable message, a success
     * re-runs the local search, and a reported failure shows the web-failed message; both messages
     * hide the result list.
     */
    public void showNetworkState(boolean netWorkFailed) {
        if (!SettingUtil.isNetworkAvailable(context)) {
            noContentView.setVisibility(View.VISIBLE);
            noContentView.setText(getResources().getString(SearchResources.StringIds.search_net_not_available));
            resultListView.setVisibility(View.GONE);
        } else {
            if (!netWorkFailed) {
                refreshSearchResults();
            } else {
                noContentView.setVisibility(View.VISIBLE);
                noContentView.setText(getResources().getString(SearchResources.StringIds.search_web_failed));
                resultListView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Re-runs onTextChanged with the current field text so the adapters pick up changed data
     * without an edit.
     */
    private void refreshSearchResults() {
        if (searchEditText != null && searchEditText.getText() != null) {
            onTextChanged(searchEditText.getText().toString(), 0, 0, 0);
        }
    }

    /**
     * Showing is delayed by 100 ms and requests focus before asking for the keyboard; hiding
     * happens at once and uses the field's window token, which is only valid while the field is
     * attached.
     */
    public void setKeyboardVisible(boolean visible) {
        if (visible) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    searchEditText.requestFocus();
                    imm.showSoftInput(searchEditText, InputMethodManager.SHOW_IMPLICIT);
                }
            }, 100);
        } else {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            searchEditText.clearFocus();
            imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public String getInputText() {
        return String.valueOf(searchEditText.getText());
    }

    /**
     * Switches the active segment: showing the web view closes a local segment and adds its length
     * to localDuration, hiding it closes a web segment into networkDuration; for example a local
     * segment started at 10 000 ms and closed at 13 500 ms adds 3 500.
     */
    public void updateTimers(boolean isShowingWeb) {
        if (isShowingWeb) {
            networkStartTime = System.currentTimeMillis();

            // A zero start means no segment is open yet, so nothing is added.
            if (hideStartTime != 0) {
                long duration = System.currentTimeMillis() - hideStartTime;
                localDuration += duration;
            }

        } else {
            hideStartTime = System.currentTimeMillis();
            if (networkStartTime != 0) {
                long duration = System.currentTimeMillis() - networkStartTime;
                networkDuration += duration;
            }
        }
    }

    /**
     * Replaces the stored recent apps, skipping null entries; when an icon processor exists and
     * the app has a component, the processed icon is written back into the passed AppInfo itself.
     */
    public void setRecentAppList(List<AppInfo> recentAppList) {
        this.recentAppList.clear();
        for (AppInfo recentApp:recentAppList) {
            if(recentApp != null){
                if (recentApp.getComponent() != null && SearchManager.getInstance().getIconProcessor() != null) {
                    Drawable icon = recentApp.getIcon();
                    if(icon != null){
                        icon = SearchManager.getInstance().getIconProcessor().process(recentApp.getPackageName(), icon);
                    }
                    recentApp.setIcon(icon);
                }
                this.recentAppList.add(recentApp);
            }
        }
    }

    /**
     * Requests ads of one type and forwards the parsed list to SearchHandler with the ad type as
     * Message.what; handler must already exist, which loadHotData ensures by creating it before
     * any request.
     */
    public void loadAdData(String packageName, final int adType, final int limitSize,String country,String lang,String version) {
        ResponseCallback responseCallback = new ResponseCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("SearchNet", "ad--onFailure");
            }

            @Override
            public void onResponse(Call call, String result) throws IOException {
                // The callback may run off the main thread; handler.sendMessage hands the data to
                // the looper the handler was created on, where the view fields are updated.
                Log.i("SearchNet", "ad onResponse--" + result);
                ArrayList<AdParseDataInfo.AdInfo> response = AdDataHelper.gsonParse(result);
                Message msg = new Message();
                Bundle bundle = new Bundle();
                msg.what = adType;
                bundle.putSerializable("adData", response);
                msg.setData(bundle);
                handler.sendMessage(msg);
            }
        };
        AdDataFromService.getAdDataFromServer(context, responseCallback, AdDataFromService.getAdListParams(packageName, adType, limitSize,country,lang,version));
    }

    /**
     * Refreshes engine URLs, creates the handler and recommendation store, then starts one request
     * per hot section whose remote config flag is enabled; the requests finish later and only
     * store data for the next fill.
     */
    private void loadHotData() {
        SearchEngines.updateUrls(context);
        handler = new SearchHandler(this);
        localSearchData = new RecommendManager();
        if (isConfigEnabled(ConfigReader.getConfigKey("show_hot_site", context))) {
            loadAdsForType(1);
        }

        if (isConfigEnabled(ConfigReader.getConfigKey("show_hot_game", context))) {
            loadAdsForType(3);
        }
        if (isConfigEnabled(ConfigReader.getConfigKey("show_hot_word", context))) {
            loadHotWords();
        }
    }

    /**
     * Boolean.parseBoolean does not throw and yields true only for "true" ignoring case, so a
     * missing or malformed config value disables the section.
     */
    private boolean isConfigEnabled(String configKey) {
        String value = ConfigManager.getInstance(context).getValue(configKey);
        boolean enabled = false;
        try {
            enabled = Boolean.parseBoolean(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return enabled;
    }

    /**
     * Sends the app's package name with country, language and version strings and asks for at most
     * 10 ads.
     */
    private void loadAdsForType(int adType) {
        String pkgName = context.getPackageName();
        String country = AdDataFromService.getCountry(context);
        String language = AdDataFromService.getLanguage(context);
        String vision = AdDataFromService.getVision(context);
        loadAdData(pkgName, adType, 10, country, language, vision);
    }

    /**
     * Fetches hot words and merges them with the cached list; parsing, merging and saving run on a
     * background thread, and only the message send is moved to the main thread.
     */
    private void loadHotWords() {
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("SearchNet", "initHotWordData--onFailure--");
            }

            @Override
            public void onResponse(Call call, final String result) throws IOException {
                Log.i("SearchNet", "initHotWordData onResponse:  result------");
                if (hotWordSpUtil == null) {
                    hotWordSpUtil = new SPUtil(context, "hotWord");
                }
                ThreadUtil.runInBackground(new Runnable() {
                    @Override
                    public void run() {
                        final ArrayList<HotWordInfo> infoList = HotWordsDataUtil.getHotWordList(result);
                        String hotWordListStr = hotWordSpUtil.getStringValue("listData", "");
                        ArrayList<HotWordInfo> cacheList = null;
                        if (!"".equals(hotWordListStr)) {
                            cacheList = HotWordsDataUtil.getHotWordList(hotWordListStr);
                        }
                        // A response is used when it parsed to at least one word or a cache
                        // exists, so an empty response still refreshes the list from the cache.
                        if (!infoList.isEmpty() || cacheList != null) {
                            final ArrayList<HotWordInfo> resultList = mergeHotWords(infoList, cacheList);
                            Message msg = new Message();
                            msg.what = HOT_WORD_MSG;
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("data", resultList);
                            msg.setData(bundle);
                            final Message msgToBeSent = msg;
                            ThreadUtil.runOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    handler.sendMessage(msgToBeSent);
                                }
                            });
                            // Saving runs after the message is queued and is skipped inside
                            // saveHotWords when the response held no words.
                            saveHotWords(infoList, cacheList);
                        }
                    }
                });

            }
        };
        HotWordsDataUtil.getHotWordDataFromServer(context, callback, HotWordsDataUtil.getHotWordParams(context));
    }

    /**
     * Returns at most 12 words when merging: fresh words are kept in order, and cache words fill
     * the rest in random order, skipping keywords already among the fresh ones. When the fresh
     * list is empty the whole cache is returned without the cap. For example, 5 fresh and 20
     * cached words give the 5 fresh plus up to 7 random cached ones.
     */
    public ArrayList<HotWordInfo> mergeHotWords(ArrayList<HotWordInfo> resultList, ArrayList<HotWordInfo> cacheList) {

        ArrayList<HotWordInfo> mergeData = new ArrayList<>(resultList);
        if(mergeData.size() >= 12){
            return mergeData;
        }

        if(cacheList == null || cacheList.isEmpty()){
            return mergeData;
        }


        if (mergeData.isEmpty()) {
            mergeData.addAll(cacheList);
            return mergeData;
        }

        // fill up to 12 words with random cached words that are not already present
        Random random = new Random();
        ArrayList<String> resultKeyList = new ArrayList<>();
        for (HotWordInfo info : mergeData) {
            resultKeyList.add(info.keyword);
        }

        ArrayList<HotWordInfo> insertList = new ArrayList<>(cacheList);
        while (insertList.size() > 0) {
            int i = random.nextInt(insertList.size());
            HotWordInfo insertItem = insertList.get(i);
            if (!resultKeyList.contains(insertItem.keyword)) {
                mergeData.add(insertItem);
            }
            // Removing each candidate as it is drawn guarantees the loop ends even when every
            // cached word is a duplicate.
            insertList.remove(insertItem);
            if(mergeData.size() >= 12){
                break;
            }
        }
        return mergeData;
    }

    /**
     * Returns a new list starting with all of toList followed by the fromList entries whose
     * keyword is not already in toList; neither argument is modified.
     */
    public List<HotWordInfo> mergeWordLists(List<HotWordInfo> fromList, List<HotWordInfo> toList) {
        ArrayList<HotWordInfo> updatedList = new ArrayList<HotWordInfo>(toList);
        List<String> toKeywordList = new ArrayList<>();
        for (HotWordInfo toInfo : toList) {
            toKeywordList.add(toInfo.keyword);
        }

        for (HotWordInfo fromInfo : fromList) {
            if (!toKeywordList.contains(fromInfo.keyword)) {
                updatedList.add(fromInfo);
            }

        }
        return updatedList;
    }

    /**
     * Persists hot words as JSON: new words are appended after the cache, and an empty fromList
     * leaves the stored cache untouched.
     */
    public void saveHotWords(ArrayList<HotWordInfo> fromList, List<HotWordInfo> toList) {
        Gson gson = new Gson();
        if (!fromList.isEmpty()) {

            String json = "";
            if (toList != null && !toList.isEmpty()) {
                List<HotWordInfo> updatedList = mergeWordLists(fromList, toList);
                int updatedListSize = updatedList.size();
                // keep only the newest 36 words
                if (updatedListSize > 36) {
                    // The newest words sit at the end, so the oldest cached ones are cut from the
                    // front; for example 30 cached plus 10 new gives 40 and keeps items 4 through
                    // 39.
                    updatedList = updatedList.subList(updatedListSize - 36, updatedListSize);
                }

                json = gson.toJson(updatedList);
            } else {
                json = gson.toJson(fromList);
            }
            hotWordSpUtil.setStringValue("listData", json);
        }
    }

    /**
     * Rebuilds the hot-search adapter from whatever lists are stored at the moment; since it runs
     * only on attach, data arriving from requests started in the same attach appears on a later
     * one.
     */
    private void fillAdapterSections() {
        defaultAdapter.clearItems();
        // each character of the sequence selects the next section to show
        String sequence = "2145";
        // The sequence is a constant, so the fallback that shows hot words alone is reached only
        // if the sequence is ever emptied; a '3' would add the banner but is not in the current
        // sequence.
        if (!TextUtils.isEmpty(sequence)) {
            for (int i = 0; i < sequence.length(); i++) {
                switch (sequence.charAt(i)) {
                    case '1':
                        if (hotWordList != null && !hotWordList.isEmpty()) {
                            defaultAdapter.addHotWordList(hotWordList);
                        }
                        break;
                    case '4':
                        if (hotSiteList != null && !hotSiteList.isEmpty()) {
                            defaultAdapter.addHotSiteList(new HotSiteList(hotSiteList));
                        }
                        break;
                    case '5':
                        if (hotGameList != null && !hotGameList.isEmpty()) {
                            defaultAdapter.addHotGameList(new HotGameList(hotGameList));
                        }
                        break;

                    case '3':
                        defaultAdapter.setBanner();
                        break;
                    case '2':
                        // The adapter gets a copy so later setRecentAppList calls do not change
                        // the list it already holds.
                        List historyApps = new ArrayList<AppInfo>();
                        historyApps.addAll(recentAppList);
                        defaultAdapter.setRecentApps(historyApps);
                        break;
                    default:
                        break;
                }
            }
        } else if (hotWordList != null && !hotWordList.isEmpty()) {
            defaultAdapter.addHotWordList(hotWordList);
        }
    }

    /**
     * Starts a session: registers receivers, resets flags and timers, starts hot-data requests and
     * fills the hot-search list. loadHotData must run before fillAdapterSections and before any
     * text change because it creates the handler and recommendation store.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        registerSearchChangeReceiver();
        registerPackageReceiver();
        if (SettingUtil.isNetworkAvailable(context)) {
            Analytics.getInstance().track("launcher_enter_search", "network");
        }else{
            Analytics.getInstance().track("launcher_enter_search", "no network");
        }

        keyDispatched = false;
        Log.i("SearchNet1", "onAttachedToWindow: v3");
        inputFocused = false;
        hasTyped = false;
        loadHotData();
        setKeyboardVisible(false);
        resetTimers();
        // The session opens a web or local segment according to what is visible, so
        // resetSearchState always has a start time to close.
        if (searchWebView.getVisibility() == View.VISIBLE) {
            networkStartTime = System.currentTimeMillis();
        } else {
            hideStartTime = System.currentTimeMillis();
        }
        searchHasBeenUsed = false;
        webSearchStarted = false;

        fillAdapterSections();

        // Both adapters get the web view so their items can load pages into it.
        if (searchWebView != null) {
            defaultAdapter.setSearchWebView(searchWebView);
            resultAdapter.setSearchWebView(searchWebView);
        }
    }

    /**
     * Logs the raw config value behind each of the three hot-section flags.
     */
    private void logHotConfig() {
        String configKey;
        ConfigManager localConfigTest = ConfigManager.getInstance(context);

        configKey = ConfigReader.getConfigKey("show_hot_site", context);
        Log.d(tag, "LogcatStatus: Show HotSite = " + localConfigTest.getValue(configKey));
        configKey = ConfigReader.getConfigKey("show_hot_game", context);
        Log.d(tag, "LogcatStatus: Show HotGame = " + localConfigTest.getValue(configKey));
        configKey = ConfigReader.getConfigKey("show_hot_word", context);
        Log.d(tag, "LogcatStatus: Show HotWord = " + localConfigTest.getValue(configKey));
    }

    /**
     * Ends a session: unregisters both receivers, tracks whether the field was used, closes timers
     * via resetSearchState and drops the recommendation store. Input analytics are sent only when
     * the field gained focus during the session.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unregisterSearchChangeReceiver();
        unregisterPackageReceiver();
        if (keyDispatched) {
            Log.d("SearchTrace", "onDetachedFromWindow: ～～～～");
        }
        if (inputFocused) {
            if (hasTyped) {
                Analytics.getInstance().track("launcher_search_input");
            } else {
                Analytics.getInstance().track("launcher_search_input_nothing");
            }
        }
        resetSearchState();
        Log.d("SearchTrace", "onDetachedFromWindow: SearchView removeAdView");
        // The overlay is hidden and then shown again when it reports not showing.
        com.ralsadex.launcherpro.search.overlay.SearchOverlayManager.getInstance().hide();
        if (!com.ralsadex.launcherpro.search.overlay.SearchOverlayManager.getInstance().isShowing()) {
            com.ralsadex.launcherpro.search.overlay.SearchOverlayManager.getInstance().show();
        }
        if (localSearchData != null) {
            localSearchData.clear();
            localSearchData = null;
        }
    }

    /**
     * Clears the field and closes the current timing segment, then reports each non-zero duration
     * in whole seconds, so 2 500 ms is sent as "2".
     */
    public void resetSearchState() {
        searchEditText.clearFocus();
        boolean keepSearchHasUsed = searchHasBeenUsed;
        // Web visibility is read before setText, because the empty-text branch of onTextChanged
        // hides the web view and would make this always false.
        boolean webShowing = searchWebView.getVisibility() == View.VISIBLE;
        searchEditText.setText("");
        // setText triggers onTextChanged, which sets searchHasBeenUsed to true, so the earlier
        // value is restored to keep clearing from counting as use.
        searchHasBeenUsed = keepSearchHasUsed;
        clearTextView.setVisibility(View.GONE);
        if (!webSearchStarted) {
            Analytics.getInstance().track("launcher_invalid_result");
        }

        if (webShowing) {
            long networkExitTime = System.currentTimeMillis();
            networkDuration += networkExitTime - networkStartTime;
        } else {
            long localExitTime = System.currentTimeMillis();
            localDuration += localExitTime - hideStartTime;
        }
        if (localDuration != 0) {
            HashMap<String, String> value = new HashMap<String, String>();
            value.put("launcher_loacl_search_duration", Long.toString(localDuration / 1000));
            Analytics.getInstance().track("launcher_loacl_search_duration", value);
        }
        if (networkDuration != 0) {
            HashMap<String, String> value = new HashMap<String, String>();
            value.put("launcher_network_search_duration", Long.toString(networkDuration / 1000));
            Analytics.getInstance().track("launcher_network_search_duration", value);
        }
        // The web view is hidden even when the text was already empty and onTextChanged did not
        // hide it.
        searchWebView.setVisibility(GONE);
    }

    public SearchWebViewImL getSearchWebView() {
        return searchWebView;
    }

    /**
     * Reacts to the four setting actions: an engine change updates the icon and reruns an open web
     * search unless the web view is a SearchWebViewToBrowse, and the app, contact and message
     * changes rerun the local query.
     */
    private class SearchChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "com.ralsadex.launcherpro.action.SEARCH_ENGINE_CHANGED":
                    engineImage.setImageResource(SearchEngines.getEngineIconRes(context));
                    if (searchWebView != null && searchWebView.getVisibility() == View.VISIBLE && !(searchWebView instanceof SearchWebViewToBrowse)) {
                        startWebSearch();
                    }
                    break;
                case "com.ralsadex.launcherpro.action.SEARCH_APP_CHANGED":
                    if (searchEditText != null && searchEditText.getText() != null) {
                        onTextChanged(searchEditText.getText().toString(), 0, 0, 0);
                    }
                    break;
                case "com.ralsadex.launcherpro.action.SEARCH_CONTACT_CHANGED":
                    if (searchEditText != null && searchEditText.getText() != null) {
                        onTextChanged(searchEditText.getText().toString(), 0, 0, 0);
                    }
                    break;
                case "com.ralsadex.launcherpro.action.SEARCH_MESSAGE_CHANGED":
                    if (searchEditText != null && searchEditText.getText() != null) {
                        onTextChanged(searchEditText.getText().toString(), 0, 0, 0);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Any package or external-storage broadcast reloads the app index, refreshes the visible
     * results and notifies SearchManager; nothing happens while no app searcher exists.
     */
    private class PackageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                AppSearcher appSearcher = SearchManager.getInstance().getAppSearcher();
                if (appSearcher != null) {
                    appSearcher.reload(SearchView.this.context);
                    refreshSearchResults();
                    SearchManager.getInstance().notifyAppsChanged();
                }
            }
        }
    }

    /**
     * Static with a weak reference so a queued message does not keep a detached view alive;
     * messages arriving after the view is collected are dropped.
     */
    public static class SearchHandler extends Handler {
        WeakReference<SearchView> viewRef;

        public SearchHandler(SearchView view) {
            super();
            viewRef = new WeakReference<SearchView>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SearchView view = viewRef.get();
            if (view != null) {
                switch (msg.what) {
                    // Ad entries are copied into site items field by field (icon, name, URL) and
                    // replace the stored list wholesale; the hot-game case below does the same for
                    // games.
                    case HOT_SITE_MSG:
                        List<AdParseDataInfo.AdInfo> adInfoList = (List<AdParseDataInfo.AdInfo>) msg.getData().getSerializable("adData");
                        ArrayList<HotSiteInfo> hotSiteInfoList = new ArrayList<HotSiteInfo>();
                        for (AdParseDataInfo.AdInfo adInfo : adInfoList) {
                            HotSiteInfo siteInfo = new HotSiteInfo();
                            siteInfo.mIconStr = adInfo.icon;
                            siteInfo.mTitle = adInfo.name;
                            siteInfo.mUrl = adInfo.url;
                            hotSiteInfoList.add(siteInfo);
                        }
                        view.hotSiteList = hotSiteInfoList;
                        break;
                    case HOT_WORD_MSG:
                        if (msg.getData() != null) {
                            view.hotWordList = (ArrayList<HotWordInfo>) msg.getData().getSerializable("data");
                        }
                        break;
                    case HOT_GAME_MSG:
                        List<AdParseDataInfo.AdInfo> adGameInfoList = (List<AdParseDataInfo.AdInfo>) msg.getData().getSerializable("adData");
                        ArrayList<HotGameInfo> hotGameInfoList = new ArrayList<HotGameInfo>();
                        for (AdParseDataInfo.AdInfo adInfo : adGameInfoList) {
                            HotGameInfo gameInfo = new HotGameInfo();
                            gameInfo.mIconStr = adInfo.icon;
                            gameInfo.mTitle = adInfo.name;
                            gameInfo.mUrl = adInfo.url;
                            hotGameInfoList.add(gameInfo);
                        }
                        view.hotGameList = hotGameInfoList;
                        break;
                    default:
                        break;
                }
            }

        }
    }

    /**
     * Holds a follow-up runnable; the base run does nothing, and the exit animation subclass runs
     * next when its edit-text animation ends.
     */
    class ChainRunnable implements Runnable {
        Runnable next = null;

        @Override
        public void run() {
        }

        public void setNext(Runnable next) {
            this.next = next;
        }
    }

    /**
     * The exit runnable exists only after the enter animation has run, and is cleared once run, so
     * its presence marks a prepared but unplayed exit.
     */
    private ChainRunnable pendingExitAnimation = null;
    private Runnable pendingEnterAnimation = null;

    /**
     * Only stores the enter animation; it runs in the next onLayout, when child sizes and
     * positions are known, and it in turn prepares the matching exit animation.
     */
    public void prepareEnterAnimation() {

        pendingEnterAnimation = new Runnable() {
            @Override
            public void run() {
                View searchEngineSwitch = findViewById(SearchResources.ViewIds.search_engine_switch);
                AlphaAnimation animation = new AlphaAnimation(0, 1);
                animation.setDuration(300);
                searchEngineSwitch.startAnimation(animation);

                View animationBg = findViewById(SearchResources.ViewIds.search_bg);
                animationBg.startAnimation(animation);

                View editTextView = findViewById(SearchResources.ViewIds.search_editText);

                // The field slides in from the left by the engine switch width, so with a
                // 120-pixel switch it starts at -120 and ends at 0.
                TranslateAnimation editTextAniamation = new TranslateAnimation(0 - searchEngineSwitch.getMeasuredWidth(), 0, 0, 0);
                editTextAniamation.setInterpolator(new DecelerateInterpolator());
                editTextAniamation.setDuration(300);
                editTextView.startAnimation(editTextAniamation);

                ViewGroup historyContainer = (ViewGroup) findViewById(SearchResources.ViewIds.search_result_view);
                // The first child of the result list drops in from above its own top plus half its
                // height, so a child at top 40 with height 100 starts 90 pixels higher while
                // fading in.
                View historyHead = historyContainer.getChildAt(0);
                if (historyHead != null) {
                    AnimationSet historyAnimation = new AnimationSet(true);
                    TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0 - historyHead.getTop() - historyHead.getMeasuredHeight() / 2, 0);
                    historyAnimation.addAnimation(translateAnimation);
                    historyAnimation.addAnimation(new AlphaAnimation(0f, 1f));
                    historyAnimation.setInterpolator(new DecelerateInterpolator());
                    historyAnimation.setDuration(300);
                    historyHead.startAnimation(historyAnimation);
                }

                // The second child slides down from above by its own top offset and fades in at
                // the same time.
                View historyRecyclerView = historyContainer.getChildAt(1);
                if (historyRecyclerView != null) {
                    AnimationSet historyAnimation = new AnimationSet(true);
                    TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0 - historyRecyclerView.getTop(), 0);
                    historyAnimation.addAnimation(translateAnimation);
                    historyAnimation.addAnimation(new AlphaAnimation(0f, 1f));
                    historyAnimation.setInterpolator(new DecelerateInterpolator());
                    historyAnimation.setDuration(300);
                    historyRecyclerView.startAnimation(historyAnimation);
                }

                // The exit mirrors the enter: the same views move back to the offsets they entered
                // from and fade out over 300 ms.
                pendingExitAnimation = new ChainRunnable() {
                    @Override
                    public void run() {
                        View searchEngineSwitch = findViewById(SearchResources.ViewIds.search_engine_switch);
                        AlphaAnimation animation = new AlphaAnimation(1, 0);
                        animation.setDuration(300);
                        searchEngineSwitch.startAnimation(animation);

                        View animationBg = findViewById(SearchResources.ViewIds.search_bg);
                        animationBg.startAnimation(animation);

                        View editTextView = findViewById(SearchResources.ViewIds.search_editText);

                        TranslateAnimation editTextAniamation = new TranslateAnimation(0, 0 - searchEngineSwitch.getMeasuredWidth(), 0, 0);
                        editTextAniamation.setInterpolator(new DecelerateInterpolator());
                        editTextAniamation.setDuration(300);
                        editTextAniamation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // Only the edit-text animation carries the listener, so the
                                // follow-up runs when that animation ends, regardless of the
                                // others.
                                if (next != null) {
                                    next.run();
                                }
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }
                        });

                        editTextView.startAnimation(editTextAniamation);
                        ViewGroup historyContainer = (ViewGroup) findViewById(SearchResources.ViewIds.search_result_view);
                        View historyHead = historyContainer.getChildAt(0);
                        if (historyHead != null) {
                            AnimationSet historyAnimation = new AnimationSet(true);
                            TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, 0 - historyHead.getTop() - historyHead.getMeasuredHeight() / 2);
                            historyAnimation.addAnimation(translateAnimation);
                            historyAnimation.addAnimation(new AlphaAnimation(1f, 0f));
                            historyAnimation.setInterpolator(new DecelerateInterpolator());
                            historyAnimation.setDuration(300);
                            historyHead.startAnimation(historyAnimation);
                        }

                        View historyRecyclerView = historyContainer.getChildAt(1);
                        if (historyRecyclerView != null) {
                            AnimationSet historyAnimation = new AnimationSet(true);
                            TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, 0 - historyRecyclerView.getTop());
                            historyAnimation.addAnimation(translateAnimation);
                            historyAnimation.addAnimation(new AlphaAnimation(1f, 0f));
                            historyAnimation.setInterpolator(new DecelerateInterpolator());
                            historyAnimation.setDuration(300);
                            historyRecyclerView.startAnimation(historyAnimation);
                        }
                    }
                };
            }
        };
    }

    /**
     * Plays the prepared exit animation and runs end when it finishes; when no exit is pending,
     * end is never run, so callers must not rely on it in that case.
     */
    public void runAfterExit(Runnable end) {
        if (pendingExitAnimation != null) {
            pendingExitAnimation.setNext(end);
            pendingExitAnimation.run();
            pendingExitAnimation = null;
        }
    }

    /**
     * True only between an enter animation having run and the exit being played through
     * runAfterExit.
     */
    public boolean isAnimating() {
        return pendingExitAnimation != null;
    }

    /**
     * Runs a pending enter animation once, after the superclass has laid out the children whose
     * measured sizes it reads, then clears it so later layouts do not replay it.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (pendingEnterAnimation != null) {
            pendingEnterAnimation.run();
            pendingEnterAnimation = null;
        }
    }
}
