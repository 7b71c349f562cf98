// Stands in for the video SDK's (lite editor) SdkService: it keeps the lite editor's
// configurations last installed (see ConfigService).
package com.vesdk.api;

import com.vesdk.api.manager.CameraConfiguration;
import com.vesdk.api.manager.ExportConfiguration;
import com.vesdk.api.manager.TrimConfiguration;
import com.vesdk.api.manager.UIConfiguration;

public class SdkService extends ConfigService<UIConfiguration, ExportConfiguration, CameraConfiguration, TrimConfiguration> {
    public SdkService() {
        super(new UIConfiguration.Builder().get(), new ExportConfiguration.Builder().get(),
                new CameraConfiguration.Builder().get(), new TrimConfiguration.Builder().get());
    }
}
