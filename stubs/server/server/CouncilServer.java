/*
 * Stand-in for the council's web service (not part of the app; the real service cannot be had).
 *
 * A small HTTP server on this machine only (127.0.0.1, port 8089 unless told otherwise) that
 * answers the app the way the council's server would:
 *  - POST <HOST>l023b74j92hcdmsf21282e0533a390a3adc4ff63, the app's single web-service endpoint:
 *    it unwraps the app's envelope (multipart part 0a53877d062800a31d915e0553339ac03ad494d0, or
 *    for uploads the header l0pg23b7492ce0d12y82e0536533v9 plus the part "file"), decrypts the JSON,
 *    runs the operation named in P_WS_NAME against its own state (Operations, Store) and answers
 *    in the framing the app's reader expects (Protocol): the key exchange, content zips
 *    (ContentPacker, from src/main/content), normal replies and the sync replies with their zips;
 *  - GET /static/... : the files the content links to (RSS feeds for news and events, the web
 *    pages of the web tabs, images, marker and bin icons) from stubs/server/static;
 *    A page with {{...}} fields is filled in for the user named in the envelope that the app
 *    appends to a web tab's URL;
 *  - GET /files/<name> : evidence files the app uploaded (and their _THUMB names);
 *  - GET .../geocode/json?latlng=.. | ?address=.. : forward and reverse geocoding from its own
 *    gazetteer (Geocoder), for the app's AppConfig.geocodeBaseUrl.
 * Seed accounts and work items are in stubs/server/data; the state lives in memory only.
 *
 * Start: main(args) (port from args[0] or -Dserver.port, default 8089), or from a test
 * CouncilServer.start(port) ... stop(). Folders: -Dserver.home (default stubs/server) and
 * -Dserver.content (default src/main/content).
 */
package server;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public final class CouncilServer {

    /** The app's endpoint, appended to the primary V6_SERVERS HOST. */
    public static final String ENDPOINT = "l023b74j92hcdmsf21282e0533a390a3adc4ff63";
    /** The multipart part that carries the envelope. */
    static final String ENVELOPE_PART = "0a53877d062800a31d915e0553339ac03ad494d0";
    /** The header that carries the envelope of an upload. */
    static final String ENVELOPE_HEADER = "l0pg23b7492ce0d12y82e0536533v9";
    public static final int DEFAULT_PORT = 8089;

    private static final Pattern ENVELOPE_TOKEN = Pattern.compile("[0-9A-Za-z]{80,}");

    private final File home;
    private final Content content;
    private final Store store = new Store();
    private final Protocol protocol;
    private final Geocoder geocoder;
    private final Operations operations;
    private final boolean quiet = Boolean.getBoolean("server.quiet");
    private HttpServer http;
    private ExecutorService executor;

    /** Loads the seeds and the content from the given folders (nothing is listening yet). */
    public CouncilServer(File home, File contentDir) throws IOException {
        this.home = home;
        File data = new File(home, "data");
        JsonObject settings = Json.readFile(new File(data, "server.json"));
        this.content = new Content(contentDir);
        this.protocol = new Protocol(Json.str(settings, "KEY_SECRET"));
        this.geocoder = new Geocoder(new File(data, "gazetteer.json"));
        this.store.load(data, content);
        this.operations = new Operations(store, content, protocol, geocoder, settings,
                Json.readFile(new File(data, "bindays.json")));
    }

    /** Starts a server with the default folders on 127.0.0.1:port (0 picks a free port). */
    public static CouncilServer start(int port) throws IOException {
        CouncilServer server = new CouncilServer(defaultHome(), defaultContent());
        server.listen(port);
        return server;
    }

    /** Binds to 127.0.0.1:port and starts answering. */
    public synchronized void listen(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 50);
        executor = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "council-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
        log("listening on http://localhost:" + port() + "/ (content: " + content.dir() + ", ZIP_VERSION "
                + content.zipVersion() + ")");
    }

    /** The port it listens on. */
    public int port() {
        return http.getAddress().getPort();
    }

    /** Stops answering and frees the port. */
    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
            http = null;
        }
    }

    static File defaultHome() {
        String prop = System.getProperty("server.home");
        if (prop != null) {
            return new File(prop);
        }
        File dir = new File(System.getProperty("user.dir")).getAbsoluteFile();
        while (dir != null) {
            File candidate = new File(dir, "stubs/server");
            if (new File(candidate, "data/server.json").isFile()) {
                return candidate;
            }
            dir = dir.getParentFile();
        }
        return new File("stubs/server");
    }

    static File defaultContent() {
        String prop = System.getProperty("server.content");
        if (prop != null) {
            return new File(prop);
        }
        File root = defaultHome().getAbsoluteFile().getParentFile().getParentFile();
        return new File(root, "src/main/content");
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("server.port", DEFAULT_PORT);
        CouncilServer server = start(port);
        System.out.println("CouncilServer: seeded accounts (data/users.json):");
        for (Store.User u : server.store.users.values()) {
            System.out.println("  " + u.role + "  " + u.email + " / " + u.password + "  (user id " + u.id + ")");
        }
        System.out.println("CouncilServer: press Ctrl+C to stop.");
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        Thread.currentThread().join();
    }

    // ------------------------------------------------------------------ HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            String method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            if (path.endsWith("/" + ENDPOINT) && method.equals("POST")) {
                webService(ex);
            } else if (path.endsWith("/geocode/json")) {
                geocode(ex);
            } else if (path.startsWith("/static/")) {
                staticFile(ex, path.substring("/static/".length()));
            } else if (path.startsWith("/files/")) {
                uploadedFile(ex, path.substring("/files/".length()));
            } else if (path.equals("/")) {
                send(ex, 200, "text/html; charset=utf-8", ("<html><body><h1>Council web service stand-in</h1>"
                        + "<p>Endpoint: /" + ENDPOINT + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            log("error: " + e);
            e.printStackTrace();
            send(ex, 500, "text/plain", new byte[0]);
        } finally {
            ex.close();
        }
    }

    private void webService(HttpExchange ex) throws IOException {
        byte[] body = readAll(ex.getRequestBody());
        Map<String, Multipart.Part> parts = Multipart.parse(ex.getRequestHeaders().getFirst("Content-Type"), body);
        String envelope = ex.getRequestHeaders().getFirst(ENVELOPE_HEADER);
        if (envelope == null && parts.containsKey(ENVELOPE_PART)) {
            envelope = new String(parts.get(ENVELOPE_PART).data, StandardCharsets.ISO_8859_1);
        }
        Protocol.Request request = protocol.decode(envelope);
        if (request == null) {
            log("request not understood (" + body.length + " bytes)");
            send(ex, 400, "application/octet-stream", new byte[0]);
            return;
        }
        JsonObject p = Json.parse(request.json);
        Operations.Reply reply = operations.handle(request, p, parts.get("file"), baseOf(ex));
        byte[] out;
        String summary;
        if (reply.raw != null) {
            out = reply.raw;
            summary = out.length + " bytes";
        } else if (reply.sync) {
            out = Protocol.syncReply(request, reply.json.toString(), reply.zip);
            summary = reply.json + (reply.zip == null ? "" : " + zip " + reply.zip.length + " bytes");
        } else {
            out = Protocol.reply(request, reply.json.toString());
            summary = reply.json.toString();
        }
        String who = Json.str(p, "P_USER_ID").isEmpty() ? Json.str(p, "P_EMAIL") : Json.str(p, "P_USER_ID");
        log(Json.str(p, "P_WS_NAME") + (request.bootstrap ? " (key exchange)" : "") + (who.isEmpty() ? "" : " user " + who)
                + " -> " + abbreviate(summary));
        send(ex, 200, "application/octet-stream", out);
    }

    /**
     * The key parameter in the query is never read, so a request with any key or none gets an
     * answer, unlike Google's geocode API, which answers REQUEST_DENIED when the key is missing or
     * not valid.
     */
    private void geocode(HttpExchange ex) throws IOException {
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        JsonObject answer = q.containsKey("latlng") ? geocoder.reverse(q.get("latlng"))
                : geocoder.forward(q.get("address"), q.get("region"));
        log("geocode " + q + " -> " + Json.str(answer, "status"));
        send(ex, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void staticFile(HttpExchange ex, String rawName) throws IOException {
        File root = new File(home, "static").getCanonicalFile();
        File f = new File(root, URLDecoder.decode(rawName, StandardCharsets.UTF_8)).getCanonicalFile();
        if (!f.getPath().startsWith(root.getPath() + File.separator) || !f.isFile()) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] bytes = Files.readAllBytes(f.toPath());
        if (f.getName().endsWith(".html")) {
            String html = new String(bytes, StandardCharsets.UTF_8);
            if (html.contains("{{")) {
                bytes = fillPage(html, ex.getRequestURI().getRawQuery()).getBytes(StandardCharsets.UTF_8);
            }
        }
        send(ex, 200, contentType(f.getName()), bytes);
    }

    private void uploadedFile(HttpExchange ex, String name) throws IOException {
        Store.Evidence ev;
        synchronized (store) {
            ev = store.files.get(URLDecoder.decode(name, StandardCharsets.UTF_8));
        }
        if (ev == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(ex, 200, ev.mimeType, ev.data);
    }

    /**
     * A web tab's page (static/pages/*.html holding {{...}} fields), filled in for the user of the
     * envelope that the app appends to the tab URL (AppUtils.buildTabUrl: TAB_URL + envelope), or
     * for a guest when there is none.
     */
    private String fillPage(String html, String rawQuery) {
        JsonObject params = new JsonObject();
        Matcher m = ENVELOPE_TOKEN.matcher(rawQuery == null ? "" : rawQuery);
        while (m.find()) {
            Protocol.Request request = protocol.decode(m.group());
            if (request != null) {
                params = Json.parse(request.json);
                break;
            }
        }
        Map<String, String> fields = new LinkedHashMap<>();
        synchronized (store) {
            Store.User u = store.users.get((int) Json.num(params, "P_USER_ID", 0));
            fields.put("NAME", Operations.html(u == null ? "guest" : u.name()));
            fields.put("EMAIL", Operations.html(u == null ? Json.str(params, "P_EMAIL") : u.email));
            StringBuilder rows = new StringBuilder();
            int open = 0;
            if (u != null) {
                for (Store.Report r : store.reports.values()) {
                    if (r.userId == u.id) {
                        if (!r.deleted && !content.isFinal(r.status)) {
                            open++;
                        }
                        rows.append("<tr><td>").append(Operations.html(content.reportPrefix(r.councilId) + r.id))
                                .append("</td><td>").append(Operations.html(content.categoryNames.getOrDefault(r.categoryId, r.categoryName)))
                                .append("</td><td>").append(Operations.html(r.deleted && !content.isFinal(r.status)
                                        ? "Withdrawn" : content.statusText(r.status))).append("</td></tr>");
                    }
                }
            }
            fields.put("OPEN_REPORTS", "" + open);
            fields.put("REPORT_ROWS", rows.length() == 0 ? "<tr><td colspan=\"3\">No reports yet.</td></tr>" : rows.toString());
            fields.put("COUNCIL", Operations.html(content.councilName(Json.str(params, "P_COUNCIL_ID"))));
            fields.put("PAGE", Operations.html(Json.str(params, "P_PAGE")));
        }
        for (Map.Entry<String, String> e : fields.entrySet()) {
            html = html.replace("{{" + e.getKey() + "}}", e.getValue());
        }
        return html;
    }

    // ------------------------------------------------------------------ helpers

    private static String baseOf(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        if (host == null || host.isEmpty()) {
            host = "localhost:" + ex.getLocalAddress().getPort();
        }
        return "http://" + host + "/";
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null) {
            return out;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                out.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            } catch (IllegalArgumentException e) {
                out.put(k, v.replace('+', ' '));
            }
        }
        return out;
    }

    private static String contentType(String name) {
        String n = name.toLowerCase(Locale.ROOT);
        if (n.endsWith(".xml") || n.endsWith(".rss")) {
            return "application/rss+xml; charset=utf-8";
        }
        if (n.endsWith(".html") || n.endsWith(".htm")) {
            return "text/html; charset=utf-8";
        }
        if (n.endsWith(".png")) {
            return "image/png";
        }
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        if (n.endsWith(".css")) {
            return "text/css; charset=utf-8";
        }
        if (n.endsWith(".json")) {
            return "application/json; charset=utf-8";
        }
        if (n.endsWith(".pdf")) {
            return "application/pdf";
        }
        return "application/octet-stream";
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if (ex.getRequestMethod().equalsIgnoreCase("HEAD")) {
            ex.sendResponseHeaders(status, -1);
            return;
        }
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static String abbreviate(String s) {
        return s.length() > 300 ? s.substring(0, 300) + "..." : s;
    }

    private void log(String message) {
        if (!quiet) {
            System.out.println("CouncilServer: " + message);
        }
    }
}
