// Stands in for the video SDK's VEOSDBuilder (the camera's on-screen watermark): here only the
// states whose trailer time CameraConfiguration takes.
package com.multitrack.manager;

public class VEOSDBuilder {
    public enum OSDState {
        header, end
    }
}
