// Stand-in for the video SDK's DownLoadUtils: downloads one file over HTTP with progress, cancellable.
package com.vecore.base.downfile.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vecore.base.lib.utils.CoreUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownLoadUtils {
    private final Context mContext;
    private final long mId;
    private final String mUrl, mLocalPath;
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private IDownListener mListener;
    private volatile boolean mCancel;
    // Set on the main thread once a final callback went out; nothing is reported after it.
    private boolean mEnded;

    public DownLoadUtils(Context context, long id, String url, String localPath) {
        mContext = context;
        mId = id;
        mUrl = url;
        mLocalPath = localPath;
    }

    /** Stops the download; Canceled is reported at once, and nothing after it. */
    public void setCancel() {
        if (mCancel) {
            return;
        }
        mCancel = true;
        if (mListener != null && !mEnded) {
            mEnded = true;
            mListener.Canceled(mId);
        }
    }

    public void DownFile(IDownListener listener) {
        mListener = listener;
        if (CoreUtils.checkNetworkInfo(mContext) == CoreUtils.NETWORK_NONE) {
            report(-1, -1);
            return;
        }
        new Thread(this::download, "DownLoadUtils-" + mId).start();
    }

    private void download() {
        File target = new File(mLocalPath), part = null;
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(mUrl).openConnection();
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                report(-1, code);
                return;
            }
            long total = conn.getContentLengthLong(), done = 0;
            int last = 0;
            target.getAbsoluteFile().getParentFile().mkdirs();
            // Its own part file, so a download cancelled but still running never meets a new one.
            part = File.createTempFile(target.getName(), ".part", target.getAbsoluteFile().getParentFile());
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buf = new byte[8192];
                for (int n; !mCancel && (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                    done += n;
                    int progress = total > 0 ? (int) (done * 100 / total) : 0;
                    if (progress > last) {
                        report(last = progress, 0);
                    }
                }
            }
            if (mCancel || !part.renameTo(target)) {
                part.delete();
                if (!mCancel) {
                    report(-1, -1);
                }
                return;
            }
            report(-2, 0);
        } catch (IOException e) {
            if (part != null) {
                part.delete();
            }
            report(-1, -1);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /** progress >= 0: onProgress; -1: onFailed with errno; -2: Finished. */
    private void report(int progress, int errno) {
        mMain.post(() -> {
            if (mCancel || mEnded) {
                return;
            }
            if (progress >= 0) {
                mListener.onProgress(mId, progress);
                return;
            }
            mEnded = true;
            if (progress == -1) {
                mListener.onFailed(mId, errno);
            } else {
                mListener.Finished(mId, mLocalPath);
            }
        });
    }
}
