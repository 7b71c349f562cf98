// Stands in for the video SDK's EditObject: one clip to edit, with its crop area and time range.
package com.multitrack.model;

import android.graphics.RectF;

public class EditObject {
    private final String path;
    private RectF cropRect;
    private float startTime;
    private float endTime;

    public EditObject(String path) {
        this.path = path;
    }

    public void setCropRect(RectF rect) {
        cropRect = rect;
    }

    public void setStartTime(float seconds) {
        startTime = seconds;
    }

    public void setEndTime(float seconds) {
        endTime = seconds;
    }
}
