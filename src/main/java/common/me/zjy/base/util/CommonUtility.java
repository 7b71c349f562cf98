package common.me.zjy.base.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class CommonUtility {

    /** A random id made on first use and kept for as long as the app stays installed. */
    public static synchronized String getUniqueId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("base_device", Context.MODE_PRIVATE);
        String id = prefs.getString("unique_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("unique_id", id).apply();
        }
        return id;
    }
}
