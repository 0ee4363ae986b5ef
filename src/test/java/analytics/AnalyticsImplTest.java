/*
 * Checks AnalyticsImpl's shared instance, its checks on event and user property names and
 * parameters, and how it reacts to a measurement default change delivered through the subscriber.
 * Each test reads back what reached the Measurement log tag. No measurement service is present, so
 * every accepted call shows up there as a dropped message, and only valid input produces a line.
 */
package analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.os.Bundle;

import com.google.firebase.a_2;
import com.google.firebase.c_2;
import com.google.firebase.events.EventHandler;
import com.google.firebase.events.Subscriber;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnalyticsImplTest {

    /**
     * getInstance keeps its result in a static field named instance. Clearing that field through
     * reflection before each test stops one test's instance and subscriber from carrying over into
     * the next.
     */
    @Before
    public void forgetTheSharedInstance() throws Exception {
        Field instance = AnalyticsImpl.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void validEventsReachMeasurementAndTheDefaultChangeSwitchesIt() {
        // Keeps every handler that AnalyticsImpl subscribes, so the test can fire the default
        // change by hand later.
        List<EventHandler> handlers = new ArrayList<>();
        Subscriber subscriber = new Subscriber() {
            @Override
            public <T> void subscribe(Class<T> type, Executor executor, EventHandler<? super T> handler) {
                handlers.add(handler);
            }
        };
        c_2 defaultApp = new c_2() {
            @Override
            public boolean q() {
                return true;
            }
        };
        AnalyticsConnector analytics = AnalyticsImpl.getInstance(defaultApp, RuntimeEnvironment.getApplication(), subscriber);
        // A second getInstance call returns the cached instance even when given a different c_2,
        // so the arguments of the first call win.
        assertSame(analytics, AnalyticsImpl.getInstance(new c_2(), RuntimeEnvironment.getApplication(), subscriber));

        // A null bundle is accepted. An empty origin, an empty event name and a null property name
        // each drop the call without any log line.
        analytics.logEvent("app", "open", null);
        analytics.logEvent("", "open", new Bundle());
        analytics.logEvent("app", "", new Bundle());
        analytics.setUserProperty("app", "plan", "pro");
        analytics.setUserProperty("app", null, "pro");
        // Firing the first registered handler with a_2(false) produces the third log line, after
        // the earlier accepted calls.
        handlers.get(0).handle(() -> new a_2(false));

        List<String> measured = ShadowLog.getLogsForTag("Measurement").stream().map(log -> log.msg).collect(Collectors.toList());
        assertEquals(Arrays.asList("no measurement service, dropped event app/open",
                "no measurement service, dropped user property app/plan",
                "no measurement service, measurement enabled: false"), measured);
    }

    @Test
    public void invalidNamesReservedPrefixesAndTooManyParametersAreDroppedAndLongValuesCut() {
        AnalyticsConnector analytics = AnalyticsImpl.getInstance(new c_2(), RuntimeEnvironment.getApplication(),
                new Subscriber() {
                    @Override
                    public <T> void subscribe(Class<T> type, Executor executor, EventHandler<? super T> handler) {
                    }
                });
        // Twenty-six parameters are more than an event may carry, so the whole event is dropped.
        Bundle tooMany = new Bundle();
        for (int i = 0; i < 26; i++) {
            tooMany.putInt("p" + i, i);
        }
        Bundle badParam = new Bundle();
        // A parameter name that starts with a digit makes the event invalid.
        badParam.putInt("1st", 1);
        Bundle longValue = new Bundle();
        // A 300-character string value does not drop the event. The final assertion shows it is
        // cut to 100 characters inside the caller's own Bundle.
        longValue.putString("note", String.join("", Collections.nCopies(300, "x")));

        // A name with a leading digit, spaces and punctuation is rejected, and so is a name with
        // the firebase_ prefix.
        analytics.logEvent("app", "9 bad-name!", new Bundle());
        analytics.logEvent("app", "firebase_reserved_prefix_event", new Bundle());
        analytics.logEvent("app", "crowded", tooMany);
        analytics.logEvent("app", "odd", badParam);
        analytics.logEvent("app", "noted", longValue);
        // The ga_ prefix is reserved and the 25-character name is too long, so plan_2 is the only
        // property that gets logged.
        analytics.setUserProperty("app", "ga_plan", "pro");
        analytics.setUserProperty("app", "a_property_name_too_long_", "pro");
        analytics.setUserProperty("app", "plan_2", "pro");

        List<String> measured = ShadowLog.getLogsForTag("Measurement").stream().map(log -> log.msg).collect(Collectors.toList());
        assertEquals(Arrays.asList("no measurement service, dropped event app/noted",
                "no measurement service, dropped user property app/plan_2"), measured);
        assertEquals(100, longValue.getString("note").length());
    }
}
