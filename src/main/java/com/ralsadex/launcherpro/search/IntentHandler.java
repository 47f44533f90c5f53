/*
 * Callback contract for code that receives and processes an Android Intent.
 */
package com.ralsadex.launcherpro.search;

import android.content.Intent;

public interface IntentHandler {
    void handle(Intent intent);
}
