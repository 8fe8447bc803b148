// Stand-in for the app's server: a small HTTP server (JDK com.sun.net.httpserver) on loopback. It
// serves the config, pages of movies, photos and videos from data.json beside it, photo pans,
// account init and sign-in for a device, unlock progress that grows per key with each request,
// a placeholder PNG, and it accepts the reports. Answers are {"code", "msg", "data"} JSON.
package standin.server;

import com.google.gson.Gson;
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
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class StubServer {

    private static final Path DIR = Paths.get("stubs", "standin", "server");

    private final HttpServer server;
    private final JsonObject data;
    private final byte[] image;
    private final int pageSize;
    private final Map<String, String> accounts = new HashMap<>();
    private final Map<String, Integer> unlocks = new HashMap<>();
    private final List<String> reports = Collections.synchronizedList(new ArrayList<String>());

    private StubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        String host = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        String json = new String(Files.readAllBytes(DIR.resolve("data.json")), StandardCharsets.UTF_8);
        data = JsonParser.parseString(json.replace("{host}", host)).getAsJsonObject();
        image = Files.readAllBytes(DIR.resolve("placeholder.png"));
        pageSize = data.get("page_size").getAsInt();
        server.createContext("/", this::handle);
        server.start();
    }

    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    public static void main(String[] args) throws IOException {
        StubServer stub = start(Integer.parseInt(args[0]));
        System.out.println("server stand-in on " + stub.server.getAddress());
    }

    public void stop() {
        server.stop(0);
    }

    /** The reports received so far, each as "path body". */
    public List<String> reports() {
        return new ArrayList<>(reports);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        if (path.equals("image.png")) {
            send(exchange, 200, "image/png", image);
            return;
        }
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String deviceId = query.get("device_id");
        JsonElement answer;
        synchronized (this) {
            switch (path) {
                case "config":
                    answer = data.get("config");
                    break;
                case "account/init":
                case "user/login":
                    if (deviceId == null || deviceId.isEmpty()) {
                        reply(exchange, 1001, "device_id is required", JsonNull.INSTANCE);
                        return;
                    }
                    if (!accounts.containsKey(deviceId)) {
                        accounts.put(deviceId, "A" + (accounts.size() + 1));
                    }
                    JsonObject account = new JsonObject();
                    account.addProperty("account_id", accounts.get(deviceId));
                    account.addProperty("token", "T-" + accounts.get(deviceId));
                    answer = account;
                    break;
                case "movie/list":
                    answer = page(data.getAsJsonArray("movies"), query, null);
                    break;
                case "movie/unlock":
                    answer = unlock(query.get("key"));
                    break;
                case "photo/list":
                    answer = page(data.getAsJsonArray("photos"), query, null);
                    break;
                case "photo/pan":
                    answer = pan(query.get("id"));
                    break;
                case "video/list":
                    answer = page(data.getAsJsonArray("videos"), query, query.get("type"));
                    break;
                case "report/ad":
                case "report/video":
                    reports.add(path + " " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                    answer = JsonNull.INSTANCE;
                    break;
                default:
                    send(exchange, 404, "text/plain", new byte[0]);
                    return;
            }
        }
        reply(exchange, 0, "ok", answer);
    }

    private JsonArray page(JsonArray all, Map<String, String> query, String type) {
        int page = Integer.parseInt(query.getOrDefault("page", "1"));
        String uid = query.get("uid");
        JsonArray matching = new JsonArray();
        for (JsonElement item : all) {
            JsonObject object = item.getAsJsonObject();
            if ((type == null || type.equals(object.get("type").getAsString()))
                    && (uid == null || object.has("uid") && uid.equals(object.get("uid").getAsString()))) {
                matching.add(object);
            }
        }
        JsonArray result = new JsonArray();
        for (int i = (page - 1) * pageSize; i >= 0 && i < Math.min(matching.size(), page * pageSize); i++) {
            result.add(matching.get(i));
        }
        return result;
    }

    private JsonObject unlock(String key) {
        int looks = unlocks.merge(String.valueOf(key), 1, Integer::sum);
        BigDecimal step = data.get("unlock_step").getAsBigDecimal();
        BigDecimal progress = step.multiply(BigDecimal.valueOf(looks)).min(BigDecimal.ONE);
        JsonObject result = new JsonObject();
        result.addProperty("progress", progress.stripTrailingZeros().toPlainString());
        result.addProperty("coin", step.movePointRight(2).stripTrailingZeros().toPlainString());
        result.addProperty("look_num", String.valueOf(looks));
        return result;
    }

    private JsonElement pan(String id) {
        for (JsonElement item : data.getAsJsonArray("photos")) {
            JsonObject photo = item.getAsJsonObject();
            if (photo.get("id").getAsString().equals(id) && photo.has("pan_url")) {
                JsonObject pan = new JsonObject();
                pan.addProperty("download_info", photo.get("title").getAsString() + " · " + photo.get("size").getAsString());
                pan.add("download_url", photo.get("pan_url"));
                return pan;
            }
        }
        return JsonNull.INSTANCE;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> params = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int split = pair.indexOf('=');
                if (split > 0) {
                    params.put(pair.substring(0, split), URLDecoder.decode(pair.substring(split + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return params;
    }

    private static void reply(HttpExchange exchange, int code, String msg, JsonElement answer) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("msg", msg);
        body.add("data", answer);
        send(exchange, 200, "application/json; charset=utf-8", new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
