// Stands in for the video SDK demo's CameraWatermarkBuilder: the text the camera's watermark shows.
package com.sdk;

public class CameraWatermarkBuilder {
    private static String sText = "";

    public static void setText(String text) {
        sText = text == null ? "" : text;
    }
}
