/*
 * Runs the membership purchase screen: on creation it binds its views, styles the status bar, sets
 * up a horizontal list and requests the membership levels from the server. The reply fills the
 * list with the first level preselected and moves the two-year level out of the list into its own
 * promotion row. A purchase tap checks the agreement checkbox, then login, then the chosen level,
 * before opening DDZFActivity with the level's id, title and price. The two text links open
 * ResultActivity with a title and a category id.
 */
package com.dordeto.jianyi.act;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jianyi.edit.R;
import com.dordeto.jianyi.act.login.LoginChoiceActivity;
import com.dordeto.jianyi.adapter.VipAdapter;
import com.dordeto.jianyi.model.VipBean;
import com.dordeto.jianyi.util.StatusBarUtil;

import common.me.zjy.base.BaseActivity;
import common.me.zjy.base.app.App;
import common.me.zjy.base.server.CommonCallback;
import common.me.zjy.base.server.Router;

import java.util.HashMap;

public class VipActivity extends BaseActivity {
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    /**
     * dataBean is the level picked in the list and dataBeanLN is the two-year level. Both stay
     * null until a level reply is handled.
     */
    VipBean.DataBean dataBean;
    VipBean.DataBean dataBeanLN;
    /**
     * Mirrors the agreement checkbox. It is false until the user ticks the box, so both purchase
     * paths stop at the toast before that.
     */
    boolean isOk = false;
    private VipAdapter adapter;
    String status = "1";
    /**
     * Adapter index of the currently marked item. It starts at 0 to match the first item that act
     * preselects.
     */
    int lastPos = 0;
    @BindView(R.id.tv_ys)
    TextView tv_ys;
    @BindView(R.id.tv_ln)
    TextView tv_ln;
    String ln_price = "";
    String progress;

    @OnCheckedChanged({R.id.cb})
    public void OnCheckedChangeListener(boolean isChecked) {
        isOk = isChecked;
    }

    @OnClick({R.id.rl_ln, R.id.tv_to_yk, R.id.tv_ys, R.id.tv_wjmm})
    void onc(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.rl_ln:
                // The agreement check runs before the login check, so a logged-out user who has
                // not ticked the box sees the toast rather than the login screen.
                if (!isOk) {
                    showToast("请先阅读并同意《用户协议》和《隐私政策》");
                    return;
                }
                // An empty token from App is treated as not logged in. The user is sent to login
                // and must tap again afterwards, because nothing here resumes the purchase.
                if (TextUtils.isEmpty(App.getInstance().getAut())) {
                    openActivity(LoginChoiceActivity.class);
                    return;
                }
                // Passes the same three extras as the list purchase, but reads them from the
                // two-year level held outside the list.
                bundle.putString("levelid", dataBeanLN.getId());
                bundle.putString("level_title", dataBeanLN.getLevel_title());//期限
                bundle.putString("price", dataBeanLN.getPrice());//价格
                openActivity(DDZFActivity.class, bundle);
                break;
            case R.id.tv_to_yk:
                if (!isOk) {
                    showToast("请先阅读并同意《用户协议》和《隐私政策》");
                    return;
                }
                if (TextUtils.isEmpty(App.getInstance().getAut())) {
                    openActivity(LoginChoiceActivity.class);
                    return;
                }
                // dataBean stays null until a level reply has been handled, because that reply
                // preselects the first item.
                if (null == dataBean) {
                    showToast("请选择购买项");
                    return;
                }
                bundle.putString("levelid", dataBean.getId());
                bundle.putString("level_title", dataBean.getLevel_title());//期限
                bundle.putString("price", dataBean.getPrice());//价格
                openActivity(DDZFActivity.class, bundle);
                break;
            case R.id.tv_ys:
                // Both text links skip the checkbox and login checks. They differ only in the
                // title and the catid, 1 or 2, passed to ResultActivity.
                bundle.putString("type", "隐私政策");
                bundle.putString("catid", "1");
                openActivity(ResultActivity.class, bundle);
                break;
            case R.id.tv_wjmm:
                bundle.putString("type", "会员须知");
                bundle.putString("catid", "2");
                openActivity(ResultActivity.class, bundle);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarTextColor(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.defbac), 0);
        initRcyclerView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    private void initRcyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        adapter = new VipAdapter(this);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Selection is single-choice: the old item's flag is cleared, the new one is set,
                // and the whole list is redrawn so both rows update. For example, with item 0
                // preselected, tapping item 2 clears 0, marks 2 and sets lastPos to 2.
                dataBean = (VipBean.DataBean) adapter.getItem(position);
                if (lastPos != -1) {
                    ((VipBean.DataBean) adapter.getItem(lastPos)).setChoice(false);
                }
                lastPos = position;
                dataBean.setChoice(true);
                adapter.notifyDataSetChanged();
            }
        });

        //打开加载动画
        adapter.openLoadAnimation();
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setFocusable(false);
        act();
    }

    @Override
    protected void onResload() {

    }


    // Loads the membership levels; the two-year level is shown separately as a promotion
    public void act() {
        HashMap<String, String> params = new HashMap<>();
        new Router<String>().CommonPost("member", "level", params, this).
                execute(new CommonCallback<String>(this) {
                    @Override
                    public void onResponse(String response, int id) {
                        VipBean vipBean = buildGson().fromJson(response, VipBean.class);
                        try {
                            // An empty data list throws at get(0), and the empty catch below
                            // swallows it, leaving the list empty and nothing selected.
                            lastPos = 0;
                            dataBean = vipBean.getData().get(0);
                            vipBean.getData().get(0).setChoice(true);
                            adapter.setNewData(vipBean.getData());

                            // Every level's title is compared with the two-year title, and a match
                            // is removed from the adapter and shown in tv_ln instead. For example,
                            // levels of one month, one year and two years at indexes 0 to 2 leave
                            // two rows in the list, with the first still selected.
                            for (int i = 0; i < vipBean.getData().size(); i++) {
                                if (TextUtils.equals(vipBean.getData().get(i).getLevel_title(), "两年")) {
                                    ln_price = vipBean.getData().get(i).getPrice();
                                    dataBeanLN = vipBean.getData().get(i);
                                    adapter.remove(i);
                                    // The price string from the server is shown as-is, prefixed
                                    // with a yen sign and followed by the limited-time sale label.
                                    tv_ln.setText("两年会员:￥" + ln_price + "(限时秒杀)");
                                }
                            }
                        }
                        catch (Exception e){

                        }
                    }
                });
    }
}
