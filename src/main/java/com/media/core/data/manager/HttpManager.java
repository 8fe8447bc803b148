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
import java.util.concurrent.Executor;

import rx.Observable;
import rx.Scheduler;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

/**
 * The one HTTP helper. Requests run on a background thread and deliver on the main thread. Every
 * request carries the device id; the server answers {"code", "msg", "data"}, and a code other than
 * 0 arrives as an ApiException.
 */
public class HttpManager {

    public static final Type STRING_MAP = new TypeToken<Map<String, String>>() { }.getType();
    public static final Scheduler MAIN = Schedulers.from(new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    });
    private static final HttpManager INSTANCE = new HttpManager();

    private final Gson gson = new Gson();

    public static HttpManager getInstance() {
        return INSTANCE;
    }

    /** The data of a GET of path with these query parameters (null values are left out). */
    public <T> Observable<T> get(final String path, final Map<String, String> params, final Type type) {
        return call(new Callable<T>() {
            @Override
            public T call() throws Exception {
                StringBuilder url = new StringBuilder(url(path));
                if (params != null) {
                    for (Map.Entry<String, String> param : params.entrySet()) {
                        if (param.getValue() != null) {
                            url.append('&').append(param.getKey()).append('=').append(URLEncoder.encode(param.getValue(), "UTF-8"));
                        }
                    }
                }
                return parse(send(url.toString(), null), type);
            }
        });
    }

    /** Posts body as JSON to path; the answer and any failure are dropped. */
    public void report(final String path, final Object body) {
        call(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                return parse(send(url(path), gson.toJson(body)), Object.class);
            }
        }).subscribe(Actions.empty(), Actions.empty());
    }

    public static int codeOf(Throwable error) {
        return error instanceof ApiException ? ((ApiException) error).code : -1;
    }

    private static <T> Observable<T> call(Callable<T> callable) {
        return Observable.fromCallable(callable).subscribeOn(Schedulers.io()).observeOn(MAIN);
    }

    private static String url(String path) throws IOException {
        String deviceId = DeviceIdentity.getId();
        return AppContext.get().getString(R.string.server_url) + path + "?device_id="
                + URLEncoder.encode(deviceId == null ? "" : deviceId, "UTF-8");
    }

    private static String send(String url, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try {
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, n);
                }
                return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
            }
        } finally {
            connection.disconnect();
        }
    }

    private <T> T parse(String body, Type type) throws ApiException {
        JsonObject answer = JsonParser.parseString(body).getAsJsonObject();
        int code = answer.get("code").getAsInt();
        if (code != 0) {
            throw new ApiException(code, answer.get("msg").getAsString());
        }
        return gson.fromJson(answer.get("data"), type);
    }

    public static class ApiException extends IOException {

        public final int code;

        public ApiException(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
