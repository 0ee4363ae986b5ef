/*
 * Fixed backend endpoints; the version URL requests JSON output.
 */
package config;

public class Urls {
    public static final String BONUS_URL = "https://api.backend.example/bonus";
    public static final String VERSION_URL = "https://api.backend.example/v1/model?_format=json";
}
