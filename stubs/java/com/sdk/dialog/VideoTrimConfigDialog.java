// Stands in for the video SDK demo's VideoTrimConfigDialog: a small dialog, shown on construction,
// that edits the trim settings of the ConfigData it is given. Saving hands a copy with the edits
// to onSaveConfigData (the given data is left as it is); closing calls onDismiss. Each field's
// view is tagged with the field's name.
package com.sdk.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import static com.sdk.dialog.AudioConfigDialog.addCheck;
import static com.sdk.dialog.AudioConfigDialog.addField;
import static com.sdk.dialog.AudioConfigDialog.number;

public class VideoTrimConfigDialog {
    public VideoTrimConfigDialog(Context context, final ConfigDialogListener listener, final ConfigData data) {
        LinearLayout form = AudioConfigDialog.form(context);
        final CheckBox square = addCheck(form, "默认 1:1 裁剪", "default1x1CropMode", data.default1x1CropMode);
        final CheckBox enable1x1 = addCheck(form, "允许 1:1", "enable1x1", data.enable1x1);
        final EditText returnMode = addField(form, "返回方式", "mTrimReturnMode", data.mTrimReturnMode);
        final EditText type = addField(form, "截取方式", "mTrimType", data.mTrimType);
        final EditText time1 = addField(form, "定长截取时长 1 (秒)", "trimTime1", data.trimTime1);
        final EditText time2 = addField(form, "定长截取时长 2 (秒)", "trimTime2", data.trimTime2);
        final EditText single = addField(form, "单一定长时长 (秒)", "trimSingleFixedDuration", data.trimSingleFixedDuration);
        new AlertDialog.Builder(context).setTitle("截取配置").setView(form)
                .setPositiveButton("保存", (dialog, which) -> {
                    ConfigData copy = new ConfigData();
                    copy.setConfig(data);
                    copy.default1x1CropMode = square.isChecked();
                    copy.enable1x1 = enable1x1.isChecked();
                    copy.mTrimReturnMode = (int) number(returnMode, data.mTrimReturnMode);
                    copy.mTrimType = (int) number(type, data.mTrimType);
                    copy.trimTime1 = number(time1, data.trimTime1);
                    copy.trimTime2 = number(time2, data.trimTime2);
                    copy.trimSingleFixedDuration = number(single, data.trimSingleFixedDuration);
                    listener.onSaveConfigData(copy);
                })
                .setNegativeButton("取消", null)
                .setOnDismissListener(listener::onDismiss)
                .show();
    }
}
