// Stands in for the video SDK's VirtualVideo: here only its result codes and the media info it
// reads from a file (see VideoMetadataRetriever for what a file tells).
package com.vecore;

import com.multitrack.manager.VideoMetadataRetriever;
import com.vecore.models.VideoConfig;

public class VirtualVideo {
    /** Export result codes: success is at or above RESULT_SUCCESS, every failure is negative. */
    public static final int RESULT_SUCCESS = 0;
    public static final int WHAT_EXPORT_CANCEL = -1;
    public static final int RESULT_MEDIA_ERROR = -2;
    public static final int RESULT_WRITE_ERROR = -3;

    /**
     * Reads the duration (returned, in seconds) and the frame size of the file into config.
     * Returns -1 when the file tells no duration. Only the video track is read either way.
     */
    public static float getMediaInfo(String path, VideoConfig config, boolean videoInfoOnly) {
        VideoMetadataRetriever retriever = new VideoMetadataRetriever();
        retriever.setDataSource(path);
        String duration = retriever.extractMetadata(5);
        String width = retriever.extractMetadata(3);
        String height = retriever.extractMetadata(2);
        if (config != null && width != null) {
            config.setVideoSize(Integer.parseInt(width), Integer.parseInt(height));
        }
        if (duration == null) {
            return -1;
        }
        if (config != null) {
            config.setDuration(Float.parseFloat(duration));
        }
        return Float.parseFloat(duration);
    }
}
