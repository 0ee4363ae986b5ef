/*
 * Handles registration intents one at a time on the IntentService worker thread: it refreshes the
 * init config and then tells local receivers it is done.
 */
package com.jaldalia.forexcalendar.Code.GCM;

import android.app.IntentService;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import network.HttpFetcher;

/**
 * Push-token registration. The push service can't be had here (see README): the service loads
 * the backend's init config, which names the registration address, and reports completion with
 * the local broadcast "REGISTRATION_COMPLETE".
 */
public class RegistrationIntentService extends IntentService {

    public RegistrationIntentService() {
        super("RegistrationIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        HttpFetcher.loadInitConfig();
        // Sent after the load call returns and regardless of its outcome, since no result is
        // checked.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("REGISTRATION_COMPLETE"));
    }
}
