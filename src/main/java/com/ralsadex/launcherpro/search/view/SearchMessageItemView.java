/*
 * A message row that shows a MessageResult's number, body and date fields. On click it logs an
 * analytics event and opens an SMS compose screen in a new task, addressed to the message's name
 * field.
 */
package com.ralsadex.launcherpro.search.view;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsadex.launcherpro.search.SearchResources;
import com.ralsadex.launcherpro.search.analytics.Analytics;
import com.ralsadex.launcherpro.search.analytics.EventNames;
import com.ralsadex.launcherpro.search.data.local.MessageResult;

/**
 * A message row: sender, text and date; a click opens the conversation with the sender.
 */
public class SearchMessageItemView extends LinearLayout implements View.OnClickListener {
    private MessageResult message;

    public SearchMessageItemView(Context context) {
        super(context);
    }

    public SearchMessageItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * MessageResult.number holds the sender's contact name (or the address when none is found)
     * and MessageResult.name the address.
     */
    public void setMessageInfo(MessageResult message) {
        this.message = message;
        ((TextView) findViewById(SearchResources.ViewIds.search_message_item_name)).setText(message.number);
        ((TextView) findViewById(SearchResources.ViewIds.search_message_item_content)).setText(message.body);
        ((TextView) findViewById(SearchResources.ViewIds.search_message_item_date)).setText(message.date);
        // The row only starts listening for clicks once a message has been set.
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Guards against a click arriving before setMessageInfo has run.
        if (message == null) {
            return;
        }
        Analytics.getInstance().track(EventNames.SEARCH_MESSAGE_CLICK);
        // Per the note on setMessageInfo, the address comes from name; the message body is not
        // passed to the compose screen.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + message.name));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
