// Stands in for the video SDK's (multitrack editor) SdkEntry. Its screens are not rebuilt: each
// launcher opens the SDK screen through BaseSdkEntry.startScreen (action = the call's name,
// arguments as extras), and what such a screen returns reaches the caller's onActivityResult.
package com.multitrack.api;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import static com.vesdk.api.BaseSdkEntry.startScreen;

public class SdkEntry {
    private static final SdkService SERVICE = new SdkService();

    public static SdkService getSdkService() {
        return SERVICE;
    }

    public static void selectMediaNew(Context context, int requestCode) {
        startScreen(context, new Intent("selectMediaNew"), requestCode);
    }

    public static void template(Context context, boolean flag, int requestCode) {
        startScreen(context, new Intent("template").putExtra("flag", flag), requestCode);
    }

    public static void editMedia(Context context, ArrayList<String> medias, int requestCode) {
        startScreen(context, new Intent("editMedia").putStringArrayListExtra("medias", medias), requestCode);
    }

    /**
     * Drafts belong to the licensed editor: while the SDK is not initialized this opens nothing
     * and answers false.
     */
    public static boolean onEditDraft(Context context, int draftId, int requestCode) {
        if (!com.vesdk.lite.api.SdkEntry.isInitialized()) {
            return false;
        }
        startScreen(context, new Intent("onEditDraft").putExtra("draftId", draftId), requestCode);
        return true;
    }
}
