/*
 * Tests XmlEventParser turning feed XML into events and event detail, JsonUtils reading the
 * version model, and HttpFetcher. HttpFetcher fetches bodies and init config from the local server
 * that AppTestSupport starts. ENTRY is one complete event at 23:30 GMT with an empty actual value,
 * and each test wraps it in the markup its parser expects.
 */
package network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.jaldalia.forexcalendar.AppTestSupport;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;

import config.AppConfig;
import models.ApiResponse;
import models.EconomicEvent;
import models.EventData;
import models.ModelInfo;

public class NetworkTest {
    private static final String ENTRY = "<entry><id>7</id><country_code>us</country_code><country_name>United States</country_name>"
            + "<event>CPI m/m</event><priority>3</priority><priority_>High</priority_><period>Nov</period><previous>0.2%</previous>"
            + "<forecast>0.3%</forecast><actual></actual><event_description>Prices.</event_description>"
            + "<time>2026-12-15 23:30:00</time></entry>";

    private static Date local(String text) throws Exception {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).parse(text);
    }

    @Test
    public void eventsAreShiftedFromGmtIntoTheChosenZoneWithTimeLeft() throws Exception {
        // The current time is passed as a wall time in the chosen zone. 23:00 GMT shifted to Tokyo
        // reads 08:00 the next day, which is 30 minutes before the event: 23:30 GMT shows in Tokyo
        // as 08:30.
        ArrayList<EconomicEvent> events = XmlEventParser.parseEvents("<root><items>" + ENTRY + "</items></root>", "Asia/Tokyo",
                utils.TimezoneUtils.convertToTimezone(local("2026-12-15 23:00"), "Asia/Tokyo", "GMT"));
        assertEquals(1, events.size());
        EconomicEvent e = events.get(0);
        assertEquals("08:30", e.time);
        assertEquals("2026", e.year);
        assertEquals("00:30", e.timeLeft);
        assertEquals("us", e.countryCode);
        assertEquals("", e.actual);

        // Once the current time is past the event, timeLeft is empty. Before it, the gap is given
        // in hours and minutes with no day part: 25:30 and 49:30 one and two days ahead. A null
        // current time leaves timeLeft null.
        assertEquals("", XmlEventParser.parseEvents("<root><items>" + ENTRY + "</items></root>", "GMT", local("2026-12-16 00:00")).get(0).timeLeft);
        assertEquals("25:30", XmlEventParser.parseEvents("<root><items>" + ENTRY + "</items></root>", "GMT", local("2026-12-14 22:00")).get(0).timeLeft);
        assertEquals("49:30", XmlEventParser.parseEvents("<root><items>" + ENTRY + "</items></root>", "GMT", local("2026-12-13 22:00")).get(0).timeLeft);
        assertNull(XmlEventParser.parseEvents("<root><items>" + ENTRY + "</items></root>", "GMT", null).get(0).timeLeft);
    }

    @Test
    public void unreadableXmlOrAnEntryMissingATagGiveAnEmptyList() {
        assertTrue(XmlEventParser.parseEvents("<root><items>", "GMT", null).isEmpty());
        String broken = ENTRY.replace("<period>Nov</period>", "");
        // One entry missing a tag discards the whole feed, including the valid entry before it,
        // rather than skipping just that entry.
        assertTrue(XmlEventParser.parseEvents("<root><items>" + ENTRY + broken + "</items></root>", "GMT", null).isEmpty());
    }

    @Test
    public void eventDetailReadsItsValueHistory() {
        String xml = "<root>" + ENTRY + "<events><entry><time_value>2026-11-13</time_value><previous_value>0.1%</previous_value>"
                + "<actual_value>0.2%</actual_value><forecast_value></forecast_value></entry></events></root>";
        // Berlin is one hour ahead of GMT in winter, so 23:30 GMT becomes 00:30 on the next day,
        // with the date written with dots. History dates are reformatted the same way.
        EventData detail = XmlEventParser.parseEventDetail(xml, "Europe/Berlin", null);
        assertEquals("2026.12.16", detail.date);
        assertEquals("00:30", detail.time);
        assertEquals("Prices.", detail.description);
        assertEquals(1, detail.values.size());
        assertEquals("2026.11.13", detail.values.get(0).time);
        assertTrue(detail.hasValues);

        EventData noHistory = XmlEventParser.parseEventDetail("<root>" + ENTRY + "</root>", "GMT", null);
        // Without an events block the detail still parses, but its event stays null and hasValues
        // is false.
        assertNull(noHistory.event);
        assertFalse(noHistory.hasValues);
    }

    @Test
    public void modelJsonDefaultsAndRejects() {
        // A missing latest version reads as 0, and a back_url given as the text "null" becomes a
        // null download URL.
        ModelInfo info = JsonUtils.parseModel("{\"model\":{\"app_version_min\":12,\"back_url\":\"null\"}}");
        assertEquals(12, info.getMinRequiredVersion());
        assertEquals(0, info.getLatestVersion());
        assertNull(info.getDownloadUrl());
        // A model that is not an object, a missing model and text that is not JSON all give null
        // instead of throwing.
        assertNull(JsonUtils.parseModel("{\"model\":\"x\"}"));
        assertNull(JsonUtils.parseModel("{}"));
        assertNull(JsonUtils.parseModel("not json"));
    }

    @Test
    public void fetchReadsTheBodyAndFailsWithoutThrowing() throws Exception {
        AppTestSupport.startServer();
        ApiResponse ok = new HttpFetcher().fetchUrl("https://api.backend.example/v1/model?_format=json");
        assertTrue(ok.success);
        assertEquals(200, ok.code);
        assertTrue(ok.body.startsWith("{\"model\""));

        ApiResponse missing = new HttpFetcher().fetchUrl("https://api.backend.example/nothing");
        assertFalse(missing.success);
        // A failed fetch gives success false, code 0 and an empty body rather than throwing, and a
        // malformed URL fails the same way.
        assertEquals(0, missing.code);
        assertEquals("", missing.body);
        assertFalse(new HttpFetcher().fetchUrl("not a url").success);
    }

    @Test
    public void initConfigKeepsTheAddressWhenTheBackendGivesNone() throws Exception {
        // startServer returns the folder the local server serves from, so rewriting init.json
        // there changes what loadInitConfig receives.
        File init = new File(AppTestSupport.startServer(), "init.json");
        byte[] shipped = Files.readAllBytes(init.toPath());
        try {
            // registrationUrl is static and shared by all tests, and this test leaves it at the
            // shipped value.
            AppConfig.registrationUrl = "kept";
            Files.write(init.toPath(), "{\"url_registration\":\"\"}".getBytes("UTF-8"));
            HttpFetcher.loadInitConfig();
            // An empty url_registration leaves the current value in place.
            assertEquals("kept", AppConfig.registrationUrl);
            Files.write(init.toPath(), shipped);
            HttpFetcher.loadInitConfig();
            assertEquals("https://api.backend.example/v1/push/register", AppConfig.registrationUrl);
        } finally {
            // Restores the shipped file even when an assertion fails, so later tests read the
            // original config.
            Files.write(init.toPath(), shipped);
        }
    }
}
