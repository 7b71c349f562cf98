/*
 * Sets the title from the intent's type extra, posts to page/<catid> with catid also sent as a
 * body parameter, and renders the returned HTML into the content view. A response without data or
 * content leaves the view as the layout defined it.
 */
package com.dordeto.jianyi.act;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.dordeto.jianyi.model.PageBean;
import com.jianyi.edit.R;

import common.me.zjy.base.BaseActivity;
import common.me.zjy.base.server.CommonCallback;
import common.me.zjy.base.server.Router;

import java.util.HashMap;

/**
 * Shows one page the server holds: the extra "type" is the title, the extra "catid" names the page
 * (route page/<catid>).
 */
public class ResultActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        ((TextView) findViewById(R.id.tv_title_top)).setText(getIntent().getStringExtra("type"));
        findViewById(R.id.iv_bac).setOnClickListener(v -> finish());
        final TextView tv_content = findViewById(R.id.tv_content);
        // catid serves twice: as the second part of the route and as the catid body parameter; a
        // missing extra is null in both places.
        String catid = getIntent().getStringExtra("catid");
        HashMap<String, String> params = new HashMap<>();
        params.put("catid", catid);
        new Router<String>().CommonPost("page", catid, params, this)
                .execute(new CommonCallback<String>(this) {
                    @Override
                    public void onResponse(String response, int id) {
                        // Gson's fromJson returns null for an empty body, hence the null check on
                        // the whole chain before Html.fromHtml turns the markup into styled text.
                        PageBean page = buildGson().fromJson(response, PageBean.class);
                        if (page != null && page.getData() != null && page.getData().getContent() != null) {
                            tv_content.setText(Html.fromHtml(page.getData().getContent()));
                        }
                    }
                });
    }
}
