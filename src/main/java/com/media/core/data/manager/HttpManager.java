/*
 * Runs the app's HTTP calls. get builds a query URL and report posts JSON; both go through call,
 * which does the blocking work on an RxJava io thread and delivers the result on the main looper.
 * url adds the device id to every request, send does the HttpURLConnection exchange, and parse
 * unwraps the answer's envelope. Because of this, a non-zero server code and a network failure
 * both reach onError as an IOException, and codeOf tells them apart. The single instance holds one
 * Gson, used both for request bodies and for answer data.
 */
package com.media.core.data.manager;

import app.core.common.util.AppContext;
import app.identity.device.store.core.DeviceIdentity;

import android.os.Handler;
import android.os.Looper;

import com.consistent.translator.plume.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Scheduler;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

/**
 * The one HTTP helper: requests run on a background thread and deliver on the main thread. Each
 * carries the device id; the server answers {"code", "msg", "data"}, and a code other than 0
 * arrives as an ApiException.
 */
public class HttpManager {

    /**
     * Type token for answers whose data is a flat string map, passed as the type argument of get.
     */
    public static final Type STRING_MAP = new TypeToken<Map<String, String>>() { }.getType();
    /**
     * Executes each action by posting it to a Handler on the main looper, so subscribers of call
     * run on the UI thread; under Robolectric these posts run only when the main looper is idled.
     */
    public static final Scheduler MAIN = Schedulers.from(new Handler(Looper.getMainLooper())::post);
    private static final HttpManager INSTANCE = new HttpManager();

    private final Gson gson = new Gson();

    public static HttpManager getInstance() {
        return INSTANCE;
    }

    /** The data of a GET of path; null parameters are left out. */
    public <T> Observable<T> get(String path, Map<String, String> params, Type type) {
        return call(() -> {
            StringBuilder url = new StringBuilder(url(path));
            if (params != null) {
                for (Map.Entry<String, String> param : params.entrySet()) {
                    if (param.getValue() != null) {
                        // Parameters follow the device_id query part, so each is joined with '&'.
                        // Example: params {page=2} on path p give server_url +
                        // "p?device_id=test-device&page=2". Only the values are URL-encoded.
                        url.append('&').append(param.getKey()).append('=').append(URLEncoder.encode(param.getValue(), "UTF-8"));
                    }
                }
            }
            return parse(send(url.toString(), null), type);
        });
    }

    /** Posts body as JSON to path; the answer and any failure are dropped. */
    public void report(String path, Object body) {
        // The empty error action is needed: without it RxJava 1 raises
        // OnErrorNotImplementedException for a failed report instead of dropping it.
        call(() -> parse(send(url(path), gson.toJson(body)), Object.class)).subscribe(Actions.empty(), Actions.empty());
    }

    /**
     * Returns the server's code for an API failure, and -1 for anything else, such as a refused
     * connection or an unreadable answer.
     */
    public static int codeOf(Throwable error) {
        return error instanceof ApiException ? ((ApiException) error).code : -1;
    }

    public static <T> Observable<T> call(Callable<T> callable) {
        // fromCallable defers the work until subscription; subscribeOn moves it to the io pool and
        // observeOn hands the result or error back to MAIN.
        return Observable.fromCallable(callable).subscribeOn(Schedulers.io()).observeOn(MAIN);
    }

    private static String url(String path) throws IOException {
        String deviceId = DeviceIdentity.getId();
        // A null device id is sent as an empty value, not as the text "null".
        return AppContext.get().getString(R.string.server_url) + path + "?device_id="
                + URLEncoder.encode(deviceId == null ? "" : deviceId, "UTF-8");
    }

    private static String send(String url, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try {
            // Setting doOutput makes HttpURLConnection send a POST; with no body the request stays
            // a GET.
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            // For an HTTP error status getInputStream throws an IOException, so such failures
            // reach callers with code -1, not an API code.
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, n);
                }
                return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
            }
        } finally {
            // Runs whether reading succeeded or threw, releasing the connection either way.
            connection.disconnect();
        }
    }

    private <T> T parse(String body, Type type) throws ApiException {
        JsonObject answer = JsonParser.parseString(body).getAsJsonObject();
        // Code 0 is the only success. Any other code, e.g. 1001 with msg "device_id is required",
        // becomes ApiException(1001, that msg) and the data is never read.
        int code = answer.get("code").getAsInt();
        if (code != 0) {
            throw new ApiException(code, answer.get("msg").getAsString());
        }
        return gson.fromJson(answer.get("data"), type);
    }

    /**
     * Extends IOException so it travels the same Callable and onError path as network failures;
     * the public code keeps the server's value.
     */
    public static class ApiException extends IOException {

        public final int code;

        public ApiException(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
