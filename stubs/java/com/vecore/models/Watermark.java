// Stands in for the video SDK's Watermark: an image and the area of the frame it is shown in.
package com.vecore.models;

import android.graphics.RectF;

public class Watermark {
    public static final int MODE_CUSTOM_RECT_NONE = 0;

    private final String path;
    private RectF showRect;

    public Watermark(String path) {
        this.path = path;
    }

    public void setShowRect(RectF rect) {
        showRect = rect;
    }
}
