// Stand-in for the video SDK's AEModeAdapter: a grid of template covers with their names.
package com.vesdk.lite.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.vesdk.lite.R;
import com.vesdk.lite.ae.model.AETemplateInfo;

public class AEModeAdapter extends BasePageAdapter<AETemplateInfo> {
    public AEModeAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItem(ViewGroup parent) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.vesdk_feed_mode_item, parent, false)) {
        };
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, AETemplateInfo item) {
        ((TextView) holder.itemView.findViewById(R.id.vesdk_feed_mode_name)).setText(item.getName());
        ImageView cover = holder.itemView.findViewById(R.id.vesdk_feed_mode_cover);
        Glide.with(mContext.getApplicationContext()).load(item.getIconPath()).into(cover);
    }
}
