// Stands in for the video SDK's (multitrack editor) SdkService: it keeps the configurations last
// installed, which the editor screens would read (a null argument keeps the one installed
// before), and stores an object to and from SharedPreferences as JSON.
package com.multitrack.api;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.multitrack.manager.CameraConfiguration;
import com.multitrack.manager.ExportConfiguration;
import com.multitrack.manager.TrimConfiguration;
import com.multitrack.manager.UIConfiguration;

public class SdkService {
    private UIConfiguration uiConfig = new UIConfiguration.Builder().get();
    private ExportConfiguration exportConfig = new ExportConfiguration.Builder().get();
    private CameraConfiguration cameraConfig = new CameraConfiguration.Builder().get();
    private TrimConfiguration trimConfig = new TrimConfiguration.Builder().get();

    public void initConfiguration(ExportConfiguration export, UIConfiguration ui) {
        initConfiguration(export, ui, null);
    }

    public void initConfiguration(CameraConfiguration camera) {
        initConfiguration(null, null, camera);
    }

    public void initConfiguration(ExportConfiguration export, UIConfiguration ui, CameraConfiguration camera) {
        exportConfig = export != null ? export : exportConfig;
        uiConfig = ui != null ? ui : uiConfig;
        cameraConfig = camera != null ? camera : cameraConfig;
    }

    public void initTrimConfiguration(TrimConfiguration trim) {
        trimConfig = trim != null ? trim : trimConfig;
    }

    public UIConfiguration getUIConfig() {
        return uiConfig;
    }

    public ExportConfiguration getExportConfig() {
        return exportConfig;
    }

    public CameraConfiguration getCameraConfig() {
        return cameraConfig;
    }

    public TrimConfiguration getTrimConfig() {
        return trimConfig;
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
