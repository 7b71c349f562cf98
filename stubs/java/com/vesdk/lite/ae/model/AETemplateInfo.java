// Stand-in for the video SDK's AETemplateInfo: one template of the feed, before and after its zip is read.
package com.vesdk.lite.ae.model;

import java.io.Serializable;

public class AETemplateInfo implements Serializable {
    private String name, iconPath, zipFile, dataPath, videoUrl, url;
    private float coverAsp;
    private int picNum, textNum, videoNum;
    private long updatetime;
    private boolean enableRepeat;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public String getZipFile() {
        return zipFile;
    }

    public void setZipFile(String zipFile) {
        this.zipFile = zipFile;
    }

    /** The folder the template zip was unpacked into; empty until the zip is read. */
    public String getDataPath() {
        return dataPath;
    }

    public void setDataPath(String dataPath) {
        this.dataPath = dataPath;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /** Address of the template zip. */
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public float getCoverAsp() {
        return coverAsp;
    }

    /** Width/height of the cover; with asp <= 0 it is taken from width and height when both are given. */
    public void setCoverAsp(float asp, int width, int height) {
        coverAsp = asp > 0 || width <= 0 || height <= 0 ? asp : width / (float) height;
    }

    public int getPicNum() {
        return picNum;
    }

    public int getTextNum() {
        return textNum;
    }

    public int getVideoNum() {
        return videoNum;
    }

    public void setMediaNum(int picNum, int textNum, int videoNum) {
        this.picNum = picNum;
        this.textNum = textNum;
        this.videoNum = videoNum;
    }

    public long getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(long updatetime) {
        this.updatetime = updatetime;
    }

    public boolean isEnableRepeat() {
        return enableRepeat;
    }

    public void setEnableRepeat(boolean enableRepeat) {
        this.enableRepeat = enableRepeat;
    }
}
