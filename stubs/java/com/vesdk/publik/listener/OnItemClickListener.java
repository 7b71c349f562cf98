// Stand-in for the video SDK's OnItemClickListener.
package com.vesdk.publik.listener;

public interface OnItemClickListener<T> {
    void onItemClick(int position, T item);
}
