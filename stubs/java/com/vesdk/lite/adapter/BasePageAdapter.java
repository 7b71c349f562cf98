// Stand-in for the video SDK's BasePageAdapter: a list with a footer row that tells the paging state.
package com.vesdk.lite.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.vesdk.lite.R;
import com.vesdk.publik.listener.OnItemClickListener;
import com.vesdk.publik.utils.PathUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePageAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface FootLoading {
        /** More pages can be asked for. */
        int LOADING = 0;
        /** A page is being asked for. */
        int LOADING_ING = 1;
        /** No more pages. */
        int LOADING_NO = 2;
    }

    private static final int TYPE_FOOT = -1;
    private static final int[] FOOT_TEXT = {R.string.vesdk_feed_loading, R.string.vesdk_feed_loading_ing,
            R.string.vesdk_feed_loading_no};
    protected final Context mContext;
    private final List<T> mList = new ArrayList<>();
    private int mLoading = FootLoading.LOADING_NO;
    private OnItemClickListener<T> mListener;

    public BasePageAdapter(Context context) {
        mContext = context;
        // The templates listed here are downloaded into PathUtils' folders.
        PathUtils.initialize(context);
    }

    protected abstract RecyclerView.ViewHolder onCreateItem(ViewGroup parent);

    protected abstract void onBindItem(RecyclerView.ViewHolder holder, T item);

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        mListener = listener;
    }

    public void setList(List<T> list, int loading) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        mLoading = loading;
        notifyDataSetChanged();
    }

    public void addList(List<T> list, int loading) {
        int start = mList.size();
        if (list != null) {
            mList.addAll(list);
        }
        mLoading = loading;
        if (start == 0) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(start, mList.size() - start);
            notifyItemChanged(mList.size());
        }
    }

    public void setLoadingStatue(int loading) {
        mLoading = loading;
        if (!mList.isEmpty()) {
            notifyItemChanged(mList.size());
        }
    }

    /** The item at the position, null for the footer or outside the list. */
    public T getItem(int position) {
        return position >= 0 && position < mList.size() ? mList.get(position) : null;
    }

    /** Replaces the item's data; the row still shows the same template, so it is not bound again. */
    public void updateItem(int position, T item) {
        if (position >= 0 && position < mList.size()) {
            mList.set(position, item);
        }
    }

    @Override
    public int getItemCount() {
        return mList.isEmpty() ? 0 : mList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == mList.size() ? TYPE_FOOT : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOT) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(mContext)
                    .inflate(R.layout.vesdk_feed_page_foot, parent, false)) {
            };
        }
        RecyclerView.ViewHolder holder = onCreateItem(parent);
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            T item = getItem(position);
            if (mListener != null && item != null) {
                mListener.onItemClick(position, item);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_FOOT) {
            ((TextView) holder.itemView).setText(FOOT_TEXT[mLoading]);
        } else {
            onBindItem(holder, mList.get(position));
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (holder.getItemViewType() == TYPE_FOOT && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
        }
    }
}
