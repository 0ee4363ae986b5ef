/*
 * Posts work to the main thread through one lazily created Handler shared by all callers.
 */
package util;

import android.os.Handler;
import android.os.Looper;

public final class UiThread {
    private static Handler handler;

    private UiThread() {
    }

    /**
     * Always posts to the main looper, even when called on the main thread.
     */
    public static synchronized void post(Runnable action) {
        // synchronized makes the lazy creation happen once, even when the first calls come from
        // several threads at the same time.
        if (handler == null) handler = new Handler(Looper.getMainLooper());
        handler.post(action);
    }
}
