// Stands in for the video SDK's (multitrack editor) UIConfiguration: the lite editor's settings
// (whose setters it shares) and the multitrack editor's further ones. The builder keeps every value
// it is given in the configuration it builds.
package com.multitrack.manager;

public class UIConfiguration extends com.vesdk.api.manager.UIConfiguration {
    public enum EditAndExportModules {
        SOUNDTRACK, DUBBING, SOUND, MUSIC_MANY, FILTER, TITLING, SPECIAL_EFFECTS, EFFECTS, CLIP_EDITING
    }

    public enum ClipEditingModules {
        IMAGE_DURATION_CONTROL, EDIT, TRIM, VIDEO_SPEED_CONTROL, SPLIT, COPY, PROPORTION, SORT, TEXT, REVERSE,
        TRANSITION
    }

    public boolean enableCover, enableDraft, enableWizard, enableTitlingAndSpecialEffectOuter, templateWriteGroup,
            enableMV;
    public int voiceLayoutType, filterType;
    public String mvUrl, effectUrl, musicUrl, cloudMusicUrl, backgroundUrl;

    public static class Builder extends BaseBuilder<Builder, UIConfiguration> {
        public Builder() {
            super(new UIConfiguration());
        }

        public Builder enableCover(boolean enable) { c.enableCover = enable; return this; }
        public Builder enableDraft(boolean enable) { c.enableDraft = enable; return this; }
        public Builder enableWizard(boolean enable) { c.enableWizard = enable; return this; }
        public Builder enableTitlingAndSpecialEffectOuter(boolean outer) { c.enableTitlingAndSpecialEffectOuter = outer; return this; }
        public Builder setTemplateWriteGroup(boolean write) { c.templateWriteGroup = write; return this; }
        public Builder enableMV(boolean enable, String url) { c.enableMV = enable; c.mvUrl = url; return this; }
        public Builder setVoiceLayoutType(int type) { c.voiceLayoutType = type; return this; }
        public Builder setFilterType(int type) { c.filterType = type; return this; }
        public Builder setEffectUrl(String url) { c.effectUrl = url; return this; }
        public Builder setMusicUrl(String url) { c.musicUrl = url; return this; }
        public Builder setCloudMusicUrl(String url) { c.cloudMusicUrl = url; return this; }
        public Builder setBackground(String url) { c.backgroundUrl = url; return this; }
        public Builder setAEUrl(String url) { c.mAEUrl = url; return this; }
        public Builder setResourceTypeUrl(String url) { c.mResTypeUrl = url; return this; }

        public Builder setEditAndExportModuleVisibility(EditAndExportModules module, boolean visible) {
            c.moduleVisibility.put(module, visible);
            return this;
        }

        public Builder setClipEditingModuleVisibility(ClipEditingModules module, boolean visible) {
            c.moduleVisibility.put(module, visible);
            return this;
        }
    }
}
