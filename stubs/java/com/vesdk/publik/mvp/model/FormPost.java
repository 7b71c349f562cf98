// Part of the video SDK stand-in: the form POST by which its list and type models ask the resource server.
package com.vesdk.publik.mvp.model;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Posts the form on a thread. The server answers JSON {"code":0,"data":...}; data is parsed on
 * that thread and the result handed over on the main thread. Any other answer ends in onFailed.
 */
public abstract class FormPost<R> {
    private static final String TAG = "FormPost";

    protected abstract R parse(JSONObject json) throws JSONException;

    protected abstract void onResult(R result);

    protected abstract void onFailed();

    public void post(String url, Map<String, String> form) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            R result = null;
            try {
                JSONObject json = new JSONObject(request(url, form));
                if (json.optInt("code", -1) == 0) {
                    result = parse(json);
                } else {
                    Log.e(TAG, url + ": " + json.optString("msg"));
                }
            } catch (IOException | JSONException | RuntimeException e) {
                Log.e(TAG, url + ": " + e);
            }
            R answer = result;
            main.post(() -> {
                if (answer != null) {
                    onResult(answer);
                } else {
                    onFailed();
                }
            });
        }, TAG).start();
    }

    private static String request(String url, Map<String, String> form) throws IOException {
        Uri.Builder body = new Uri.Builder();
        for (Map.Entry<String, String> e : form.entrySet()) {
            body.appendQueryParameter(e.getKey(), e.getValue());
        }
        byte[] bytes = body.build().getEncodedQuery().getBytes(StandardCharsets.UTF_8);
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(bytes);
            }
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode());
            }
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    answer.write(buf, 0, n);
                }
            }
            return new String(answer.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            conn.disconnect();
        }
    }
}
