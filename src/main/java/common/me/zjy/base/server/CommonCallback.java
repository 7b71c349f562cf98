package common.me.zjy.base.server;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Receives a Router answer on the main thread. A failed request reaches onError, never onResponse.
 */
public abstract class CommonCallback<T> {
    protected final Context context;

    public CommonCallback(Context context) {
        this.context = context;
    }

    public abstract void onResponse(String body, int id);

    public void onError(Exception e, int id) {
        Log.e("CommonCallback", "request failed", e);
    }

    public static Gson buildGson() {
        return new GsonBuilder().create();
    }
}
