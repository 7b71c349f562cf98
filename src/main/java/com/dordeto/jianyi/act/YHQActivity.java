/*
 * Inflates the shared plain-title layout and sets its title from R.string.title_yhq; no data is
 * loaded and nothing on the screen reacts to taps.
 */
package com.dordeto.jianyi.act;

import android.os.Bundle;
import android.widget.TextView;

import com.jianyi.edit.R;

import common.me.zjy.base.BaseActivity;

/**
 * 优惠券: the screen shows its title only.
 */
public class YHQActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_plain_title);
        ((TextView) findViewById(R.id.tv_plain_title)).setText(R.string.title_yhq);
    }
}
