/*
 * checkUpdateInfo and checkMustUpdateInfo both go through showNotice, which differs only in
 * whether the prompt can be declined and the download cancelled. Confirming runs download, which
 * shows a progress dialog and streams the file on a new thread through fetch, posting percentages
 * to the main looper. On success the dialog closes and install opens the system installer; on
 * failure or cancel the dialog closes, with a toast only for a real failure. setUpdateMsg must be
 * called before the notice is shown, or the message is empty.
 */
package common.me.zjy.base.updata;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.jianyi.edit.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Asks to update; on confirmation downloads the package with a progress bar and hands it to the
 * system installer.
 */
public class UpdateManager {
    private final Context context;
    private final String apkUrl;
    private String updateMsg = "";
    /**
     * Written on the main thread by the cancel button and read on the download thread; volatile
     * makes the change visible there.
     */
    private volatile boolean cancelled;

    public UpdateManager(Context context, String apkUrl) {
        this.context = context;
        this.apkUrl = apkUrl;
    }

    public void setUpdateMsg(String updateMsg) {
        this.updateMsg = updateMsg;
    }

    public void checkUpdateInfo() {
        showNotice(true);
    }

    /** The same notice without a way to decline. */
    public void checkMustUpdateInfo() {
        showNotice(false);
    }

    private void showNotice(final boolean optional) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("版本更新")
                .setMessage(updateMsg)
                .setCancelable(optional)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        download(optional);
                    }
                });
        if (optional) {
            builder.setNegativeButton("以后再说", null);
        }
        builder.show();
    }

    private void download(boolean optional) {
        View view = LayoutInflater.from(context).inflate(R.layout.base_update_progress, null);
        final ProgressBar bar = view.findViewById(R.id.pb_update);
        final TextView percent = view.findViewById(R.id.tv_update_progress);
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("正在下载")
                .setView(view)
                .setCancelable(false);
        if (optional) {
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Only raises the flag; the thread notices it at the next chunk, throws, and
                    // lands in the failure branch, where the toast is suppressed.
                    cancelled = true;
                }
            });
        }
        final AlertDialog dialog = builder.show();
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final File apk = fetch(new Progress() {
                        @Override
                        public void on(final int p) {
                            // Called on the download thread once per chunk, so each UI update is
                            // posted to the main looper.
                            main.post(new Runnable() {
                                @Override
                                public void run() {
                                    bar.setProgress(p);
                                    percent.setText(p + "%");
                                }
                            });
                        }
                    });
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            install(apk);
                        }
                    });
                } catch (IOException e) {
                    Log.e("UpdateManager", "download of " + apkUrl + " failed", e);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            // A cancel also arrives here as an IOException, so the flag decides
                            // whether the user is told of a failure.
                            if (!cancelled) {
                                Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            }
        }).start();
    }

    private interface Progress {
        void on(int percent);
    }

    private File fetch(Progress progress) throws IOException {
        File dir = context.getExternalFilesDir(null);
        // Falls back to internal storage when the external files dir is unavailable; the name is
        // fixed, so each download overwrites the last one.
        File apk = new File(dir != null ? dir : context.getFilesDir(), "update.apk");
        HttpURLConnection conn = (HttpURLConnection) new URL(apkUrl).openConnection();
        try {
            // Any status other than 200 fails before the output file is opened, so an earlier
            // package stays as it was.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode());
            }
            // getContentLength is -1 when the length is unknown; then no partial progress is
            // reported and the bar jumps to 100 at the end.
            long total = conn.getContentLength();
            long done = 0;
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) != -1; ) {
                    if (cancelled) {
                        throw new IOException("cancelled");
                    }
                    out.write(buf, 0, n);
                    done += n;
                    if (total > 0) {
                        // Multiplying before dividing keeps integer precision: 3,000,000 of
                        // 12,000,000 bytes gives 300,000,000 / 12,000,000 = 25.
                        progress.on((int) (done * 100 / total));
                    }
                }
            }
            progress.on(100);
            return apk;
        } finally {
            conn.disconnect();
        }
    }

    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android 7 a file URI may not leave the app, so a FileProvider content URI with
            // authority <package>.fileprovider is granted read access instead; getUriForFile
            // throws unless that provider is declared.
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // Needed because the context may not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
