// Stands in for the video SDK's (lite editor) TrimConfiguration: the builder keeps every value it
// is given in the configuration it builds. The multitrack editor's TrimConfiguration extends it
// with its further settings.
package com.vesdk.api.manager;

public class TrimConfiguration {
    public int videoMinSide, trimReturnMode, trimType;
    public double videoBitRate;
    public boolean default1x1CropMode, enable1x1;
    public float trimDuration;

    public static class Builder extends BaseBuilder<Builder, TrimConfiguration> {
        public Builder() {
            super(new TrimConfiguration());
        }

        public Builder setVideoMinSide(int side) { c.videoMinSide = side; return this; }
    }

    /** The setters both editors' builders share. */
    public static class BaseBuilder<B extends BaseBuilder<B, C>, C extends TrimConfiguration> extends ConfigBuilder<B, C> {
        protected BaseBuilder(C configuration) {
            super(configuration);
        }

        public B setVideoBitRate(double mbps) { c.videoBitRate = mbps; return self(); }
        public B setDefault1x1CropMode(boolean square) { c.default1x1CropMode = square; return self(); }
        public B enable1x1(boolean enable) { c.enable1x1 = enable; return self(); }
        public B setTrimReturnMode(int mode) { c.trimReturnMode = mode; return self(); }
        public B setTrimType(int type) { c.trimType = type; return self(); }
        public B setTrimDuration(float seconds) { c.trimDuration = seconds; return self(); }
    }
}
