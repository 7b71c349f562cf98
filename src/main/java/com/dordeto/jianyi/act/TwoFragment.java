/*
 * Shows an auto-scrolling image banner fed by the server, plus a set of entry views whose clicks
 * become sticky EventBus events. act posts the device id and the app id to the "index/index"
 * route. It then hands the banner list from the response to initConvenientBanner, which builds one
 * LocalImageHolderView page per entry. Each clickable id maps to a fixed event type code, except
 * one that opens the VIP screen directly. The banner turns only between onStart and onStop, and
 * the EventBus registration lasts from onCreateView to onDestroyView.
 */
package com.dordeto.jianyi.act;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.jianyi.edit.R;
import com.dordeto.jianyi.model.OneFrgBean;

import common.me.zjy.base.BaseFragment;
import common.me.zjy.base.app.App;
import common.me.zjy.base.eventbus.EventBean;
import common.me.zjy.base.server.CommonCallback;
import common.me.zjy.base.server.Router;
import common.me.zjy.base.util.CommonUtility;
import common.me.zjy.base.util.glideUtil.GlideImgManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TwoFragment extends BaseFragment {

    /**
     * Bound in onCreateView and then used by onStart and onStop, so those two methods rely on the
     * view having been created first.
     */
    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    private final int ALBUM_QUIK_REQUEST_CODE = 1050;

    public static TwoFragment newInstance(String name) {
        TwoFragment fragment = new TwoFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.frg_two, container, false);
        ButterKnife.bind(this, view);
        // Balanced by the unregister in onDestroyView. EventBus throws if the same subscriber is
        // registered twice, which would otherwise happen when the view is recreated.
        EventBus.getDefault().register(this);
        return view;
    }

    /**
     * Every id listed here needs a case in the switch below, because an id with no matching case
     * does nothing when clicked.
     */
    @OnClick({R.id.tv_1, R.id.tv_2, R.id.tv_02, R.id.tv_03,
            R.id.tv_3, R.id.tv_7, R.id.tv_10, R.id.tv_11, R.id.tv_111, R.id.tv_12,
            R.id.tv_4, R.id.tv_5, R.id.tv_6, R.id.tv_8, R.id.tv_9, R.id.tv_13, R.id.tv_131, R.id.tv_132, R.id.tv_133, R.id.tv_14, R.id.tv_15,
            R.id.tv_16, R.id.tv_17, R.id.tv_18, R.id.tv_19, R.id.tv_20, R.id.tv_21, R.id.tv_22, R.id.tv_23, R.id.tv_24, R.id.tv_25,
            R.id.tv_26, R.id.tv_04, R.id.tv_vip, R.id.tv_28, R.id.tv_01, R.id.tv_sp3, R.id.tv_sp4})
    void onc(View v) {
        // Events are posted sticky, so EventBus keeps the latest EventBean and delivers it to any
        // subscriber that registers later. Sticky events are stored per event class, so each click
        // replaces the one before it.
        switch (v.getId()) {
            case R.id.tv_1:
                EventBus.getDefault().postSticky(new EventBean().setType(1010));
                break;
            case R.id.tv_2:
                EventBus.getDefault().postSticky(new EventBean().setType(1011));
                break;
            case R.id.tv_3:
                EventBus.getDefault().postSticky(new EventBean().setType(1005));
                break;
            case R.id.tv_4:
                EventBus.getDefault().postSticky(new EventBean().setType(1002));
                break;
            case R.id.tv_5:
                EventBus.getDefault().postSticky(new EventBean().setType(1014));
                break;
            case R.id.tv_6:
                EventBus.getDefault().postSticky(new EventBean().setType(1015));
                break;
            case R.id.tv_7:
                EventBus.getDefault().postSticky(new EventBean().setType(1016));
                break;
            case R.id.tv_8:
                EventBus.getDefault().postSticky(new EventBean().setType(1017));
                break;
            case R.id.tv_9:
                EventBus.getDefault().postSticky(new EventBean().setType(1018));
                break;
            case R.id.tv_10:
                EventBus.getDefault().postSticky(new EventBean().setType(1019));
                break;
            case R.id.tv_11:
                EventBus.getDefault().postSticky(new EventBean().setType(1020));
                break;
            case R.id.tv_111:
                EventBus.getDefault().postSticky(new EventBean().setType(100511));
                break;
            case R.id.tv_12:
                EventBus.getDefault().postSticky(new EventBean().setType(1021));
                break;
            case R.id.tv_13:
                EventBus.getDefault().postSticky(new EventBean().setType(1022));
                break;
            case R.id.tv_131:
                EventBus.getDefault().postSticky(new EventBean().setType(202203));
                break;
            case R.id.tv_132:
                EventBus.getDefault().postSticky(new EventBean().setType(202204));
                break;
            case R.id.tv_133:
                EventBus.getDefault().postSticky(new EventBean().setType(202205));
                break;
            case R.id.tv_14:
                EventBus.getDefault().postSticky(new EventBean().setType(1023));
                break;
            case R.id.tv_15:
                EventBus.getDefault().postSticky(new EventBean().setType(1024));
                break;
            case R.id.tv_16:
                EventBus.getDefault().postSticky(new EventBean().setType(1025));
                break;
            case R.id.tv_17:
                EventBus.getDefault().postSticky(new EventBean().setType(1026));
                break;
            case R.id.tv_18:
                EventBus.getDefault().postSticky(new EventBean().setType(1027));
                break;
            case R.id.tv_19:
                EventBus.getDefault().postSticky(new EventBean().setType(1028));
                break;
            case R.id.tv_20:
                EventBus.getDefault().postSticky(new EventBean().setType(1029));
                break;
            case R.id.tv_21:
                EventBus.getDefault().postSticky(new EventBean().setType(1030));
                break;
            case R.id.tv_22:
                EventBus.getDefault().postSticky(new EventBean().setType(1031));
                break;
            case R.id.tv_23:
                EventBus.getDefault().postSticky(new EventBean().setType(1032));
                break;
            case R.id.tv_24:
                EventBus.getDefault().postSticky(new EventBean().setType(1033));
                break;
            case R.id.tv_25:
                EventBus.getDefault().postSticky(new EventBean().setType(1034));
                break;
            case R.id.tv_26:
                EventBus.getDefault().postSticky(new EventBean().setType(1035));
                break;
            case R.id.tv_28:
                EventBus.getDefault().postSticky(new EventBean().setType(1037));
                break;


            case R.id.tv_02:
                EventBus.getDefault().postSticky(new EventBean().setType(1038));
                break;
            case R.id.tv_03:
                EventBus.getDefault().postSticky(new EventBean().setType(1039));
                break;
            case R.id.tv_04:
                EventBus.getDefault().postSticky(new EventBean().setType(1022));
                break;
            case R.id.tv_01:
                EventBus.getDefault().postSticky(new EventBean().setType(10191));
                break;
            case R.id.tv_sp3:
                EventBus.getDefault().postSticky(new EventBean().setType(10051));
                break;
            case R.id.tv_sp4:
                EventBus.getDefault().postSticky(new EventBean().setType(10061));
                break;
            // This is the only case that posts no event; it starts VipActivity through the base
            // fragment helper instead.
            case R.id.tv_vip:
                openActivity(VipActivity.class);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onInitData() {
        // Starts the banner request; BaseFragment decides when this hook runs.
        act();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Turns the banner every 3000 ms while the fragment is started. The matching stopTurning
        // in onStop keeps the timer from running while the fragment is stopped.
        convenientBanner.startTurning(3000);
    }

    @Override
    public void onStop() {
        super.onStop();
        convenientBanner.stopTurning();
    }

    /**
     * Because the subscription is sticky, registering in onCreateView at once delivers the latest
     * sticky EventBean, including one posted by this fragment's own clicks.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBean object) {
        switch (object.getType()) {

        }
    }

    public void initConvenientBanner(List<OneFrgBean.ResultBean.BannerBean> list) {
        // ConvenientBanner creates holders through this creator and calls UpdateUI with the list
        // element for each position. The two indicator drawables are for unselected and selected
        // pages, in that order, and looping lets the last page wrap to the first.
        convenientBanner.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
            @Override
            public LocalImageHolderView createHolder() {

                return new LocalImageHolderView();
            }
        }, list)
                .setPageIndicator(new int[]{R.drawable.cicle_point, R.drawable.cicle_point_c})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)//设置指示器位置（左、中、右）
                .setCanLoop(true);
    }

    /**
     * Holds the image view of one banner page. createView sets it and UpdateUI fills it, so
     * createView must run first.
     */
    public class LocalImageHolderView implements Holder<OneFrgBean.ResultBean.BannerBean> {
        private ImageView image_top;

        @Override
        public View createView(Context context) {
            // Inflated with no parent, so the banner container supplies the layout parameters when
            // it adds the page.
            View view = getLayoutInflater().inflate(R.layout.item_banner, null);
            image_top = view.findViewById(R.id.iv);
            return view;
        }

        @Override
        public void UpdateUI(Context context, int position, final OneFrgBean.ResultBean.BannerBean data) {
            // The image path from the server is appended to a fixed base address before the image
            // is loaded into this page's view.
            GlideImgManager.glideLoader(getActivity(), "https://images.example" + data.getImage(),
                    image_top);
            // Set anew on each UpdateUI call, so a tap always uses the data bound to the page at
            // that moment.
            image_top.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = data.getUrl();
                    // A banner with a null or empty URL is still shown but does nothing when
                    // tapped.
                    if (!TextUtils.isEmpty(url)) {
                        openCommonWebView("", url);
                    }
                }
            });
        }
    }

    public void act() {
        final Map<String, String> params = new HashMap<String, String>();
        // phone_flag carries a device identifier and appid carries the application id; both are
        // sent with every banner request.
        params.put("phone_flag", CommonUtility.getUniqueId(getActivity()));
        params.put("appid", App.getInstance().getAppid());
        new Router<String>().CommonPost("index", "index", params, getActivity()).execute(new CommonCallback<String>(getActivity()) {
            public void onResponse(String response, int id) {
                OneFrgBean data = CommonCallback.buildGson().fromJson(response, OneFrgBean.class);
                // Any exception while reading the result or banner, or while building the pages,
                // is caught and ignored, which leaves the banner as it was.
                try {
                    initConvenientBanner(data.getResult().getBanner());
                } catch (Exception e) {

                }

            }
        });
    }
}
