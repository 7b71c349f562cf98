// Stand-in for the video SDK's SysAlertDialog: its loading, progress and short-message dialogs.
package com.vesdk.publik.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import com.vesdk.lite.R;
import com.vesdk.publik.ui.ExtProgressDialog;

public class SysAlertDialog {
    private static ProgressDialog sLoading;

    /** One loading dialog at a time; a new one replaces the one showing. */
    public static void showLoadingDialog(Context context, String message) {
        cancelLoadingDialog();
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        sLoading = ProgressDialog.show(context, null, message, true, true);
    }

    public static void cancelLoadingDialog() {
        if (sLoading != null) {
            if (sLoading.isShowing()) {
                sLoading.dismiss();
            }
            sLoading = null;
        }
    }

    public static void showAutoHideDialog(Context context, String title, String message, int duration) {
        Toast.makeText(context, message, duration).show();
    }

    /**
     * Shows a progress dialog. Unless hideCancel, it has a cancel button that runs onCancelClick
     * (and leaves dismissing to it).
     */
    public static ExtProgressDialog showProgressDialog(Context context, String message, boolean indeterminate,
                                                       boolean cancelable, DialogInterface.OnCancelListener onCancel,
                                                       boolean hideCancel, View.OnClickListener onCancelClick) {
        ExtProgressDialog dialog = new ExtProgressDialog(context);
        dialog.setMessage(message);
        dialog.setIndeterminate(indeterminate);
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(onCancel);
        if (!hideCancel) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(R.string.vesdk_feed_cancel),
                    (DialogInterface.OnClickListener) null);
        }
        dialog.show();
        if (!hideCancel && onCancelClick != null) {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(onCancelClick);
        }
        return dialog;
    }
}
