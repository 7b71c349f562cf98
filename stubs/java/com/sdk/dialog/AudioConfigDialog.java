// Stands in for the video SDK demo's AudioConfigDialog: a small dialog, shown on construction,
// that edits the audio parameters an export uses (0 keeps the encoder's default). Each field's
// view is tagged with the field's name.
package com.sdk.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.text.InputType;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AudioConfigDialog {
    public static int audioNumChannel;
    public static int audioSampleRate;
    public static int audioBitRate;

    public static void reset() {
        audioNumChannel = 0;
        audioSampleRate = 0;
        audioBitRate = 0;
    }

    public AudioConfigDialog(Context context, final ConfigDialogListener listener) {
        LinearLayout form = form(context);
        final EditText channels = addField(form, "声道数", "audioNumChannel", audioNumChannel);
        final EditText sampleRate = addField(form, "采样率 (Hz)", "audioSampleRate", audioSampleRate);
        final EditText bitRate = addField(form, "码率 (bps)", "audioBitRate", audioBitRate);
        new AlertDialog.Builder(context).setTitle("音频配置 (0 为默认)").setView(form)
                .setPositiveButton("保存", (dialog, which) -> {
                    audioNumChannel = (int) number(channels, 0);
                    audioSampleRate = (int) number(sampleRate, 0);
                    audioBitRate = (int) number(bitRate, 0);
                })
                .setNegativeButton("取消", null)
                .setOnDismissListener(listener::onDismiss)
                .show();
    }

    static LinearLayout form(Context context) {
        LinearLayout form = new LinearLayout(context);
        form.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        form.setPadding(pad, pad / 2, pad, 0);
        return form;
    }

    static EditText addField(LinearLayout form, String label, String tag, Number value) {
        TextView title = new TextView(form.getContext());
        title.setText(label);
        form.addView(title);
        EditText edit = new EditText(form.getContext());
        edit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        edit.setText(value instanceof Float ? String.valueOf(value.floatValue()) : String.valueOf(value.intValue()));
        edit.setTag(tag);
        form.addView(edit);
        return edit;
    }

    static CheckBox addCheck(LinearLayout form, String label, String tag, boolean checked) {
        CheckBox box = new CheckBox(form.getContext());
        box.setText(label);
        box.setChecked(checked);
        box.setTag(tag);
        form.addView(box);
        return box;
    }

    /** The number typed in edit, or fallback when it holds none. */
    static float number(EditText edit, float fallback) {
        try {
            return Float.parseFloat(edit.getText().toString().trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
