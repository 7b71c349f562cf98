// Stands in for the video SDK's (multitrack editor) CameraConfiguration: the lite editor's
// settings (whose setters it shares) and the multitrack editor's further ones. The builder keeps
// every value it is given in the configuration it builds.
package com.multitrack.manager;

public class CameraConfiguration extends com.vesdk.api.manager.CameraConfiguration {
    public int videoMinTime, videoMaxTime, orientation, watermarkGravity, adjX, adjY;
    public boolean enableFaceu, useCustomAlbum, enableWatermark, enableAntiChange, enableFrontMirror,
            enablePlayMusic;
    public float headerTrailerTime, endTrailerTime;
    public byte[] pack;
    /** The seven values of the seven-argument setCloudMusicUrl, in call order. */
    public String[] cloudMusic;

    public static class Builder extends BaseBuilder<Builder, CameraConfiguration> {
        public Builder() {
            super(new CameraConfiguration());
        }

        public Builder setVideoMinTime(int seconds) { c.videoMinTime = seconds; return this; }
        public Builder setVideoMaxTime(int seconds) { c.videoMaxTime = seconds; return this; }
        public Builder setOrientation(int orientation) { c.orientation = orientation; return this; }
        public Builder setWatermarkGravity(int gravity) { c.watermarkGravity = gravity; return this; }
        public Builder setAdj(int x, int y) { c.adjX = x; c.adjY = y; return this; }
        public Builder enableFaceu(boolean enable) { c.enableFaceu = enable; return this; }
        public Builder useCustomAlbum(boolean use) { c.useCustomAlbum = use; return this; }
        public Builder enableWatermark(boolean enable) { c.enableWatermark = enable; return this; }
        public Builder enableAntiChange(boolean enable) { c.enableAntiChange = enable; return this; }
        public Builder enableFrontMirror(boolean enable) { c.enableFrontMirror = enable; return this; }
        public Builder enablePlayMusic(boolean enable) { c.enablePlayMusic = enable; return this; }
        public Builder setPack(byte[] pack) { c.pack = pack; return this; }

        public Builder setCameraTrailerTime(VEOSDBuilder.OSDState state, float seconds) {
            if (state == VEOSDBuilder.OSDState.header) {
                c.headerTrailerTime = seconds;
            } else {
                c.endTrailerTime = seconds;
            }
            return this;
        }

        public Builder setCloudMusicUrl(String typeUrl, String musicUrl, String artist, String homeTitle,
                                        String homeUrl, String sign, String licenceUrl) {
            c.cloudMusic = new String[]{typeUrl, musicUrl, artist, homeTitle, homeUrl, sign, licenceUrl};
            return this;
        }
    }
}
