/*
 * Renders each membership level as an item_vip card whose tick, frame and price colour all follow
 * the item's choice flag, so moving the highlight means changing choice on the beans and rebinding
 * the rows.
 */
package com.dordeto.jianyi.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dordeto.jianyi.model.VipBean;
import com.jianyi.edit.R;

/**
 * One card per membership level: its title and price, framed and ticked while it is the chosen one.
 */
public class VipAdapter extends BaseQuickAdapter<VipBean.DataBean, BaseViewHolder> {
    /**
     * Kept only to resolve the price colour resources in convert.
     */
    private final Context mContext;

    public VipAdapter(Context context) {
        super(R.layout.item_vip);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, VipBean.DataBean item) {
        // The price gets a literal yuan sign in front; string concatenation would render a null
        // price as "￥null".
        helper.setText(R.id.tv_level_title, item.getLevel_title())
                .setText(R.id.tv_level_price, "￥" + item.getPrice())
                .setVisible(R.id.tv_choice, item.isChoice())
                .setBackgroundRes(R.id.ll_vip_item, item.isChoice() ? R.drawable.member_card_chosen : R.drawable.member_card)
                .setTextColor(R.id.tv_level_price, mContext.getResources().getColor(item.isChoice() ? R.color.member_accent : R.color.member_text));
    }
}
