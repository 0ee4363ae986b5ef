/*
 * Covers three helpers. ValueCache asks a resolver for a result per client minimum version and
 * remembers it. StartActivityTask starts an activity for result only when it is given an intent.
 * ObjectUtils builds toString text and compares values that may be null.
 */
package app.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import app.api.ApiDefinition;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AuthHelpersTest {

    /**
     * Builds a client stub whose service flag and minimum version drive ValueCache's choice.
     */
    private static ApiDefinition.Client client(boolean requiresService, int minVersion) {
        return new ApiDefinition.Client() {
            @Override
            public boolean requiresService() {
                return requiresService;
            }

            @Override
            public int getMinVersion() {
                return minVersion;
            }
        };
    }

    @Test
    public void valueCacheAsksOncePerVersionAndReusesAHigherAvailableOne() {
        Context context = RuntimeEnvironment.getApplication();
        int[] asked = {0};
        // The resolver counts its calls and answers 0 only for version 5, and 2 otherwise. The
        // counter therefore shows when the cache answered instead of the resolver.
        ValueCache cache = new ValueCache((ctx, version) -> {
            asked[0]++;
            return version == 5 ? 0 : 2;
        });
        // A client that needs no service resolves to 0 without calling the resolver. This is why
        // the counter is still 1 after the two version 7 lookups.
        assertEquals(0, cache.resolve(context, client(false, 9)));
        assertEquals(2, cache.resolve(context, client(true, 7)));
        assertEquals(2, cache.resolve(context, client(true, 7)));
        assertEquals(1, asked[0]);
        assertEquals(0, cache.resolve(context, client(true, 5)));
        // Version 3 reuses the 0 stored for the higher version 5 instead of asking again, so the
        // count stays at 2.
        assertEquals(0, cache.resolve(context, client(true, 3)));
        assertEquals(2, asked[0]);
        // clear forgets the stored results, so version 7 is asked again.
        cache.clear();
        cache.resolve(context, client(true, 7));
        assertEquals(3, asked[0]);
    }

    @Test
    public void startActivityTaskStartsForResultOnlyWithAnIntent() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // With a null intent, run starts nothing.
        new StartActivityTask(null, activity, 3).run();
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        Intent intent = new Intent("com.example.PICK");
        new StartActivityTask(intent, activity, 7).run();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertSame(intent, started.intent);
        assertEquals(7, started.requestCode);
    }

    @Test
    public void objectUtilsDescribesAndComparesValues() {
        // The text uses the object's simple class name, and a null value is printed as null.
        assertEquals("Object{id=42, name=null}", ObjectUtils.toStringHelper(new Object()).add("id", 42).add("name", null).toString());
        assertTrue(ObjectUtils.equal(null, null));
        // Equality goes through equals, not identity, so two distinct strings with the same text
        // compare equal.
        assertTrue(ObjectUtils.equal("a", new String("a")));
        assertFalse(ObjectUtils.equal(null, "a"));
    }
}
