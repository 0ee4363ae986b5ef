/*
 * Helpers shared by the Robolectric tests. startServer copies stubs/data into a temporary
 * directory and serves that copy, setModel rewrites the version-check file inside the copy, and
 * waitFor pumps the main looper while the app's worker threads finish. Tests reach the data files
 * only through the directory startServer returns. That keeps the checked-in stubs/data untouched
 * when a test deletes, appends to or overwrites a file.
 */
package com.jaldalia.forexcalendar;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Runs the stub server once per JVM on a copy of stubs/data, and waits for the app's threads. */
public final class AppTestSupport {
    private AppTestSupport() {
    }

    /** One server per JVM: Robolectric's sandboxes load this class again, so its data dir is a system property. */
    public static File startServer() throws Exception {
        // System.class comes from the bootstrap loader, so every sandbox locks the same monitor
        // and the check-then-set below runs once per JVM. Locking AppTestSupport.class would not
        // do this, because each sandbox has its own copy of that class.
        synchronized (System.class) {
            if (System.getProperty("stub.data") == null) {
                Path dir = Files.createTempDirectory("stubdata");
                // listFiles resolves stubs/data against the working directory and returns null
                // when the directory is absent, so the loop then throws NullPointerException.
                for (File f : new File("stubs/data").listFiles()) {
                    Files.copy(f.toPath(), dir.resolve(f.getName()));
                }
                new StubServer(dir.toFile()).start(443);
                // The property is published only after start returns. Other sandboxes therefore
                // never see a directory without a running server, and a failed start leaves the
                // property null so the next call tries again.
                System.setProperty("stub.data", dir.toString());
            }
            return new File(System.getProperty("stub.data"));
        }
    }

    /** Writes a model.json for the version check; null puts the shipped one back. */
    public static void setModel(String json) throws Exception {
        // Going through startServer makes sure the server is running and that the path is the copy
        // it reads.
        Path model = startServer().toPath().resolve("model.json");
        if (json == null) {
            // The copy already holds a model.json, so without REPLACE_EXISTING this would throw
            // FileAlreadyExistsException.
            Files.copy(new File("stubs/data/model.json").toPath(), model, StandardCopyOption.REPLACE_EXISTING);
        } else {
            Files.write(model, json.getBytes("UTF-8"));
        }
    }

    /** Runs the main looper until the condition holds (the app's loads run on worker threads). */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline is 20 seconds of wall-clock time, not looper time, because the loads run on
        // real worker threads.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // idle runs tasks already posted to the main thread, such as results handed back from
            // workers. The sleep gives those workers time to make progress between checks.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // A last idle flushes main-thread work posted alongside the state that made the condition
        // true, so callers see the finished UI.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static boolean gone(View v) {
        return v.getVisibility() == View.GONE;
    }
}
