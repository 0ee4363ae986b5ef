/*
 * Checks the two time providers and the factory chain that builds a BackendRegistry, and from it a
 * work scheduler, out of a context supplier and those providers.
 */
package app.backend.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.os.SystemClock;

import providers.PrimaryModuleProvider;
import providers.SecondaryModuleProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BackendRegistryFactoryTest {

    @Test
    public void providersHandOutTheWallAndTheUptimeClock() {
        // The first provider follows the wall clock, so it is compared within a minute rather than
        // exactly.
        assertTrue(Math.abs(PrimaryModuleProvider.getInstance().get().getTime() - System.currentTimeMillis()) < 60_000);
        // Exact equality with elapsedRealtime relies on Robolectric's clock not moving between the
        // two reads.
        assertEquals(SystemClock.elapsedRealtime(), SecondaryModuleProvider.getInstance().get().getTime());
    }

    @Test
    public void factoriesBuildARegistryAndASchedulerFromTheProviders() {
        Context context = RuntimeEnvironment.getApplication();
        BackendRegistryFactory registries = BackendRegistryFactory.create(() -> context, PrimaryModuleProvider.getInstance(), SecondaryModuleProvider.getInstance());
        BackendRegistry registry = registries.get();
        // Each newBackend call creates a fresh backend rather than returning a cached one.
        assertNotSame(registry.newBackend("cct"), registry.newBackend("cct"));
        assertNotNull(WorkSchedulerFactory.create(() -> context, registries).get());
    }
}
