/*
 * Lets an owner open a session that suspends updates, ask whether updates are suspended, and be
 * told when a session attaches.
 */
package core;

import app.chart.Session;

/**
 * Updates are suspended while a session is open; onSessionAttached is the resume callback.
 */
public interface Suspendable {
    Session createSession();

    boolean isSuspended();

    void onSessionAttached(Session session);
}
