// Stand-in for the Play-services measurement SDK: there is no measurement service, so its client drops every call and logs what it dropped.
package com.google.android.gms.internal.measurement;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import measurement.MeasurementClient;

public final class h_2 {
    private static final String TAG = "Measurement";

    private h_2() {
    }

    /**
     * Every argument is ignored here, unlike the real measurement SDK, which uses the context and
     * these values to set up its client.
     */
    public static h_2 b(Context context, String origin, String name, String value, Bundle params) {
        return new h_2();
    }

    public MeasurementClient g() {
        return new MeasurementClient() {
            @Override
            public void logEvent(String origin, String name, Bundle params) {
                Log.d(TAG, "no measurement service, dropped event " + origin + "/" + name);
            }

            @Override
            public void setUserProperty(String origin, String name, Object value) {
                Log.d(TAG, "no measurement service, dropped user property " + origin + "/" + name);
            }

            @Override
            public void setMeasurementEnabled(boolean enabled) {
                Log.d(TAG, "no measurement service, measurement enabled: " + enabled);
            }
        };
    }
}
