// Stand-in for the video SDK's PathUtils: the SDK's folders under the app's files dir.
package com.vesdk.publik.utils;

import android.content.Context;

import java.io.File;

public class PathUtils {
    private static File sRoot;

    /** Called by the SDK parts that are handed a Context; the folders need it. */
    public static void initialize(Context context) {
        File external = context.getExternalFilesDir(null);
        sRoot = new File(external != null ? external : context.getFilesDir(), "vesdk");
    }

    /** Downloaded and unpacked AE templates. */
    public static String getAEPath() {
        if (sRoot == null) {
            throw new IllegalStateException("PathUtils.initialize was not called");
        }
        File dir = new File(sRoot, "ae");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
