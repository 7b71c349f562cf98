// Stand-in for the video SDK's AEPreviewAdapter: full-screen template pages (cover over the preview player).
package com.vesdk.lite.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.vesdk.lite.R;
import com.vesdk.lite.ae.model.AETemplateInfo;
import com.vesdk.lite.ui.exoplayer.ExtExoPlayerView;

public class AEPreviewAdapter extends BasePageAdapter<AETemplateInfo> {
    private boolean mRecordAE;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ExtExoPlayerView mExoPlayerView;
        public ImageView mImageView;

        public ViewHolder(View itemView) {
            super(itemView);
            mExoPlayerView = itemView.findViewById(R.id.vesdk_feed_player);
            mImageView = itemView.findViewById(R.id.vesdk_feed_cover);
        }
    }

    public AEPreviewAdapter(Context context) {
        super(context);
    }

    /** Labels the pages for recording the template instead of making one from it. */
    public void setRecordAE(boolean recordAE) {
        mRecordAE = recordAE;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItem(ViewGroup parent) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.vesdk_feed_preview_item, parent, false));
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, AETemplateInfo item) {
        ViewHolder vh = (ViewHolder) holder;
        vh.mImageView.setVisibility(View.VISIBLE);
        Glide.with(mContext.getApplicationContext()).load(item.getIconPath()).into(vh.mImageView);
        ((TextView) vh.itemView.findViewById(R.id.vesdk_feed_use))
                .setText(mRecordAE ? R.string.vesdk_feed_record : R.string.vesdk_feed_use);
    }
}
