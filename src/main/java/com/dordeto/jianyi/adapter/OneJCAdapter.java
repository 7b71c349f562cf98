/*
 * Binds each course entry into one item_course row, writing only its title into tv_course_title;
 * BaseQuickAdapter calls convert once for every row it binds.
 */
package com.dordeto.jianyi.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dordeto.jianyi.model.CourseBean;
import com.jianyi.edit.R;

/**
 * Course rows (教程): one title each.
 */
public class OneJCAdapter extends BaseQuickAdapter<CourseBean.ListBean, BaseViewHolder> {

    public OneJCAdapter() {
        super(R.layout.item_course);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseBean.ListBean item) {
        helper.setText(R.id.tv_course_title, item.getTitle());
    }
}
