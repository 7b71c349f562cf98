// Stand-in for the video SDK's ExtProgressDialog: a horizontal progress dialog.
package com.vesdk.publik.ui;

import android.app.ProgressDialog;
import android.content.Context;

public class ExtProgressDialog extends ProgressDialog {
    public ExtProgressDialog(Context context) {
        super(context);
        setProgressStyle(STYLE_HORIZONTAL);
    }
}
