// Stands in for the video SDK's (lite editor) ExportConfiguration: the builder keeps every value
// it is given in the configuration it builds. The multitrack editor's ExportConfiguration extends
// it with its further settings.
package com.vesdk.api.manager;

public class ExportConfiguration {
    public String savePath, trailerPath, textWatermarkContent;
    public int videoMaxWH, videoFrameRate, watermarkGravity, adjX, adjY, watermarkShowMode, textWatermarkSize,
            textWatermarkColor, textWatermarkShadowColor;
    public double videoBitRate;
    public float trailerDuration, videoDuration, importVideoDuration;
    public boolean enableTextWatermark, useCustomExportGuide;

    public static class Builder extends BaseBuilder<Builder, ExportConfiguration> {
        public Builder() {
            super(new ExportConfiguration());
        }

        public Builder useCustomExportGuide(boolean use) { c.useCustomExportGuide = use; return this; }
    }

    /** The setters both editors' builders share. */
    public static class BaseBuilder<B extends BaseBuilder<B, C>, C extends ExportConfiguration> extends ConfigBuilder<B, C> {
        protected BaseBuilder(C configuration) {
            super(configuration);
        }

        public B setSavePath(String path) { c.savePath = path; return self(); }
        public B setVideoMaxWH(int maxWH) { c.videoMaxWH = maxWH; return self(); }
        public B setVideoBitRate(double mbps) { c.videoBitRate = mbps; return self(); }
        public B setVideoFrameRate(int fps) { c.videoFrameRate = fps; return self(); }
        public B setTrailerPath(String path) { c.trailerPath = path; return self(); }
        public B setTrailerDuration(float seconds) { c.trailerDuration = seconds; return self(); }
        public B setVideoDuration(float seconds) { c.videoDuration = seconds; return self(); }
        public B setImportVideoDuration(float seconds) { c.importVideoDuration = seconds; return self(); }
        public B setWatermarkGravity(int gravity) { c.watermarkGravity = gravity; return self(); }
        public B setAdj(int x, int y) { c.adjX = x; c.adjY = y; return self(); }
        public B setWatermarkShowMode(int mode) { c.watermarkShowMode = mode; return self(); }
        public B enableTextWatermark(boolean enable) { c.enableTextWatermark = enable; return self(); }
        public B setTextWatermarkContent(String text) { c.textWatermarkContent = text; return self(); }
        public B setTextWatermarkSize(int size) { c.textWatermarkSize = size; return self(); }
        public B setTextWatermarkColor(int color) { c.textWatermarkColor = color; return self(); }
        public B setTextWatermarkShadowColor(int color) { c.textWatermarkShadowColor = color; return self(); }
    }
}
