package app.auth;

/**
 * A deferred step on an activity, run later by whoever holds it.
 */
abstract class ActivityTask implements Runnable {
}
