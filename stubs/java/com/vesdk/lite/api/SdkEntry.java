// Stands in for the video SDK's (lite editor) SdkEntry. Its screens are not rebuilt: each
// launcher opens the SDK screen through BaseSdkEntry.startScreen (action = the call's name,
// arguments as extras), and what such a screen returns reaches the caller's onActivityResult.
// The export works on files for real (see exportVideo). The licence check refuses every key.
package com.vesdk.lite.api;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.multitrack.manager.VideoMetadataRetriever;
import com.vecore.VirtualVideo;
import com.vecore.exception.InvalidArgumentException;
import com.vecore.listener.ExportListener;
import com.vecore.models.MediaObject;
import com.vecore.models.MediaType;
import com.vecore.models.Trailer;
import com.vecore.models.VideoConfig;
import com.vecore.models.Watermark;
import com.vesdk.api.BaseSdkEntry;
import com.vesdk.lite.ae.model.AETemplateInfo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

public class SdkEntry extends BaseSdkEntry {
    /** Seconds a picture lasts in an export. */
    private static final float PICTURE_SECONDS = 3f;
    private static volatile AtomicBoolean sCancel = new AtomicBoolean();

    /**
     * The stand-in holds no licence verifier, so it accepts no key: an empty key or secret is
     * refused, and so is any other, since it cannot be checked. isInitialized stays false.
     */
    public static boolean initialize(Context context, String customPath, String appKey, String appSecret) {
        Log.w("SdkEntry", TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appSecret)
                ? "initialize: no licence key" : "initialize: licence cannot be verified");
        return false;
    }

    public static boolean isInitialized() {
        return false;
    }

    public static void openAlbum(Context context, int formatType, int requestCode) {
        startScreen(context, new Intent("openAlbum").putExtra("formatType", formatType), requestCode);
    }

    public static void openAlbum(Context context, int formatType, int flag, int requestCode) {
        startScreen(context, new Intent("openAlbum").putExtra("formatType", formatType).putExtra("flag", flag), requestCode);
    }

    public static void selectMedia(Context context) { open(context, "selectMedia", -1); }
    public static void selectMedia(Context context, int requestCode) { open(context, "selectMedia", requestCode); }
    public static void openImageTrans(Context context) { open(context, "openImageTrans", -1); }

    public static void record(Context context, int requestCode) { open(context, "record", requestCode); }
    public static void recordTemp(Context context, int requestCode) { open(context, "recordTemp", requestCode); }
    public static void AEList(Context context, int requestCode) { open(context, "AEList", requestCode); }
    public static void AESameList(Context context, int requestCode) { open(context, "AESameList", requestCode); }
    public static void zishuo(Context context, int requestCode) { open(context, "zishuo", requestCode); }
    public static void zishuo2(Context context, int requestCode) { open(context, "zishuo2", requestCode); }
    public static void voiceTexteTransform(Context context, int requestCode) { open(context, "voiceTexteTransform", requestCode); }
    public static void audioRecord(Context context, int requestCode) { open(context, "audioRecord", requestCode); }
    public static void gifOpen(Context context, int requestCode) { open(context, "gifOpen", requestCode); }

    public static void recordAE(Context context, AETemplateInfo info, int requestCode) {
        startScreen(context, new Intent("recordAE").putExtra("aeTemplate", info), requestCode);
    }

    public static void editAE(Context context, AETemplateInfo info, List<MediaObject> medias, boolean enableRepeat,
                              int requestCode) {
        Intent intent = new Intent("editAE").putExtra("aeTemplate", info).putExtra("enableRepeat", enableRepeat);
        if (medias != null) {
            intent.putParcelableArrayListExtra("medias", new ArrayList<>(medias));
        }
        startScreen(context, intent, requestCode);
    }

    public static void onAnimation(Context context, ArrayList<String> medias, boolean animation, int requestCode) {
        startScreen(context, new Intent("onAnimation").putStringArrayListExtra("medias", medias)
                .putExtra("animation", animation), requestCode);
    }

    /** Refuses a path that is not a readable video. */
    public static void trimVideo(Context context, String path, int requestCode) throws InvalidArgumentException {
        if (new MediaObject(context, path).getMediaType() != MediaType.MEDIA_VIDEO_TYPE) {
            throw new InvalidArgumentException("not a video: " + path);
        }
        startScreen(context, new Intent("trimVideo").putExtra("path", path), requestCode);
    }

    public static void musicFilter(Context context, ArrayList<String> medias, int requestCode)
            throws InvalidArgumentException {
        openWithMedia(context, "musicFilter", medias, requestCode);
    }

    public static void virtualAudioFilter(Context context, ArrayList<String> medias, int requestCode)
            throws InvalidArgumentException {
        openWithMedia(context, "virtualAudioFilter", medias, requestCode);
    }

    public static void alien(Context context, ArrayList<String> medias, int requestCode) throws InvalidArgumentException {
        openWithMedia(context, "alien", medias, requestCode);
    }

    public static void splice(Context context, ArrayList<String> medias, int requestCode) throws InvalidArgumentException {
        openWithMedia(context, "splice", medias, requestCode);
    }

    private static void open(Context context, String action, int requestCode) {
        startScreen(context, new Intent(action), requestCode);
    }

    /** Refuses a list holding a missing file or one that is neither a picture nor a video. */
    private static void openWithMedia(Context context, String action, ArrayList<String> medias, int requestCode)
            throws InvalidArgumentException {
        for (String path : medias) {
            new MediaObject(context, path);
        }
        startScreen(context, new Intent(action).putStringArrayListExtra("medias", medias), requestCode);
    }

    /**
     * Exports medias to savePath on a worker thread. The listener hears, on the main thread,
     * onExportStart, onExporting once per input and once when written, then onExportEnd with
     * RESULT_SUCCESS, WHAT_EXPORT_CANCEL (cancelExport, or onExporting answering false), or an
     * error code when an input is missing or unusable or the output cannot be written. The output
     * is a sample-less MP4 (see VideoMetadataRetriever) as long as the inputs (a picture lasts
     * PICTURE_SECONDS) plus the trailer, with the frame size of the first input. The encoding
     * values and the watermark have nothing to act on in such a file.
     */
    public static void exportVideo(Context context, VideoConfig config, List<String> medias, final String savePath,
                                   Watermark watermark, final Trailer trailer, final ExportListener listener)
            throws InvalidArgumentException {
        if (medias == null || medias.isEmpty() || TextUtils.isEmpty(savePath) || listener == null) {
            throw new InvalidArgumentException("nothing to export");
        }
        final Context app = context.getApplicationContext();
        final List<String> inputs = new ArrayList<>(medias);
        final AtomicBoolean cancel = sCancel = new AtomicBoolean();
        Thread worker = new Thread(() -> {
            final int result = export(app, inputs, savePath, trailer, listener, cancel);
            if (result != VirtualVideo.RESULT_SUCCESS) {
                new File(savePath).delete();
            }
            onMain(() -> listener.onExportEnd(result, 0, savePath), cancel);
        });
        worker.setDaemon(true);
        worker.start();
    }

    public static void cancelExport() {
        sCancel.set(true);
    }

    /** The stand-in never compresses a video, so there is nothing to cancel. */
    public static void cancelCompressVideo() {
    }

    private static int export(Context context, List<String> medias, String savePath, Trailer trailer,
                              ExportListener listener, AtomicBoolean cancel) {
        onMain(listener::onExportStart, cancel);
        float duration = trailer != null ? trailer.getDuration() : 0;
        VideoConfig size = new VideoConfig();
        for (int i = 0; i < medias.size(); i++) {
            String path = medias.get(i);
            VideoConfig info = new VideoConfig();
            try {
                if (new MediaObject(context, path).getMediaType() == MediaType.MEDIA_IMAGE_TYPE) {
                    BitmapFactory.Options bounds = new BitmapFactory.Options();
                    bounds.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(path, bounds);
                    info.setVideoSize(Math.max(bounds.outWidth, 0), Math.max(bounds.outHeight, 0));
                    duration += PICTURE_SECONDS;
                } else {
                    float seconds = VirtualVideo.getMediaInfo(path, info, true);
                    if (seconds < 0) {
                        throw new InvalidArgumentException("unreadable video: " + path);
                    }
                    duration += seconds;
                }
            } catch (InvalidArgumentException e) {
                Log.e("SdkEntry", "export: " + e.getMessage());
                return VirtualVideo.RESULT_MEDIA_ERROR;
            }
            if (size.getVideoWidth() == 0) {
                size = info;
            }
            if (!progress(listener, i + 1, medias.size() + 1, cancel)) {
                return VirtualVideo.WHAT_EXPORT_CANCEL;
            }
        }
        try {
            File parent = new File(savePath).getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            VideoMetadataRetriever.write(savePath, duration, size.getVideoWidth(), size.getVideoHeight());
        } catch (IOException e) {
            return VirtualVideo.RESULT_WRITE_ERROR;
        }
        int max = medias.size() + 1;
        return progress(listener, max, max, cancel) ? VirtualVideo.RESULT_SUCCESS : VirtualVideo.WHAT_EXPORT_CANCEL;
    }

    private static boolean progress(final ExportListener listener, final int progress, final int max,
                                    AtomicBoolean cancel) {
        final boolean[] go = {true};
        onMain(() -> go[0] = listener.onExporting(progress, max), cancel);
        return go[0] && !cancel.get();
    }

    /** Runs r on the main thread and waits for it, so a cancel made meanwhile is seen next. */
    private static void onMain(final Runnable r, AtomicBoolean cancel) {
        final CountDownLatch done = new CountDownLatch(1);
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                r.run();
            } finally {
                done.countDown();
            }
        });
        try {
            done.await();
        } catch (InterruptedException e) {
            cancel.set(true);
        }
    }
}
