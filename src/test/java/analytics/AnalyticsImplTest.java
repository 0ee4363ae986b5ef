package analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.os.Bundle;

import com.google.firebase.a_2;
import com.google.firebase.c_2;
import com.google.firebase.events.EventHandler;
import com.google.firebase.events.Subscriber;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnalyticsImplTest {

    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void validEventsReachMeasurementAndTheDefaultChangeSwitchesIt() {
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
        assertSame(analytics, AnalyticsImpl.getInstance(new c_2(), RuntimeEnvironment.getApplication(), subscriber));

        analytics.logEvent("app", "open", null);
        analytics.logEvent("", "open", new Bundle());
        analytics.logEvent("app", "", new Bundle());
        analytics.setUserProperty("app", "plan", "pro");
        analytics.setUserProperty("app", null, "pro");
        handlers.get(0).handle(() -> new a_2(false));

        List<String> measured = ShadowLog.getLogsForTag("Measurement").stream().map(log -> log.msg).collect(Collectors.toList());
        assertEquals(Arrays.asList("no measurement service, dropped event app/open",
                "no measurement service, dropped user property app/plan",
                "no measurement service, measurement enabled: false"), measured);
    }
}
