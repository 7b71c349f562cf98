package com.dordeto.jianyi.act.login;

import android.os.Bundle;
import android.widget.TextView;

import com.jianyi.edit.R;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import common.me.zjy.base.BaseActivity;
import common.me.zjy.base.app.App;

/**
 * The screen opened whenever an action needs a signed-in user. It offers WeChat sign-in through
 * App.api; the WeChat app answers elsewhere, so this screen itself never signs anyone in.
 */
public class LoginChoiceActivity extends BaseActivity {
    private TextView tv_tip;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_choice);
        ((TextView) findViewById(R.id.tv_title_top)).setText("登录");
        tv_tip = findViewById(R.id.tv_tip);
        findViewById(R.id.iv_bac).setOnClickListener(v -> finish());
        findViewById(R.id.tv_wx_login).setOnClickListener(v -> wxLogin());
    }

    private void wxLogin() {
        IWXAPI api = App.getInstance().api;
        if (api == null || !api.isWXAppInstalled()) {
            tv_tip.setText("您还未安装微信客户端");
            showToast("您还未安装微信客户端");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "login";
        tv_tip.setText(api.sendReq(req) ? "请在微信中确认登录" : "无法打开微信");
    }
}
