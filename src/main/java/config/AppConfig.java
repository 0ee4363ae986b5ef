/*
 * Holds mutable process-wide settings that are assigned at run time.
 */
package config;

public class AppConfig {
    /**
     * Where the push token is registered; HttpFetcher.loadInitConfig replaces it with the
     * backend's url_registration.
     */
    public static String registrationUrl;
}
