package com.ralsadex.launcherpro.search.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.ContactsContract;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsadex.launcherpro.search.data.contact.ContactInfo;

/** A contact found by the search: photo, name and number; a tap opens the contact. */
public class SearchContactItemView extends LinearLayout implements View.OnClickListener {

    private ImageView headView;
    private TextView nameView;
    private ContactInfo contact;

    public SearchContactItemView(Context context) {
        super(context);
        init();
    }

    public SearchContactItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        headView = new ImageView(getContext());
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        addView(headView, new LayoutParams(size, size));
        nameView = new TextView(getContext());
        addView(nameView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        setOnClickListener(this);
    }

    public void setHeadIcon(Drawable icon) {
        headView.setImageDrawable(icon);
    }

    public void setName(ContactInfo contact) {
        this.contact = contact;
        nameView.setText(contact.phoneNumber != null
                ? contact.displayName + "\n" + contact.phoneNumber : contact.displayName);
    }

    @Override
    public void onClick(View v) {
        if (contact == null) {
            return;
        }
        Uri uri = ContactsContract.Contacts.getLookupUri(contact.contactId, contact.lookupKey);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            getContext().startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            android.util.Log.w("SearchContact", "no contacts app");
        }
    }
}
