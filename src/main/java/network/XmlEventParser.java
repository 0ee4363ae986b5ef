/*
 * Parses two XML shapes into models: a list of event entries becomes EconomicEvent objects, and a
 * single event with a nested series of entries becomes an EventData. Both parsers run the text
 * through parseXml, read the first element with each field name, and derive a display time, a year
 * and a countdown from the event's time string through formatTime and timeUntil. Any exception
 * inside either parser, including a null document or a missing tag, is printed and replaced by an
 * empty result rather than a partial one.
 */
package network;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import models.EconomicEvent;
import models.EventData;
import models.EventItem;
import utils.TimezoneUtils;

/**
 * Parses event-list and event-detail XML. Event times come in GMT and are shifted into the given
 * zone before display.
 */
public class XmlEventParser {

    /**
     * Parses a yyyy-MM-dd HH:mm:ss string in the device's default time zone, hands it to
     * TimezoneUtils.convertToTimezone with tz and GMT, and formats it back in the same pattern. On
     * any parse or conversion failure the input comes back unchanged, and the callers' fixed
     * substring offsets then have to cope with it.
     */
    private static String formatTime(String dateTimeString, String tz) {
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(dateTimeString);
            date = TimezoneUtils.convertToTimezone(date, tz, TimezoneUtils.GMT);
            return new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss", Locale.US).format(date);
        } catch (Exception e) {
            e.printStackTrace();
            return dateTimeString;
        }
    }

    /**
     * Returns null instead of throwing when the builder cannot be made, the text is not
     * well-formed XML, or reading the bytes fails; the callers then fail on
     * doc.getDocumentElement() and fall back to their empty results.
     */
    private static Document parseXml(String xmlString) {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        try {
            // Keep the parser from resolving external entities
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (ParserConfigurationException e) {
            // Reached when the parser rejects either feature; if the first setFeature throws, the
            // second is never tried, and disabling entity expansion is the only protection
            // applied.
            dbf.setExpandEntityReferences(false);
        }
        try {
            //using DocumentBuilder to get the DOM representation of the XML file
            DocumentBuilder db = dbf.newDocumentBuilder();
            ByteArrayInputStream is = new ByteArrayInputStream(xmlString.getBytes("UTF-8"));
            return db.parse(is);
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
            return null;
        } catch (SAXException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the time left until the event as hours and minutes, with whole days folded into the
     * hours and seconds dropped. The event string goes through the same parse and zone conversion
     * as formatTime before being compared with current_time in milliseconds. A past event gives an
     * empty string; a parse failure gives the raw event_time back.
     */
    private static String timeUntil(String event_time, Date current_time, String convtzone) {
        try {
            SimpleDateFormat iso_sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            Date date = iso_sdf.parse(event_time);
            date = TimezoneUtils.convertToTimezone(date, convtzone, TimezoneUtils.GMT);
            long diff = date.getTime() - current_time.getTime();
            // Example: a diff of 4,500,000 ms is 75 minutes, giving minutes 15, hours 1 and days
            // 0, so the result is "01:15"; a diff of exactly zero gives "00:00".
            if (diff < 0) return "";
            long diffMinutes = diff / (60 * 1000) % 60;
            long diffHours = diff / (60 * 60 * 1000) % 24;
            // Example: 1 day 3 h 5 min left gives "27:05". Whole days are folded into the hours.
            long diffDays = diff / (24 * 60 * 60 * 1000);
            String ret = "";
            if (diffDays > 0) {
                diffHours += diffDays * 24;
            }
            // Only values below 10 are padded, so hours never have fewer than two digits but can
            // have more, as in "100:00" for a diff of 100 hours (hours 4 plus 4 days times 24).
            if (diffHours < 10) {
                ret += "0" + diffHours;
            } else {
                ret += diffHours;
            }
            ret += ":";
            if (diffMinutes < 10) {
                ret += "0" + diffMinutes;
            } else {
                ret += diffMinutes;
            }
            return ret;
        } catch (Exception e) {
            e.printStackTrace();
            return event_time;
        }
    }

    /**
     * Searches only element children of the root whose names contain "items", and inside them only
     * element children whose names contain "entry"; matching is by substring and all other
     * elements are ignored. Each entry becomes one EconomicEvent, in document order. current_time
     * may be null, in which case timeLeft is not set.
     */
    public static ArrayList<EconomicEvent> parseEvents(String xmlString, String convtzone, Date current_time) {
        try {
            Document doc = parseXml(xmlString);
            Element documentElement = doc.getDocumentElement();
            NodeList docChildrens = documentElement.getChildNodes();
            // A fresh list on each call; it is returned empty when no items element or entry is
            // found.
            ArrayList<EconomicEvent> items = new ArrayList<EconomicEvent>();
            if ((docChildrens != null) && (docChildrens.getLength() > 0)) {
                for (int i = 0; i < docChildrens.getLength(); i++) {
                    // Text and comment nodes between tags are skipped.
                    if (docChildrens.item(i).getNodeType() != Node.ELEMENT_NODE) continue;
                    Element child = (Element) docChildrens.item(i);
                    if (child.getNodeName().contains("items")) {
                        NodeList childrens = child.getChildNodes();
                        if ((childrens != null) && (childrens.getLength() > 0)) {
                            for (int j = 0; j < childrens.getLength(); j++) {
                                if (childrens.item(j).getNodeType() != Node.ELEMENT_NODE) continue;
                                Element child_child = (Element) childrens.item(j);
                                if (child_child.getNodeName().contains("entry")) {
                                    EconomicEvent item = new EconomicEvent();
                                    // getElementsByTagName searches all descendants of the entry
                                    // and matches exact names, so "event" does not pick up
                                    // "event_description". A missing tag makes item(0) null, and
                                    // the NullPointerException on the next line empties the whole
                                    // list.
                                    NodeList idlist = child_child.getElementsByTagName("id");
                                    Element event = (Element) idlist.item(0);
                                    item.id = event.getTextContent();

                                    NodeList country_codelist = child_child.getElementsByTagName("country_code");
                                    event = (Element) country_codelist.item(0);
                                    item.countryCode = event.getTextContent();

                                    NodeList country_namelist = child_child.getElementsByTagName("country_name");
                                    event = (Element) country_namelist.item(0);
                                    String country_name = event.getTextContent();

                                    NodeList eventlist = child_child.getElementsByTagName("event");
                                    event = (Element) eventlist.item(0);
                                    item.event = event.getTextContent();

                                    NodeList prioritylist = child_child.getElementsByTagName("priority");
                                    event = (Element) prioritylist.item(0);
                                    item.priority = event.getTextContent();

                                    NodeList priority_list = child_child.getElementsByTagName("priority_");
                                    event = (Element) priority_list.item(0);
                                    String priority_text = event.getTextContent();

                                    NodeList periodlist = child_child.getElementsByTagName("period");
                                    event = (Element) periodlist.item(0);
                                    item.period = event.getTextContent();

                                    NodeList previouslist = child_child.getElementsByTagName("previous");
                                    event = (Element) previouslist.item(0);
                                    item.previous = event.getTextContent();

                                    NodeList forecastlist = child_child.getElementsByTagName("forecast");
                                    event = (Element) forecastlist.item(0);
                                    item.forecast = event.getTextContent();

                                    NodeList actuallist = child_child.getElementsByTagName("actual");
                                    event = (Element) actuallist.item(0);
                                    item.actual = event.getTextContent();

                                    NodeList datelist = child_child.getElementsByTagName("event_description");
                                    event = (Element) datelist.item(0);
                                    String event_description = event.getTextContent();

                                    NodeList timelist = child_child.getElementsByTagName("time");
                                    event = (Element) timelist.item(0);
                                    String time_text = event.getTextContent();
                                    // formatTime output is expected in yyyy-MM-dd HH:mm:ss, so the
                                    // first space sits at index 10 and the five characters after
                                    // it are HH:mm. If formatTime returned the raw text, its first
                                    // space decides the slice (index 0 when it has none), and a
                                    // string too short for the slice throws.
                                    String converted_time = formatTime(time_text, convtzone);
                                    int start = converted_time.indexOf(" ");
                                    int end = converted_time.indexOf(" ") + 6;
                                    item.time = converted_time.substring(start + 1, end);
                                    java.text.DateFormat datetime_format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                                    start = 0;
                                    end = 10;
                                    // The first ten characters, the date part, are parsed again to
                                    // format the year; if that fails, the error is printed, year
                                    // stays unassigned and the entry is still added.
                                    String date_text = converted_time.substring(start, end);
                                    try {
                                        Date date = datetime_format.parse(date_text);

                                        java.text.DateFormat sdf = new SimpleDateFormat("MMM");
                                        sdf.format(date);

                                        sdf = new SimpleDateFormat("yyyy");
                                        item.year = sdf.format(date);


                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    start = 8;
                                    end = 10;
                                    date_text = converted_time.substring(start, end);
                                    if (current_time != null) {
                                        // The unconverted time_text is passed because timeUntil
                                        // applies the zone conversion itself; passing
                                        // converted_time would shift the time twice.
                                        item.timeLeft = timeUntil(time_text, current_time, convtzone);
                                    }

                                    items.add(item);


                                }
                            }
                        }
                    }

                }
            }
            return items;
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<EconomicEvent>();
        }

    }

    /**
     * Unlike parseEvents, every field lookup searches the whole document, so each value is the
     * first element with that name anywhere in it. A missing field tag, a missing events element
     * or a null document yields a fresh empty EventData instead of a partly filled one.
     */
    public static EventData parseEventDetail(String xmlString, String convtzone, Date current_time) {
        try {
            EventData item = new EventData();
            Document doc = parseXml(xmlString);
            Element documentElement = doc.getDocumentElement();
            Element docChildrens = documentElement;
            Element child = null;
            NodeList childrens = null;

            NodeList idlist = docChildrens.getElementsByTagName("id");
            child = (Element) idlist.item(0);
            String id = child.getTextContent();
            NodeList country_codelist = docChildrens.getElementsByTagName("country_code");
            child = (Element) country_codelist.item(0);
            item.countryCode = child.getTextContent();

            NodeList country_namelist = docChildrens.getElementsByTagName("country_name");
            child = (Element) country_namelist.item(0);
            String country_name = child.getTextContent();

            NodeList eventlist = docChildrens.getElementsByTagName("event");
            child = (Element) eventlist.item(0);
            item.event = child.getTextContent();

            NodeList prioritylist = docChildrens.getElementsByTagName("priority");
            child = (Element) prioritylist.item(0);
            item.priority = child.getTextContent();

            NodeList priority_list = docChildrens.getElementsByTagName("priority_");
            child = (Element) priority_list.item(0);
            String priority_text = child.getTextContent();

            NodeList periodlist = docChildrens.getElementsByTagName("period");
            child = (Element) periodlist.item(0);
            item.period = child.getTextContent();

            NodeList previouslist = docChildrens.getElementsByTagName("previous");
            child = (Element) previouslist.item(0);
            item.previous = child.getTextContent();

            NodeList forecastlist = docChildrens.getElementsByTagName("forecast");
            child = (Element) forecastlist.item(0);
            item.forecast = child.getTextContent();

            NodeList actuallist = docChildrens.getElementsByTagName("actual");
            child = (Element) actuallist.item(0);
            item.actual = child.getTextContent();


            NodeList datelist = docChildrens.getElementsByTagName("event_description");
            child = (Element) datelist.item(0);
            item.description = child.getTextContent();


            NodeList timelist = docChildrens.getElementsByTagName("time");
            child = (Element) timelist.item(0);
            String event_time = child.getTextContent();
            String converted_time = formatTime(event_time, convtzone);
            // The date comes from the converted time, like item.time below, with "-" replaced by
            // "." (yyyy.MM.dd).
            item.date = converted_time.substring(0, 10).replace('-', '.');
            int start = converted_time.indexOf(" ");
            int end = converted_time.indexOf(" ") + 6;
            // Takes HH:mm from the converted time with the same offsets as parseEvents.
            item.time = converted_time.substring(start + 1, end);
            java.text.DateFormat datetime_format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            start = 0;
            end = 10;
            String date_text = converted_time.substring(start, end);
            try {
                Date date = datetime_format.parse(date_text);
                java.text.DateFormat sdf = new SimpleDateFormat("MMM");
                date_text = sdf.format(date);

                sdf = new SimpleDateFormat("yyyy");
                item.year = sdf.format(date);
            } catch (Exception e) {
                e.printStackTrace();
            }
            start = 8;
            end = 10;
            date_text = converted_time.substring(start, end);
            if (current_time != null) {
                // As in parseEvents, the raw event_time goes in so the zone conversion is applied
                // only once; a null current_time leaves timeLeft unset.
                item.timeLeft = timeUntil(event_time, current_time, convtzone);
            }

            item.values = new ArrayList<EventItem>();
            // Uses only the first events element; each of its element children whose name contains
            // "entry" becomes one EventItem in item.values, in document order.
            childrens = docChildrens.getElementsByTagName("events").item(0).getChildNodes();
            if ((childrens != null) && (childrens.getLength() > 0)) {
                for (int j = 0; j < childrens.getLength(); j++) {
                    if (childrens.item(j).getNodeType() != Node.ELEMENT_NODE) continue;
                    Element child_child = (Element) childrens.item(j);
                    if (child_child.getNodeName().contains("entry")) {
                        EventItem event_item = new EventItem();

                        NodeList time_valueList = child_child.getElementsByTagName("time_value");
                        child = (Element) time_valueList.item(0);
                        // time_value, previous_value, actual_value and forecast_value are each
                        // required; every "-" in the time text becomes "." to match the dotted
                        // form of item.date.
                        event_item.time = child.getTextContent().replace("-", ".");

                        NodeList previous_valueList = child_child.getElementsByTagName("previous_value");
                        child = (Element) previous_valueList.item(0);
                        event_item.previous = child.getTextContent();


                        NodeList actual_valueList = child_child.getElementsByTagName("actual_value");
                        child = (Element) actual_valueList.item(0);
                        event_item.actual = child.getTextContent();

                        NodeList forecast_valueList = child_child.getElementsByTagName("forecast_value");
                        child = (Element) forecast_valueList.item(0);
                        event_item.forecast = child.getTextContent();
                        // hasValues becomes true at the first entry with a non-empty previous,
                        // forecast or actual value and is never reset here, so one such entry
                        // anywhere in the series is enough.
                        if (item.hasValues == false) {
                            if ((!event_item.previous.isEmpty()) || (!event_item.forecast.isEmpty()) || (!event_item.actual.isEmpty())) {
                                item.hasValues = true;
                            }
                        }
                        item.values.add(event_item);
                    }
                }
            }
            return item;
        } catch (Exception e) {
            e.printStackTrace();
            return new EventData();
        }

    }

}
