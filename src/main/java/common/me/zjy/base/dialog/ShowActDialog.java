package common.me.zjy.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.jianyi.edit.R;

import common.me.zjy.base.util.glideUtil.GlideImgManager;

/**
 * An activity poster: a tap on the image runs onOpen, 关闭 only closes.
 */
public class ShowActDialog extends Dialog {

    public ShowActDialog(Context context, String imgUrl, final View.OnClickListener onOpen) {
        super(context);
        setContentView(R.layout.dialog_show_act);
        ImageView iv = findViewById(R.id.iv_show_act);
        GlideImgManager.glideLoader(context, imgUrl, iv);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onOpen.onClick(v);
            }
        });
        findViewById(R.id.tv_show_act_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
