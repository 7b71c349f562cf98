// Stands in for the video SDK demo's ConfigDialogListener: how a config dialog hands back what was
// saved and tells that it closed.
package com.sdk.dialog;

import android.content.DialogInterface;

public interface ConfigDialogListener {
    void onSaveConfigData(ConfigData configData);

    void onDismiss(DialogInterface dialog);
}
