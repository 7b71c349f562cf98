// Stands in for the video SDK's BaseSdkEntry: the service holding the lite editor's
// configurations, and the way every stand-in SDK call opens an SDK screen.
package com.vesdk.api;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

public class BaseSdkEntry {
    private static final SdkService SERVICE = new SdkService();

    public static SdkService getSdkService() {
        return SERVICE;
    }

    /**
     * Opens an SDK screen: an Intent whose action names the SDK call, with its arguments as extras.
     * It is started for requestCode on the Activity behind context; with requestCode below 0, or
     * with no Activity behind context, it is started for no result.
     */
    public static void startScreen(Context context, Intent intent, int requestCode) {
        for (Context c = context; c instanceof ContextWrapper; c = ((ContextWrapper) c).getBaseContext()) {
            if (c instanceof Activity) {
                if (requestCode >= 0) {
                    ((Activity) c).startActivityForResult(intent, requestCode);
                } else {
                    c.startActivity(intent);
                }
                return;
            }
        }
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
