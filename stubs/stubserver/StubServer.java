// Stand-in for the calendar API (api.vendor.example) and the app's backend (api.backend.example): one small HTTPS server on this machine, answering from the data files in stubs/data.
package stubserver;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Routes: /calendar (events of events.tsv filtered by date_from..date_to, priority and countries,
 * ordered by time, as XML), /v1/model (model.json), /v1/webview/init (init.json). The first column
 * of events.tsv is a day offset from today (GMT), so the data always covers the days around now.
 * The key store is the one the build makes (-Dstub.keystore); the JVM trusts it.
 */
public class StubServer {
    private static final String[] COLUMNS = {"day", "time", "id", "country_code", "country_name", "event",
            "priority", "priority_", "period", "previous", "forecast", "actual", "event_description"};

    private final File dataDir;
    private ServerSocket socket;

    public StubServer(File dataDir) {
        this.dataDir = dataDir;
    }

    public static void main(String[] args) throws Exception {
        new StubServer(new File(args.length > 0 ? args[0] : "stubs/data")).start(443);
        Thread.currentThread().join();
    }

    public StubServer start(int port) throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        char[] password = "stubpass".toCharArray();
        try (FileInputStream in = new FileInputStream(System.getProperty("stub.keystore", "target/stub-tls.p12"))) {
            keys.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        socket = tls.getServerSocketFactory().createServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        Thread acceptor = new Thread(this::acceptLoop, "stub-server");
        acceptor.setDaemon(true);
        acceptor.start();
        return this;
    }

    public void stop() throws IOException {
        socket.close();
    }

    private void acceptLoop() {
        while (!socket.isClosed()) {
            try {
                Socket client = socket.accept();
                Thread t = new Thread(() -> serve(client), "stub-client");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                // closed
            }
        }
    }

    private void serve(Socket client) {
        try (Socket c = client) {
            BufferedReader in = new BufferedReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8));
            String line = in.readLine();
            if (line == null) {
                return;
            }
            // The target may hold raw spaces (date_from=2026-12-15 00:00:00), so it runs to the last " HTTP/".
            String target = line.substring(line.indexOf(' ') + 1, line.lastIndexOf(" HTTP/"));
            // The request method, headers and any body are ignored, so every method gets the same
            // answer for a path.
            while ((line = in.readLine()) != null && !line.isEmpty()) {
                // headers are not used
            }
            int q = target.indexOf('?');
            String path = q < 0 ? target : target.substring(0, q);
            Map<String, String> query = parseQuery(q < 0 ? "" : target.substring(q + 1));
            int status = 200;
            String type = "application/json";
            String body;
            if (path.equals("/calendar")) {
                type = "application/xml";
                body = calendar(query);
            } else if (path.equals("/v1/model")) {
                body = read("model.json");
            } else if (path.equals("/v1/webview/init")) {
                body = read("init.json");
            } else {
                status = 404;
                body = "not found";
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            OutputStream out = c.getOutputStream();
            out.write(("HTTP/1.1 " + status + (status == 200 ? " OK" : " Not Found") + "\r\nContent-Type: " + type
                    + "; charset=utf-8\r\nContent-Length: " + bytes.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            out.write(bytes);
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static Map<String, String> parseQuery(String query) throws IOException {
        Map<String, String> params = new HashMap<>();
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                // Unlike form decoding, where '+' means a space, a literal '+' is kept as '+'; a
                // space has to arrive raw or as %20.
                params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1).replace("+", "%2B"), "UTF-8"));
            }
        }
        return params;
    }

    private String read(String name) throws IOException {
        return new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8);
    }

    /** Events whose GMT time lies in date_from..date_to, of the listed priorities and countries (empty: all). */
    String calendar(Map<String, String> query) throws IOException {
        String from = query.getOrDefault("date_from", "");
        String to = query.getOrDefault("date_to", "9999");
        List<String> priorities = list(query.get("priority"));
        List<String> countries = list(query.get("countries"));
        int perPage = Integer.parseInt(query.getOrDefault("per_page", "9999"));
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        day.setTimeZone(TimeZone.getTimeZone("GMT"));
        List<String[]> rows = new ArrayList<>();
        for (String line : read("events.tsv").split("\n")) {
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] row = line.split("\t", -1);
            row[1] = day.format(new Date(System.currentTimeMillis() + Long.parseLong(row[0]) * 86400000L)) + " " + row[1];
            if (row[1].compareTo(from) >= 0 && row[1].compareTo(to) <= 0
                    && (priorities.isEmpty() || priorities.contains(row[6]))
                    && (countries.isEmpty() || countries.contains(row[3]))) {
                rows.add(row);
            }
        }
        boolean descending = "time:desc".equals(query.get("order"));
        rows.sort((a, b) -> descending ? b[1].compareTo(a[1]) : a[1].compareTo(b[1]));
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<root><items>");
        for (String[] row : rows.subList(0, Math.min(perPage, rows.size()))) {
            xml.append("<entry>");
            for (int i = 1; i < COLUMNS.length; i++) {
                xml.append('<').append(COLUMNS[i]).append('>').append(escape(row[i])).append("</").append(COLUMNS[i]).append('>');
            }
            xml.append("</entry>");
        }
        return xml.append("</items></root>").toString();
    }

    private static List<String> list(String value) {
        return value == null || value.isEmpty() ? new ArrayList<>() : Arrays.asList(value.split(","));
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
