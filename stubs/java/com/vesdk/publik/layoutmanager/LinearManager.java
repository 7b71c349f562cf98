// Stand-in for the video SDK's LinearManager: a one-page-at-a-time list that reports pages shown and left.
package com.vesdk.publik.layoutmanager;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.vesdk.lite.adapter.BasePageAdapter;
import com.vesdk.publik.listener.OnViewPagerListener;

public class LinearManager extends LinearLayoutManager {
    private final PagerSnapHelper mSnapHelper = new PagerSnapHelper();
    private OnViewPagerListener mListener;
    private RecyclerView mRecyclerView;
    private int mDrift, mSelected = -1;
    // A page that a scroll takes off the screen is reported while it is still a child.
    private final RecyclerView.OnChildAttachStateChangeListener mChildListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(View view) {
        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {
            if (mListener != null && mDrift != 0) {
                mListener.onPageRelease(mDrift > 0, getPosition(view));
            }
        }
    };

    public LinearManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        mListener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        mRecyclerView = view;
        mSnapHelper.attachToRecyclerView(view);
        view.removeOnChildAttachStateChangeListener(mChildListener);
        view.addOnChildAttachStateChangeListener(mChildListener);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        if (mSelected < 0 && getChildCount() > 0) {
            postSelect();
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        mDrift = dy;
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        mDrift = 0;
        // A scroll by code has no settling to wait for.
        if (mRecyclerView != null && mRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            postSelect();
        }
        return scrolled;
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            select();
        }
    }

    private void postSelect() {
        if (mRecyclerView != null) {
            mRecyclerView.post(this::select);
        }
    }

    /** Reports the page snapped to, if it is a new one (a paged list's footer row is no page). */
    private void select() {
        View snap = mSnapHelper.findSnapView(this);
        if (snap == null || mListener == null || mRecyclerView == null) {
            return;
        }
        int position = getPosition(snap);
        RecyclerView.Adapter<?> adapter = mRecyclerView.getAdapter();
        boolean paged = adapter instanceof BasePageAdapter;
        if (position == mSelected || paged && ((BasePageAdapter<?>) adapter).getItem(position) == null) {
            return;
        }
        mSelected = position;
        mListener.onPageSelected(position, paged ? ((BasePageAdapter<?>) adapter).getItem(position + 1) == null
                : position == getItemCount() - 1);
    }
}
