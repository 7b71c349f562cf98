// Stands in for the video SDK's (multitrack editor) ExportConfiguration: the lite editor's
// settings (whose setters it shares) and the multitrack editor's further ones. The builder keeps
// every value it is given in the configuration it builds.
package com.multitrack.manager;

import android.graphics.RectF;

public class ExportConfiguration extends com.vesdk.api.manager.ExportConfiguration {
    public boolean saveToAlbum, useExportVideoSizeDialog;
    public String relativeName, relativePath;
    public int videoMinSide;
    public RectF watermarkPosition;

    public static class Builder extends BaseBuilder<Builder, ExportConfiguration> {
        public Builder() {
            super(new ExportConfiguration());
        }

        public Builder saveToAlbum(boolean save) { c.saveToAlbum = save; return this; }
        public Builder useExportVideoSizeDialog(boolean use) { c.useExportVideoSizeDialog = use; return this; }
        public Builder setRelativePath(String name, String path) { c.relativeName = name; c.relativePath = path; return this; }
        public Builder setVideoMinSide(int side) { c.videoMinSide = side; return this; }
        public Builder setWatermarkPosition(RectF rect) { c.watermarkPosition = rect; return this; }
    }
}
