package com.dordeto.jianyi.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jianyi.edit.R;
import com.vesdk.lite.ae.model.AETemplateInfo;

/**
 * Template rows of the home page's second list: one name each.
 */
public class OneAdapter extends BaseQuickAdapter<AETemplateInfo, BaseViewHolder> {

    public OneAdapter() {
        super(R.layout.item_one);
    }

    @Override
    protected void convert(BaseViewHolder helper, AETemplateInfo item) {
        helper.setText(R.id.tv_one_name, item.getName());
    }
}
