// Stand-in for the video SDK's IDownListener: what DownLoadUtils reports, always on the main thread.
package com.vecore.base.downfile.utils;

public interface IDownListener {
    void onFailed(long taskID, int errno);

    void Canceled(long taskID);

    void onProgress(long taskID, int progress);

    void Finished(long taskID, String localName);
}
