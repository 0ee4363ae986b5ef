/*
 * Mutable pair of a country code and its display name.
 */
package models;

public class CountryEntry {
    public String code;
    public String name;

    public CountryEntry(String code, String name) {
        this.code = code;
        this.name = name;
    }
}
