// Stands in for the video SDK demo's SDKUtils: file helpers, the trailer picture, and handing an
// exported file to the gallery and the SDK's player screen.
package com.sdk.utils;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaScannerConnection;

import com.vesdk.api.BaseSdkEntry;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SDKUtils {
    /** True for an existing, non-empty file. */
    public static boolean isValidFile(String path) {
        return path != null && new File(path).isFile() && new File(path).length() > 0;
    }

    /** Copies the asset to dest, creating its folder. */
    public static boolean assetRes2File(AssetManager assets, String asset, String dest) {
        File file = new File(dest);
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (InputStream in = assets.open(asset); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            file.delete();
            return false;
        }
    }

    /** Adds the exported file to the device's media library. */
    public static void onVideoExport(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }

    /** Opens the SDK's player screen on the file. */
    public static void onPlayVideo(Context context, String path) {
        BaseSdkEntry.startScreen(context, new Intent("onPlayVideo").putExtra("path", path), -1);
    }

    /**
     * Draws text centred in white on a black width x height picture, saves it as a PNG in the
     * cache folder and returns its path, or null when it cannot be saved.
     */
    public static String createVideoTrailerImage(Context context, String text, int width, int height, int textSize) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLACK);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, width / 2f, (height - paint.ascent() - paint.descent()) / 2f, paint);
        File file = new File(context.getCacheDir(), "trailer.png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        } finally {
            bitmap.recycle();
        }
    }
}
