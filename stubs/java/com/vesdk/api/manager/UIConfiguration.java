// Stands in for the video SDK's (lite editor) UIConfiguration: the builder keeps every value it is
// given in the configuration it builds, so what the app chose can be read back. The multitrack
// editor's UIConfiguration extends it with its further settings.
package com.vesdk.api.manager;

import java.util.HashMap;
import java.util.Map;

public class UIConfiguration {
    public enum EditAndExportModules {
        SOUNDTRACK, DUBBING, TITLING, CLIP_EDITING, SPECIAL_EFFECTS, EFFECTS
    }

    public String mAEUrl, mResTypeUrl, newMVUrl, titlingUrl, fontUrl, specialEffectsUrl, filterUrl, transitionUrl,
            newMusicUrl, soundTypeUrl, soundUrl;
    public int mediaCountLimit, albumSupportFormat, videoProportion;
    public boolean useCustomAlbum, enableAlbumCamera, enableLocalMusic, enableSoundEffect, enableDewatermark,
            enableCollage, enableGraffiti, enableAutoRepeat, enableNewMV;
    /** The seven values of setNewCloudMusicUrl, in call order. */
    public String[] newCloudMusic;
    /** Visibility set per module (of either editor's module enums); a module not listed is shown. */
    public final Map<Enum<?>, Boolean> moduleVisibility = new HashMap<>();

    public static class Builder extends BaseBuilder<Builder, UIConfiguration> {
        public Builder() {
            super(new UIConfiguration());
        }

        public Builder setResouceTypeUrl(String url) { c.mResTypeUrl = url; return this; }

        public Builder setEditAndExportModuleVisibility(EditAndExportModules module, boolean visible) {
            c.moduleVisibility.put(module, visible);
            return this;
        }
    }

    /** The setters both editors' builders share. */
    public static class BaseBuilder<B extends BaseBuilder<B, C>, C extends UIConfiguration> extends ConfigBuilder<B, C> {
        protected BaseBuilder(C configuration) {
            super(configuration);
        }

        public B setMediaCountLimit(int limit) { c.mediaCountLimit = limit; return self(); }
        public B setAlbumSupportFormat(int format) { c.albumSupportFormat = format; return self(); }
        public B setVideoProportion(int proportion) { c.videoProportion = proportion; return self(); }
        public B useCustomAlbum(boolean use) { c.useCustomAlbum = use; return self(); }
        public B enableAlbumCamera(boolean enable) { c.enableAlbumCamera = enable; return self(); }
        public B enableLocalMusic(boolean enable) { c.enableLocalMusic = enable; return self(); }
        public B enableSoundEffect(boolean enable) { c.enableSoundEffect = enable; return self(); }
        public B enableDewatermark(boolean enable) { c.enableDewatermark = enable; return self(); }
        public B enableCollage(boolean enable) { c.enableCollage = enable; return self(); }
        public B enableGraffiti(boolean enable) { c.enableGraffiti = enable; return self(); }
        public B enableAutoRepeat(boolean enable) { c.enableAutoRepeat = enable; return self(); }
        public B enableNewMV(boolean enable, String url) { c.enableNewMV = enable; c.newMVUrl = url; return self(); }
        public B setTitlingUrl(String url) { c.titlingUrl = url; return self(); }
        public B setFontUrl(String url) { c.fontUrl = url; return self(); }
        public B setSpecialEffectsUrl(String url) { c.specialEffectsUrl = url; return self(); }
        public B setFilterUrl(String url) { c.filterUrl = url; return self(); }
        public B setTransitionUrl(String url) { c.transitionUrl = url; return self(); }
        public B setNewMusicUrl(String url) { c.newMusicUrl = url; return self(); }
        public B setSoundUrl(String typeUrl, String url) { c.soundTypeUrl = typeUrl; c.soundUrl = url; return self(); }

        public B setNewCloudMusicUrl(String typeUrl, String musicUrl, String artist, String homeTitle, String homeUrl,
                                     String sign, String licenceUrl) {
            c.newCloudMusic = new String[]{typeUrl, musicUrl, artist, homeTitle, homeUrl, sign, licenceUrl};
            return self();
        }
    }
}
