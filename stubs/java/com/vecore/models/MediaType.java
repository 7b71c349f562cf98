// Stands in for the video SDK's MediaType.
package com.vecore.models;

public enum MediaType {
    MEDIA_IMAGE_TYPE, MEDIA_VIDEO_TYPE
}
