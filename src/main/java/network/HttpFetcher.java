/*
 * Runs HTTPS GET requests with up to three attempts and reports the outcome as an ApiResponse;
 * loadInitConfig uses this to fetch a startup JSON and copy its url_registration value into
 * AppConfig.registrationUrl. fetchUrl wraps fetchWithRetry and turns any exception that escapes it
 * into a failed response with code 0 and an empty body.
 */
package network;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

import config.AppConfig;
import models.ApiResponse;

public class HttpFetcher {
    private static final String USER_AGENT = "Mozilla/5.0 (Windows NT 10.0; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/54.0.2840.71 Safari/537.36";

    /**
     * Leaves AppConfig.registrationUrl unchanged on a failed fetch, an empty body, malformed JSON,
     * or a missing or empty url_registration; every exception is swallowed.
     */
    public static void loadInitConfig() {
        try {
            ApiResponse fetch = new HttpFetcher().fetchUrl("https://api.backend.example/v1/webview/init?_format=json&_lang=ru");
            if (fetch.body == null || fetch.body.isEmpty()) {
                return;
            }
            JSONObject json = new JSONObject(fetch.body);
            if (json.has("url_registration")) {
                String url = json.optString("url_registration", "");
                if (url.isEmpty()) {
                    return;
                }
                AppConfig.registrationUrl = url;
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Never throws: a malformed URL, a URL that is not HTTPS and so fails the cast, or an I/O
     * error while opening the connection all end here.
     */
    public ApiResponse fetchUrl(String urlString) {
        try {
            return fetchWithRetry(urlString);
        } catch (Exception e) {
            ApiResponse response = new ApiResponse();
            response.success = false;
            response.code = 0;
            response.body = "";
            return response;
        }
    }

    private ApiResponse fetchWithRetry(String urlString) throws IOException {
        ApiResponse result = new ApiResponse();
        result.success = false;
        result.code = 0;
        result.body = "";
        int attempt = 1;
        int maxAttempts = 3;
        // Stops at the first 200 or after three attempts; any other code, even one whose body was
        // read, starts a new connection, and the last attempt's values are returned.
        for (; attempt <= maxAttempts && result.code != 200; attempt++) {
            URL url = new URL(urlString);
            HttpsURLConnection httpsUrlConnection = (HttpsURLConnection) url.openConnection();
            httpsUrlConnection.setRequestMethod("GET");
            httpsUrlConnection.setRequestProperty("User-Agent", USER_AGENT);
            httpsUrlConnection.setRequestProperty("Cookie", "");
            try {
                // For an error status getInputStream throws, so the catch resets code to 0 and
                // body to empty before the next try.
                result.code = httpsUrlConnection.getResponseCode();
                BufferedReader reader = new BufferedReader(new InputStreamReader(httpsUrlConnection.getInputStream()));
                StringBuffer sb = new StringBuffer();

                String readLine = reader.readLine();
                while (readLine != null) {
                    sb.append(readLine);
                    readLine = reader.readLine();
                }
                reader.close();
                result.success = true;
                result.body = sb.toString();
            } catch (Exception exception) {
                exception.printStackTrace();
                result.success = false;
                result.code = 0;
                result.body = "";
            }
        }
        return result;
    }
}
