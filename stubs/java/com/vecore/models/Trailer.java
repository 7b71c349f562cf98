// Stands in for the video SDK's Trailer: an image shown for a time at the end of an export.
package com.vecore.models;

public class Trailer {
    private final String path;
    private final float duration;
    private final float fadeDuration;

    public Trailer(String path, float duration, float fadeDuration) {
        this.path = path;
        this.duration = duration;
        this.fadeDuration = fadeDuration;
    }

    public float getDuration() {
        return duration;
    }
}
