/*
 * Mutable text record of one release: its time and three figures.
 */
package models;

/**
 * One past release of an event's values.
 */
public class EventItem {
    public String time;
    public String previous;
    public String actual;
    public String forecast;
}
