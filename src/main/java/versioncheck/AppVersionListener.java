/*
 * Declares the single callback a caller implements to learn that the version check is done.
 */
package versioncheck;

public interface AppVersionListener {
    /** Called on the main thread once the version check has finished. */
    void onVersionInfoReceived();
}
