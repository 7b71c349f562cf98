// Stand-in for the video SDK's OnViewPagerListener: what LinearManager reports.
package com.vesdk.publik.listener;

public interface OnViewPagerListener {
    /** A page leaves the screen; isNext when the list moves on to the next page. */
    void onPageRelease(boolean isNext, int position);

    void onPageSelected(int position, boolean isBottom);
}
