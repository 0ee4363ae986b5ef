/*
 * Tests the sign-in client builders with empty client settings. SignInApis.clientBuilder is
 * expected to build a client when no options are given and to reject options of the wrong type.
 * InternalClientBuilder is expected to fail with NoSuchMethodError.
 */
package signin;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.internal.c_2;

import app.api.ApiDefinition;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SignInApisTest {

    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void clientBuilderTakesSignInOptionsOrNoneAndTheInternalOneBuildsNothing() {
        Context context = RuntimeEnvironment.getApplication();
        Looper looper = Looper.getMainLooper();
        c_2 settings = new c_2.a_2().b();
        assertTrue(SignInApis.clientBuilder.buildClient(context, looper, settings, null, null, null) instanceof u1.a_2);
        // Through the raw type a String reaches buildClient as options, and the cast to the
        // expected options type fails inside it.
        ApiDefinition.AbstractClientBuilder raw = SignInApis.clientBuilder;
        assertThrows(ClassCastException.class, () -> raw.buildClient(context, looper, settings, "options", null, null));
        assertThrows(NoSuchMethodError.class, () -> new InternalClientBuilder().buildClient(context, looper, settings, null, null, null));
    }
}
