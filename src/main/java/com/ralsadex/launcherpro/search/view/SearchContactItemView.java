/*
 * A contact row whose root view and its call and message buttons send clicks to one onClick, wired
 * in onFinishInflate once the children exist. setName stores the ContactInfo, shows the name and
 * hides both buttons when there is no phone number; setHeadIcon sets the photo on its own. onClick
 * chooses the intent by the clicked view's id: the dialer, an SMS compose screen, or the contact's
 * lookup URI. It logs the matching analytics event and starts the intent in a new task.
 */
package com.ralsadex.launcherpro.search.view;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsadex.launcherpro.search.SearchResources;
import com.ralsadex.launcherpro.search.analytics.Analytics;
import com.ralsadex.launcherpro.search.analytics.EventNames;
import com.ralsadex.launcherpro.search.data.contact.ContactInfo;

/**
 * A contact row: photo and name; a click opens the contact, the buttons call it or write to it.
 */
public class SearchContactItemView extends LinearLayout implements View.OnClickListener {
    private ContactInfo contact;

    public SearchContactItemView(Context context) {
        super(context);
    }

    public SearchContactItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Wired after inflation because findViewById needs the inflated children; one listener
        // serves the row and both buttons.
        setOnClickListener(this);
        findViewById(SearchResources.ViewIds.search_contact_item_call).setOnClickListener(this);
        findViewById(SearchResources.ViewIds.search_contact_item_message).setOnClickListener(this);
    }

    public void setHeadIcon(Drawable icon) {
        ((ImageView) findViewById(SearchResources.ViewIds.search_contact_item_head)).setImageDrawable(icon);
    }

    public void setName(ContactInfo contact) {
        this.contact = contact;
        ((TextView) findViewById(SearchResources.ViewIds.search_contact_item_name)).setText(contact.displayName);
        // A null or empty number hides both buttons, so the call and message branches of onClick
        // can only be reached when a number is shown.
        int phoneVisibility = TextUtils.isEmpty(contact.phoneNumber) ? View.GONE : View.VISIBLE;
        findViewById(SearchResources.ViewIds.search_contact_item_call).setVisibility(phoneVisibility);
        findViewById(SearchResources.ViewIds.search_contact_item_message).setVisibility(phoneVisibility);
    }

    @Override
    public void onClick(View v) {
        // Clicks that come before setName has run do nothing.
        if (contact == null) {
            return;
        }
        Intent intent;
        // The button ids are tested first; any other view, the row itself included, falls through
        // to opening the contact.
        if (v.getId() == SearchResources.ViewIds.search_contact_item_call) {
            Analytics.getInstance().track(EventNames.SEARCH_CONTACT_CLICK_CALL);
            // ACTION_DIAL only fills the number into the dialer; it does not place the call.
            intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + contact.phoneNumber));
        } else if (v.getId() == SearchResources.ViewIds.search_contact_item_message) {
            Analytics.getInstance().track(EventNames.SEARCH_CONTACT_CLICK_MESSAGE);
            intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + contact.phoneNumber));
        } else {
            Analytics.getInstance().track(EventNames.SEARCH_CONTACT_CLICK);
            // getLookupUri combines the contact id and the lookup key into one content URI for the
            // contact.
            intent = new Intent(Intent.ACTION_VIEW,
                    ContactsContract.Contacts.getLookupUri(contact.contactId, contact.lookupKey));
        }
        // FLAG_ACTIVITY_NEW_TASK lets the start work even when the view's context is not an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // If no app handles the intent, the exception is printed and the click otherwise does
            // nothing.
            getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
