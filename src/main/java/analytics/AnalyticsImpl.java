/*
 * Gives one process-wide analytics connector that checks each event and user property through
 * EventValidator before passing it to a MeasurementClient, dropping failed calls without any
 * signal. getInstance builds that instance once under double-checked locking and gets the client
 * from h_2 with a one-entry Bundle. When app.q() returns true, it also subscribes to a_2 events,
 * so that onDataCollectionDefaultChange can later switch measurement on the shared instance.
 */
package analytics;

import app.common.Preconditions;
import measurement.MeasurementClient;
import validation.EventValidator;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.h_2;
import com.google.firebase.a_2;
import com.google.firebase.c_2;
import com.google.firebase.events.Subscriber;

import java.util.concurrent.ConcurrentHashMap;

public class AnalyticsImpl implements AnalyticsConnector {
    /**
     * Volatile so that threads taking the unlocked outer null check in getInstance see a fully
     * built instance.
     */
    private static volatile AnalyticsConnector instance;
    private final MeasurementClient client;

    private AnalyticsImpl(MeasurementClient measurementClient) {
        Preconditions.checkNotNull(measurementClient);
        this.client = measurementClient;
        new ConcurrentHashMap();
    }

    public static AnalyticsConnector getInstance(c_2 app, Context context, Subscriber subscriber) {
        Preconditions.checkNotNull(app);
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(subscriber);
        Preconditions.checkNotNull(context.getApplicationContext());
        if (instance == null) {
            synchronized (AnalyticsImpl.class) {
                if (instance == null) {
                    Bundle bundle = new Bundle(1);
                    if (app.q()) {
                        // Runnable::run delivers each event on the publishing thread, with no
                        // separate executor.
                        subscriber.subscribe(a_2.class, Runnable::run,
                                event -> onDataCollectionDefaultChange((a_2) event.getPayload()));
                        bundle.putBoolean("dataCollectionDefaultEnabled", app.p());
                    }
                    h_2 sdk = h_2.b(context, null, null, null, bundle);
                    instance = new AnalyticsImpl(sdk.g());
                }
            }
        }
        return instance;
    }

    @Override
    public void logEvent(String origin, String name, Bundle bundle) {
        // A null bundle is swapped for an empty one so the validators and the client never receive
        // null.
        if (bundle == null) {
            bundle = new Bundle();
        }
        if (EventValidator.isValidOrigin(origin)) {
            if (EventValidator.isValidEventName(name, bundle)) {
                if (!EventValidator.isValidEventParams(origin, name, bundle)) {
                    return;
                }
                // Sanitizing runs only after origin, name and parameters have all passed.
                EventValidator.sanitizeEventParams(origin, name, bundle);
                this.client.logEvent(origin, name, bundle);
            }
        }
    }

    @Override
    public void setUserProperty(String origin, String name, Object value) {
        if (EventValidator.isValidOrigin(origin)) {
            if (EventValidator.isValidUserProperty(origin, name)) {
                this.client.setUserProperty(origin, name, value);
            }
        }
    }

    static void onDataCollectionDefaultChange(a_2 change) {
        boolean enabled = change.a;
        // Locks on the same class monitor as getInstance, so the switch cannot interleave with
        // construction.
        synchronized (AnalyticsImpl.class) {
            ((AnalyticsImpl) instance).client.setMeasurementEnabled(enabled);
        }
    }
}
