// Stand-in for the video SDK's FileUtils.
package com.vesdk.publik.utils;

import android.text.TextUtils;

import java.io.File;

public class FileUtils {
    /** A file that exists and is not empty. */
    public static boolean isExist(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return file.exists() && file.length() > 0;
    }
}
