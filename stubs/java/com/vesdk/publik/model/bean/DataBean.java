// Stand-in for the video SDK's DataBean: one template as the resource server lists it.
package com.vesdk.publik.model.bean;

public class DataBean {
    private String name, cover, video, file;
    private int width, height, picture_need, text_need, video_need;
    private long updatetime;

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    public String getVideo() {
        return video;
    }

    public String getFile() {
        return file;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getPicture_need() {
        return picture_need;
    }

    public int getText_need() {
        return text_need;
    }

    public int getVideo_need() {
        return video_need;
    }

    public long getUpdatetime() {
        return updatetime;
    }
}
