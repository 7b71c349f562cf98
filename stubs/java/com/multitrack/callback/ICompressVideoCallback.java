// Stands in for the video SDK's ICompressVideoCallback (progress of a video compression).
package com.multitrack.callback;

public interface ICompressVideoCallback {
    void onCompressStart();

    void onProgress(int progress, int max);

    void onCompressError(String msg);

    void onCompressComplete(String outputPath);
}
