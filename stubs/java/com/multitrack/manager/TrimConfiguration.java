// Stands in for the video SDK's (multitrack editor) TrimConfiguration: the lite editor's settings
// (whose setters it shares; setTrimDuration(seconds) is the single fixed duration) and the
// multitrack editor's further ones. The builder keeps every value it is given.
package com.multitrack.manager;

public class TrimConfiguration extends com.vesdk.api.manager.TrimConfiguration {
    public int videoMaxWH;
    public float trimTime1, trimTime2;

    public static class Builder extends BaseBuilder<Builder, TrimConfiguration> {
        public Builder() {
            super(new TrimConfiguration());
        }

        public Builder setVideoMaxWH(int maxWH) { c.videoMaxWH = maxWH; return this; }
        public Builder setTrimDuration(float time1, float time2) { c.trimTime1 = time1; c.trimTime2 = time2; return this; }
    }
}
