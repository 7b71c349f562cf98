// Stands in for the video SDK's screen-recorder SdkEntry. The recorder is a licensed part: while
// the SDK is not initialized (always, in the stand-in) onSceenRecord opens nothing and answers
// false.
package com.sr.uisdk.api;

import android.content.Context;
import android.content.Intent;

import static com.vesdk.api.BaseSdkEntry.startScreen;

public class SdkEntry {
    /** The stand-in has no recorder of its own, so no recording runs. */
    public static boolean isRecording() {
        return false;
    }

    public static boolean onSceenRecord(Context context, int requestCode) {
        if (!com.vesdk.lite.api.SdkEntry.isInitialized()) {
            return false;
        }
        startScreen(context, new Intent("onSceenRecord"), requestCode);
        return true;
    }
}
