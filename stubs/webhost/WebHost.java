// WebHost.java - a stand-in for the app maker's web host (analytics and the "more apps"
// catalogue), which can't be had here. Local testing only; binds to 127.0.0.1 and uses only the JDK.
//
// Run: java stubs/webhost/WebHost.java <keystore.p12> <password> <moreapps-dir> [port]
//
// POST /analytics/biorhythm_android/device    {"uuid":"..","model":".."}  -> 201, body = decimal id
// POST /analytics/biorhythm_android/pageView  {"id":"N","num":"V"}        -> 200 (404 unknown id)
// POST /analytics/biorhythm_android/event     {"id":"N","name":"..","detail":".."} -> 200 (404 unknown id)
// GET  /moreapps/<file>                       files from <moreapps-dir>
// The data in moreapps/ (apps.json and its PNGs) is fictional placeholder content for this stand-in.
// Every analytics request needs an "Authorization: Basic ..." header, else 401.
// One stdout line per accepted record: "pageView id=N num=V" / "event id=N name=NAME detail=DETAIL".

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class WebHost {

    private static final String ANALYTICS = "/analytics/biorhythm_android/";
    private static final String MOREAPPS = "/moreapps/";

    private final Map<String, Long> idsByUuid = new HashMap<>();
    private final Map<Long, List<String>> recordsById = new HashMap<>();
    private final Path moreAppsDir;

    private WebHost(Path moreAppsDir) {
        this.moreAppsDir = moreAppsDir.toAbsolutePath().normalize();
    }

    public static void main(String[] args) throws Exception {
        if (args.length < 3 || args.length > 4) {
            System.err.println("usage: java WebHost.java <keystore.p12> <password> <moreapps-dir> [port]");
            System.exit(2);
        }
        char[] password = args[1].toCharArray();
        int port = args.length == 4 ? Integer.parseInt(args[3]) : 443;

        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(args[0])) {
            keyStore.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);

        WebHost host = new WebHost(Path.of(args[2]));
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", host::handle);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        say("webhost ready on 127.0.0.1:" + port);
    }

    private static synchronized void say(String line) {
        System.out.println(line);
        System.out.flush();
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            if (path.contains("..")) {
                reply(ex, 404, "text/plain", "not found");
            } else if (path.startsWith(ANALYTICS) && method.equals("POST")) {
                analytics(ex, path.substring(ANALYTICS.length()));
            } else if (path.startsWith(MOREAPPS) && method.equals("GET")) {
                file(ex, path.substring(MOREAPPS.length()));
            } else {
                reply(ex, 404, "text/plain", "not found");
            }
        } catch (RuntimeException e) {
            say("rejected error " + e);
            reply(ex, 500, "text/plain", "error");
        }
    }

    private void analytics(HttpExchange ex, String kind) throws IOException {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !auth.startsWith("Basic ") || auth.length() <= 6) {
            ex.getRequestBody().readAllBytes();
            reply(ex, 401, "text/plain", "unauthorized");
            return;
        }
        Map<String, String> body = parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        switch (kind) {
            case "device" -> {
                String uuid = body.get("uuid");
                if (uuid == null) { reply(ex, 400, "text/plain", "missing uuid"); return; }
                long id;
                synchronized (this) {
                    id = idsByUuid.computeIfAbsent(uuid, u -> (long) idsByUuid.size() + 1);
                }
                reply(ex, 201, "text/plain", Long.toString(id));
            }
            case "pageView" -> record(ex, body, "pageView id=" + body.get("id") + " num=" + body.get("num"));
            case "event" -> record(ex, body, "event id=" + body.get("id") + " name=" + body.get("name")
                    + " detail=" + body.get("detail"));
            default -> reply(ex, 404, "text/plain", "not found");
        }
    }

    private void record(HttpExchange ex, Map<String, String> body, String line) throws IOException {
        String id = body.get("id");
        long n = id == null ? -1 : parseId(id);
        boolean known;
        synchronized (this) {
            known = n >= 1 && n <= idsByUuid.size(); // ids are handed out as 1, 2, 3, ...
            if (known) recordsById.computeIfAbsent(n, k -> new ArrayList<>()).add(line);
        }
        if (!known) {
            say("rejected unknown id=" + id);
            reply(ex, 404, "text/plain", "unknown id");
            return;
        }
        say(line);
        reply(ex, 200, "text/plain", "OK");
    }

    private static long parseId(String id) {
        try { return Long.parseLong(id.trim()); } catch (NumberFormatException e) { return -1; }
    }

    private void file(HttpExchange ex, String name) throws IOException {
        Path file = moreAppsDir.resolve(name).normalize();
        if (name.isEmpty() || !file.startsWith(moreAppsDir) || !Files.isRegularFile(file)) {
            reply(ex, 404, "text/plain", "not found");
            return;
        }
        String lower = name.toLowerCase();
        String type = lower.endsWith(".json") ? "application/json; charset=utf-8"
                : lower.endsWith(".png") ? "image/png"
                : lower.endsWith(".jpg") || lower.endsWith(".jpeg") ? "image/jpeg"
                : "application/octet-stream";
        byte[] data = Files.readAllBytes(file);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, data.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(data); }
    }

    private static void reply(HttpExchange ex, int code, String type, String text) throws IOException {
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(code, data.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(data); }
    }

    /** Minimal scanner for a flat JSON object of "key":"value" string pairs (\" and \\ escapes). */
    static Map<String, String> parse(String json) {
        Map<String, String> out = new HashMap<>();
        int[] pos = {0};
        while (true) {
            String key = nextString(json, pos);
            if (key == null) break;
            int colon = skipSpace(json, pos[0]);
            if (colon >= json.length() || json.charAt(colon) != ':') break;
            pos[0] = skipSpace(json, colon + 1);
            if (pos[0] >= json.length() || json.charAt(pos[0]) != '"') break; // only string values
            String value = nextString(json, pos);
            if (value == null) break;
            out.put(key, value);
        }
        return out;
    }

    private static int skipSpace(String s, int i) {
        while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
        return i;
    }

    /** Reads the next quoted string starting at or after pos[0]; returns null if there is none. */
    private static String nextString(String s, int[] pos) {
        int i = s.indexOf('"', pos[0]);
        if (i < 0) return null;
        StringBuilder sb = new StringBuilder();
        for (i++; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '"') { pos[0] = i + 1; return sb.toString(); }
            if (c == '\\' && i + 1 < s.length()) {
                char e = s.charAt(++i); // \" \\ \/ give the character itself
                sb.append(e == 'n' ? '\n' : e == 't' ? '\t' : e == 'r' ? '\r' : e);
            } else {
                sb.append(c);
            }
        }
        return null;
    }
}
