// Replacement for the app's backend, which cannot be had, and plain stand-ins for the OCR and
// picture-translation services: a loopback HTTP server answering from a JSON data file.
//   POST /m/api/queryConfigByKey  (key)               -> the config stored for the key
//   POST /m/api/getPolicyInfo     (umengid, channelId) -> the policy page stored for the pair
//   GET  /m/page/<name>                                -> the page file stored for the name
//   POST /ocr, POST /translate/picture                 -> the services' stored answers
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public final class BackendServer {
    private static final String DATA_FILE = "stubs/backend/backend.json";
    private final JsonObject data;
    private HttpServer server;

    public BackendServer(String json) {
        data = JsonParser.parseString(json).getAsJsonObject();
    }

    public static BackendServer fromDataFile() throws IOException {
        return new BackendServer(new String(Files.readAllBytes(Paths.get(DATA_FILE)), StandardCharsets.UTF_8));
    }

    /** Starts on a free loopback port and points the app's settings at it; returns the base URL. */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        return pointSettingsHere();
    }

    /** Points the app's settings (base URL, OCR and translation addresses) at this server. */
    public String pointSettingsHere() {
        String root = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        System.setProperty("app.baseUrl", root + "m/");
        System.setProperty("ocr.url", root + "ocr");
        System.setProperty("translate.url", root + "translate/picture");
        return root;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> form = parseForm(type != null && type.startsWith("application/x-www-form-urlencoded") ? body : "");
        String path = exchange.getRequestURI().getPath();
        String page = path.substring(path.lastIndexOf('/') + 1);
        JsonObject pages = data.has("pages") ? data.getAsJsonObject("pages") : new JsonObject();
        String contentType = "application/json; charset=utf-8";
        String answer;
        if (path.endsWith("/api/queryConfigByKey")) {
            answer = lookup("config", form.get("key"));
        } else if (path.endsWith("/api/getPolicyInfo")) {
            answer = lookup("policy", form.get("umengid") + "|" + form.get("channelId"));
        } else if (path.endsWith("/page/" + page) && pages.has(page)) {
            answer = new String(Files.readAllBytes(Paths.get(pages.get(page).getAsString())), StandardCharsets.UTF_8);
            contentType = "text/html; charset=utf-8";
        } else if (path.equals("/ocr")) {
            answer = data.get("ocr").toString();
        } else if (path.equals("/translate/picture")) {
            answer = data.get("pictureTranslate").toString();
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", contentType);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String lookup(String table, String key) {
        JsonObject entries = data.getAsJsonObject(table);
        if (key != null && entries.has(key)) return entries.get(key).toString();
        JsonObject missing = new JsonObject();
        missing.addProperty("code", 404);
        missing.addProperty("msg", "nothing stored for " + key);
        return missing.toString();
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }
}
