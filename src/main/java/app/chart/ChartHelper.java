/*
 * Counts the open sessions per target: each new ChartHelper adds one, and its dispose removes one.
 * When the last one closes and that session is set to resume, the target's onSessionAttached is
 * called with it. All count changes share one static lock.
 */
package app.chart;

import java.util.Map;
import java.util.WeakHashMap;

import core.Suspendable;

/**
 * Counts the open sessions of a target; the target is suspended while the count is above 0.
 */
public final class ChartHelper implements Session {
    /**
     * WeakHashMap holds its keys weakly, so a target with no other references can be collected
     * together with its count. Keys are matched by equals.
     */
    private static final Map<Suspendable, Integer> counts = new WeakHashMap<Suspendable, Integer>();

    private final Suspendable target;
    private boolean resumeOnClose = true;
    private boolean disposed;

    public ChartHelper(Suspendable target) {
        this.target = target;
        synchronized (counts) {
            Integer count = counts.get(target);
            counts.put(target, count == null ? 1 : count + 1);
        }
    }

    public static boolean isSuspended(Suspendable target) {
        synchronized (counts) {
            Integer count = counts.get(target);
            return count != null && count > 0;
        }
    }

    @Override
    public void setSuspended(boolean resumeOnClose) {
        this.resumeOnClose = resumeOnClose;
    }

    @Override
    public void dispose() {
        int left;
        synchronized (counts) {
            // Checked under the lock, so a second dispose removes no extra count.
            if (disposed) return;
            disposed = true;
            left = counts.get(target) - 1;
            if (left > 0) counts.put(target, left); else counts.remove(target);
        }
        // For example, two sessions give a count of 2. The first dispose leaves 1 and calls
        // nothing. The second removes the entry and calls back only if its resumeOnClose is still
        // true, outside the lock.
        if (left == 0 && resumeOnClose) {
            target.onSessionAttached(this);
        }
    }
}
