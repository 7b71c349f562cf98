// Stands in for the video SDK's (lite editor) CameraConfiguration: the builder keeps every value
// it is given in the configuration it builds. The multitrack editor's CameraConfiguration extends
// it with its further settings.
package com.vesdk.api.manager;

public class CameraConfiguration {
    public int cameraUIType, cameraMVMinTime, cameraMVMaxTime;
    public boolean useMultiShoot, singleCameraSaveToAlbum, audioMute, defaultRearCamera, enableAlbum, hideMV,
            hidePhoto, hideRec, enableBeauty;
    public String cloudMusicUrl, filterUrl;

    public static class Builder extends BaseBuilder<Builder, CameraConfiguration> {
        public Builder() {
            super(new CameraConfiguration());
        }
    }

    /** The setters both editors' builders share. */
    public static class BaseBuilder<B extends BaseBuilder<B, C>, C extends CameraConfiguration> extends ConfigBuilder<B, C> {
        protected BaseBuilder(C configuration) {
            super(configuration);
        }

        public B setCameraUIType(int type) { c.cameraUIType = type; return self(); }
        public B setCameraMVMinTime(int seconds) { c.cameraMVMinTime = seconds; return self(); }
        public B setCameraMVMaxTime(int seconds) { c.cameraMVMaxTime = seconds; return self(); }
        public B useMultiShoot(boolean use) { c.useMultiShoot = use; return self(); }
        public B setSingleCameraSaveToAlbum(boolean save) { c.singleCameraSaveToAlbum = save; return self(); }
        public B setAudioMute(boolean mute) { c.audioMute = mute; return self(); }
        public B setDefaultRearCamera(boolean rear) { c.defaultRearCamera = rear; return self(); }
        public B enableAlbum(boolean enable) { c.enableAlbum = enable; return self(); }
        public B hideMV(boolean hide) { c.hideMV = hide; return self(); }
        public B hidePhoto(boolean hide) { c.hidePhoto = hide; return self(); }
        public B hideRec(boolean hide) { c.hideRec = hide; return self(); }
        public B enableBeauty(boolean enable) { c.enableBeauty = enable; return self(); }
        public B setCloudMusicUrl(String url) { c.cloudMusicUrl = url; return self(); }
        public B setFilterUrl(String url) { c.filterUrl = url; return self(); }
    }
}
