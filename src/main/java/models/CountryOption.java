/*
 * Mutable row state: a title and subtitle for display, selected for the check mark, and a code
 * that tells a country row from a group row.
 */
package models;

/**
 * A row of the countries screen: a region group (no code) or a single country.
 */
public class CountryOption {
    public String title;
    public String subtitle;
    public boolean selected;
    public String code;

    public CountryOption(String title, String subtitle, boolean selected, String code) {
        this.title = title;
        this.subtitle = subtitle;
        this.selected = selected;
        this.code = code;
    }
}
