// Stand-in for the video SDK's PageDataHandler: asks for the next page when a list is scrolled to its end.
package com.vesdk.lite.demo.helper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vesdk.lite.adapter.BasePageAdapter;

public class PageDataHandler {
    public interface OnLoadPageListener {
        void onLoadPage(int page);
    }

    private final RecyclerView.Adapter<?> mAdapter;
    private final OnLoadPageListener mListener;
    private int mCurrent = 1, mMax = 1;
    private boolean mRequesting;
    private final RecyclerView.OnScrollListener mOnScroll = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
            // The end: the last item or the footer after it is on screen.
            if (!mRequesting && mCurrent < mMax && lm instanceof LinearLayoutManager
                    && ((LinearLayoutManager) lm).findLastVisibleItemPosition() >= mAdapter.getItemCount() - 2) {
                mRequesting = true;
                // After the scroll callback: the load changes the list's footer.
                int page = mCurrent + 1;
                recyclerView.post(() -> mListener.onLoadPage(page));
            }
        }
    };

    public PageDataHandler(RecyclerView.Adapter<?> adapter, OnLoadPageListener listener) {
        mAdapter = adapter;
        mListener = listener;
    }

    public void setPage(int current, int max) {
        mCurrent = current;
        mMax = max;
    }

    /** The footer state that fits the pages known. */
    public int getLoading() {
        return mCurrent < mMax ? BasePageAdapter.FootLoading.LOADING : BasePageAdapter.FootLoading.LOADING_NO;
    }

    public void onRequstCompleted() {
        mRequesting = false;
    }

    public void addOnScrollListener(RecyclerView recyclerView) {
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(mOnScroll);
            recyclerView.addOnScrollListener(mOnScroll);
        }
    }

    public void removeOnScrollListener(RecyclerView recyclerView) {
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(mOnScroll);
        }
    }
}
