/*
 * Builds and renders the launcher search result list as one flat list of mixed row objects:
 * recommendations, apps, contacts, messages, app-center rows, web-search shortcuts and dividers.
 * getView renders each row by checking its Java type first and then its numeric type field.
 * setRecommendItems clears the list and so starts a new result set. The other set, append and add
 * methods only append rows and do not call notifyDataSetChanged, so the caller must notify after
 * building. The "more"/"less" header buttons rewrite one section in place: they remove its rows,
 * remember where its first row sat, reinsert a header with a new flag plus a short or full slice,
 * then notify. The full lists kept in apps, recommendList, contactList and messageList back the
 * expanded views; the short views show at most 5 recommendations, 10 apps and 3 contacts or
 * messages.
 */
package com.ralsadex.launcherpro.search;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsadex.launcherpro.search.data.DividerItem;
import com.ralsadex.launcherpro.search.data.app.AppEntry;
import com.ralsadex.launcherpro.search.data.app.AppGroup;
import com.ralsadex.launcherpro.search.data.app.AppHeader;
import com.ralsadex.launcherpro.search.data.model.AppInfo;
import com.ralsadex.launcherpro.search.data.app.AppMarker;
import com.ralsadex.launcherpro.search.data.appcenter.AppCenterHeader;
import com.ralsadex.launcherpro.search.data.appcenter.AppCenterInfo;
import com.ralsadex.launcherpro.search.data.contact.ContactEntry;
import com.ralsadex.launcherpro.search.data.contact.ContactHeader;
import com.ralsadex.launcherpro.search.data.contact.ContactInfo;
import com.ralsadex.launcherpro.search.data.contact.ContactMarker;
import com.ralsadex.launcherpro.search.data.contact.IconLoader;
import com.ralsadex.launcherpro.search.data.local.AppResult;
import com.ralsadex.launcherpro.search.data.local.BaseResult;
import com.ralsadex.launcherpro.search.data.local.MessageResult;
import com.ralsadex.launcherpro.search.data.local.SearchResult;
import com.ralsadex.launcherpro.search.data.local.SettingResult;
import com.ralsadex.launcherpro.search.data.recommend.BaseRecommend;
import com.ralsadex.launcherpro.search.data.recommend.RecommendApp;
import com.ralsadex.launcherpro.search.data.recommend.RecommendList;
import com.ralsadex.launcherpro.search.data.recommend.RecommendTextResult;
import com.ralsadex.launcherpro.search.data.shortcut.ShortcutBase;
import com.ralsadex.launcherpro.search.data.shortcut.ShortcutItem;
import com.ralsadex.launcherpro.search.analytics.Analytics;
import com.ralsadex.launcherpro.search.view.RecommendAppView;
import com.ralsadex.launcherpro.search.view.SearchAppCenterItemView;
import com.ralsadex.launcherpro.search.view.SearchAppView;
import com.ralsadex.launcherpro.search.view.SearchContactItemView;
import com.ralsadex.launcherpro.search.view.SearchInWebItemView;
import com.ralsadex.launcherpro.search.view.SearchMessageItemView;
import com.ralsadex.launcherpro.search.view.SearchWebViewImL;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SearchResultAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * The rows in display order, typed only as Object; getView and updateDividerVisibility tell
     * the sections apart with instanceof checks.
     */
    private List<Object> items = new ArrayList<Object>();
    /**
     * Full app result list, refilled only when more than 10 apps arrive; showMoreApps displays it
     * and the "less" button rebuilds the short view from a copy of it.
     */
    private List<AppInfo> apps = new ArrayList<AppInfo>();
    /**
     * Full recommendation list, refilled only when more than 5 arrive; the local variables with
     * the same name in setRecommendItems hide this field inside that method.
     */
    private List<RecommendApp> recommendList = new ArrayList<RecommendApp>();
    /**
     * Full contact list, refilled only when more than 3 contacts arrive; showMoreContacts shows
     * all of it.
     */
    private List<ContactInfo> contactList = new ArrayList<ContactInfo>();
    /**
     * Full message list; setMessages always refills it, while appendMessages and updateMessages
     * refill it only when more than 3 messages arrive.
     */
    private List<MessageResult> messageList = new ArrayList<MessageResult>();
    /**
     * Loads contact head icons for getView and setContactHeadIcon; its callback is set through
     * setIconLoadCallback.
     */
    private IconLoader iconLoader;
    /**
     * Passed to every recommendation row view; it stays null until setSearchWebView is called.
     */
    private SearchWebViewImL searchWebView;

    public SearchResultAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        iconLoader = new IconLoader(context, 24);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so a row's id changes whenever a section above it is
        // expanded or collapsed.
        return position;
    }

    // Item types: 1 = section header, 2 = content; header flags: 1 = all shown, 2 = "more" available, 3 = expanded
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The branches are tested in order, so an object that fits more than one instanceof check
        // is rendered by the first branch that matches.
        Object object = items.get(position);
        if (object instanceof BaseRecommend) {
            final BaseRecommend baseRecommend = (BaseRecommend) object;
            switch (baseRecommend.type) {
                case 2:
                    RecommendAppView recommendAppView = (RecommendAppView) inflater.inflate(
                            SearchResources.LayoutIds.search_recommend_app_view, parent, false);
                    ((RecommendAppView) recommendAppView).setSearchWebview(searchWebView);
                    // Holds either the first 5 recommendations or the full list, depending on
                    // whether the list was built by setRecommendItems/collapseRecommend or by
                    // expandRecommend.
                    List<RecommendApp> recommendAppList = ((RecommendList) baseRecommend).apps;
                    ((RecommendAppView) recommendAppView).setChildList(recommendAppList);
                    return recommendAppView;
                case 1:
                    View titleView = inflater.inflate(SearchResources.LayoutIds.search_title_and_more, parent, false);
                    TextView title = (TextView) titleView.findViewById(SearchResources.ViewIds.title);
                    title.setText(SearchResources.StringIds.search_title_recommend);
                    TextView more = (TextView) titleView.findViewById(SearchResources.ViewIds.more);
                    TextView less = (TextView) titleView.findViewById(SearchResources.ViewIds.less);
                    RecommendTextResult recommendTextResult = (RecommendTextResult) baseRecommend;
                    // Only flag 2 reveals "more" and only flag 3 reveals "less"; any other flag
                    // leaves both views as the layout inflates them.
                    if (recommendTextResult.flag == 2) {
                        more.setVisibility(View.VISIBLE);
                    } else if (recommendTextResult.flag == 3) {
                        less.setVisibility(View.VISIBLE);
                    }
                    // add listeners
                    more.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            expandRecommend();
                        }
                    });
                    less.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            collapseRecommend();
                        }
                    });
                    // The header row is disabled; only its more/less text views get click
                    // handling.
                    titleView.setEnabled(false);
                    return titleView;
            }
        } else if (object instanceof AppEntry) {
            final AppEntry appEntry = (AppEntry) object;

            switch (appEntry.type) {
                case 1:
                    View appTitle = inflater.inflate(SearchResources.LayoutIds.search_title_and_more, parent, false);
                    TextView title = (TextView) appTitle.findViewById(SearchResources.ViewIds.title);
                    title.setText(SearchResources.StringIds.search_title_apps);
                    TextView more = (TextView) appTitle.findViewById(SearchResources.ViewIds.more);
                    TextView less = (TextView) appTitle.findViewById(SearchResources.ViewIds.less);
                    AppHeader appHeader = (AppHeader) appEntry;
                    if (appHeader.flag == 2) {
                        more.setVisibility(View.VISIBLE);
                    } else if (appHeader.flag == 3) {
                        less.setVisibility(View.VISIBLE);
                    }
                    // add listeners
                    more.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Analytics.getInstance().track("launcher_search_more_app_click");
                            showMoreApps();
                        }
                    });
                    less.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Analytics.getInstance().track("launcher_search_less_app_click");
                            // A copy is passed because updateApps clears apps before refilling it
                            // from its argument; passing apps itself would empty the list before
                            // it could be copied back.
                            updateApps(new ArrayList<AppInfo>(apps));
                        }
                    });
                    appTitle.setEnabled(false);
                    return appTitle;
                case 2:
                    SearchAppView appGroupView = (SearchAppView) inflater.inflate(
                            SearchResources.LayoutIds.search_app_view, parent, false);
                    // This local hides the apps field; it holds either the 10-item slice or the
                    // full list set by showMoreApps.
                    List<AppInfo> apps = ((AppGroup) appEntry).apps;
                    appGroupView.setApps(apps, false);
                    return appGroupView;
            }
        } else if (object instanceof ContactEntry) {
            View res = null;
            final ContactEntry contactEntry = (ContactEntry) object;

            switch (contactEntry.type) {
                case 1:
                    View contactTitle = inflater.inflate(SearchResources.LayoutIds.search_title_and_more, parent, false);
                    TextView title = (TextView) contactTitle.findViewById(SearchResources.ViewIds.title);
                    title.setText(SearchResources.StringIds.search_title_contacts);
                    TextView more = (TextView) contactTitle.findViewById(SearchResources.ViewIds.more);
                    TextView less = (TextView) contactTitle.findViewById(SearchResources.ViewIds.less);
                    ContactHeader contactHeader = (ContactHeader) contactEntry;
                    if (contactHeader.flag == 2) {
                        more.setVisibility(View.VISIBLE);
                    } else if (contactHeader.flag == 3) {
                        less.setVisibility(View.VISIBLE);
                    }
                    // add listeners
                    more.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Analytics.getInstance().track("launcher_search_more_contacts_click");
                            showMoreContacts();
                        }
                    });
                    less.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Analytics.getInstance().track("launcher_search_less_contacts_click");
                            // Passes a copy for the same reason as the app section: updateContacts
                            // clears contactList and then copies from its argument.
                            updateContacts(new ArrayList<ContactInfo>(contactList));
                        }
                    });
                    contactTitle.setEnabled(false);
                    res = contactTitle;

                    break;
                case 2:
                    // In the contact section the content rows are the ContactInfo objects
                    // themselves, not wrapper objects.
                    ContactInfo contact = (ContactInfo) object;
                    SearchContactItemView contactView;
                    // Only contact and message rows reuse convertView; all other row kinds inflate
                    // a new view on every call.
                    if (convertView instanceof SearchContactItemView) {
                        contactView = (SearchContactItemView) convertView;
                    } else {
                        contactView = (SearchContactItemView) inflater.inflate(SearchResources.LayoutIds.search_contact_item, parent, false);
                    }
                    contactView.setTag(contact);
                    // Sets whatever loadIcon returns right away; setContactHeadIcon can later
                    // refresh the icon on a row that is already shown.
                    contactView.setHeadIcon(iconLoader.loadIcon(contact));
                    contactView.setName(contact);
                    res = contactView;
                    // Runs after binding, because it reads the row that follows in items to decide
                    // whether this row shows its bottom line.
                    updateDividerVisibility(position, contactEntry, res);
                    break;
            }
            return res;
        } else if (object instanceof SearchResult) {
            View res = null;
            // The branch is entered on SearchResult, but the switch reads type through BaseResult;
            // updateDividerVisibility also treats the section as BaseResult.
            final BaseResult baseResult = (BaseResult) object;

            switch (baseResult.type) {
                case 1:
                    View messageTitle = inflater.inflate(SearchResources.LayoutIds.search_title_and_more, parent, false);
                    TextView title = (TextView) messageTitle.findViewById(SearchResources.ViewIds.title);
                    title.setText(SearchResources.StringIds.search_title_message);
                    TextView more = (TextView) messageTitle.findViewById(SearchResources.ViewIds.more);
                    TextView less = (TextView) messageTitle.findViewById(SearchResources.ViewIds.less);
                    // Headers in the message section are AppResult objects, created by
                    // setMessages, appendMessages, updateMessages and showMoreMessages.
                    AppResult messageHeader = (AppResult) baseResult;
                    if (messageHeader.flag == 2) {
                        more.setVisibility(View.VISIBLE);
                    } else if (messageHeader.flag == 3) {
                        less.setVisibility(View.VISIBLE);
                    }
                    // add listeners
                    more.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Analytics.getInstance().track("launcher_search_more_messages_click");
                            showMoreMessages();
                        }
                    });
                    less.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Analytics.getInstance().track("launcher_search_less_messages_click");
                            // Passes a copy because updateMessages clears messageList before
                            // refilling it from its argument.
                            updateMessages(new ArrayList<MessageResult>(messageList));
                        }
                    });
                    messageTitle.setEnabled(false);
                    res = messageTitle;
                    break;
                case 2:
                    // Message content rows are the MessageResult objects added by the message
                    // setters.
                    MessageResult message = (MessageResult) object;
                    SearchMessageItemView messageView;
                    if (convertView instanceof SearchMessageItemView) {
                        messageView = (SearchMessageItemView) convertView;
                    } else {
                        messageView = (SearchMessageItemView) inflater.inflate(SearchResources.LayoutIds.search_message_item, parent, false);
                    }
                    messageView.setMessageInfo(message);
                    res = messageView;
                    updateDividerVisibility(position, baseResult, res);
                    break;
            }
            return res;
        } else if (object instanceof AppCenterHeader) {
            // App-center rows are inflated fresh every time: type 1 is a plain title without
            // more/less, and type 2 is an AppCenterInfo item with a fixed search icon.
            View convertViewl = null;
            switch (((AppCenterHeader) object).type) {
                case 1:
                    convertViewl = inflater.inflate(SearchResources.LayoutIds.search_title, parent, false);
                    TextView titleTextView = (TextView) convertViewl.findViewById(SearchResources.ViewIds.title);
                    titleTextView.setText(SearchResources.StringIds.search_title_apps);
                    break;
                case 2:
                    convertViewl = inflater.inflate(
                            SearchResources.LayoutIds.search_appcenter_item, parent, false);
                    ((SearchAppCenterItemView) convertViewl).setAppCenterInfo((AppCenterInfo) object);
                    ImageView headView = (ImageView) convertViewl.findViewById(SearchResources.ViewIds.search_appcenter_item_head);
                    headView.setImageResource(SearchResources.DrawableIds.ic_search_in_apps);
                    break;
            }
            return convertViewl;
        } else if (object instanceof ShortcutBase) {
            View convertViewl = null;
            switch (((ShortcutBase) object).type) {
                // Only shortcut type 2 is rendered, as a "search in web" row bound to its
                // ShortcutItem.
                case 2:
                    convertViewl = inflater.inflate(SearchResources.LayoutIds.search_in_web_item,
                            parent, false);
                    ((SearchInWebItemView) convertViewl).setSearchInWebInfo((ShortcutItem) object);
                    break;
            }
            return convertViewl;
        } else if (object instanceof DividerItem) {
            // Divider rows carry no data, so a plain divider layout is inflated.
            return inflater.inflate(SearchResources.LayoutIds.search_divide, parent, false);
        }
        return null;
    }

    /**
     * Shows the row's bottom line only when the next row belongs to the same section. For example,
     * for [contactA, contactB, DividerItem], contactA keeps its line and contactB hides it.
     */
    private void updateDividerVisibility(int position, Object object, View res) {
        // Resets the line to visible first, because a recycled contact or message view may still
        // have it hidden from an earlier position.
        res.findViewById(SearchResources.ViewIds.line).setVisibility(View.VISIBLE);
        // The last row in the list never shows a bottom line.
        if (position + 1 == items.size()) {
            res.findViewById(SearchResources.ViewIds.line).setVisibility(View.GONE);
        } else {
            Object objectNext = items.get(position + 1);
            if (object instanceof ContactEntry && !(objectNext instanceof ContactEntry)) {
                res.findViewById(SearchResources.ViewIds.line).setVisibility(View.GONE);
            } else if (object instanceof BaseResult && !(objectNext instanceof BaseResult)) {
                res.findViewById(SearchResources.ViewIds.line).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Starts a new result set with the recommendation section: header, one RecommendList row and a
     * trailing divider.
     */
    public void setRecommendItems(ArrayList<RecommendApp> items) {
        // The list is cleared before the empty check, so null or an empty argument leaves the
        // adapter with no rows at all.
        this.items.clear();
        if (items == null || items.isEmpty()) {
            return;
        }
        // track shown recommend list
        for (RecommendApp item : items) {
            Analytics.getInstance().track(
                    "launcher_search_recommend_name_show", item.title);
        }

        RecommendTextResult textResult = new RecommendTextResult();
        textResult.type = 1;
        this.items.add(textResult);

        // Example: with 8 recommendations, items becomes [header flag 2, list of the first 5,
        // divider], and recommendList holds all 8 for expandRecommend.
        if (items.size() > 5) {
            // only display 5 recommends
            recommendList.clear();
            recommendList.addAll(items);
            // subList is a view of the argument list, so the displayed slice follows any later
            // change to that list.
            List<RecommendApp> displayList = items.subList(0, 5);

            RecommendList recommendList = new RecommendList();
            recommendList.apps = displayList;
            recommendList.type = 2;
            recommendList.loaded = true;
            this.items.add(recommendList);
            textResult.flag = 2;
        } else {
            // With 5 or fewer, the argument is shown whole, flag 1 hides both buttons, and the
            // recommendList field is left as it was.
            RecommendList recommendList = new RecommendList();
            recommendList.apps = items;
            this.items.add(recommendList);
            textResult.flag = 1;
        }
        this.items.add(new DividerItem());
    }

    /**
     * Replaces the recommendation section with the full list. It always rebuilds the section at
     * the top of items, whatever its previous position.
     */
    private void expandRecommend() {
        // Removes every BaseRecommend wherever it is, which drops both the header and the list
        // row.
        Iterator<Object> iterator = items.iterator();
        while (iterator.hasNext()) {
            Object object = iterator.next();
            if (object instanceof BaseRecommend) {
                iterator.remove();
            }
        }

        // add recommend text
        RecommendTextResult textResult = new RecommendTextResult();
        textResult.type = 1;
        items.add(0, textResult);

        RecommendList recommendList = new RecommendList();
        recommendList.apps = this.recommendList;
        // loaded is false for the expanded list, while the short 5-item list built elsewhere sets
        // it to true.
        recommendList.loaded = false;
        items.add(1, recommendList);
        textResult.flag = 3;

        // add divider
        if (items.size() < 3 || !(items.get(2) instanceof DividerItem)) {
            this.items.add(2, new DividerItem());
        }
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the short recommendation view in the place where the section was, from the saved
     * recommendList.
     */
    private void collapseRecommend() {
        Iterator<Object> iterator = items.iterator();
        int setIndex = -1;
        boolean first = true;
        while (iterator.hasNext()) {
            Object object = iterator.next();
            if (object instanceof BaseRecommend) {
                if (first) {
                    first = false;
                    // The index is read before the remove, so it is the true position of the
                    // section's first row; later rows are removed without changing it.
                    setIndex = items.indexOf(object);
                }
                iterator.remove();
            }
        }

        // If no full list was saved, the section is removed and nothing is reinserted.
        if (recommendList != null && recommendList.size() > 0) {
            // add recommend text
            RecommendTextResult textResult = new RecommendTextResult();
            textResult.type = 1;
            items.add(setIndex, textResult);

            if (recommendList.size() > 5) {
                // only display 5 recommends
                List<RecommendApp> displayList = recommendList.subList(0, 5);

                RecommendList rl = new RecommendList();
                rl.apps = displayList;
                rl.type = 2;
                rl.loaded = true;
                // The pre-increment puts the list row right after the header just inserted at
                // setIndex.
                items.add(++setIndex, rl);
                textResult.flag = 2;
            } else {
                RecommendList rl = new RecommendList();
                rl.apps = this.recommendList;
                items.add(++setIndex, rl);
                textResult.flag = 1;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Appends the app section (header plus one AppGroup row) at the end of items; it does not
     * clear, add a divider or notify.
     */
    public void setApps(List<AppInfo> items) {
        if (null != items && items.size() > 0) {
            // add title
            AppHeader appTitle = new AppHeader();
            appTitle.type = 1;
            this.items.add(appTitle);
            // Example: with 14 apps, the group shows apps 0 to 9, the header gets flag 2, and apps
            // stores all 14 for showMoreApps.
            if (items.size() > 10) {
                // only display 10 apps
                apps.clear();
                apps.addAll(items);
                List<AppInfo> displayApps = items.subList(0, 10);
                AppGroup appGroup = new AppGroup();
                appGroup.apps = displayApps;
                appGroup.type = 2;
                appGroup.truncated = true;
                this.items.add(appGroup);
                appTitle.flag = 2;
            } else {
                AppGroup appGroup = new AppGroup();
                appGroup.apps = items;
                this.items.add(appGroup);
                appTitle.flag = 1;
            }
        }
    }

    /**
     * Replaces the app section in place, then notifies. It is also used by the "less" button to go
     * back to the 10-app view.
     */
    public void updateApps(List<AppInfo> items) {
        Iterator<Object> iterator = this.items.iterator();
        boolean first = true;
        int setIndex = -1;
        while (iterator.hasNext()) {
            Object object = iterator.next();
            // Every AppMarker row is removed; setIndex records where the first one stood, so the
            // new header and group go back into the same slot.
            if (object instanceof AppMarker) {
                if (first) {
                    first = false;
                    setIndex = this.items.indexOf(object);
                }
                iterator.remove();
            }
        }
        // With null or an empty list, the old app rows are removed and no new section is added.
        if (null != items && items.size() > 0) {
            // add title
            AppHeader appTitle = new AppHeader();
            appTitle.type = 1;
            this.items.add(setIndex, appTitle);
            if (items.size() > 10) {
                // only display 10 apps
                apps.clear();
                apps.addAll(items);
                List<AppInfo> displayApps = items.subList(0, 10);
                AppGroup appGroup = new AppGroup();
                appGroup.apps = displayApps;
                appGroup.type = 2;
                appGroup.truncated = true;
                this.items.add(++setIndex, appGroup);
                appTitle.flag = 2;
            } else {
                AppGroup appGroup = new AppGroup();
                appGroup.apps = items;
                this.items.add(++setIndex, appGroup);
                appTitle.flag = 1;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Expands the app section in place to show every app in the apps field, with header flag 3 so
     * "less" is shown.
     */
    private void showMoreApps() {
        Iterator<Object> iterator = items.iterator();
        int setIndex = -1;
        boolean first = true;
        while (iterator.hasNext()) {
            Object object = iterator.next();
            if (object instanceof AppMarker) {
                if (first) {
                    first = false;
                    setIndex = items.indexOf(object);
                }
                iterator.remove();
            }
        }
        // set title
        AppHeader appTitle = new AppHeader();
        appTitle.type = 1;
        items.add(setIndex, appTitle);

        AppGroup appGroup = new AppGroup();
        // The group uses the apps field directly, not a copy, so a later updateApps clear and
        // refill also changes what this group holds.
        appGroup.apps = apps;
        appGroup.truncated = false;
        items.add(++setIndex, appGroup);
        appTitle.flag = 3;

        // The divider goes right after the app section unless one is already there.
        if (setIndex + 1 >= items.size() || !(items.get(setIndex + 1) instanceof DividerItem)) {
            this.items.add(setIndex + 1, new DividerItem());
        }
        notifyDataSetChanged();
    }

    /**
     * Appends a divider, a contact header and the contacts as separate rows, one per ContactInfo;
     * it does not notify.
     */
    public void setContacts(ArrayList<ContactInfo> items) {
        if (items != null) {
            int size = items.size();
            if (size > 0) {
                this.items.add(new DividerItem());
                // add title
                ContactHeader contactHeader = new ContactHeader();
                this.items.add(contactHeader);
                // Example: with 5 contacts, only contacts 0 to 2 are added, the header gets flag
                // 2, and contactList keeps all 5.
                if (size > 3) {
                    contactList.clear();
                    contactList.addAll(items);
                    List<ContactInfo> contactList = items.subList(0, 3);
                    this.items.addAll(contactList);
                    contactHeader.flag = 2;
                } else {
                    this.items.addAll(items);
                    contactHeader.flag = 1;
                }
            }
        }
    }

    /**
     * Replaces the contact rows in place and notifies. The "less" button uses it with a copy of
     * contactList to return to 3 contacts.
     */
    public void updateContacts(ArrayList<ContactInfo> items) {
        Iterator<Object> iterator = this.items.iterator();
        int setIndex = -1;
        boolean first = true;
        while (iterator.hasNext()) {
            Object object = iterator.next();
            if (object instanceof ContactMarker) {
                if (first) {
                    first = false;
                    setIndex = this.items.indexOf(object);
                }
                iterator.remove();
            }
        }
        if (items != null) {
            int size = items.size();
            if (size > 0) {
                // add title
                ContactHeader contactHeader = new ContactHeader();
                // The header goes where the first removed ContactMarker was; the contacts follow
                // it, starting one slot later.
                this.items.add(setIndex, contactHeader);
                if (size > 3) {
                    // only display 3 contacts
                    contactList.clear();
                    contactList.addAll(items);
                    List<ContactInfo> contactList = items.subList(0, 3);
                    this.items.addAll(++setIndex, contactList);
                    contactHeader.flag = 2;
                } else {
                    this.items.addAll(++setIndex, items);
                    contactHeader.flag = 1;
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Expands the contacts in place, reinserting the header with flag 3 followed by every contact
     * in contactList.
     */
    private void showMoreContacts() {
        Iterator<Object> iterator = items.iterator();
        int setIndex = -1;
        boolean first = true;
        while (iterator.hasNext()) {
            Object object = iterator.next();
            if (object instanceof ContactMarker) {
                if (first) {
                    first = false;
                    setIndex = items.indexOf(object);
                }
                iterator.remove();
            }
        }
        // set title
        ContactHeader contactHeader = new ContactHeader();
        contactHeader.type = 1;
        items.add(setIndex, contactHeader);

        items.addAll(++setIndex, contactList);
        contactHeader.flag = 3;

        notifyDataSetChanged();
    }

    /**
     * Appends a message header and every message with no limit and no divider; the header's flag
     * is not set here, so neither button is made visible by this method.
     */
    public void setMessages(List<MessageResult> items) {
        if (null != items && items.size() > 0) {
            messageList.clear();
            messageList.addAll(items);

            AppResult title = new AppResult();
            this.items.add(title);
            this.items.addAll(messageList);

        }
    }

    /**
     * Appends a divider, a message header and up to 3 messages; with 3 or fewer, messageList is
     * left unchanged.
     */
    public void appendMessages(List<MessageResult> items) {
        if (null != items) {
            int size = items.size();
            if (size > 0) {
                this.items.add(new DividerItem());
                AppResult title = new AppResult();
                this.items.add(title);
                // Example: with 7 messages, messageList holds all 7, the header gets flag 2, and
                // only the first 3 rows are added.
                if (size > 3) {
                    // only display 3 items
                    messageList.clear();
                    messageList.addAll(items);

                    SettingResult setting = new SettingResult();
                    setting.flag = size - 3;

                    List<MessageResult> messageList = items.subList(0, 3);
                    this.items.addAll(messageList);
                    title.flag = 2;
                } else {
                    this.items.addAll(items);
                    title.flag = 1;
                }
            }
        }
    }

    /**
     * Rebuilds the message section in place and notifies; the "less" button calls it with a copy
     * of messageList.
     */
    public void updateMessages(List<MessageResult> items) {
        Iterator<Object> iterator = this.items.iterator();
        boolean first = true;
        int setIndex = -1;
        while (iterator.hasNext()) {
            Object object = iterator.next();
            // Every SearchResult row is removed, which covers the AppResult header and the
            // MessageResult rows that getView renders in this section.
            if (object instanceof SearchResult) {
                if (first) {
                    first = false;
                    setIndex = this.items.indexOf(object);
                }
                iterator.remove();
            }
        }
        if (null != items) {
            int size = items.size();
            if (size > 0) {
                AppResult title = new AppResult();
                this.items.add(setIndex, title);
                if (size > 3) {
                    // only display 3 items
                    messageList.clear();
                    messageList.addAll(items);

                    SettingResult setting = new SettingResult();
                    setting.flag = size - 3;
                    List<MessageResult> messageList = items.subList(0, 3);
                    this.items.addAll(++setIndex, messageList);
                    title.flag = 2;
                } else {
                    this.items.addAll(++setIndex, items);
                    title.flag = 1;
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Expands the message section in place, reinserting a header with flag 3 followed by the full
     * messageList.
     */
    public void showMoreMessages() {
        Iterator<Object> iterator = items.iterator();
        boolean first = true;
        int setIndex = -1;
        while (iterator.hasNext()) {
            Object object = iterator.next();
            if (object instanceof SearchResult) {
                if (first) {
                    first = false;
                    setIndex = items.indexOf(object);
                }
                iterator.remove();
            }
        }
        // set title
        AppResult title = new AppResult();
        title.type = 1;
        items.add(setIndex, title);

        items.addAll(++setIndex, messageList);
        title.flag = 3;

        notifyDataSetChanged();
    }

    /**
     * Appends one app-center row at the end of items without notifying.
     */
    public void addAppCenterItem(AppCenterInfo appCenterInfo) {
        items.add(appCenterInfo);
    }

    /**
     * Appends one web-search shortcut row at the end of items without notifying.
     */
    public void addSearchInWebItem(ShortcutItem shortcutItem) {
        items.add(shortcutItem);
    }

    /**
     * Passes the callback to iconLoader, which loads the contact head icons shown in getView.
     */
    public void setIconLoadCallback(IconLoader.IconLoadCallback iconLoadCallback) {
        iconLoader.setCallback(iconLoadCallback);
    }

    /**
     * Finds the head image inside the given row view and sets the icon that iconLoader returns for
     * the contact.
     */
    public void setContactHeadIcon(View parent, ContactInfo contactInfo) {
        ImageView headIcon = (ImageView) parent.findViewById(SearchResources.ViewIds.search_contact_item_head);
        Drawable iconDrawable = iconLoader.loadIcon(contactInfo);
        headIcon.setImageDrawable(iconDrawable);
    }

    /**
     * The stored view is handed to recommendation rows the next time getView creates them; rows
     * that already exist keep the value they were given.
     */
    public void setSearchWebView(SearchWebViewImL searchWebView) {
        this.searchWebView = searchWebView;
    }
}
