/*
 * Plain mutable record for one calendar row; every field, figures included, is a String, so values
 * stay as text until shown.
 */
package models;

/**
 * One entry of the calendar list. time is "HH:mm" in the chosen timezone; timeLeft is set for
 * today and tomorrow only.
 */
public class EconomicEvent {
    public String id;
    public String countryCode;
    public String event;
    public String priority;
    public String period;
    public String previous;
    public String forecast;
    public String actual;
    public String time;
    public String year;
    public String timeLeft;
}
