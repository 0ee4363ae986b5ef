/*
 * Mutable detail record for one event: the text fields of a list row plus a description, a date, a
 * list of past releases and a flag for whether there are any.
 */
package models;

import java.util.ArrayList;

/**
 * One event with its description and the history of its values.
 */
public class EventData {
    public String countryCode;
    public String event;
    public String priority;
    public String period;
    public String previous;
    public String forecast;
    public String actual;
    public String description;
    public String date;
    public String time;
    public String year;
    public String timeLeft;
    public ArrayList<EventItem> values;
    public boolean hasValues;
}
