// Stands in for the video SDK's (lite editor) SdkService: it keeps the configurations last
// installed, which the SDK screens would read; a null argument keeps the one installed before.
package com.vesdk.api;

import com.vesdk.api.manager.CameraConfiguration;
import com.vesdk.api.manager.ExportConfiguration;
import com.vesdk.api.manager.TrimConfiguration;
import com.vesdk.api.manager.UIConfiguration;

public class SdkService {
    private UIConfiguration uiConfig = new UIConfiguration.Builder().get();
    private ExportConfiguration exportConfig = new ExportConfiguration.Builder().get();
    private CameraConfiguration cameraConfig = new CameraConfiguration.Builder().get();
    private TrimConfiguration trimConfig = new TrimConfiguration.Builder().get();

    public void initConfiguration(ExportConfiguration export, UIConfiguration ui) {
        initConfiguration(export, ui, null);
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
}
