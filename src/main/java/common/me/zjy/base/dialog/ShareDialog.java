/*
 * Bottom-docked, full-width sheet with chat, timeline and cancel labels. It only reports the
 * choice over the default EventBus, so the subscriber that handles EVENT_SHARE does the actual
 * sharing.
 */
package common.me.zjy.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.jianyi.edit.R;

import common.me.zjy.base.eventbus.EventBean;

import org.greenrobot.eventbus.EventBus;

/**
 * Offers sharing to a WeChat chat or to the timeline; the choice goes out as EventBean 100012
 * with 0 (chat) or 1 (timeline).
 */
public class ShareDialog extends Dialog implements View.OnClickListener {
    public static final int EVENT_SHARE = 100012;

    public ShareDialog(Context context) {
        super(context);
        // Must come before setContentView, since a window feature cannot be requested once content
        // is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.base_dialog_share);
        findViewById(R.id.tv_share_chat).setOnClickListener(this);
        findViewById(R.id.tv_share_timeline).setOnClickListener(this);
        findViewById(R.id.tv_share_cancel).setOnClickListener(this);
        Window window = getWindow();
        // getWindow can return null, in which case the bottom placement and full width are
        // skipped.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onClick(View v) {
        // Every tap closes the dialog first; cancel then posts nothing.
        dismiss();
        if (v.getId() == R.id.tv_share_chat) {
            EventBus.getDefault().post(new EventBean().setType(EVENT_SHARE).setObject(0));
        } else if (v.getId() == R.id.tv_share_timeline) {
            EventBus.getDefault().post(new EventBean().setType(EVENT_SHARE).setObject(1));
        }
    }
}
