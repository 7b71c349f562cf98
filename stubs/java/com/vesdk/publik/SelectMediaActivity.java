// Stand-in for the video SDK's media-selection screen launcher (the screen itself is not here).
package com.vesdk.publik;

import android.content.Context;
import android.content.Intent;

import com.vesdk.api.BaseSdkEntry;

public class SelectMediaActivity {
    /** Opens the SDK's picker for a template's pictures and videos; its answer comes to onActivityResult. */
    public static void onAEMedia(Context context, int picNum, int videoNum, int requestCode, boolean enableRepeat) {
        BaseSdkEntry.startScreen(context, new Intent("onAEMedia")
                .putExtra("picNum", picNum)
                .putExtra("videoNum", videoNum)
                .putExtra("enableRepeat", enableRepeat), requestCode);
    }
}
