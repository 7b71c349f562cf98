/*
 * Home-screen fragment that shows a grid of video templates by category and a set of shortcut
 * buttons. After the view is inflated and registered with EventBus, onInitData fetches share data,
 * sets up the grid, checks for a newer app version, loads the category tabs and requests the first
 * page of templates. Two tab bars hold the same entries and mirror each other: picking a tab in
 * either stores that category id, resets the page to 1, reloads the grid and moves the other bar
 * to the same position. Most buttons only post an EventBean with a type code for other
 * subscribers, while the membership flag that gates one button is refreshed in onStart through
 * actv.
 */
package com.dordeto.jianyi.act;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.reflect.TypeToken;
import com.jianyi.edit.R;
import com.vesdk.api.manager.UIConfiguration;
import com.vesdk.lite.adapter.AEModeAdapter;
import com.vesdk.lite.adapter.BasePageAdapter;
import com.vesdk.lite.ae.model.AETemplateInfo;
import com.vesdk.lite.api.SdkEntry;
import com.vesdk.lite.demo.ae.AEDetailActivity;
import com.vesdk.lite.mvp.model.ListDataModel;
import com.vesdk.publik.gson.Gson;
import com.vesdk.publik.model.bean.DataBean;
import com.vesdk.publik.model.bean.TypeBean;
import com.vesdk.publik.mvp.model.ICallBack;
import com.vesdk.publik.mvp.model.TypeDataModel;
import com.vesdk.publik.utils.ModeDataUtils;
import com.vesdk.publik.utils.SysAlertDialog;
import com.dordeto.jianyi.act.fourfrg.FXZXActivity;
import com.dordeto.jianyi.adapter.OneAdapter;
import com.dordeto.jianyi.adapter.OneJCAdapter;
import com.dordeto.jianyi.model.MemberBean;
import com.dordeto.jianyi.model.OneFrgBean;
import com.dordeto.jianyi.model.ShareBean;
import com.dordeto.jianyi.util.ChannelUtil;

import common.me.zjy.base.BaseFragment;
import common.me.zjy.base.TabEntity;
import common.me.zjy.base.app.App;
import common.me.zjy.base.dialog.ShareDialog;
import common.me.zjy.base.dialog.ShowActDialog;
import common.me.zjy.base.dialog.ShowImgDialog;
import common.me.zjy.base.eventbus.EventBean;
import common.me.zjy.base.server.CommonCallback;
import common.me.zjy.base.server.Router;
import common.me.zjy.base.util.CommonUtility;
import common.me.zjy.base.util.VersionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class OneFragmentbac extends BaseFragment implements EasyPermissions.PermissionCallbacks {
    private static final int RC_CAMERA_PERM = 123;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.ll_zxtx)
    LinearLayout ll_zxtx;
    @BindView(R.id.ll_xd)
    LinearLayout ll_xd;
    @BindView(R.id.rl_xd)
    RelativeLayout rl_xd;
    ShowImgDialog showImgDialog;
    ShowActDialog showActDialog;
    @BindView(R.id.rv_1)
    RecyclerView rv_1;
    @BindView(R.id.activity_train_common)
    CommonTabLayout activityTrainCommon;
    private AEModeAdapter adapter;
    @BindView(R.id.rv_2)
    RecyclerView rv_2;
    @BindView(R.id.activity_train_common2)
    CommonTabLayout activityTrainCommon2;
    private String TAG = "MainActivity";
    /**
     * Tab entries shared by both CommonTabLayouts; they are filled in initPaperData's success
     * callback, in the same order as the filtered category list.
     */
    private ArrayList<CustomTabEntity> mTabEntities_time = new ArrayList<>();
    private String[] mTitles = {"模板", "教程"};
    private OneAdapter adapter2;
    ShareDialog shareDialog;
    private OneJCAdapter oneJCAdapter;

    /**
     * Creates the fragment without an arguments Bundle, so it needs no setup data.
     */
    public static OneFragmentbac newInstance() {
        OneFragmentbac fragment = new OneFragmentbac();
        return fragment;
    }

    @OnClick({R.id.tv_more2, R.id.tv_more1, R.id.tv_qrqc, R.id.tv_fzg, R.id.tv_mv,
            R.id.tv_zg, R.id.tv_sl, R.id.tv_tk, R.id.tv_sp1, R.id.tv_sp2, R.id.tv_sp3, R.id.tv_sp4, R.id.tv_sp5, R.id.tv_spzz, R.id.tv_hyp2, R.id.tv_hyp, R.id.tv_01, R.id.tv_03})
    public void onc(View view) {
        // Every click, whichever button it came from, first makes sure the SDK entry is
        // initialized before the switch runs.
        if (!SdkEntry.isInitialized()) {
            App.getInstance().initializeSdk();
        }
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.tv_01:
                // postSticky makes EventBus keep the last event of this class, so subscribers that
                // register later still receive it; tv_qrqc and tv_more2 below use plain post,
                // which reaches only subscribers registered at that moment.
                EventBus.getDefault().postSticky(new EventBean().setType(10191));
                break;
            case R.id.tv_03:
                EventBus.getDefault().postSticky(new EventBean().setType(1039));
                break;
            case R.id.tv_hyp:
            case R.id.tv_hyp2:
                // Asks for the next page of the current category: loadDef goes from 1 to 2, page 2
                // is requested, and onData replaces the grid contents with that page instead of
                // appending to them.
                loadDef++;
                loadBottonData();
                break;
            case R.id.tv_sp1:
                EventBus.getDefault().postSticky(new EventBean().setType(1003));
                break;
            case R.id.tv_sp2:
                EventBus.getDefault().postSticky(new EventBean().setType(1004));
                break;
            case R.id.tv_sp3:
                EventBus.getDefault().postSticky(new EventBean().setType(10051));
                break;
            case R.id.tv_sp5:
                EventBus.getDefault().postSticky(new EventBean().setType(1007));
                break;
            case R.id.tv_sp4:
                EventBus.getDefault().postSticky(new EventBean().setType(10061));
                break;
            case R.id.tv_spzz:
                EventBus.getDefault().postSticky(new EventBean().setType(1001));
                break;
            case R.id.tv_zg:
                openActivity(YHQActivity.class);
                break;
            case R.id.tv_tk:
                EventBus.getDefault().postSticky(new EventBean().setType(1008));
                break;
            case R.id.tv_mv:
                EventBus.getDefault().postSticky(new EventBean().setType(1002));
                break;
            case R.id.tv_qrqc:
                EventBus.getDefault().post(new EventBean().setType(10002));
                break;
            case R.id.tv_fzg:
                // shareDialog is created in onInitData, so this relies on onInitData having run
                // first.
                shareDialog.show();
                break;
            case R.id.tv_more1:
                EventBus.getDefault().postSticky(new EventBean().setType(1009));
                break;
            case R.id.tv_more2:
                EventBus.getDefault().post(new EventBean().setType(10191));
                break;
            case R.id.tv_sl:
                // isVip stays false until a response from actv sets it, so until then this button
                // shows the dialog that offers VipActivity.
                if (isVip) {
                    openActivity(FXZXActivity.class);
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage("请先开通会员");
                    builder.setPositiveButton("开通", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            openActivity(VipActivity.class);
                        }
                    });
                    // A null listener means the negative button only closes the dialog.
                    builder.setNegativeButton("取消", null);
                    builder.show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.frg_one, container, false);
        ButterKnife.bind(this, view);
        // Registration here is paired with unregister in onDestroyView.
        EventBus.getDefault().register(this);
        return view;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBean bean) {
    }

    @Override
    public void onStart() {
        super.onStart();
        // Membership is requested again on every onStart, but only when the app holds a non-empty
        // auth value; otherwise isVip keeps its last value.
        if (!TextUtils.isEmpty(App.getInstance().getAut())) {
            actv();
        }
    }

    UIConfiguration uiConfiguration;
    ListDataModel mModel;
    private List<AETemplateInfo> mList;
    /**
     * Page index for template requests, starting at 1; tab changes reset it to 1 and the refresh
     * buttons increment it.
     */
    int loadDef = 1;
    /**
     * Category id sent with template requests until a tab is selected, after which it holds that
     * tab's id.
     */
    String inittype = "89914103";
    /**
     * Backing list for the rv_2 click handler in initAdapter; positions there index into this
     * list.
     */
    List<AETemplateInfo> mList2 = new ArrayList<>();
    boolean isVip = false;

    /**
     * 加载适配器数据
     */
    public void loadBottonData() {
        // A new ListDataModel is built on every call. onData saves the list in mList so that a
        // grid click opens the detail screen with the same items, in the same order as the adapter
        // shows them.
        mModel = new ListDataModel(new ListDataModel.PageCallBack<AETemplateInfo>() {
            @Override
            public void onSuccess(List<AETemplateInfo> list) {

            }

            @Override
            public void onData(List<AETemplateInfo> list, String oper, int page, int pagesize) {
                mList = getAEImp(list);
                adapter.setList(list, BasePageAdapter.FootLoading.LOADING_NO);
            }

            @Override
            public void onFailed() {

            }
        });
        // The request names the template type "videoae", the current category id and the page
        // number in loadDef.
        mModel.getList("http://assets.example/filemanage/file/appData", "videoae", inittype, loadDef);

    }

    TypeDataModel mTypeDataModel;

    /**
     * 加载分类数据
     */
    private void initPaperData() {
        try {

            // Any exception while reading the UI config or starting the request is swallowed by
            // the surrounding catch, which leaves the tab bars empty.
            uiConfiguration = SdkEntry.getSdkService().getUIConfig();

            // The category request is skipped only when mResTypeUrl is empty and mAEUrl is not.
            // For example, an empty type URL and an empty AE URL still load categories, using the
            // default URL below.
            if (!TextUtils.isEmpty(uiConfiguration.mResTypeUrl) || (TextUtils.isEmpty(uiConfiguration.mResTypeUrl) && TextUtils.isEmpty(uiConfiguration.mAEUrl))) {
                String mResTypeUrl = TextUtils.isEmpty(uiConfiguration.mResTypeUrl) ? ModeDataUtils.TYPE_URL : uiConfiguration.mResTypeUrl;
                mTypeDataModel = new TypeDataModel(new ICallBack<TypeBean>() {

                    @Override
                    public void onSuccess(List<TypeBean> list) {
                        List<TypeBean> listtemp = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            // Keeps only categories whose names match the six fixed names, in
                            // server order, so that index i in listtemp matches tab position i in
                            // both bars.
                            if (list.get(i).getName().equals("抖音") || list.get(i).getName().equals("早晚安") ||
                                    list.get(i).getName().equals("节日热点") || list.get(i).getName().equals("推荐")
                                    || list.get(i).getName().equals("流行元素") || list.get(i).getName().equals("卡点")) {
                                listtemp.add(list.get(i));
                            }
                        }

                        for (int i = 0; i < listtemp.size(); i++) {
                            mTabEntities_time.add(new TabEntity().setTitle(listtemp.get(i).getName()));
                        }
                        // Both bars get the same entity list, so a position means the same
                        // category in each and can be passed straight to the other bar.
                        activityTrainCommon.setTabData(mTabEntities_time);
                        activityTrainCommon.setOnTabSelectListener(new OnTabSelectListener() {
                            @Override
                            public void onTabSelect(int position) {
                                inittype = listtemp.get(position).getId();
                                loadDef = 1;
                                loadBottonData();
                                activityTrainCommon2.setCurrentTab(position);
                            }

                            @Override
                            public void onTabReselect(int position) {
                            }
                        });
                        activityTrainCommon2.setTabData(mTabEntities_time);
                        activityTrainCommon2.setOnTabSelectListener(new OnTabSelectListener() {
                            @Override
                            public void onTabSelect(int position) {
                                inittype = listtemp.get(position).getId();
                                loadDef = 1;
                                loadBottonData();
                                activityTrainCommon.setCurrentTab(position);
                            }

                            @Override
                            public void onTabReselect(int position) {
                            }
                        });
                    }

                    @Override
                    public void onFailed() {
                        // On failure the only step is dismissing the SDK loading dialog; no tabs
                        // are built.
                        SysAlertDialog.cancelLoadingDialog();
                    }
                });
                mTypeDataModel.getTypeList(mResTypeUrl, "videoae");
            }
        } catch (Exception e) {

        }
    }

    private List<AETemplateInfo> admList;

    @Override
    protected void onInitData() {

        // Order matters: initRecycle must create the adapter before loadBottonData's onData calls
        // setList on it, and shareDialog must exist before tv_fzg can be clicked.
        shareDialog = new ShareDialog(getActivity());
        act1();
        initRecycle();
        act();
        nestedScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Show the floating tab bar once the inline one has scrolled out of view
                if (scrollY >= ll_xd.getHeight()) {
                    // With ll_xd 400 px tall, scrollY 400 shows rl_xd and scrollY 399 hides it
                    // again.
                    rl_xd.setVisibility(View.VISIBLE);
                } else {
                    rl_xd.setVisibility(View.GONE);
                }
            }
        });
        initPaperData();
        loadBottonData();
    }

    /**
     * Parses a fixed JSON array of three template records into DataBean objects through the SDK's
     * Gson wrapper. The anonymous TypeToken supplies the generic List<DataBean> type that fromJson
     * needs at runtime.
     */
    public void initData() {
        List<DataBean> mDataList = new ArrayList<>();
        String str = "[ {\n" +
                "\t\"cover\": \"http://assets.example/vesystem/files/YOUR_APP_KEY/recorderAE/15882187782726/cover.jpg\",\n" +
                "\t\"file\": \"http://assets.example/vesystem/files/YOUR_APP_KEY/recorderAE/15882187782726/file.zip\",\n" +
                "\t\"height\": 0,\n" +
                "\t\"id\": \"1003832\",\n" +
                "\t\"name\": \"with u\",\n" +
                "\t\"picture_need\": 0,\n" +
                "\t\"text_need\": 0,\n" +
                "\t\"updatetime\": 0,\n" +
                "\t\"video\": \"http://assets.example/vesystem/files/YOUR_APP_KEY/recorderAE/15882187782726/video.mp4\",\n" +
                "\t\"video_need\": 0,\n" +
                "\t\"width\": 0\n" +
                "},{\n" +
                "\t\"cover\": \"http://assets.example/vesystem/files/YOUR_APP_KEY/recorderAE/1592301342989/cover.jpg\",\n" +
                "\t\"file\": \"http://assets.example/vesystem/files/YOUR_APP_KEY/recorderAE/1592301342989/file.zip\",\n" +
                "\t\"height\": 0,\n" +
                "\t\"id\": \"1004199\",\n" +
                "\t\"name\": \"恋爱情感语录\",\n" +
                "\t\"picture_need\": 0,\n" +
                "\t\"text_need\": 0,\n" +
                "\t\"updatetime\": 0,\n" +
                "\t\"video\": \"http://assets.example/vesystem/files\",\n" +
                "\t\"video_need\": 0,\n" +
                "\t\"width\": 0\n" +
                "}, {\n" +
                "\t\"cover\": \"http://assets.example/vesystem/files/YOUR_APP_KEY/recorderAE/15882187987485/cover.jpg\",\n" +
                "\t\"file\": \"http://assets.example/vesystem/files/YOUR_APP_KEY/recorderAE/15882187987485/file.zip\",\n" +
                "\t\"height\": 0,\n" +
                "\t\"id\": \"1003896\",\n" +
                "\t\"name\": \"我爱祖国\",\n" +
                "\t\"picture_need\": 0,\n" +
                "\t\"text_need\": 0,\n" +
                "\t\"updatetime\": 0,\n" +
                "\t\"video\": \"http://assets.example/vesystem/files/YOUR_APP_KEY/recorderAE/15882187987485/video.mp4\",\n" +
                "\t\"video_need\": 0,\n" +
                "\t\"width\": 0\n" +
                "}]";
        Gson gson2 = new Gson();
        List<DataBean> pagelist2 = gson2.getGson().fromJson(str, new TypeToken<List<DataBean>>() {
        }.getType());
    }

    public void initRecycle() {
        // Two columns laid out vertically, so cards of different heights pack into a staggered
        // grid; auto-measure lets the list size itself inside the NestedScrollView.
        StaggeredGridLayoutManager staggerManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        staggerManager.setAutoMeasureEnabled(true);
        rv_1.setLayoutManager(staggerManager);

        rv_1.setItemAnimator(new DefaultItemAnimator());

        adapter = new AEModeAdapter(getContext());
        // The listener hands on only the clicked position; the template itself is looked up again
        // from mList in onSelectedImp.
        adapter.setOnItemClickListener((i, aeTemplateInfo) -> onSelectedImp(i));
        rv_1.setAdapter(adapter);
    }

    private void onSelectedImp(int i) {
        // Passes the whole loaded list together with the position, so the detail screen receives
        // every template of the current page and starts at the tapped one; the flag false and the
        // value 700 are passed unchanged.
        AEDetailActivity.gotoAEDetail(getContext(), (ArrayList<AETemplateInfo>) mList, i, false, 700);
    }

    private void initAdapter() {
        // Binds adapter2 to rv_2 and opens the detail screen from mList2, with the flag true and
        // the value 800.
        rv_2.setAdapter(adapter2);
        adapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AEDetailActivity.gotoAEDetail(getContext(), (ArrayList<AETemplateInfo>) mList2, position, true, 800);

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in onCreateView, so the fragment stops receiving events once its
        // view is gone.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Sends this device's unique id and the app id to the index/index endpoint, then compares the
     * returned version with the installed version code. When VersionUtil.isUp reports the server
     * version as newer, a sticky event is posted for whichever component handles updates.
     */
    public void act() {
        Map<String, String> map = new HashMap<>();
        map.put("phone_flag", CommonUtility.getUniqueId(getActivity()));
        map.put("appid", App.getInstance().getAppid());
        new Router<String>().CommonPost("index", "index", map, getActivity()).execute(new CommonCallback<String>(getActivity()) {
            @Override
            public void onResponse(String response, int id) {
                OneFrgBean bean = CommonCallback.buildGson().fromJson(response, OneFrgBean.class);
                if (VersionUtil.isUp(bean.getVersion(), ChannelUtil.getVersionCode(getActivity()))) {
                    EventBus.getDefault().postSticky(new EventBean().setType(10004));
                }
            }
        });
    }

    public void actv() {
        HashMap<String, String> map = new HashMap<String, String>();
        new Router<String>().CommonPost("member", "index", map, getActivity()).execute(new CommonCallback<String>(getActivity()) {
            @Override
            public void onResponse(String response, int id) {
                MemberBean bean = CommonCallback.buildGson().fromJson(response, MemberBean.class);
                // Reset before parsing, so a response that cannot be read leaves the user as a
                // non-member. Any level other than "V0" counts as a member, for example "V2" gives
                // true. If login_num is not numeric, parseInt throws after isVip is already set
                // and setISVIP is skipped.
                isVip = false;
                try {
                    switch (bean.getData().getLevel()) {
                        case "V0":
                            isVip = false;
                            break;
                        default:
                            isVip = true;
                    }
                    int numofday = Integer.parseInt(bean.getData().getLogin_num());
                    App.getInstance().setISVIP(bean.getData().isType());
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Fetches the share configuration and stores it in App, where other screens can read it.
     */
    public void act1() {
        HashMap<String, String> map = new HashMap<String, String>();
        new Router<String>().CommonPost("index", "share", map, getActivity()).execute(new CommonCallback<String>(getActivity()) {
            @Override
            public void onResponse(String response, int id) {
                ShareBean bean = CommonCallback.buildGson().fromJson(response, ShareBean.class);
                App.getInstance().setShareBean(bean);
            }
        });
    }

    /**
     * 权限
     */

    @AfterPermissionGranted(RC_CAMERA_PERM)
    public void cameraTask() {
        // Requests the storage and camera permissions together, showing the rationale string, only
        // when at least one of them is missing. After a grant, the annotation calls this method
        // again; the check then passes and nothing more is requested.
        if (!hasCameraPermission()) {
            EasyPermissions.requestPermissions(this,
                    getString(R.string.allowlocation),
                    RC_CAMERA_PERM,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, int[] grantResults) {
        // The super call keeps the fragment's own permission handling, and the call after it lets
        // EasyPermissions run the granted or denied callbacks and the annotated method.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    /**
     * Returns the same list instance it receives, so mList and the adapter's data point to one
     * list object.
     */
    private List<AETemplateInfo> getAEImp(List<AETemplateInfo> list) {
        return list;
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }

    private boolean hasCameraPermission() {
        // True only when all three permissions are granted; cameraTask asks for the full set
        // whenever any one of them is missing.
        return EasyPermissions.hasPermissions(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

}
