// Stand-in for the video SDK's ExtExoPlayerView: the preview player, reduced to its state, which it
// draws as a plain colour (it decodes nothing).
package com.vesdk.lite.ui.exoplayer;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

public class ExtExoPlayerView extends View {
    public interface IPlayerListener {
        void renderFirstFrame();
    }

    public static final int STATE_IDLE = 0, STATE_PLAYING = 1, STATE_PAUSED = 2, STATE_RELEASED = 3;
    private static final int[] STATE_COLOR = {0xFF000000, 0xFF1E3A5F, 0xFF5F4B1E, 0xFF000000};
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private String mUrl;
    private IPlayerListener mListener;
    private int mState = STATE_IDLE;

    public ExtExoPlayerView(Context context) {
        super(context);
    }

    public ExtExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setListener(IPlayerListener listener) {
        mListener = listener;
    }

    public int getState() {
        return mState;
    }

    /** Plays the url set; the first frame is reported once, unless playing stopped before it. */
    public void startPlayer() {
        if (TextUtils.isEmpty(mUrl)) {
            return;
        }
        setState(STATE_PLAYING);
        IPlayerListener listener = mListener;
        mMain.post(() -> {
            if (mState == STATE_PLAYING && listener != null && listener == mListener) {
                listener.renderFirstFrame();
            }
        });
    }

    public void onResume() {
        if (mState == STATE_PAUSED) {
            setState(STATE_PLAYING);
        }
    }

    public void onPause() {
        if (mState == STATE_PLAYING) {
            setState(STATE_PAUSED);
        }
    }

    public void releasePlayers() {
        setState(STATE_RELEASED);
    }

    private void setState(int state) {
        mState = state;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(STATE_COLOR[mState]);
    }
}
