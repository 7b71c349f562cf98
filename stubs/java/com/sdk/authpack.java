// Stands in for the video SDK demo's authpack, which carries the camera beauty engine's licence
// bytes. The stand-in holds no licence, so there are none.
package com.sdk;

public class authpack {
    public static byte[] A() {
        return null;
    }
}
