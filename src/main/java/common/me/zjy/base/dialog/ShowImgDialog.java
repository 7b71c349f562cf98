package common.me.zjy.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.jianyi.edit.R;

import common.me.zjy.base.util.glideUtil.GlideImgManager;

/**
 * Shows one image; a tap on it closes the dialog.
 */
public class ShowImgDialog extends Dialog {

    public ShowImgDialog(Context context, String imgUrl) {
        super(context);
        setContentView(R.layout.dialog_show_img);
        ImageView iv = findViewById(R.id.iv_show_img);
        GlideImgManager.glideLoader(context, imgUrl, iv);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
