/*
 * Loads the user's record from user/info into the bound views and lets the user change one field
 * at a time. Each edit dialog posts {field: value} to user/update and, on response, calls load()
 * again so the screen shows what the server now holds. Sign-out and account cancellation both
 * empty the auth string in App and close the screen; cancellation does so only inside the
 * user/cancel response. Clearing the cache walks the app cache directory on the device and sends
 * no request.
 */
package com.dordeto.jianyi.act;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dordeto.jianyi.model.UserBean;
import com.jianyi.edit.R;

import common.me.zjy.base.BaseActivity;
import common.me.zjy.base.app.App;
import common.me.zjy.base.server.CommonCallback;
import common.me.zjy.base.server.Router;
import common.me.zjy.base.util.glideUtil.GlideImgManager;

import java.io.File;
import java.util.HashMap;

/**
 * Settings: shows the user's record (user/info) and changes nickname, bank number and password
 * through user/update; also clears the cache, signs out and cancels the account (user/cancel).
 */
public class SetGRXXActivity extends BaseActivity {
    @BindView(R.id.tv_title_top)
    TextView tv_title_top;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.tb_yx)
    TextView tb_yx;
    @BindView(R.id.tb_xgmm)
    TextView tb_xgmm;
    @BindView(R.id.tv_bankno)
    TextView tv_bankno;
    @BindView(R.id.tb_birthday)
    TextView tb_birthday;
    @BindView(R.id.civ)
    ImageView civ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_grxx);
        // Binding must come after setContentView so the @BindView ids exist; load() runs after
        // both because its callback writes into the bound views.
        ButterKnife.bind(this);
        tv_title_top.setText("个人设置");
        load();
    }

    /**
     * ButterKnife routes all seven ids here. The cache clear runs immediately on the main thread,
     * while the three edit rows only open a dialog.
     */
    @OnClick({R.id.iv_bac, R.id.rl_qchc, R.id.rl_grxx, R.id.rl_yhk, R.id.rl_xg, R.id.rl_tc, R.id.rl_zx})
    void onc(View view) {
        switch (view.getId()) {
            case R.id.iv_bac:
                finish();
                break;
            case R.id.rl_qchc:
                // The toast is shown whatever happens, since clear ignores the result of each
                // delete.
                clear(getCacheDir());
                showToast("缓存已清除");
                break;
            case R.id.rl_grxx:
                edit("修改昵称", "nickname", InputType.TYPE_CLASS_TEXT);
                break;
            case R.id.rl_yhk:
                edit("修改银行卡号", "bankno", InputType.TYPE_CLASS_NUMBER);
                break;
            case R.id.rl_xg:
                edit("修改密码", "password", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                break;
            case R.id.rl_tc:
                // Sign-out is local only: no request is sent, and the emptied token is what
                // FourFragment reads as signed out.
                App.getInstance().setAut("");
                showToast("已退出登录");
                finish();
                break;
            case R.id.rl_zx:
                // Cancellation needs a confirmation; the negative button's null listener just
                // dismisses the dialog.
                new AlertDialog.Builder(this)
                        .setTitle("注销账号")
                        .setMessage("注销后账号信息将被清除且无法恢复，确定注销吗？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定注销", (dialog, which) -> cancelAccount())
                        .show();
                break;
        }
    }

    private void load() {
        new Router<String>().CommonPost("user", "info", new HashMap<String, String>(), this)
                .execute(new CommonCallback<String>(this) {
                    @Override
                    public void onResponse(String response, int id) {
                        // An empty body makes fromJson return null, and a record without data is
                        // ignored, so the views keep their previous text.
                        UserBean bean = buildGson().fromJson(response, UserBean.class);
                        if (bean == null || bean.getData() == null) {
                            return;
                        }
                        UserBean.DataBean user = bean.getData();
                        tv_nickname.setText(user.getNickname());
                        tb_yx.setText(user.getEmail());
                        // The password itself is never shown: any non-empty value displays as six
                        // asterisks, and empty or null as 未设置.
                        tb_xgmm.setText(TextUtils.isEmpty(user.getPassword()) ? "未设置" : "******");
                        tv_bankno.setText(TextUtils.isEmpty(user.getBankno()) ? "未绑定" : user.getBankno());
                        tb_birthday.setText(user.getBirthday());
                        // The avatar is loaded only when a URL is present, so an empty one leaves
                        // the image view as it was.
                        if (!TextUtils.isEmpty(user.getAvatar())) {
                            GlideImgManager.glideLoader(SetGRXXActivity.this, user.getAvatar(), civ);
                        }
                    }
                });
    }

    /** Asks for the new value of one field of the record, posts it and shows the record again. */
    private void edit(String title, final String field, int inputType) {
        // A new EditText is made for each dialog with the caller's input type: digits for bankno,
        // masked text for password.
        final EditText et = new EditText(this);
        et.setInputType(inputType);
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setView(et)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    // The input is trimmed before the empty check, so input made only of spaces is
                    // rejected and nothing is posted.
                    String value = et.getText().toString().trim();
                    if (TextUtils.isEmpty(value)) {
                        showToast("请输入内容");
                        return;
                    }
                    HashMap<String, String> params = new HashMap<>();
                    // Only this one field is sent; the request carries no other field of the
                    // record.
                    params.put(field, value);
                    new Router<String>().CommonPost("user", "update", params, this)
                            .execute(new CommonCallback<String>(this) {
                                @Override
                                public void onResponse(String response, int id) {
                                    // Any response that reaches onResponse shows 修改成功; the body is
                                    // not inspected.
                                    showToast("修改成功");
                                    load();
                                }
                            });
                })
                .show();
    }

    private void cancelAccount() {
        new Router<String>().CommonPost("user", "cancel", new HashMap<String, String>(), this)
                .execute(new CommonCallback<String>(this) {
                    @Override
                    public void onResponse(String response, int id) {
                        // The token is cleared here, inside the response, rather than when the
                        // dialog is confirmed.
                        App.getInstance().setAut("");
                        showToast("账号已注销");
                        finish();
                    }
                });
    }

    /**
     * Deletes recursively: a directory's children go first, because File.delete cannot remove a
     * non-empty directory. listFiles returns null for a non-directory or an I/O error, which ends
     * that branch. The starting directory itself is kept.
     */
    private static void clear(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                clear(f);
            }
            f.delete();
        }
    }
}
