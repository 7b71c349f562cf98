/*
 * Shows whether a sign-in token exists and what the server reports about membership. Both are
 * refreshed whenever the tab comes back into view, through onResume or when it is un-hidden.
 * refresh() reads the token from App, posts member/index, and writes the parsed flag both into App
 * (setISVIP) and into the member line. Views are looked up in onInitData and nulled in
 * onDestroyView, so refresh and the network callback check for null first. Taps lead to the
 * sign-in screen, the settings screen or the membership screen, depending on the view and on the
 * token.
 */
package com.dordeto.jianyi.act;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dordeto.jianyi.act.login.LoginChoiceActivity;
import com.dordeto.jianyi.model.MemberBean;
import com.jianyi.edit.R;

import common.me.zjy.base.BaseFragment;
import common.me.zjy.base.app.App;
import common.me.zjy.base.server.CommonCallback;
import common.me.zjy.base.server.Router;

import java.util.HashMap;

/**
 * The 我的 tab: sign-in state, membership state (member/index), membership purchase and settings.
 * Its layout also holds the video tool buttons, whose android:onClick runs MainActivity's
 * onVideo / onAloneFunClick.
 */
public class FourFragment extends BaseFragment implements View.OnClickListener {
    private TextView tv_login;
    private TextView tv_member;

    /**
     * The name argument is ignored; each call returns a new fragment with no arguments.
     */
    public static FourFragment newInstance(String name) {
        return new FourFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frg_four, container, false);
    }

    @Override
    protected void onInitData() {
        View view = getView();
        tv_login = view.findViewById(R.id.tv_login);
        tv_member = view.findViewById(R.id.tv_member);
        tv_login.setOnClickListener(this);
        view.findViewById(R.id.rl_vip).setOnClickListener(this);
        view.findViewById(R.id.rl_set).setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refresh();
        }
    }

    /**
     * Signed in means App holds a non-empty auth string; TextUtils.isEmpty treats null and ""
     * alike as signed out.
     */
    private boolean signedIn() {
        return !TextUtils.isEmpty(App.getInstance().getAut());
    }

    private void refresh() {
        // Skips the refresh when the views are not bound yet or were cleared by onDestroyView, or
        // when the fragment has no activity to post from.
        if (tv_login == null || getActivity() == null) {
            return;
        }
        tv_login.setText(signedIn() ? "已登录" : "未登录，点击登录");
        new Router<String>().CommonPost("member", "index", new HashMap<String, String>(), getActivity())
                .execute(new CommonCallback<String>(getActivity()) {
                    @Override
                    public void onResponse(String response, int id) {
                        // The response can arrive after onDestroyView has nulled the views; this
                        // check keeps the callback from writing to a view that is gone.
                        if (tv_member == null) {
                            return;
                        }
                        // Malformed JSON or a missing data object throws. That shows 会员状态未知 and
                        // leaves App's VIP flag as it was.
                        try {
                            boolean vip = buildGson().fromJson(response, MemberBean.class).getData().isType();
                            App.getInstance().setISVIP(vip);
                            tv_member.setText(vip ? "会员用户" : "普通用户（未开通会员）");
                        } catch (Exception e) {
                            tv_member.setText("会员状态未知");
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login:
                // The same text opens settings when a token exists and the sign-in screen
                // otherwise.
                openActivity(signedIn() ? SetGRXXActivity.class : LoginChoiceActivity.class);
                break;
            case R.id.rl_vip:
                openActivity(VipActivity.class);
                break;
            case R.id.rl_set:
                openActivity(SetGRXXActivity.class);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped so the fragment holds no views of a destroyed hierarchy; refresh and the
        // response callback both read null as "not bound".
        tv_login = null;
        tv_member = null;
    }
}
