// Stands in for the video SDK's (multitrack editor) SdkService: it keeps the multitrack editor's
// configurations last installed (see ConfigService), and stores an object to and from
// SharedPreferences as JSON.
package com.multitrack.api;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.vesdk.api.ConfigService;
import com.multitrack.manager.CameraConfiguration;
import com.multitrack.manager.ExportConfiguration;
import com.multitrack.manager.TrimConfiguration;
import com.multitrack.manager.UIConfiguration;

public class SdkService extends ConfigService<UIConfiguration, ExportConfiguration, CameraConfiguration, TrimConfiguration> {
    public SdkService() {
        super(new UIConfiguration.Builder().get(), new ExportConfiguration.Builder().get(),
                new CameraConfiguration.Builder().get(), new TrimConfiguration.Builder().get());
    }

    public void initConfiguration(CameraConfiguration camera) {
        initConfiguration(null, null, camera);
    }

    public static boolean saveObject(SharedPreferences preferences, String key, Object object) {
        return preferences.edit().putString(key, new Gson().toJson(object)).commit();
    }

    /**
     * Returns the object stored under key, of the class of fallback, or fallback when nothing (or
     * nothing readable) is stored.
     */
    @SuppressWarnings("unchecked")
    public static <T> T restoreObject(SharedPreferences preferences, String key, T fallback) {
        String json = preferences.getString(key, null);
        if (json == null || fallback == null) {
            return fallback;
        }
        try {
            T object = (T) new Gson().fromJson(json, fallback.getClass());
            return object != null ? object : fallback;
        } catch (JsonParseException e) {
            return fallback;
        }
    }
}
