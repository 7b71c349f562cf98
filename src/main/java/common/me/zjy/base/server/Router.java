/*
 * Builds a request in two steps: CommonPost fixes the URL and fills the form, then execute
 * snapshots both and runs post on a shared cached thread pool. post form-encodes the fields as
 * UTF-8, sends them and returns the body of a 2xx answer; any other status or I/O failure becomes
 * an IOException. The outcome is posted to the main looper, reaching onResponse or onError, always
 * with id 0.
 */
package common.me.zjy.base.server;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.jianyi.edit.R;

import common.me.zjy.base.app.App;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Posts form parameters, plus the login token when there is one, to
 * &lt;server_url&gt;/&lt;controller&gt;/&lt;action&gt; on a background thread.
 */
public class Router<T> {
    private static final ExecutorService POOL = Executors.newCachedThreadPool();
    private String url;
    /**
     * Insertion-ordered, so fields go out in the order given and the token comes after the
     * caller's params, unless params already had a token key, whose place it then keeps. A second
     * CommonPost on the same Router adds to this map.
     */
    private final Map<String, String> form = new LinkedHashMap<>();

    public Router<T> CommonPost(String controller, String action, Map<String, String> params, Context context) {
        App app = App.getInstance();
        // The context only supplies server_url, and the application is used when it is null.
        // Example: controller "course" and action "index" give server_url + "/course/index".
        url = (context != null ? context : app).getString(R.string.server_url) + "/" + controller + "/" + action;
        if (params != null) {
            form.putAll(params);
        }
        String token = app.getAut();
        // Signed out, getAut returns "", so no token field is sent.
        if (!TextUtils.isEmpty(token)) {
            form.put("token", token);
        }
        return this;
    }

    public void execute(final CommonCallback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        final String url = this.url;
        // Copied so later CommonPost calls on this Router cannot change a request already queued.
        final Map<String, String> form = new LinkedHashMap<>(this.form);
        POOL.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final String body = post(url, form);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(body, 0);
                        }
                    });
                } catch (final IOException e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(new IOException("POST " + url + " failed", e), 0);
                        }
                    });
                }
            }
        });
    }

    private static String post(String url, Map<String, String> form) throws IOException {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> e : form.entrySet()) {
            if (body.length() > 0) {
                body.append('&');
            }
            body.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.toString().getBytes("UTF-8"));
            }
            int code = conn.getResponseCode();
            // A non-2xx status is thrown here, so the answer body is never read and onError
            // receives it wrapped with the URL.
            if (code < 200 || code > 299) {
                throw new IOException("HTTP " + code);
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) != -1; ) {
                    bytes.write(buf, 0, n);
                }
                return bytes.toString("UTF-8");
            }
        } finally {
            conn.disconnect();
        }
    }
}
