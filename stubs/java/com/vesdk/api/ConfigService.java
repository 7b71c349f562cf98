// Stands in for what both of the video SDK's services share: they keep the configurations last
// installed, which the SDK screens would read; a null argument keeps the one installed before.
package com.vesdk.api;

import com.vesdk.api.manager.CameraConfiguration;
import com.vesdk.api.manager.ExportConfiguration;
import com.vesdk.api.manager.TrimConfiguration;
import com.vesdk.api.manager.UIConfiguration;

public class ConfigService<U extends UIConfiguration, E extends ExportConfiguration, C extends CameraConfiguration,
        T extends TrimConfiguration> {
    private U uiConfig;
    private E exportConfig;
    private C cameraConfig;
    private T trimConfig;

    protected ConfigService(U ui, E export, C camera, T trim) {
        uiConfig = ui;
        exportConfig = export;
        cameraConfig = camera;
        trimConfig = trim;
    }

    public void initConfiguration(E export, U ui) {
        initConfiguration(export, ui, null);
    }

    public void initConfiguration(E export, U ui, C camera) {
        exportConfig = export != null ? export : exportConfig;
        uiConfig = ui != null ? ui : uiConfig;
        cameraConfig = camera != null ? camera : cameraConfig;
    }

    public void initTrimConfiguration(T trim) {
        trimConfig = trim != null ? trim : trimConfig;
    }

    public U getUIConfig() {
        return uiConfig;
    }

    public E getExportConfig() {
        return exportConfig;
    }

    public C getCameraConfig() {
        return cameraConfig;
    }

    public T getTrimConfig() {
        return trimConfig;
    }
}
