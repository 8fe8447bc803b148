// Stand-in for the app's server: a small HTTP server (JDK com.sun.net.httpserver) on loopback. From
// data.json beside it, it serves the config, pages of movies, photos and videos and photo pans; it
// signs devices in, counts unlock steps per key, serves a placeholder PNG and keeps the reports.
// Answers are {"code", "msg", "data"} JSON.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class StubServer {

    private static final Path DIR = Paths.get("stubs", "standin", "server");

    private final HttpServer server;
    private final JsonObject data;
    private final byte[] image;
    private final Map<String, String> accounts = new HashMap<>();
    private final Map<String, Integer> unlocks = new HashMap<>();
    private final List<String> reports = new ArrayList<>();

    private StubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        String json = new String(Files.readAllBytes(DIR.resolve("data.json")), StandardCharsets.UTF_8);
        data = JsonParser.parseString(json.replace("{host}", "http://127.0.0.1:" + port + "/")).getAsJsonObject();
        image = Files.readAllBytes(DIR.resolve("placeholder.png"));
        server.createContext("/", this::handle);
        server.start();
    }

    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    public void stop() {
        server.stop(0);
    }

    /** The reports received so far, each as "path body". */
    public synchronized List<String> reports() {
        return new ArrayList<>(reports);
    }

    /**
     * Synchronized, so the account, unlock and report maps change one request at a time.
     */
    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] parts = pair.split("=", 2);
            query.put(parts[0], parts.length < 2 ? "" : URLDecoder.decode(parts[1], StandardCharsets.UTF_8));
        }
        String deviceId = query.getOrDefault("device_id", "");
        JsonElement answer = JsonNull.INSTANCE;
        switch (path) {
            case "image.png":
                send(exchange, 200, image);
                return;
            case "config":
                answer = data.get("config");
                break;
            case "account/init":
            case "user/login":
                if (deviceId.isEmpty()) {
                    reply(exchange, 1001, "device_id is required", answer);
                    return;
                }
                // Accounts are numbered by each device's first sign-in: the first new device gets
                // A1 with token T-A1, and a repeat device keeps its account.
                String account = accounts.computeIfAbsent(deviceId, id -> "A" + (accounts.size() + 1));
                JsonObject signIn = new JsonObject();
                signIn.addProperty("account_id", account);
                signIn.addProperty("token", "T-" + account);
                answer = signIn;
                break;
            case "movie/list":
            case "photo/list":
            case "video/list":
                answer = page(data.getAsJsonArray(path.substring(0, path.indexOf('/')) + "s"), query);
                break;
            case "movie/unlock":
                int looks = unlocks.merge(query.get("key"), 1, Integer::sum);
                BigDecimal step = data.get("unlock_step").getAsBigDecimal();
                JsonObject unlock = new JsonObject();
                // With an unlock_step of 0.25, the third look gives progress 0.75, the fifth is
                // capped at 1, and coin is 25.
                unlock.addProperty("progress", step.multiply(BigDecimal.valueOf(looks)).min(BigDecimal.ONE).stripTrailingZeros().toPlainString());
                unlock.addProperty("coin", step.movePointRight(2).stripTrailingZeros().toPlainString());
                unlock.addProperty("look_num", String.valueOf(looks));
                answer = unlock;
                break;
            case "photo/pan":
                for (JsonElement item : data.getAsJsonArray("photos")) {
                    JsonObject photo = item.getAsJsonObject();
                    if (photo.get("id").getAsString().equals(query.get("id")) && photo.has("pan_url")) {
                        JsonObject pan = new JsonObject();
                        pan.addProperty("download_info", photo.get("title").getAsString() + " · " + photo.get("size").getAsString());
                        pan.add("download_url", photo.get("pan_url"));
                        answer = pan;
                    }
                }
                break;
            case "report/ad":
            case "report/video":
                reports.add(path + " " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                break;
            default:
                send(exchange, 404, new byte[0]);
                return;
        }
        reply(exchange, 0, "ok", answer);
    }

    /** The page of the items that match the query's type and uid, where it gives them. */
    private JsonArray page(JsonArray all, Map<String, String> query) {
        int size = data.get("page_size").getAsInt();
        // Pages count from 1: with a page_size of 10, page 3 skips the first 20 matching items and
        // takes up to 10.
        int first = (Integer.parseInt(query.getOrDefault("page", "1")) - 1) * size;
        JsonArray result = new JsonArray();
        int index = 0;
        for (JsonElement item : all) {
            JsonObject object = item.getAsJsonObject();
            if (matches(object, query, "type") && matches(object, query, "uid") && index++ >= first && result.size() < size) {
                result.add(object);
            }
        }
        return result;
    }

    private static boolean matches(JsonObject item, Map<String, String> query, String key) {
        return !query.containsKey(key) || item.has(key) && item.get(key).getAsString().equals(query.get(key));
    }

    private static void reply(HttpExchange exchange, int code, String msg, JsonElement answer) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("msg", msg);
        body.add("data", answer);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(exchange, 200, body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        // A length of -1 tells HttpServer there is no body, as with the empty 404 answer.
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
