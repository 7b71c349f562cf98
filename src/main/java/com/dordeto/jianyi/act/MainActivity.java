/*
 * Hosts the app's three-tab home screen and launches the video SDK screens, then routes their
 * results. Commands arrive as EventBus events (numeric EventBean types, fixed string labels,
 * update statuses) and as view clicks. Each branch first pushes a UI, export, camera or trim
 * configuration into an SDK service, then starts an SDK screen with a request code. Results return
 * through onActivityResult, which calls the ActivityResultHandler registered for that code in
 * registeredActivityResultHandlers and then handles four preview and album codes itself. Shared
 * state includes configData, restored from shared preferences, the separate mConfigData, the demo
 * media paths set in initSP and the current fragment tag.
 */
package com.dordeto.jianyi.act;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jianyi.edit.R;
import com.multitrack.api.ChangeLanguageHelper;
import com.multitrack.api.SdkService;
import com.multitrack.callback.ICompressVideoCallback;
import com.multitrack.manager.CameraConfiguration;
import com.multitrack.manager.ExportConfiguration;
import com.multitrack.manager.UIConfiguration;
import com.multitrack.manager.VEOSDBuilder;
import com.multitrack.manager.VideoMetadataRetriever;
import com.multitrack.model.EditObject;
import com.multitrack.model.FaceuInfo;
import com.sdk.CameraWatermarkBuilder;
import com.sdk.FunctionHandler;
import com.sdk.authpack;
import com.sdk.dialog.AudioConfigDialog;
import com.sdk.dialog.ConfigData;
import com.sdk.dialog.ConfigDialogListener;
import com.sdk.dialog.VideoTrimConfigDialog;
import com.sdk.utils.SDKUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.vecore.VirtualVideo;
import com.vecore.base.lib.utils.CoreUtils;
import com.vecore.exception.InvalidArgumentException;
import com.vecore.listener.ExportListener;
import com.vecore.models.MediaObject;
import com.vecore.models.MediaType;
import com.vecore.models.Trailer;
import com.vecore.models.VideoConfig;
import com.vecore.models.Watermark;
import com.vesdk.api.BaseSdkEntry;
import com.vesdk.api.manager.TrimConfiguration;
import com.vesdk.lite.ae.model.AETemplateInfo;
import com.vesdk.lite.api.SdkEntry;
import com.dordeto.jianyi.act.login.LoginChoiceActivity;
import com.dordeto.jianyi.model.MemberBean;
import com.dordeto.jianyi.model.ShareBean;
import com.dordeto.jianyi.util.ChannelUtil;
import com.dordeto.jianyi.util.StatusBarUtil;

import common.me.zjy.base.BackHandledInterface;
import common.me.zjy.base.BaseActivity;
import common.me.zjy.base.BaseFragment;
import common.me.zjy.base.TabEntity;
import common.me.zjy.base.app.App;
import common.me.zjy.base.dialog.ShareDialog;
import common.me.zjy.base.eventbus.EventBean;
import common.me.zjy.base.server.CommonCallback;
import common.me.zjy.base.server.Router;
import common.me.zjy.base.updata.UpdateBean;
import common.me.zjy.base.updata.UpdateManager;
import common.me.zjy.base.util.GoToStoreUtils;
import common.me.zjy.base.util.VersionUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import me.drakeet.materialdialog.MaterialDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements BackHandledInterface so a child fragment can claim the back key, and the
 * EasyPermissions callbacks for the storage and camera request made by cameraTask.
 */
public class MainActivity extends BaseActivity implements BackHandledInterface , EasyPermissions.PermissionCallbacks{
    @BindView(com.sr.uisdk.R.id.container)
    RelativeLayout container;
    @BindView(R.id.commontablayout)
    CommonTabLayout commontablayout;
    @BindView(R.id.content_layout)
    FrameLayout contentLayout;

    /**
     * Filled with one fragment per tab by initTab; switchFragment does not read this list, because
     * it finds or creates fragments by tag in the FragmentManager.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    /**
     * Tab titles that also serve as fragment tags. switchFragment creates a fragment only for
     * these exact three strings, so renaming a title needs the same change in its switch. act1
     * reassigns the array with the same three values.
     */
    private static String[] mTitles = {"AE成片","工具","我的"};
    /**
     * Icon resource ids per tab, index-aligned with mTitles. They are null until act1's response
     * fills them, and initTab reads them, so initTab must run after that assignment.
     */
    int[] mIconUnselectIds;

    int[] mIconSelectIds ;

    /**
     * Created in onResload and shown when the second string label reaches onMessageEvent(String).
     */
    ShareDialog shareDialog;
    /**
     * Set while the audio or trim config dialog is open so that a second click does not open
     * another one; each dialog's onDismiss clears it.
     */
    private boolean isConfigDialogShow;
    /**
     * Kept apart from configData: only initConfig and its three builders read it, and initUiConfig
     * creates it with defaults on first use. It is never restored from preferences.
     */
    private ConfigData mConfigData;
    private final String TAG = "MainActivity";
    /**
     * Largest output width or height handed to the editor export, the multitrack trim
     * configuration and createExport.
     */
    private final int maxWH = 960;
    private String mEditWatermarkPath = null;
    private String mCameraWatermarkPath = null;

    /**
     * Override of a BaseActivity hook. It creates the share dialog before act runs, and act has an
     * empty body.
     */
    @Override
    protected void onResload() {
        shareDialog = new ShareDialog(this);
        act();
    }

    /**
     * Posts member/export through Router. Once a response arrives, it chains act2, so the
     * membership refresh starts only after the export call has answered.
     */
    public void actv() {
        HashMap<String,String> params = new HashMap<>();
        new Router<String>().CommonPost("member", "export", params, this)
                .execute(new CommonCallback<String>(this) {
                    @Override
                    public void onResponse(String string , int id) {
                            act2();
                    }
                });
    }

    /**
     * Posts member/index and copies the membership type from the reply into the App VIP flag.
     */
    public void act2() {
        HashMap<String,String> params = new HashMap<>();
        new Router<String>().CommonPost("member", "index", params, this)
                .execute(new CommonCallback<String>(this) {
                    @Override
                    public void onResponse(String string , int id) {
                        // A parse failure or a null data object lands in the empty catch, so the
                        // VIP flag keeps whatever value it had before.
                        try {
                            MemberBean memberBean = buildGson().fromJson(string, MemberBean.class);
                            App.getInstance().setISVIP(memberBean.getData().isType());
                        }catch (Exception e){
                        }
                    }
                });
    }

    /**
     * Rebuilds the trim configuration on every start, so values saved into configData by the trim
     * dialog take effect. configData is already set because onCreate calls initAndGetConfigData
     * before the activity starts.
     */
    @Override
    protected void onStart() {
       super.onStart();
        initTrimConfig();
    }

    /**
     * Returns the SHA-1 digest of the app's first signing certificate as uppercase hex pairs
     * joined by colons. Returns null when the package lookup or the digest algorithm fails.
     */
    public static String sHA1(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_SIGNATURES);
            byte[] cert = info.signatures[0].toByteArray();
            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] publicKey = md.digest(cert);
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < publicKey.length; i++) {
                // Masks with 0xFF so negative bytes become 0–255; Locale.US keeps the uppercase
                // conversion independent of the device language.
                String appendString = Integer.toHexString(0xFF & publicKey[i])
                        .toUpperCase(Locale.US);
                // Pads single-digit values: byte 0x0A gives "a", which becomes "0A" here.
                if (appendString.length() == 1)
                    hexString.append("0");
                hexString.append(appendString);
                hexString.append(":");

            }
            String result = hexString.toString();
            // Every pair is followed by a colon, so the last character is cut off. For example,
            // bytes 0x0A and 0xFF build "0A:FF:" and return "0A:FF".
            return result.substring(0, result.length()-1);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getCurrentFragmentTag() {
        return currentFragmentTag;
    }

    public void setCurrentFragmentTag(String currentFragmentTag) {
        this.currentFragmentTag = currentFragmentTag;
    }

    /**
     * Tag of the visible tab fragment. It stays null until the first switchFragment, which
     * compares new tags against it case-insensitively to skip reselecting the same tab.
     */
    private String currentFragmentTag = null;

    UpdateManager mUpdateManager;
    boolean isFJ = false;

    /**
     * Set by a child fragment through setSelectedFragment; onBackPressed offers this fragment the
     * back key first.
     */
    private BaseFragment mBackHandedFragment;

    /**
     * Sticky, main-thread handler for EventBean commands posted by fragments and by act1. Each
     * type switches tabs, shares, shows the update prompt, or configures an SDK service and opens
     * an SDK screen. The request code of that screen selects the result handler in
     * registeredActivityResultHandlers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBean eventBean) {
        // Clears every sticky event before handling, so this event is not delivered again when a
        // subscriber registers later. act1's sticky 10004 reaches this method at once, because
        // onCreate registers before it calls act1.
        EventBus.getDefault().removeAllStickyEvents();
        // Without storage and camera permission, the command is dropped and cameraTask asks for
        // them. The sticky copy is already gone, so the user has to trigger the action again after
        // granting.
        if (hasCameraPermission()) {
            // Shared multitrack builder with a 50-item album limit and no album camera; only cases
            // 1006 and 1037 use it, after initThridServer has added the resource URLs.
            UIConfiguration.Builder builder = new UIConfiguration.Builder()
                    .useCustomAlbum(false)
                    .setAlbumSupportFormat(0)
                    .setMediaCountLimit(50)
                    .enableAlbumCamera(false);

            // Tab switches and sharing skip this reset; every other type first sets ISMF to false.
            if(eventBean.getType()!=10002&&eventBean.getType()!=10003&&eventBean.getType()!=100012) {
                App.getInstance().setISMF(false);
                switch (eventBean.getType()) {
                    case 10004:  // a newer version is available
                        // Update prompt. The positive button opens the store page for the package
                        // through the market that App reports, and shows a toast when no store can
                        // be opened.
                        commonDialog = new MaterialDialog(this).setTitle("更新")
                                .setMessage("系统检测有新版本，需点击更新")
                                .setPositiveButton("更新", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        commonDialog.dismiss();
                                        try {
                                            GoToStoreUtils.launchAppDetail(MainActivity.this, "com.jianyi.edit",
                                                    App.getInstance().getMarket());
                                        } catch (Exception e) {
                                            showToast("请先安装应用市场");
                                        }
                                    }
                                }).setNegativeButton("取消", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        commonDialog.dismiss();
                                    }
                                });
                        commonDialog.show();
                        break;
                    // 10051 and 10061 open the template screen with the flag off and on.
                    // CODE_FORE_TEMPLATE equals TRIM_REQUEST_CODE, so both results are routed to
                    // trimResultHandler.
                    case 10051:
                        com.multitrack.api.SdkEntry.template(this, false, CODE_FORE_TEMPLATE);
                        break;
                    case 10061:
                        com.multitrack.api.SdkEntry.template(this, true, CODE_FORE_TEMPLATE);
                        break;
                    case 10191: {
                        // While screen recording is active, this type returns without any message,
                        // unlike 1039, which shows a toast.
                        if (com.sr.uisdk.api.SdkEntry.isRecording()) {
                            return;
                        }
                        com.vesdk.api.manager.UIConfiguration.Builder builder1 = new com.vesdk.api.manager.UIConfiguration.Builder();
                        builder1.setMediaCountLimit(0);
                        // A fresh ConfigData supplies the default customApi resource URLs, while
                        // createExport still reads the shared configData.
                        initThridServer2(builder1, new ConfigData());
                        BaseSdkEntry.getSdkService().initConfiguration(createExport(configData), builder1.get());
                        // The result of this screen is handled by cameraResultHandler.
                        SdkEntry.AESameList(this, CAMERA_REQUEST_CODE);
                        break;
                    }
                    case 100511:
                        openActivity(JtkActivity.class);
                        break;
                    // Cases 1001, 1010 and 1013 run the same sequence: editor UI and export from
                    // configData, camera UI type 1, then selectMediaNew. The result reaches
                    // editResultHandler, which exports and plays the edit_result path.
                    case 1001:
                        initEditorUIAndExportConfig();
                        initCameraConfig(1);
                        com.multitrack.api.SdkEntry.selectMediaNew(this, EDIT_REQUEST_CODE);
                        break;
                    case 1002:
                        // Loads the short-video camera, UI, export and trim setup into the other
                        // SDK service before opening its album with 2023.
                        initCameraShortVideoConfig();
                        SdkEntry.openAlbum(this, -1, 0, 2023);
                        break;
                    case 1003:
                        // useMF clears ISMF and always returns true, so this guarded branch always
                        // runs.
                        if(useMF()) {
                            com.vesdk.api.manager.UIConfiguration.Builder builder1 = new com.vesdk.api.manager.UIConfiguration.Builder();
                            builder1.setMediaCountLimit(0);
                            initThridServer2(builder1, new ConfigData());
                            // Passes no export configuration, unlike case 1011, which is otherwise
                            // the same.
                            BaseSdkEntry.getSdkService().initConfiguration(null, builder1.get());
                            openAlbumVideo(2019, 2);
                        }
                        break;
                    case 1004:
                        // onAloneFun opens a one-item album with sourceType 1 and passes the
                        // number through as the album type.
                        onAloneFun(2014);
                        break;
                    case 1005:
                        if(useMF()) {
                            onAloneFun(2020);
                        }
                        break;
                    case 1006:
                        if(useMF()) {
                            // Copies only customApi from configData; every other setting keeps its
                            // ConfigData default.
                            ConfigData data = new ConfigData();
                            data.enableMV = true;
                            data.customApi = configData.customApi;
                            initThridServer(builder, data);
                            SdkService sdkService = com.multitrack.api.SdkEntry.getSdkService();
                            if (sdkService != null) {
                                sdkService.initConfiguration(null, builder.get());
                            }
                            // The pick returns under ALBUM_QUIK_REQUEST_CODE (1050).
                            SdkEntry.openAlbum(this, 0, ALBUM_QUIK_REQUEST_CODE);
                        }
                        break;
                    case 1007:
                        onAloneFun(2015);
                        break;
                    case 1008:
                        onSpliceClick();
                        break;
                    case 1009:
                        SdkEntry.AEList(this, EDIT_REQUEST_CODE);
                        break;
                    case 1010:
                        initEditorUIAndExportConfig();
                        initCameraConfig(1);
                        com.multitrack.api.SdkEntry.selectMediaNew(this, EDIT_REQUEST_CODE);
                        break;
                    case 1011: {
                        com.vesdk.api.manager.UIConfiguration.Builder builder1 = new com.vesdk.api.manager.UIConfiguration.Builder();
                        builder1.setMediaCountLimit(0);
                        initThridServer2(builder1, new ConfigData());
                        BaseSdkEntry.getSdkService().initConfiguration(createExport(configData), builder1.get());
                        openAlbumVideo(2019, 2);
                        break;
                    }
                    case 1012:
                        // Allows up to 20 items, and the pick returns to
                        // albumAEImageResultHandler.
                        initUIAblumConfig(20);
                        SdkEntry.openAlbum(this, 2, ALBUM_AE_IMAGE_REQUEST_CODE);
                        break;
                    case 1013:
                        initEditorUIAndExportConfig();
                        initCameraConfig(1);
                        com.multitrack.api.SdkEntry.selectMediaNew(this, EDIT_REQUEST_CODE);
                        break;
                    case 1014:
                        // initAlone sets a one-item album and default resource URLs but passes no
                        // export configuration.
                        initAlone();
                        openAlbumVideo(2013, 1);
                        break;
                    case 1015:
                        onAloneFun(2014);
                        break;
                    case 1016:
                        onAloneFun(2017);
                        break;
                    case 1017:
                        initAlone();
                        openAlbumVideo(2010, 1);
                        break;
                    case 1018:
                        initAlone();
                        openAlbumVideo(2011, 1);
                        break;
                    case 1019:
                        if(useMF()) {
                            com.vesdk.api.manager.UIConfiguration.Builder builder1 = new com.vesdk.api.manager.UIConfiguration.Builder();
                            builder1.setMediaCountLimit(0);
                            initThridServer2(builder1, new ConfigData());
                            BaseSdkEntry.getSdkService().initConfiguration(null, builder1.get());
                            openAlbumVideo(2019, 2);
                        }
                        break;
                    case 1020:
                        if(useMF()) {
                            initAlone();
                            openAlbumVideo(2012, 1);
                        }
                        break;
                    case 1021:
                        initAlone();
                        openAlbumVideo(2008, 1);
                        break;
                    case 1022:
                        // onSceenRecord returns false when it does not start. CoreUtils.hasL then
                        // picks the toast: expiry when the API level is high enough, and the 21+
                        // requirement otherwise.
                        if (!com.sr.uisdk.api.SdkEntry.onSceenRecord(this, 217)) {
                            if (CoreUtils.hasL()) {
                                showToast("This feature has expired, please contact us!");
                                break;
                            }
                            showToast("Low API level, need 21+");
                        }
                        break;
                    case 1023:
                        onAloneFun(2007);
                        break;
                    case 1024: {
                        com.vesdk.api.manager.UIConfiguration.Builder builder1 = new com.vesdk.api.manager.UIConfiguration.Builder();
                        // Takes fonts and transitions from ConfigData.APP_DATA and resource types
                        // from TYPE_URL, not the customApi URLs that initThridServer2 would set.
                        builder1.setFontUrl(ConfigData.APP_DATA);
                        builder1.setResouceTypeUrl(ConfigData.TYPE_URL);
                        builder1.setTransitionUrl(ConfigData.APP_DATA);
                        BaseSdkEntry.getSdkService().initConfiguration(null, builder1.get());
                        SdkEntry.openAlbum(this, 2, 0, 2006);
                        break;
                    }
                    case 1025:
                        onAloneFun(2003);
                        break;
                    case 1026:
                        if(useMF()) {
                            onAloneFun(2004);
                        }
                        break;
                    case 1027:
                        onAloneFun(2005);
                        break;
                    case 1028:
                        if(useMF()) {
                            onAloneFun(2002);
                        }
                        break;
                    case 1029:
                        onAloneFun(2009);
                        break;
                    case 1030:
                        onAloneFun(2005);
                        break;
                    case 1031:
                        // Clears the camera watermark text before recording with camera UI type 1;
                        // the recording returns to cameraResultHandler.
                        CameraWatermarkBuilder.setText("");
                        initCameraConfig(1);
                        SdkEntry.record(this, CAMERA_REQUEST_CODE);
                        break;
                    case 1032:
                        onAloneFun(2016);
                        break;
                    case 1033:
                        onAloneFun(2015);
                        break;
                    case 1034:
                        onSpliceClick();
                        break;
                    case 1035:
                        initUIAblumConfig(1);
                        SdkEntry.openAlbum(this, 0, ALBUM_SILHOUETT_REQUEST_CODE);
                        break;
                    case 1036:
                        initEditorUIAndExportConfig();
                        // Resets the multitrack camera configuration to builder defaults after the
                        // editor setup; the pick returns to albumExportResultHandler.
                        com.multitrack.api.SdkEntry.getSdkService().initConfiguration(new CameraConfiguration.Builder().get());
                        SdkEntry.openAlbum(this, 1, ALBUM_REQUEST_EXPORT_CODE);
                        break;
                    case 1037: {
                        ConfigData data = new ConfigData();
                        data.enableMV = true;
                        data.customApi = configData.customApi;
                        initThridServer(builder, data);
                        SdkService sdkService = com.multitrack.api.SdkEntry.getSdkService();
                        if (sdkService != null) {
                            sdkService.initConfiguration(null, builder.get());
                        }
                        // Reuses the 50-item builder with MV on and configData's customApi; the
                        // voice-to-text screen returns to editResultHandler.
                        SdkEntry.voiceTexteTransform(this, EDIT_REQUEST_CODE);
                        break;
                    }
                    case 1038:
                        SdkEntry.audioRecord(this, EDIT_REQUEST_CODE);
                        break;
                    case 1039:
                        if (com.sr.uisdk.api.SdkEntry.isRecording()) { // screen recording is running
                            showToast("录屏与相机录制不能同时开启");
                            return;
                        }
                        // Camera UI type 3 is the same type onRectRecord uses; the recording
                        // returns to cameraResultHandler.
                        initCameraConfig(3);
                        SdkEntry.recordTemp(this, CAMERA_REQUEST_CODE);
                        break;
                    case 202203: {
                        com.vesdk.api.manager.UIConfiguration.Builder builderGif = new com.vesdk.api.manager.UIConfiguration.Builder();
                        builderGif.setMediaCountLimit(-1);
                        BaseSdkEntry.getSdkService().initConfiguration(createExport(configData), builderGif.get());
                        SdkEntry.gifOpen(this, 2021);
                        break;
                    }
                    case 202204: {
                        com.vesdk.api.manager.UIConfiguration.Builder builderImage = new com.vesdk.api.manager.UIConfiguration.Builder();
                        builderImage.setMediaCountLimit(1);
                        initThridServer2(builderImage, new ConfigData());
                        BaseSdkEntry.getSdkService().initConfiguration(createExport(configData), builderImage.get());
                        openAlbumVideo(2024, 1);
                        break;
                    }
                    case 202205: {
                        com.vesdk.api.manager.UIConfiguration.Builder builderImages = new com.vesdk.api.manager.UIConfiguration.Builder();
                        builderImages.setMediaCountLimit(1);
                        BaseSdkEntry.getSdkService().initConfiguration(null, builderImages.get());
                        // Unlike 202204, sets no resource URLs or export configuration and uses
                        // sourceType 2.
                        openAlbumVideo(2025, 2);
                        break;
                    }
                    default:
                        break;
                }
            }else {
                // Types 10002 and 10003 select tabs 1 and 2. Both the tab indicator and the
                // fragment are switched here explicitly, using the title at the same index.
                switch (eventBean.getType()) {
                    case 10002:
                        commontablayout.setCurrentTab(1);
                        switchFragment(mTitles[1]);
                        break;
                    case 10003:
                        commontablayout.setCurrentTab(2);
                        switchFragment(mTitles[2]);
                        break;
                    case 100012:
                        // The event object must be an Integer; wechatShare maps 0 to a chat
                        // session and 1 to the timeline.
                        wechatShare((Integer) eventBean.getObject());
                        break;
                }
            }
        } else {
            cameraTask();
        }
    }

    /**
     * Maps fixed string labels to an index, then acts on that index. Matching is exact and
     * case-sensitive; an unknown string leaves s at -1 and nothing happens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String eventBean) {
        int s = -1;
        switch (eventBean){
            case "开通会员":
                s = 0;
                break;
            case "分享免费":
                s = 1;
                break;
            case "导出操作":
                s = 2;
                break;
            case "LOGIN":
                s = 3;
                break;
        }
        switch (s) {
            case 0:
                openActivity(VipActivity.class);
                break;
            case 1:
                // Shows the share dialog and then starts MainActivity again.
                shareDialog.show();
                openActivity(MainActivity.class);
                break;
            case 2:
                // Starts the member/export request, which refreshes membership afterwards through
                // act2.
                actv();
                break;
            case 3:
                showToast("请先登录");
                openActivity(LoginChoiceActivity.class);
                break;
        }
    }

    /**
     * Resets the App ISMF flag and returns true in every case, so callers' if (useMF()) branches
     * always proceed.
     */
    public boolean useMF() {
        App.getInstance().setISMF(false);
        return true;
    }

    /**
     * Records with camera UI type 3 and empty watermark text; the result reaches
     * cameraResultHandler.
     */
    private void onRectRecord() {
        CameraWatermarkBuilder.setText("");
        initCameraConfig(3);
        SdkEntry.record(this, CAMERA_REQUEST_CODE);
    }

    /**
     * Statuses 4001 and 4005 start the normal update check with the install URL and description,
     * and 4006 starts the mandatory check. 4002 only shows a toast; other statuses are ignored.
     * Each check builds a new UpdateManager that replaces mUpdateManager.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateBean bean) {
        switch (bean.getStatus()){
            case 4001:
                mUpdateManager = new UpdateManager(this,bean.getInstallUrl());
                mUpdateManager.setUpdateMsg(bean.getDes());
                mUpdateManager.checkUpdateInfo();
                break;
            case 4005:
                mUpdateManager = new UpdateManager(this,bean.getInstallUrl());
                mUpdateManager.setUpdateMsg(bean.getDes());
                mUpdateManager.checkUpdateInfo();

                break;
            case 4002:
            showToast("更新已取消");

                break;
            case 4006:
                mUpdateManager = new UpdateManager(this,bean.getInstallUrl());
                mUpdateManager.setUpdateMsg(bean.getDes());
                mUpdateManager.checkMustUpdateInfo();
                break;
        }
    }



    /**
     * Crops the bitmap to a square from its top-left corner and encodes it as JPEG.
     *
     * @param bmp         source bitmap
     * @param needRecycle whether to recycle the source bitmap afterwards
     * @return the JPEG bytes
     */
    public byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {


        // dist is the shorter side. For example, a 200x120 bitmap gives 120, and only its top-left
        // 120x120 region is copied without scaling, so the rest is cut off.
        int dist = bmp.getHeight()>bmp.getWidth()?bmp.getWidth():bmp.getHeight();
        // RGB_565 drops alpha; JPEG output cannot keep alpha either.
        Bitmap tmpBitmap = Bitmap.createBitmap(dist, dist, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(tmpBitmap);
        canvas.drawBitmap(bmp, new Rect(0, 0, dist, dist), new Rect(0, 0,dist, dist), null);

        // The source is recycled only after the canvas has drawn from it, because drawing reads
        // its pixels.
        if (needRecycle) {
            bmp.recycle();
        }

        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // Encodes at quality 70, then recycles the temporary square once its bytes are in the
        // stream.
        tmpBitmap.compress(Bitmap.CompressFormat.JPEG, 70, output);
        tmpBitmap.recycle();

        byte[] result = output.toByteArray();
        // The bytes were already copied into result, so closing the stream cannot change what is
        // returned.
        try {
            output.close();
        } catch (Exception e) {
            dist = bmp.getHeight()>bmp.getWidth()?bmp.getWidth():bmp.getHeight();
        }

        return result;
    }

    /**
     * Builds a webpage share from the ShareBean that act1 stored in App, with the logo as a square
     * JPEG thumbnail, and sends it through the API object held by App.
     */
    public void wechatShare(int flag) {
        WXWebpageObject webpage = new WXWebpageObject();
        String url = App.getInstance().getShareBean().getResult().getMsg().getShare_link();
        // An empty share_link falls back to share_code as the page URL.
        webpage.webpageUrl = TextUtils.isEmpty(url) ? (App.getInstance().getShareBean().getResult().getMsg().getShare_code()) : (url);
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = App.getInstance().getShareBean().getResult().getMsg().getShare_title();
        msg.description = App.getInstance().getShareBean().getResult().getMsg().getShare_description();
        // bmpToByteArray is told to recycle this decoded bitmap once it has been drawn into the
        // square thumbnail.
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);
        byte[] imgData  = bmpToByteArray(thumb, true);
        msg.thumbData =imgData;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds becomes the request's transaction string.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // flag 0 targets a chat session and 1 the timeline; any other value leaves the request's
        // default scene.
        switch (flag){
            case 0:
                req.scene = SendMessageToWX.Req.WXSceneSession; // chat
                break;
            case 1:
                req.scene = SendMessageToWX.Req.WXSceneTimeline; // moments
                break;
        }
        App.getInstance().api.sendReq(req);
    }

    /**
     * Unregisters so that events posted later no longer reach this instance; the static
     * newInstance field still refers to it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Order matters here. Binding comes before anything uses the views, and EventBus registration
     * comes before act1 posts its sticky update event. configData is created before initSP
     * restores it, and initSP registers the result handlers before any SDK screen can return.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarTextColor(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.defbac), 0);
        EventBus.getDefault().register(this);
        newInstance = this;
        initView();
        init();
        // Initializes the SDK through App only when SdkEntry reports that it is not ready yet.
        if(!SdkEntry.isInitialized()){
            App.getInstance().initializeSdk();
        }
        initAndGetConfigData();
        initSP();
        // initConfig fills the multitrack service from mConfigData, separately from the
        // configData-based setup that initSP has just applied.
        initConfig();
        act1();
    }

    private void initView() {

    }

    public void act() {
    }

    /**
     * Fetches index/share and stores the ShareBean used for sharing. Compares its version with
     * this build's version code, posting a sticky 10004 event when VersionUtil.isUp reports a
     * newer one. Finally builds the tabs and shows the first.
     */
    public void act1() {
        HashMap<String,String> params = new HashMap<>();
        new Router<String>().CommonPost("index", "share", params, this)
                .execute(new CommonCallback<String>(this) {
                    @Override
                    public void onResponse(String s , int id) {
                        ShareBean shareBean = buildGson().fromJson(s, ShareBean.class);
                        App.getInstance().setShareBean(shareBean);

                        if(VersionUtil.isUp(shareBean.getVersion(), ChannelUtil.getVersionCode(MainActivity.this))){
                            EventBus.getDefault().postSticky(new EventBean().setType(10004));
                        }

                        // site_open "1" and "0" set typenow to 1 or 0 and fill the titles and icon
                        // ids, which must be set before initTab reads them.
                        switch (shareBean.getSite_open()){
                            case "1":
                                typenow = 1;
                                mTitles = new String[]{"AE成片","工具","我的"};
                                mIconUnselectIds = new int[]{
                                        R.mipmap.main_1, R.mipmap.main_3, R.mipmap.main_4
                                };

                                mIconSelectIds = new int[]{
                                        R.mipmap.main_1_c, R.mipmap.main_3_c, R.mipmap.main_4_c
                                };
                                break;
                            case "0":
                                typenow = 0;
                                mTitles = new String[]{"AE成片","工具","我的"};
                                mIconUnselectIds = new int[]{
                                        R.mipmap.main_1,R.mipmap.main_3, R.mipmap.main_4
                                };

                                mIconSelectIds = new int[]{
                                        R.mipmap.main_1_c, R.mipmap.main_3_c, R.mipmap.main_4_c
                                };
                                break;
                        }
                        initTab();
                        // Shows the first tab; its title doubles as its fragment tag.
                        switchFragment(mTitles[0]);
                    }
                });
    }

    /**
     * Holds the site_open value last applied by act1, starting at 0.
     */
    int typenow = 0;
    /**
     * Creates one tab entity per title, using the icon ids at the same index, so mTitles,
     * mIconSelectIds and mIconUnselectIds must have equal lengths. Selecting a tab calls
     * switchFragment with that tab's title; reselecting does nothing.
     */
    private void initTab() {
        ArrayList<CustomTabEntity> customTabEntities = new ArrayList<>();
        mFragments.add(OneFragment.newInstance());
        mFragments.add(TwoFragment.newInstance(""));
        mFragments.add(FourFragment.newInstance(""));
        for (int i = 0; i < mTitles.length; i++) {
            customTabEntities.add(new TabEntity().setTitle(mTitles[i]).setSelectedIcon(mIconSelectIds[i]).setUnSelectedIcon(mIconUnselectIds[i]));
        }
        commontablayout.setTabData(customTabEntities);
        commontablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                switchFragment(mTitles[position]);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * Shows the fragment for a tab title and hides the previous one instead of removing it, so
     * each fragment's state survives tab changes. Returns early when the tag matches the current
     * one, ignoring case.
     */
    private void switchFragment(String fragmentTag) {
        if (currentFragmentTag != null && currentFragmentTag.equalsIgnoreCase(fragmentTag)) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        // Looks up the current fragment by its tag. On the first call the tag is null, so nothing
        // is hidden.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(currentFragmentTag);
        if (null != fragment) {
            ft.hide(fragment);
        }
        fragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);
        // A tag not yet known to the FragmentManager gets a new instance; only the three titles
        // have a constructor in this switch.
        if (null == fragment) {
            switch (fragmentTag) {
                case "AE成片":
                    fragment = OneFragment.newInstance();
                    break;
                case "工具":
                    fragment = TwoFragment.newInstance("");
                    break;
                case "我的":
                    fragment = FourFragment.newInstance("");
                    break;
                default:
                    break;
            }
            ft.add(R.id.content_layout, fragment, fragmentTag);
        } else {
            // A fragment found by tag is normally added already and is just shown; the replace
            // branch covers one that is known but not attached.
            if (fragment.isAdded()) {
                ft.show(fragment);
            } else {
                ft.replace(R.id.content_layout, fragment, fragmentTag);
            }
        }
        // commitAllowingStateLoss lets the switch run even after the state has been saved, at the
        // cost of the transaction not being part of that saved state.
        ft.commitAllowingStateLoss();
        currentFragmentTag = fragmentTag;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Child fragments call this to take the back key; passing null hands it back to the activity.
     */
    @Override
    public void setSelectedFragment(BaseFragment selectedFragment) {
        this.mBackHandedFragment = selectedFragment;
    }

    /**
     * The selected fragment gets the back key first. If it declines or none is set, the back stack
     * is popped; with an empty stack, twoToDefinish from the base class runs.
     */
    @Override
    public void onBackPressed() {
        if (mBackHandedFragment == null || !mBackHandedFragment.onBackPressed()) {
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                twoToDefinish();
            } else {
                getSupportFragmentManager().popBackStack();
            }
        }
    }

    /**
     * Forwards the grant result to EasyPermissions, which can then invoke the annotated
     * cameraTask. Afterwards it repeats SDK init and initSP so that storage-dependent setup, such
     * as copying the demo media, runs again. initSP re-registers each handler under the same code,
     * replacing the earlier entries.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        if(!SdkEntry.isInitialized()){
            App.getInstance().initializeSdk();
        }
        initAndGetConfigData();
        initSP();
    }


    public static MainActivity newInstance;
    /**
     * Shared request code for the editing flows.
     */
    public static final int EDIT_REQUEST_CODE = 102;
    public static final int CODE_FORE_TEMPLATE = 103;

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }


    private static final int RC_CAMERA_PERM = 123;

    /**
     * Requests storage read, storage write and camera together, with the allowlocation rationale
     * string, when any of them is missing. Once all are granted, EasyPermissions calls this again;
     * it then finds the permissions present and does nothing.
     */
    @AfterPermissionGranted(RC_CAMERA_PERM)
    public void cameraTask() {
        if (!hasCameraPermission()) {
            String[] perms = {android.Manifest.permission.READ_EXTERNAL_STORAGE,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    android.Manifest.permission.CAMERA};
            EasyPermissions.requestPermissions(this, getString(R.string.allowlocation),
                    RC_CAMERA_PERM, perms);
        }
    }

    /**
     * Checks the same three permissions that cameraTask requests; true only when all of them are
     * granted.
     */
    private boolean hasCameraPermission() {
        String perms[] = {android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.CAMERA};
        return EasyPermissions.hasPermissions(this, perms);

    }

    /**
     * Minimum output side used by the short-video trim configuration and by initExportConfig.
     */
    private static final int MIN_SIDE = 720;

    /**
     * Main settings object. It is restored from the "demo" preferences in initSP, edited by the
     * trim dialog, and read by most configuration builders. It is null after
     * resetConfigInstanceState until initAndGetConfigData recreates it.
     */
    private ConfigData configData;
    /**
     * Filled from authpack at the end of initSP and passed to the camera builders through setPack;
     * it is still null if a camera builder runs before initSP.
     */
    private byte[] authpackArr = null;

    /**
     * Sets the demo media paths under App's custom path; with custom path "/x", the short trim
     * demo is "/x/demoVideo2.mp4". Then it copies missing demo files, sets the language, restores
     * configData, pushes the editor config, registers the result handlers and loads the pack
     * bytes.
     */
    public void initSP() {
        EDIT_PICTURE_PATH = ((App) getApplication()).getCustomPath() + "/android.jpg";
        EDIT_L_VIDEO_PATH = ((App) getApplication()).getCustomPath() + "/demoVideo1.mp4";
        EDIT_S_VIDEO_PATH = ((App) getApplication()).getCustomPath() + "/demoVideo2.mp4";
        EDIT_P_VIDEO_PATH = ((App) getApplication()).getCustomPath() + "/demoVideo3.mp4";
        EDIT_WATERMARK_PATH = "asset://watermark.png";
        exportDemoResource();

        ConfigData.setLanguage(ChangeLanguageHelper.isZh(this));

        // Must come before initEditorUIAndExportConfig, so the editor reads the restored settings
        // rather than defaults.
        restoreConfigInstanceState();
        initEditorUIAndExportConfig();

        registerAllResultHandlers();

        authpackArr = authpack.A();
    }

    /**
     * Points every resource endpoint of the multitrack UI builder at data.customApi, with MV on or
     * off according to data.enableMV. Cloud music and sound endpoints come from ConfigData
     * constants.
     */
    private void initThridServer(UIConfiguration.Builder builder, ConfigData data) {
        final String customApi = data.customApi;
        builder.enableNewMV(data.enableMV, customApi)
                .setTitlingUrl(customApi)
                .setFontUrl(customApi)
                .setSpecialEffectsUrl(customApi)
                .setFilterUrl(customApi)
                .setTransitionUrl(customApi)
                .setNewMusicUrl(customApi)
                .setNewCloudMusicUrl(ConfigData.TYPE_URL, ConfigData.SOUND_URL, "Jason Shaw", "audionautix.com",
                        "https://audionautix.com", getString(com.vesdk.lite.R.string.yunmusic_sign),
                        "http://d.56show.com/accredit/accredit.jpg")
                .setSoundUrl(ConfigData.TYPE_URL, ConfigData.SOUND_URL);
    }

    /**
     * Same URL setup as initThridServer, for the other SDK's UIConfiguration.Builder, which is a
     * separate type.
     */
    private void initThridServer2(com.vesdk.api.manager.UIConfiguration.Builder builder, ConfigData data) {
        final String customApi = data.customApi;
        builder.enableNewMV(data.enableMV, customApi)
                .setTitlingUrl(customApi)
                .setFontUrl(customApi)
                .setSpecialEffectsUrl(customApi)
                .setFilterUrl(customApi)
                .setTransitionUrl(customApi)
                .setNewMusicUrl(customApi)
                .setNewCloudMusicUrl(ConfigData.TYPE_URL, ConfigData.SOUND_URL, "Jason Shaw", "audionautix.com",
                        "https://audionautix.com", getString(com.vesdk.lite.R.string.yunmusic_sign),
                        "http://d.56show.com/accredit/accredit.jpg")
                .setSoundUrl(ConfigData.TYPE_URL, ConfigData.SOUND_URL);
    }

    /**
     * Uses configData and creates it with defaults first if it is null.
     */
    private void initEditorUIAndExportConfig() {
        ConfigData data = initAndGetConfigData();
        initEditorUIAndExportConfig(data);
    }

    /**
     * Maps each ConfigData flag to the matching editor module switch, always enables transitions
     * and filter type 3, and builds an export configuration. Both go to the multitrack service;
     * nothing is applied when getSdkService returns null.
     */
    private void initEditorUIAndExportConfig(ConfigData data) {
        UIConfiguration.Builder builder = new UIConfiguration.Builder()
                .enableCollage(data.enableCollage)
                .enableCover(data.enableCover)
                .enableGraffiti(data.enableGraffiti)
                .enableSoundEffect(data.enableSoundEffect)
                .enableDewatermark(data.enableDewatermark)
                .enableDraft(data.enableDraft)
                .useCustomAlbum(data.useCustomAlbum)
                .enableWizard(data.enableWizard)
                .enableAutoRepeat(data.enableAutoRepeat)
                .setVoiceLayoutType(data.voiceLayoutType)
                .setAlbumSupportFormat(data.albumSupportFormatType)
                .setVideoProportion(data.videoProportionType)
                .setFilterType(3)
                .setMediaCountLimit(data.albumMediaCountLimit)
                .enableAlbumCamera(data.enableAlbumCamera)
                .setEditAndExportModuleVisibility(UIConfiguration.EditAndExportModules.SOUNDTRACK, data.enableSoundTrack)
                .setEditAndExportModuleVisibility(UIConfiguration.EditAndExportModules.DUBBING, data.enableDubbing)
                .setEditAndExportModuleVisibility(UIConfiguration.EditAndExportModules.SOUND, data.enableSound)
                .setEditAndExportModuleVisibility(UIConfiguration.EditAndExportModules.MUSIC_MANY, data.enableMusicMany)
                .setEditAndExportModuleVisibility(UIConfiguration.EditAndExportModules.FILTER, data.enableFilter)
                .setEditAndExportModuleVisibility(UIConfiguration.EditAndExportModules.TITLING, data.enableTitling)
                .setEditAndExportModuleVisibility(UIConfiguration.EditAndExportModules.SPECIAL_EFFECTS, data.enableSpecialEffects)
                .setEffectUrl(ConfigData.APP_DATA)
                .setEditAndExportModuleVisibility(UIConfiguration.EditAndExportModules.EFFECTS, data.enableEffects)
                .setEditAndExportModuleVisibility(UIConfiguration.EditAndExportModules.CLIP_EDITING, data.enableClipEditing)
                .setClipEditingModuleVisibility(UIConfiguration.ClipEditingModules.IMAGE_DURATION_CONTROL, data.enableImageDuration)
                .setClipEditingModuleVisibility(UIConfiguration.ClipEditingModules.EDIT, data.enableEdit)
                .setClipEditingModuleVisibility(UIConfiguration.ClipEditingModules.TRIM, data.enableTrim)
                .setClipEditingModuleVisibility(UIConfiguration.ClipEditingModules.VIDEO_SPEED_CONTROL, data.enableVideoSpeed)
                .setClipEditingModuleVisibility(UIConfiguration.ClipEditingModules.SPLIT, data.enableSplit)
                .setClipEditingModuleVisibility(UIConfiguration.ClipEditingModules.COPY, data.enableCopy)
                .setClipEditingModuleVisibility(UIConfiguration.ClipEditingModules.PROPORTION, data.enableProportion)
                .setClipEditingModuleVisibility(UIConfiguration.ClipEditingModules.SORT, data.enableSort)
                .setClipEditingModuleVisibility(UIConfiguration.ClipEditingModules.TEXT, data.enableText)
                .setClipEditingModuleVisibility(UIConfiguration.ClipEditingModules.REVERSE, data.enableReverse)
                .setClipEditingModuleVisibility(UIConfiguration.ClipEditingModules.TRANSITION, true);
        // enableNewApi selects the customApi endpoints; otherwise fixed MV, music and cloud-music
        // endpoints are set.
        if (data.enableNewApi) {
            initThridServer(builder, data);
        } else {
            builder.enableMV(data.enableMV, "http://dianbook.17rd.com/api/shortvideo/getmvprop3")
                    .setMusicUrl("http://dianbook.17rd.com/api/shortvideo/getbgmusic")
                    .setCloudMusicUrl("http://dianbook.17rd.com/api/shortvideo/getcloudmusic");
        }
        builder.setSoundUrl(ConfigData.TYPE_URL, ConfigData.SOUND_URL);
        builder.setAEUrl(ConfigData.APP_DATA);
        UIConfiguration uiConfiguration = builder.enableLocalMusic(data.enableLocalMusic)
                .enableTitlingAndSpecialEffectOuter(data.enableTitlingAndSpecialEffectOuter)
                .get();

        // Export caps width and height at maxWH (960), with bitrate 4.0 and 30 fps. It adds a
        // 2-second trailer from data.videoTrailerPath and, when enabled, a white text watermark at
        // data.watermarkShowRectF.
        ExportConfiguration exportConfiguration = new ExportConfiguration.Builder()
                .setSavePath(null)
                .setVideoMaxWH(maxWH)
                .setVideoBitRate(4.0)
                .setVideoFrameRate(30)
                .useExportVideoSizeDialog(true)
                .setTrailerPath(data.videoTrailerPath)
                .setTrailerDuration(2.0f)
                .setVideoDuration(data.exportVideoDuration)
                .setImportVideoDuration(0.0f)
                .setWatermarkShowMode(Watermark.MODE_CUSTOM_RECT_NONE)
                .enableTextWatermark(data.enableTextWatermark)
                .setTextWatermarkContent("watarmark")
                .setTextWatermarkSize(10)
                .setTextWatermarkColor(Color.WHITE)
                .setTextWatermarkShadowColor(Color.BLACK)
                .setWatermarkPosition(data.watermarkShowRectF)
                .get();

        SdkService sdkService = com.multitrack.api.SdkEntry.getSdkService();
        if (sdkService != null) {
            sdkService.initConfiguration(exportConfiguration, uiConfiguration);
        }
    }

    /**
     * Configures a plain album for count items with sorting, proportion, image duration,
     * transition, edit and copy hidden and no album camera; the export configuration passed is
     * null.
     */
    private void initUIAblumConfig(int count) {
        UIConfiguration uiConfiguration =
                new UIConfiguration.Builder()
                        .useCustomAlbum(false)
                        .setAlbumSupportFormat(0)
                        .setMediaCountLimit(count)
                        .setClipEditingModuleVisibility(UIConfiguration.ClipEditingModules.SORT, false)
                        .setClipEditingModuleVisibility(UIConfiguration.ClipEditingModules.PROPORTION, false)
                        .setClipEditingModuleVisibility(UIConfiguration.ClipEditingModules.IMAGE_DURATION_CONTROL, false)
                        .setClipEditingModuleVisibility(UIConfiguration.ClipEditingModules.TRANSITION, false)
                        .setClipEditingModuleVisibility(UIConfiguration.ClipEditingModules.EDIT, false)
                        .setClipEditingModuleVisibility(UIConfiguration.ClipEditingModules.COPY, false)
                        .setFilterType(3)
                        .enableAlbumCamera(false)
                        .get();
        SdkService sdkService = com.multitrack.api.SdkEntry.getSdkService();
        if (sdkService != null) {
            sdkService.initConfiguration(null, uiConfiguration);
        }
    }

    /**
     * Builds the camera from configData with the given UI type (1 or 3 in this class), the pack
     * bytes and a 2-second header. With enableNewApi it adds the customApi filter URL and cloud
     * music.
     */
    private void initCameraConfig(int type) {
        CameraConfiguration.Builder builder = new CameraConfiguration.Builder()
                .setVideoMinTime(configData.cameraMinTime)
                .setVideoMaxTime(configData.cameraMaxTime)
                .useMultiShoot(configData.useMultiShoot)
                .setCameraUIType(type)
                .setSingleCameraSaveToAlbum(configData.isSaveToAlbum)
                .setAudioMute(false)
                .enableFaceu(configData.isDefaultFace)
                .setPack(authpackArr)
                .setDefaultRearCamera(configData.isDefaultRearCamera)
                .enableAlbum(configData.enableAlbum)
                .useCustomAlbum(configData.useCustomAlbum)
                .hideMV(configData.hideMV)
                .hidePhoto(configData.hidePhoto)
                .hideRec(configData.hideRec)
                .setCameraMVMinTime(configData.cameraMVMinTime)
                .setCameraMVMaxTime(configData.cameraMVMaxTime)
                .enableWatermark(configData.enableCameraWatermark)
                .setCameraTrailerTime(VEOSDBuilder.OSDState.header, 2.0f)
                .setCameraTrailerTime(VEOSDBuilder.OSDState.end, configData.cameraWatermarkEnd)
                .enableAntiChange(configData.enableAntiChange)
                .enableFrontMirror(configData.enableFrontMirror)
                .setOrientation(configData.mRecordOrientation)
                .enablePlayMusic(configData.enablePlayMusic)
                .enableBeauty(configData.enableBeauty)
                .setFilterUrl(configData.enableNewApi ? configData.customApi : "");
        if (configData.enableNewApi) {
            builder.setCloudMusicUrl(ConfigData.TYPE_URL, ConfigData.SOUND_URL, "Jason Shaw", "audionautix.com",
                    "https://audionautix.com", getString(com.vesdk.lite.R.string.yunmusic_sign),
                    "http://d.56show.com/accredit/accredit.jpg");
        }
        com.multitrack.api.SdkEntry.getSdkService().initConfiguration(builder.get());
    }

    /**
     * Fixed camera setup with anti-change, front mirror, watermark and beauty on and UI type 3;
     * only the durations and the face option come from configData.
     */
    private void initCameraAntiChangeConfig() {
        CameraConfiguration uiConfiguration =
                new CameraConfiguration.Builder()
                        .setVideoMinTime(configData.cameraMinTime)
                        .setVideoMaxTime(configData.cameraMaxTime)
                        .useMultiShoot(false)
                        .setCameraUIType(3)
                        .setSingleCameraSaveToAlbum(true)
                        .setAudioMute(false)
                        .enableFaceu(configData.isDefaultFace)
                        .setPack(authpackArr)
                        .setDefaultRearCamera(false)
                        .enableAlbum(true)
                        .hideMV(true)
                        .hidePhoto(true)
                        .hideRec(false)
                        .setCameraMVMinTime(configData.cameraMVMinTime)
                        .setCameraMVMaxTime(configData.cameraMVMaxTime)
                        .enableWatermark(true)
                        .setCameraTrailerTime(VEOSDBuilder.OSDState.header, 2.0f)
                        .setCameraTrailerTime(VEOSDBuilder.OSDState.end, 1.0f)
                        .enableAntiChange(true)
                        .enableFrontMirror(true)
                        .setCloudMusicUrl(configData.enableNewApi ? configData.customApi : "")
                        .setFilterUrl(configData.enableNewApi ? configData.customApi : "")
                        .enableBeauty(true)
                        .get();

        SdkService sdkService = com.multitrack.api.SdkEntry.getSdkService();
        if (sdkService != null) {
            sdkService.initConfiguration(uiConfiguration);
        }
    }

    /**
     * Configures the other SDK for short videos: camera UI type 2 with MV clips from 3 to 15, and
     * UI proportion 1 with album format 1. In the editor only the soundtrack module stays visible,
     * and the trim is 1x1 with duration 15 and minimum side 720. A fresh ConfigData with MV on
     * supplies URLs and export settings; configData is not read.
     */
    private void initCameraShortVideoConfig() {
        ConfigData config = new ConfigData();
        config.enableMV = true;
        com.vesdk.api.manager.CameraConfiguration uiConfiguration = new com.vesdk.api.manager.CameraConfiguration.Builder()
                .useMultiShoot(false)
                .setCameraUIType(2)
                .setSingleCameraSaveToAlbum(true)
                .setAudioMute(false)
                .setDefaultRearCamera(false)
                .enableAlbum(true)
                .hideMV(false)
                .hidePhoto(true)
                .hideRec(true)
                .setCameraMVMinTime(3)
                .setCameraMVMaxTime(15)
                .setCloudMusicUrl(config.enableNewApi ? config.customApi : "")
                .setFilterUrl(config.enableNewApi ? config.customApi : "")
                .enableBeauty(true)
                .get();

        com.vesdk.api.manager.UIConfiguration.Builder builder = new com.vesdk.api.manager.UIConfiguration.Builder();
        initThridServer2(builder,config);
        builder.setVideoProportion(1)
                .setAlbumSupportFormat(1)
                .setMediaCountLimit(0)
                .enableAlbumCamera(false)
                .setEditAndExportModuleVisibility(com.vesdk.api.manager.UIConfiguration.EditAndExportModules.SOUNDTRACK, true)
                .setEditAndExportModuleVisibility(com.vesdk.api.manager.UIConfiguration.EditAndExportModules.DUBBING, false)
                .setEditAndExportModuleVisibility(com.vesdk.api.manager.UIConfiguration.EditAndExportModules.TITLING, false)
                .setEditAndExportModuleVisibility(com.vesdk.api.manager.UIConfiguration.EditAndExportModules.CLIP_EDITING, false)
                .setEditAndExportModuleVisibility(com.vesdk.api.manager.UIConfiguration.EditAndExportModules.SPECIAL_EFFECTS, false)
                .setEditAndExportModuleVisibility(com.vesdk.api.manager.UIConfiguration.EditAndExportModules.EFFECTS, false)
                .enableSoundEffect(false)
                .enableDewatermark(false)
                .enableCollage(false)
                .enableGraffiti(false)
                .enableAutoRepeat(false)
                .setSoundUrl(ConfigData.TYPE_URL, ConfigData.SOUND_URL);
        com.vesdk.api.manager.UIConfiguration uiConfigurations = builder.get();

        TrimConfiguration uiConfigurationTrim = new TrimConfiguration.Builder()
                .setVideoMinSide(MIN_SIDE)
                .setVideoBitRate(4.0)
                .setDefault1x1CropMode(true)
                .setTrimReturnMode(1)
                .setTrimType(1)
                .enable1x1(false)
                .setTrimDuration( 15)
                .get();

        // Export, UI and camera go in one call; the trim configuration follows separately.
        BaseSdkEntry.getSdkService().initConfiguration(createExport(config),uiConfigurations, uiConfiguration);
        BaseSdkEntry.getSdkService().initTrimConfiguration(uiConfigurationTrim);
    }

    /**
     * Builds the multitrack trim configuration from configData's crop mode, 1x1 switch, return
     * mode, trim type and durations. setTrimDuration is called first with the two-value range and
     * then with the single fixed duration. Nothing is set when no service is available.
     */
    private void initTrimConfig() {
        SdkService sdkService = com.multitrack.api.SdkEntry.getSdkService();
        if (sdkService != null) {
            com.multitrack.manager.TrimConfiguration uiConfiguration =
                    new com.multitrack.manager.TrimConfiguration.Builder()
                            .setVideoMaxWH(maxWH)
                            .setVideoBitRate(4.0)
                            .setDefault1x1CropMode(configData.default1x1CropMode)
                            .enable1x1(configData.enable1x1)
                            .setTrimReturnMode(configData.mTrimReturnMode)
                            .setTrimType(configData.mTrimType)
                            .setTrimDuration(configData.trimTime1, configData.trimTime2)
                            .setTrimDuration(configData.trimSingleFixedDuration)
                            .get();
            sdkService.initTrimConfiguration(uiConfiguration);
        }
    }

    /**
     * Allows up to 9 items with local music; the pick reaches albumSpliceImageResultHandler, which
     * passes the list to SdkEntry.splice.
     */
    private void onSpliceClick() {
        com.vesdk.api.manager.UIConfiguration.Builder builders = new com.vesdk.api.manager.UIConfiguration.Builder();
        builders.setMediaCountLimit(9);
        builders.enableLocalMusic(true);
        initThridServer2(builders, new ConfigData());
        BaseSdkEntry.getSdkService().initConfiguration(createExport(configData), builders.get());
        SdkEntry.openAlbum(this, 2, 0, ALBUM_SPLICE_REQUEST_CODE);
    }

    /**
     * Branches on the clicked view's id to the same single-function launches that the EventBean
     * cases use.
     */
    public void onAloneFunClick(View view) {
        switch (view.getId()) {
            case R.id.btnVideoClip: {
                // Turns the wizard on in a separate ConfigData, so configData itself keeps its
                // value; the result reaches editResultHandler.
                ConfigData config = new ConfigData();
                config.setConfig(configData);
                config.enableWizard = true;
                initEditorUIAndExportConfig(config);
                initCameraConfig(1);
                SdkEntry.selectMedia(this, EDIT_REQUEST_CODE);
            }
            break;
            case R.id.btnVideoTranscod:
                onAloneFun(2000);
                break;
            case R.id.btnVideoCrop:
                onAloneFun(2001);
                break;
            case R.id.btnVideoTon:
                onAloneFun(2002);
                break;
            case R.id.btnVideoFilter:
                initAlone();
                openAlbumVideo(2012, 1);
                break;
            case R.id.btnVideoSpeed:
                onAloneFun(2003);
                break;
            case R.id.btnVideoEffect:
                initAlone();
                openAlbumVideo(2013, 1);
                break;
            case R.id.btnVideoTransition: {
                com.vesdk.api.manager.UIConfiguration.Builder builder = new com.vesdk.api.manager.UIConfiguration.Builder();
                builder.setFontUrl(ConfigData.APP_DATA);
                builder.setResouceTypeUrl(ConfigData.TYPE_URL);
                builder.setTransitionUrl(ConfigData.APP_DATA);
                BaseSdkEntry.getSdkService().initConfiguration(createExport(configData), builder.get());
                SdkEntry.openAlbum(this, 2, 0, 2006);
            }
                break;
            case R.id.btnVideoCover:
                initAlone();
                openAlbumVideo(2008, 1);
                break;
            case R.id.btnVideoReverse:
                onAloneFun(2007);
                break;
            case R.id.btnVideoOsd:
                onAloneFun(2014);
                break;
            case R.id.btnVideoDubbing:
                onAloneFun(2005);
                break;
            case R.id.btnVideoSoundEffect:
                onAloneFun(2004);
                break;
            case R.id.btnVideoGraffiti:
                onAloneFun(2016);
                break;
            case R.id.btnVideoWord:
                initAlone();
                openAlbumVideo(2010, 1);
                break;
            case R.id.btnVideoSticker:
                initAlone();
                openAlbumVideo(2011, 1);
                break;
            case R.id.btnVideoCollage:
                onAloneFun(2015);
                break;
            case R.id.btnVideoIntercept:
                onAloneFun(2009);
                break;
        }
    }

    /**
     * One-item album with format 1 and default resource URLs; unlike onAloneFun, no export
     * configuration is passed.
     */
    private void initAlone() {
        com.vesdk.api.manager.UIConfiguration.Builder builder = new com.vesdk.api.manager.UIConfiguration.Builder()
                .useCustomAlbum(false)
                .setAlbumSupportFormat(1)
                .setMediaCountLimit(1);
        initThridServer2(builder, new ConfigData());
        SdkEntry.getSdkService().initConfiguration(null, builder.get());
    }

    /**
     * Shortcut for a one-item album with sourceType 1.
     */
    private void onAloneFun(int type) {
        onAloneFun(type, 1, 1);
    }

    /**
     * Sets the media count limit, pushes createExport(configData) into the service, then opens the
     * album with the given type.
     */
    private void onAloneFun(int type, int limit, int sourceType) {
        com.vesdk.api.manager.UIConfiguration.Builder builder = new com.vesdk.api.manager.UIConfiguration.Builder();
        builder.setMediaCountLimit(limit);
        BaseSdkEntry.getSdkService().initConfiguration(createExport(configData), builder.get());
        openAlbumVideo(type, sourceType);
    }

    /**
     * The argument order differs from this method's: sourceType goes second and type third.
     */
    private void openAlbumVideo(int type, int sourceType) {
        SdkEntry.openAlbum(this, sourceType, type);
    }

    /**
     * Click handler for a further group of views; most branches pick an album limit or resource
     * URLs, then open an SDK screen whose request code selects the result handler.
     */
    public void onVideo(View view) {
        switch (view.getId()) {
            case R.id.btnSplice: {
                onSpliceClick();
            }
            break;
            case R.id.zishuo: {
                UIConfiguration.Builder builder1 = new UIConfiguration.Builder();
                ConfigData d = new ConfigData();
                d.enableMV = true;
                d.customApi = configData.customApi;
                initThridServer(builder1, d);
                SdkService sdkService = com.multitrack.api.SdkEntry.getSdkService();
                if (sdkService != null) {
                    sdkService.initConfiguration(null, builder1.get());
                }
                SdkEntry.zishuo(this, EDIT_REQUEST_CODE);
            }
            break;
            case R.id.zishuo2: {
                UIConfiguration.Builder builder3 = new UIConfiguration.Builder();
                ConfigData d = new ConfigData();
                d.enableMV = true;
                d.customApi = configData.customApi;
                initThridServer(builder3,d);
                SdkService sdkService3 = com.multitrack.api.SdkEntry.getSdkService();
                if (sdkService3 != null) {
                    sdkService3.initConfiguration(null, builder3.get());
                }
                SdkEntry.zishuo2(this, EDIT_REQUEST_CODE);
            }
                break;

            case R.id.zishuo3: {
                UIConfiguration.Builder builder1 = new UIConfiguration.Builder();
                ConfigData ds = new ConfigData();
                ds.enableMV = true;
                ds.customApi = configData.customApi;
                initThridServer(builder1, ds);
                SdkService sdkService1 = com.multitrack.api.SdkEntry.getSdkService();
                if (sdkService1 != null) {
                    sdkService1.initConfiguration(null, builder1.get());
                }
                SdkEntry.voiceTexteTransform(this, EDIT_REQUEST_CODE);
            }
                break;
            case R.id.reset_config:
                resetConfigInstanceState();
                break;
            case R.id.btnQuik: {
                UIConfiguration.Builder builder3 = new UIConfiguration.Builder()
                        .useCustomAlbum(false)
                        .setAlbumSupportFormat(2)
                        .setMediaCountLimit(50)
                        .enableAlbumCamera(false);

                ConfigData d = new ConfigData();
                d.enableMV = true;
                d.customApi = configData.customApi;
                initThridServer(builder3, d);
                SdkService sdkService2 = com.multitrack.api.SdkEntry.getSdkService();
                if (sdkService2 != null) {
                    sdkService2.initConfiguration(null, builder3.get());
                }
                SdkEntry.openAlbum(this, 2, ALBUM_QUIK_REQUEST_CODE);
            }
                break;
            case R.id.audio_config:
                // The flag is set only after the dialog has been created and is cleared in
                // onDismiss.
                if (isConfigDialogShow) return;

                new AudioConfigDialog(this, new ConfigDialogListener() {
                    @Override
                    public void onSaveConfigData(ConfigData configData) {

                    }

                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        isConfigDialogShow = false;
                    }
                });
                isConfigDialogShow = true;
                break;
            case R.id.soundEffect:
                initUIAblumConfig(2);
                SdkEntry.openAlbum(this, 1, ALBUM_SOUND_EFFECT_REQUEST_CODE);
                break;
            case R.id.soundEffectNp:
                initUIAblumConfig(2);
                SdkEntry.openAlbum(this, 1, ALBUM_SOUND_EFFECT_NP_REQUEST_CODE);
                break;
            case R.id.alien:
                initUIAblumConfig(2);
                SdkEntry.openAlbum(this, 0, ALBUM_ALIEN_REQUEST_CODE);
                break;
            case R.id.apiVideoTemp:
                initUIAblumConfig(1);
                SdkEntry.openAlbum(this, 0, ALBUM_SILHOUETT_REQUEST_CODE);
                break;
            case R.id.aeImageTemp:
                initUIAblumConfig(20);
                SdkEntry.openAlbum(this, 2, ALBUM_AE_IMAGE_REQUEST_CODE);
                break;
            case R.id.aeDefaultTempList:
                SdkEntry.AEList(this, EDIT_REQUEST_CODE);
                break;
            case R.id.trimConfig:
                if (isConfigDialogShow) return;
                new VideoTrimConfigDialog(this, new ConfigDialogListener() {
                    @Override
                    public void onSaveConfigData(ConfigData configData) {
                        // Copies the dialog's values into configData and persists them; the next
                        // initTrimConfig call applies them.
                        initAndGetConfigData().setConfig(configData);
                        saveConfigInstanceState();
                    }

                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        isConfigDialogShow = false;
                    }
                }, configData);
                isConfigDialogShow = true;
                break;
            case R.id.player:
                initUIAblumConfig(1);
                SdkEntry.openAlbum(this, 1, ALBUM_PLAYER_REQUEST_CODE);
                break;
            case R.id.trim_s: {
                initTrimConfig();
                try {
                    // Trims the bundled demo clip that exportDemoResource copied; the result
                    // reaches trimResultHandler, and an InvalidArgumentException is only logged.
                    SdkEntry.trimVideo(this, EDIT_S_VIDEO_PATH, TRIM_REQUEST_CODE);
                } catch (InvalidArgumentException e) {
                    e.printStackTrace();
                }
            }
            break;

            case R.id.trim_p: {
                initTrimConfig();
                try {
                    SdkEntry.trimVideo(this, EDIT_P_VIDEO_PATH, TRIM_REQUEST_CODE);
                } catch (InvalidArgumentException e) {
                    e.printStackTrace();
                }
            }
            break;
            case R.id.trim_l: {
                initTrimConfig();
                try {
                    SdkEntry.trimVideo(this, EDIT_L_VIDEO_PATH, TRIM_REQUEST_CODE);
                } catch (InvalidArgumentException e) {
                    e.printStackTrace();
                }
            }
            break;
            case R.id.trim_alum: {
                initUIAblumConfig(1);
                SdkEntry.openAlbum(this, 1, TRIM_ALBUM_REQUEST_CODE);
            }
            break;
            case R.id.imageTrans:
                SdkEntry.openImageTrans(this);
                break;
            case R.id.shortVideoEdit:
                // Opens the short-video camera; the recording returns through
                // shortvideoCameraResultHandler.
                initCameraShortVideoConfig();
                SdkEntry.record(this, SHORTVIDEO_CAMERA_REQUEST_CODE);
                break;
            case R.id.export: {
                initEditorUIAndExportConfig();
                com.multitrack.api.SdkEntry.getSdkService().initConfiguration(new CameraConfiguration.Builder().get());

                SdkEntry.openAlbum(this, 1, ALBUM_REQUEST_EXPORT_CODE);
            }
            break;
        }
    }


    /**
     * Maps each request code to its handler; every code here is distinct, so no entry replaces
     * another. The finished map is also handed to a new FunctionHandler.
     */
    private void registerAllResultHandlers() {
        registerActivityResultHandler(CAMERA_REQUEST_CODE, cameraResultHandler);
        registerActivityResultHandler(CAMERA_ANTI_CHANGE_REQUEST_CODE, cameraAntiChangeResultHandler);
        registerActivityResultHandler(ALBUM_REQUEST_CODE, albumResultHandler);
        registerActivityResultHandler(CAMERA_ALBUM_REQUEST_CODE, cameraAlbumResultHandler);
        registerActivityResultHandler(ALBUM_ANIMATION_REQUEST_CODE, ablumAnimationResultHandler);
        registerActivityResultHandler(ALBUM_POINTF_REQUEST_CODE, ablumPointFResultHandler);
        registerActivityResultHandler(ALBUM_QUIK_REQUEST_CODE, ablumQuikResultHandler);
        registerActivityResultHandler(ALBUM_SOUND_EFFECT_REQUEST_CODE, albumSoundEffectResultHandler);
        registerActivityResultHandler(ALBUM_SOUND_EFFECT_NP_REQUEST_CODE,albumSoundEffectNpResultHandler);
        registerActivityResultHandler(ALBUM_ALIEN_REQUEST_CODE, albumAlienResultHandler);
        registerActivityResultHandler(ALBUM_SILHOUETT_REQUEST_CODE, albumSilhouetteResultHandler);
        registerActivityResultHandler(ALBUM_AE_IMAGE_REQUEST_CODE, albumAEImageResultHandler);
        registerActivityResultHandler(ALBUM_SPLICE_REQUEST_CODE, albumSpliceImageResultHandler);
        registerActivityResultHandler(EDIT_REQUEST_CODE, editResultHandler);
        registerActivityResultHandler(ALBUM_PLAYER_REQUEST_CODE, albumPlayerResultHandler);
        registerActivityResultHandler(TRIM_REQUEST_CODE, trimResultHandler);
        registerActivityResultHandler(TRIM_ALBUM_REQUEST_CODE, trimAlbumResultHandler);
        registerActivityResultHandler(SHORTVIDEO_CAMERA_REQUEST_CODE, shortvideoCameraResultHandler);
        registerActivityResultHandler(SHORTVIDEO_ALBUM_REQUEST_CODE, shortvideoAlbumResultHandler);
        registerActivityResultHandler(SHORTVIDEO_TRIM_REQUEST_CODE, shortvideoTrimResultHandler);
        registerActivityResultHandler(ALBUM_REQUEST_EXPORT_CODE, albumExportResultHandler);
        mFunctionHandler = new FunctionHandler();
        mFunctionHandler.registerActivityResultHandler(registeredActivityResultHandlers);
    }

    /**
     * Hands the path to the SDK utilities for export first and playback second.
     */
    private void onVideoExportPlay(String path) {
        SDKUtils.onVideoExport(this, path);
        SDKUtils.onPlayVideo(this, path);
    }

    /**
     * Reapplies the mConfigData-based configuration before opening the media picker with the given
     * code.
     */
    private void clickSelectEdit(int type) {
        initConfig();
        com.multitrack.api.SdkEntry.selectMediaNew(this, type);
    }

    /**
     * Reapplies initConfig, then opens the template screen under TRIM_REQUEST_CODE, so the result
     * reaches trimResultHandler.
     */
    private void clickCutTemplate() {
        initConfig();
        com.multitrack.api.SdkEntry.template(this, false, TRIM_REQUEST_CODE);
    }

    /**
     * First runs the handler registered for requestCode, then handles codes 600 to 603, which are
     * not in the map, so no code gets both treatments.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (registeredActivityResultHandlers != null) {
            ActivityResultHandler activityResultHandler = registeredActivityResultHandlers.get(requestCode);
            if (null != activityResultHandler) {
                activityResultHandler.onActivityResult(this, resultCode, data);
            }
        }

        switch (requestCode) {
            // Passes the edit_result path back to this activity's caller and closes the activity.
            case REQUEST_FOR_PREVIEW_CODE: {
                if (resultCode == RESULT_OK) {
                    String path = data.getStringExtra("edit_result");
                    Intent videoIntent = new Intent();
                    videoIntent.putExtra("edit_result", path);
                    setResult(RESULT_OK, videoIntent);
                    finish();
                }
            }
            break;
            case REQUEST_FOR_SELECT_MEDIA: {
                if (resultCode == RESULT_OK) {
                    ArrayList selectedMediaList = data.getParcelableArrayListExtra("extra_media_list");
                    // Depends on mAETemplateInfo having been set before the media picker opened;
                    // its repeat flag is forwarded to editAE.
                    AETemplateInfo info = mAETemplateInfo;
                    SdkEntry.editAE(this, info, selectedMediaList, info.isEnableRepeat(), REQUEST_FOR_PREVIEW_CODE);
                }
            }
            break;
            case REQUEST_FOR_SAME_PREVIEW_CODE: {
                if (resultCode == RESULT_OK) {
                    String path = data.getStringExtra("intent_key_video_path");
                    String cover = data.getStringExtra("intent_key_picture_path");
                    Intent intent = new Intent();
                    intent.putExtra("intent_key_picture_path", cover);
                    intent.putExtra("intent_key_video_path", path);
                    intent.putExtra("intent_key_action", data.getIntExtra("intent_key_action", -1));
                    setResult(RESULT_OK, intent);
                    finish();
                } else if (resultCode == 10) {
                    com.vesdk.api.manager.UIConfiguration.Builder configBuilder = new com.vesdk.api.manager.UIConfiguration.Builder();
                    configBuilder.setMediaCountLimit(1);
                    SdkEntry.getSdkService().initConfiguration(null, configBuilder.get());
                   SdkEntry.openAlbum(this, 1, RC_ALBUM);
                }

            }
            break;
            // MediaObject classifies each picked path: images set the picture extra and anything
            // else the video extra, so a later path of the same kind overwrites an earlier one.
            // For [a.jpg, b.mp4], the result holds picture a.jpg, video b.mp4 and edit_result
            // a.jpg. Paths that MediaObject rejects are logged and skipped.
            case RC_ALBUM: {
                if (resultCode == RESULT_OK) {
                    ArrayList<String> result = data.getStringArrayListExtra("album_result");
                    if (result != null && result.size() >= 1) {
                        Intent intent = new Intent();
                        for (int i = 0, len = result.size(); i < len; i++) {
                            String path = result.get(i);
                            try {
                                MediaObject mediaObject = new MediaObject(this, path);
                                if (mediaObject.getMediaType() == MediaType.MEDIA_IMAGE_TYPE) {
                                    intent.putExtra("intent_key_picture_path", path);
                                } else {
                                    intent.putExtra("intent_key_video_path", path);
                                }
                            } catch (InvalidArgumentException e) {
                                e.printStackTrace();
                            }
                        }
                        intent.putExtra("edit_result", result.get(0));
                        setResult(RESULT_OK, intent);
                    }
                    // Finishes on RESULT_OK even when the list is null or empty; in that case no
                    // result is set.
                    finish();
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * Request codes for SDK screens, each keyed to a handler in registerAllResultHandlers; a new
     * code must differ from these and from 600–603, or it will share or replace a handler.
     */
    private final int CAMERA_REQUEST_CODE = 100;
    private final int ALBUM_REQUEST_CODE = 101;
    private final int ALBUM_PLAYER_REQUEST_CODE = 1012;
    private final int CAMERA_ANTI_CHANGE_REQUEST_CODE = 1013;
    private final int ALBUM_ANIMATION_REQUEST_CODE = 1014;
    private final int ALBUM_POINTF_REQUEST_CODE = 1040;
    private final int ALBUM_QUIK_REQUEST_CODE = 1050;
    private final int ALBUM_SOUND_EFFECT_REQUEST_CODE = 1016;
    private final int ALBUM_SILHOUETT_REQUEST_CODE = 1017;
    private final int ALBUM_AE_IMAGE_REQUEST_CODE = 1018;
    private final int ALBUM_ALIEN_REQUEST_CODE = 1020;
    private final int ALBUM_SOUND_EFFECT_NP_REQUEST_CODE = 1021;
    private final int ALBUM_SPLICE_REQUEST_CODE = 1022;
    private final int TRIM_REQUEST_CODE = 103;
    private final int TRIM_ALBUM_REQUEST_CODE = 104;
    private final int SHORTVIDEO_CAMERA_REQUEST_CODE = 110;
    private final int SHORTVIDEO_ALBUM_REQUEST_CODE = 111;
    /**
     * Has the same value, 112, as REQUEST_CODE_SELECT_VIDEO.
     */
    private final int SHORTVIDEO_TRIM_REQUEST_CODE = 112;
    private final int ALBUM_REQUEST_EXPORT_CODE = 114;
    private final int CAMERA_ALBUM_REQUEST_CODE = 116;


    /**
     * Demo file paths set by initSP and null until then; exportDemoResource copies the bundled
     * assets to them.
     */
    private String EDIT_PICTURE_PATH = null;
    private String EDIT_L_VIDEO_PATH = null;
    private String EDIT_S_VIDEO_PATH = null;
    private String EDIT_P_VIDEO_PATH = null;
    /**
     * Asset URI that albumExportResultHandler uses as the image watermark.
     */
    private String EDIT_WATERMARK_PATH = null;


    private int mEditModel;

    /**
     * When any of the four demo files is not a valid file, copies all four assets on an AsyncTask
     * thread, so the copy runs off the main thread; files already present are copied again.
     */
    private void exportDemoResource() {
        if (!SDKUtils.isValidFile(EDIT_PICTURE_PATH) || !SDKUtils.isValidFile(EDIT_L_VIDEO_PATH)
                || !SDKUtils.isValidFile(EDIT_S_VIDEO_PATH) || !SDKUtils.isValidFile(EDIT_P_VIDEO_PATH)) {
            new AsyncTask<Integer, Integer, Integer>() {
                @Override
                protected void onPreExecute() {

                }

                @Override
                protected Integer doInBackground(Integer... integer) {
                    SDKUtils.assetRes2File(getAssets(), "demomedia/android.jpg", EDIT_PICTURE_PATH);
                    SDKUtils.assetRes2File(getAssets(), "demomedia/demoVideo1.mp4", EDIT_L_VIDEO_PATH);
                    SDKUtils.assetRes2File(getAssets(), "demomedia/demoVideo2.mp4", EDIT_S_VIDEO_PATH);
                    SDKUtils.assetRes2File(getAssets(), "demomedia/demoVideo3.mp4", EDIT_P_VIDEO_PATH);
                    return null;
                }

                @Override
                protected void onPostExecute(Integer integer) {
                }
            }.execute();
        }
    }

    /**
     * Resets the configuration to its defaults and saves it.
     */
    private void resetConfigInstanceState() {
        // Clearing configData first makes saveConfigInstanceState save a new default ConfigData
        // through initAndGetConfigData. AudioConfigDialog's values are reset too, and a toast
        // reports whether saving succeeded.
        configData = null;
        AudioConfigDialog.reset();
        boolean isSuccess = saveConfigInstanceState();
        String info = isSuccess ? getString(R.string.reset_all_success) : getString(R.string.reset_all_failures);
        Toast.makeText(this, info, Toast.LENGTH_SHORT).show();
    }

    /**
     * Saves the configuration to shared preferences.
     */
    private boolean saveConfigInstanceState() {
        // Writes under key CONFIG_DATA in the private "demo" preferences, the same pair that
        // restoreConfigInstanceState reads.
        return SdkService.saveObject(getSharedPreferences("demo", Context.MODE_PRIVATE), "CONFIG_DATA", initAndGetConfigData());
    }

    /**
     * Restores the configuration from shared preferences.
     */
    private void restoreConfigInstanceState() {
        // The current configData, or a newly created one, is passed to restoreObject as the
        // fallback value.
        configData = SdkService.restoreObject(getSharedPreferences("demo", Context.MODE_PRIVATE), "CONFIG_DATA", initAndGetConfigData());
    }

    /**
     * Lazily creates configData; code that may run after resetConfigInstanceState reads it through
     * this method.
     */
    private ConfigData initAndGetConfigData() {
        if (configData == null) {
            configData = new ConfigData();
        }
        return configData;
    }

    private SparseArray<ActivityResultHandler> registeredActivityResultHandlers;

    /**
     * Creates the map on first use; registering a code a second time replaces its earlier handler.
     */
    private void registerActivityResultHandler(
            int requestCode, ActivityResultHandler activityResultHandler) {
        if (registeredActivityResultHandlers == null) {
            registeredActivityResultHandlers = new SparseArray<>();
        }
        registeredActivityResultHandlers.put(requestCode, activityResultHandler);
    }

    /**
     * Export settings for the other SDK: maxWH 960, bitrate 4.0, 30 fps and a 2-second trailer.
     * Watermark gravity comes from data, offset by 5 and 5, with a text watermark when enabled and
     * the custom export guide turned on.
     */
    private com.vesdk.api.manager.ExportConfiguration createExport(ConfigData data) {
        return new com.vesdk.api.manager.ExportConfiguration.Builder()
                .setSavePath(null)
                .setVideoMaxWH(maxWH)
                .setVideoBitRate(4.0)
                .setVideoFrameRate(30)
                .setTrailerPath(data.videoTrailerPath)
                .setTrailerDuration(2.0f)
                .setVideoDuration(data.exportVideoDuration)
                .setImportVideoDuration(0.0f)
                .setWatermarkGravity(data.mWatermarkGravity)
                .setAdj(5, 5)
                .setWatermarkShowMode(Watermark.MODE_CUSTOM_RECT_NONE)
                .enableTextWatermark(data.enableTextWatermark)
                .setTextWatermarkContent("watarmark")
                .setTextWatermarkSize(10)
                .setTextWatermarkColor(Color.WHITE)
                .setTextWatermarkShadowColor(Color.BLACK)
                .useCustomExportGuide(true)
                .get();
    }

    /**
     * Builds UI, export and camera from mConfigData. initUiConfig must run first, because it is
     * where mConfigData gets created, and the other two builders read it without a check.
     */
    private void initConfig() {
        SdkService sdkService = com.multitrack.api.SdkEntry.getSdkService();
        UIConfiguration uiConfiguration = initUiConfig();
        ExportConfiguration exportConfiguration = initExportConfig();
        CameraConfiguration cameraConfiguration = initCameraConfig();
        if (sdkService != null) {
            sdkService.initConfiguration(exportConfiguration, uiConfiguration, cameraConfiguration);
        }
    }

    /**
     * Sets the album and proportion from mConfigData plus the sound and resource-type URLs; with
     * enableNewApi, every other resource URL points at customApi.
     */
    private UIConfiguration initUiConfig() {
        if (mConfigData == null) {
            mConfigData = new ConfigData();
        }
        UIConfiguration.Builder builder = new UIConfiguration.Builder()
                .useCustomAlbum(mConfigData.useCustomAlbum)
                .setVideoProportion(mConfigData.videoProportionType)
                .setMediaCountLimit(mConfigData.albumMediaCountLimit)
                .enableAlbumCamera(mConfigData.enableAlbumCamera)
                .setSoundUrl(ConfigData.TYPE_URL, ConfigData.SOUND_URL)
                .setResourceTypeUrl(ConfigData.TYPE_URL)
                .setResourceTypeUrl(ConfigData.TYPE_URL)
                .setTemplateWriteGroup(false);
        if (mConfigData.enableNewApi) {
            final String customApi = mConfigData.customApi;
            builder.setTitlingUrl(customApi)
                    .setFontUrl(customApi)
                    .setSpecialEffectsUrl(customApi)
                    .setFilterUrl(customApi)
                    .setBackground(customApi)
                    .setEffectUrl(customApi)
                    .setTransitionUrl(customApi)
                    .setCloudMusicUrl(customApi)
                    .setNewCloudMusicUrl(ConfigData.TYPE_URL, ConfigData.SOUND_URL, "Jason Shaw", "audionautix.com",
                            "https://audionautix.com", getString(com.vesdk.lite.R.string.yunmusic_sign),
                            "http://d.56show.com/accredit/accredit.jpg")
                    .setSoundUrl(ConfigData.TYPE_URL, ConfigData.SOUND_URL)
                    .setResourceTypeUrl(ConfigData.TYPE_URL);
        }
        return builder.get();
    }

    /**
     * Saves to DCIM/ve on external storage and to the album under the app name, with a minimum
     * side of 720 and a 2-second trailer from mConfigData.
     */
    private ExportConfiguration initExportConfig() {
        return new ExportConfiguration.Builder()
                .setSavePath(new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM + "/ve").getAbsolutePath())
                .saveToAlbum(true)
                .setRelativePath(getString(R.string.app_name), Environment.DIRECTORY_DCIM + "/ve")
                .setVideoMinSide(MIN_SIDE)
                .setVideoBitRate(4.0)
                .setVideoFrameRate(30)
                .useExportVideoSizeDialog(true)
                .setVideoDuration(mConfigData.exportVideoDuration)
                .setImportVideoDuration(0.0f)
                .setTrailerPath(mConfigData.videoTrailerPath)
                .setTrailerDuration(2.0f)
                .setWatermarkGravity(mConfigData.mWatermarkGravity)
                .setAdj(5, 5)
                .setWatermarkShowMode(Watermark.MODE_CUSTOM_RECT_NONE)
                .enableTextWatermark(mConfigData.enableTextWatermark)
                .setTextWatermarkContent("watermark")
                .setTextWatermarkSize(10)
                .setTextWatermarkColor(Color.WHITE)
                .setTextWatermarkShadowColor(Color.BLACK)
                .get();
    }

    /**
     * Camera UI type 1 from mConfigData, with the watermark at the top start corner offset by 50
     * and 30.
     */
    private CameraConfiguration initCameraConfig() {
        CameraConfiguration.Builder builder = new CameraConfiguration.Builder()
                .setVideoMinTime(mConfigData.cameraMinTime)
                .setVideoMaxTime(mConfigData.cameraMaxTime)
                .useMultiShoot(mConfigData.useMultiShoot)
                .setCameraUIType(1)
                .setSingleCameraSaveToAlbum(mConfigData.isSaveToAlbum)
                .setAudioMute(false)
                .setDefaultRearCamera(mConfigData.isDefaultRearCamera)
                .enableAlbum(mConfigData.enableAlbum)
                .useCustomAlbum(mConfigData.useCustomAlbum)
                .hideMV(mConfigData.hideMV)
                .hidePhoto(mConfigData.hidePhoto)
                .hideRec(mConfigData.hideRec)
                .setCameraMVMinTime(mConfigData.cameraMVMinTime)
                .setCameraMVMaxTime(mConfigData.cameraMVMaxTime)
                .enableWatermark(mConfigData.enableCameraWatermark)
                .setCameraTrailerTime(VEOSDBuilder.OSDState.header, 2.0f)
                .setCameraTrailerTime(VEOSDBuilder.OSDState.end, mConfigData.cameraWatermarkEnd)
                .enableAntiChange(mConfigData.enableAntiChange)
                .enableFrontMirror(mConfigData.enableFrontMirror)
                .setOrientation(mConfigData.mRecordOrientation)
                .enablePlayMusic(mConfigData.enablePlayMusic)
                .enableBeauty(mConfigData.enableBeauty)
                .setFilterUrl(mConfigData.enableNewApi ? mConfigData.customApi : "")
                .setWatermarkGravity(Gravity.START | Gravity.TOP)
                .setAdj(50, 30);
        if (mConfigData.enableNewApi) {
            builder.setCloudMusicUrl(ConfigData.TYPE_URL, ConfigData.SOUND_URL, "Jason Shaw", "audionautix.com",
                    "https://audionautix.com", getString(com.vesdk.lite.R.string.yunmusic_sign),
                    "http://d.56show.com/accredit/accredit.jpg");
        }
        return builder.get();
    }

    /**
     * From Android M on, collects storage write permission (only below Q) and read permission when
     * they are missing. If any are missing it requests them with code 1 and returns false;
     * otherwise it returns true.
     */
    private boolean checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissions = new ArrayList<>();
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (checkSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(android.Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (!permissions.isEmpty()) {
                requestPermissions(permissions.toArray(new String[0]), REQUEST_CODE_EXTERNAL_STORAGE_PERMISSIONS);
                return false;
            }
        }
        return true;
    }

    /**
     * Callback for one request code; the handlers here receive this activity as context.
     */
    public interface ActivityResultHandler {
        void onActivityResult(Context context, int resultCode, Intent data);
    }

    //------------------------Activity Result Handler---------------------
    private ActivityResultHandler albumSoundEffectResultHandler = new ActivityResultHandler() {
        // Sends a non-empty first pick to musicFilter under EDIT_REQUEST_CODE, so its output
        // reaches editResultHandler.
        @Override
        public void onActivityResult(Context context, int resultCode, Intent data) {
            if (resultCode == RESULT_OK) {
                ArrayList<String> result = data.getStringArrayListExtra("album_result");
                if (result.size() > 0 && !TextUtils.isEmpty(result.get(0))) {
                    try {
                        SdkEntry.musicFilter(context, result, EDIT_REQUEST_CODE);
                    } catch (InvalidArgumentException e) {
                        e.printStackTrace();
                    }
                }


            } else if (resultCode == TRIM_REQUEST_CODE) {
                if (resultCode == RESULT_OK) {
                    if (data == null) {
                        return;
                    }

                    boolean isMakeEdit = data.getBooleanExtra("make_edit", false);
                    if (isMakeEdit) {
                        if (mEditModel == 0) {
                            clickSelectEdit(EDIT_REQUEST_CODE);
                        } else {
                            clickSelectEdit(202);
                        }
                    } else {
                        int draftId = data.getIntExtra("draft_edit", 0);
                        if (draftId > 0) {
                            if (!com.multitrack.api.SdkEntry.onEditDraft(MainActivity.this, draftId, EDIT_REQUEST_CODE)) {
                                showToast("no init......");
                            }
                        } else {
                            String result = data.getStringExtra("edit_result");
                            if (result != null) {
                                onVideoExportPlay(result);
                            }
                        }
                    }
                }
            }
        }
    };


    private ActivityResultHandler albumSoundEffectNpResultHandler = new ActivityResultHandler() {
        // Works like the sound-effect handler but sends the pick to virtualAudioFilter.
        @Override
        public void onActivityResult(Context context, int resultCode, Intent data) {
            if (resultCode == RESULT_OK) {
                ArrayList<String> result = data.getStringArrayListExtra("album_result");
                if (result.size() > 0 && !TextUtils.isEmpty(result.get(0))) {
                    try {
                        SdkEntry.virtualAudioFilter(context, result, EDIT_REQUEST_CODE);
                    } catch (InvalidArgumentException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };



    private ActivityResultHandler albumSilhouetteResultHandler = new ActivityResultHandler() {
        @Override
        public void onActivityResult(Context context, int resultCode, Intent data) {
            if (resultCode == RESULT_OK) {
                ArrayList<String> result = data.getStringArrayListExtra("album_result");
                if (result.size() > 0 && !TextUtils.isEmpty(result.get(0))) {
                }
            }
        }
    };
    private ActivityResultHandler albumAlienResultHandler = new ActivityResultHandler() {
        // Sends a non-empty first pick to SdkEntry.alien under EDIT_REQUEST_CODE.
        @Override
        public void onActivityResult(Context context, int resultCode, Intent data) {
            if (resultCode == RESULT_OK) {
                ArrayList<String> result = data.getStringArrayListExtra("album_result");
                if (result.size() > 0 && !TextUtils.isEmpty(result.get(0))) {
                    try {
                        SdkEntry.alien(context, result, EDIT_REQUEST_CODE);
                    } catch (InvalidArgumentException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };

    private ActivityResultHandler albumAEImageResultHandler = new ActivityResultHandler() {
        @Override
        public void onActivityResult(Context context, int resultCode, Intent data) {
            if (resultCode == RESULT_OK) {
                ArrayList<String> result = data.getStringArrayListExtra("album_result");
                if (result.size() > 0 && !TextUtils.isEmpty(result.get(0))) {
                }
            }
        }
    };

    private ActivityResultHandler albumSpliceImageResultHandler = new ActivityResultHandler() {
        // Sends the splice album's pick to SdkEntry.splice; the edited result reaches
        // editResultHandler.
        @Override
        public void onActivityResult(Context context, int resultCode, Intent data) {
            if (resultCode == RESULT_OK) {
                ArrayList<String> result = data.getStringArrayListExtra("album_result");
                if (result.size() > 0 && !TextUtils.isEmpty(result.get(0))) {
                    try {
                        SdkEntry.splice(context, result, EDIT_REQUEST_CODE);
                    } catch (InvalidArgumentException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };

    private ActivityResultHandler cameraResultHandler = new ActivityResultHandler() {
        // Handles results from the camera screens opened with CAMERA_REQUEST_CODE.
        @Override
        public void onActivityResult(Context context, int resultCode, Intent data) {
            if (resultCode == 10) {
                // Result code 10 from the camera opens the album under CAMERA_ALBUM_REQUEST_CODE,
                // whose handler sends the pick to the editor.
                SdkEntry.openAlbum(context, 0, CAMERA_ALBUM_REQUEST_CODE);
            } else if (resultCode == RESULT_OK) {
                FaceuInfo faceuInfo = data.getParcelableExtra("intent_key_faceu");
                if (faceuInfo != null) {
                    Log.e("faceu美颜参数", faceuInfo.toString());
                }

                // The list holds the video path first and the picture path second, and either
                // entry may be null.
                ArrayList<String> result = new ArrayList<>();

                String videoPath = data.getStringExtra("intent_key_video_path");
                String picturePath = data.getStringExtra("intent_key_picture_path");
                result.add(videoPath);
                result.add(picturePath);
                Log.e(TAG, String.format("Video path：%s,Picture path：%s", videoPath, picturePath));
                // With album format 2, a video result goes to selectMedia instead of the editor;
                // with format 1, a picture result does.
                if (configData.albumSupportFormatType == 2) {
                    if (null != videoPath) {
                        SdkEntry.selectMedia(context);
                        return;
                    }
                } else if (configData.albumSupportFormatType == 1) {
                    if (null != picturePath) {
                        SdkEntry.selectMedia(context);
                        return;
                    }
                }

                // MV results get the short-video setup and all others the editor setup, both
                // applied before editMedia.
                boolean useMvEdit = data.getBooleanExtra("intent_key_use_mv_edit", false);
                if (useMvEdit) {
                    Log.e(TAG, "onActivityResult: mv");
                    initCameraShortVideoConfig();
                } else {
                    Log.e(TAG, "onActivityResult: false");
                    initEditorUIAndExportConfig();
                }
                com.multitrack.api.SdkEntry.editMedia(context, result, EDIT_REQUEST_CODE);
            }
        }
    };

    private ActivityResultHandler cameraAntiChangeResultHandler = new ActivityResultHandler() {
        // Exports and plays the recorded video path.
        @Override
        public void onActivityResult(Context context, int resultCode, Intent data) {
            if (resultCode == RESULT_OK) {
                String videoPath = data.getStringExtra("intent_key_video_path");
                String picturePath = data.getStringExtra("intent_key_picture_path");

                Log.d(TAG, String.format("Video path：%s,Picture path：%s", videoPath, picturePath));
                onVideoExportPlay(data.getStringExtra("intent_key_video_path"));
            }
        }
    };

    private ActivityResultHandler albumResultHandler = new ActivityResultHandler() {
        @Override
        public void onActivityResult(Context context, int resultCode, Intent data) {
            // Result code 11 from the album switches to the camera under CAMERA_REQUEST_CODE.
            if (resultCode == 11) {
                SdkEntry.record(context, CAMERA_REQUEST_CODE);
            } else if (resultCode == RESULT_OK) {
                ArrayList<String> result = data.getStringArrayListExtra("album_result");
                initEditorUIAndExportConfig();
                com.multitrack.api.SdkEntry.editMedia(context, result, EDIT_REQUEST_CODE);
            }
        }
    };

    private ActivityResultHandler cameraAlbumResultHandler = new ActivityResultHandler() {
        @Override
        public void onActivityResult(Context context, int resultCode, Intent data) {
            if (resultCode == RESULT_OK) {
                ArrayList<String> result = data.getStringArrayListExtra("album_result");
                initEditorUIAndExportConfig();
                com.multitrack.api.SdkEntry.editMedia(context, result, EDIT_REQUEST_CODE);
            }
        }
    };

    private ActivityResultHandler albumExportResultHandler = new ActivityResultHandler() {
        // Logs media info for each picked path, then exports them into one file. It uses a fixed
        // video bitrate, audio settings from AudioConfigDialog, an image watermark and a generated
        // trailer.
        @Override
        public void onActivityResult(Context context, int resultCode, Intent data) {
            if (resultCode == RESULT_OK) {
                ArrayList<String> result = data.getStringArrayListExtra("album_result");
                for (String videoPath : result) {
                    VideoConfig mediaConfig = new VideoConfig();
                    Log.d(TAG, videoPath + "," + VirtualVideo.getMediaInfo(videoPath, mediaConfig, true) + "," + mediaConfig);
                }
                VideoConfig videoConfig = new VideoConfig();
                videoConfig.setVideoEncodingBitRate(4000000);
                // zero in the audio dialog means "keep the default"
                int audioNumChannel = AudioConfigDialog.audioNumChannel == 0 ? videoConfig.getAudioNumChannels() : AudioConfigDialog.audioNumChannel;
                int audioSampleRate = AudioConfigDialog.audioSampleRate == 0 ? videoConfig.getAudioSampleRate() : AudioConfigDialog.audioSampleRate;
                int audioBitRate = AudioConfigDialog.audioBitRate == 0 ? videoConfig.getAudioBitrate() : AudioConfigDialog.audioBitRate;
                videoConfig.setAudioEncodingParameters(audioNumChannel, audioSampleRate, audioBitRate);

                Watermark watermark = new Watermark(EDIT_WATERMARK_PATH);
                watermark.setShowRect(new RectF(0, 1, 1, 1));
                Trailer trailer = new Trailer(SDKUtils.createVideoTrailerImage(MainActivity.this, "秀友", 480, 50, 50), 2.0f, 0.5f);
                String savePath = Environment.getExternalStorageDirectory() + "/export.mp4";
                // The listener keeps this save path and plays it when the export succeeds.
                ExportVideoLisenter lisenter = new ExportVideoLisenter(savePath);
                try {
                    SdkEntry.exportVideo(MainActivity.this, videoConfig,
                            result, savePath, watermark, trailer, lisenter);
                } catch (InvalidArgumentException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Request codes handled inside onActivityResult's switch instead of through the handler map.
     */
    private final int REQUEST_FOR_PREVIEW_CODE = 600;
    private final int REQUEST_FOR_SELECT_MEDIA = 601;
    private final int REQUEST_FOR_SAME_PREVIEW_CODE = 602;

    /**
     * AE template that the REQUEST_FOR_SELECT_MEDIA branch reads; it must be set before that
     * picker returns.
     */
    public static AETemplateInfo mAETemplateInfo;

    private final int RC_ALBUM = 603;

    private ActivityResultHandler editResultHandler = new ActivityResultHandler() {
        // Plays any edit_result path; a null intent or a null path is ignored.
        @Override
        public void onActivityResult(Context context, int resultCode, Intent data) {
            if (resultCode == RESULT_OK) {
                if (data == null) {
                    return;
                }
                String resultPath = data.getStringExtra("edit_result");
                if (resultPath != null) {
                    Log.d(TAG, resultPath);
                    onVideoExportPlay(resultPath);
                }
            }
        }
    };

    private ActivityResultHandler trimResultHandler = new ActivityResultHandler() {
        // Toasts and logs the trim range, the crop rect and the media path.
        @Override
        public void onActivityResult(Context context, int resultCode, Intent data) {
            if (resultCode == RESULT_OK) {
                float startTime = data.getFloatExtra("trim_start_time", 0);
                float endTime = data.getFloatExtra("trim_end_time", 0);
                String path = data.getStringExtra("trim_media_path");
                Rect rect = data.getParcelableExtra("trim_crop_rect");
                String msg;
                // Times are shown only when both are non-zero. Start 0 with end 5.5 prints only
                // the crop line, while start 1.5 with end 5.5 prints both.
                if (startTime != 0 && endTime != 0) {
                    msg = "截取开始时间:" + startTime + "s,结束时间:" + endTime + "s\n裁剪区域：" + rect + "...视频:" + path;
                } else {
                    msg = "裁剪区域：" + rect + "...视频:" + path;
                }
                Log.d(TAG, msg);
                Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
            }
        }
    };

    private ActivityResultHandler trimAlbumResultHandler = new ActivityResultHandler() {
        // Trims the first picked video; a null list or a null first entry ends the handler.
        @Override
        public void onActivityResult(Context context, int resultCode, Intent data) {
            if (resultCode == RESULT_OK) {
                ArrayList<String> files = data.getStringArrayListExtra("album_result");
                if (files == null || files.get(0) == null) {
                    return;
                }
                String videoPath = files.get(0);
                initTrimConfig();
                try {
                    SdkEntry.trimVideo(context, videoPath, TRIM_REQUEST_CODE);
                } catch (InvalidArgumentException e) {
                    e.printStackTrace();
                }
            }
        }
    };


    private ActivityResultHandler shortvideoCameraResultHandler = new ActivityResultHandler() {
        // Result code 10 opens the album under SHORTVIDEO_ALBUM_REQUEST_CODE; RESULT_OK sends the
        // recorded video path alone to the editor.
        @Override
        public void onActivityResult(Context context, int resultCode, Intent data) {
            if (resultCode == 10) {
                SdkEntry.openAlbum(context, 1, SHORTVIDEO_ALBUM_REQUEST_CODE);
            } else if (resultCode == RESULT_OK) {
                FaceuInfo faceuInfo = data.getParcelableExtra("intent_key_faceu");
                if (faceuInfo != null) {
                    Log.e("faceu美颜参数", faceuInfo.toString());
                }

                ArrayList<String> result = new ArrayList<String>();
                String path = data.getStringExtra("intent_key_video_path");

                result.add(path);

                com.multitrack.api.SdkEntry.editMedia(context, result, EDIT_REQUEST_CODE);
            }
        }
    };

    private ActivityResultHandler shortvideoAlbumResultHandler = new ActivityResultHandler() {
        // Result code 11 returns to the short-video camera; RESULT_OK examines the first picked
        // video.
        @Override
        public void onActivityResult(Context context, int resultCode, Intent data) {
            if (resultCode == 11) {
                SdkEntry.record(context, SHORTVIDEO_CAMERA_REQUEST_CODE);
            } else if (resultCode == RESULT_OK) {
                ArrayList<String> result = data.getStringArrayListExtra("album_result");
                if (result == null || result.get(0) == null) {
                    return;
                }
                String videoPath = result.get(0);
                VideoMetadataRetriever retriever = new VideoMetadataRetriever();
                retriever.setDataSource(videoPath);

                // Reads metadata keys 5, 3 and 2 into duration, width and height and parses them
                // as numbers.
                float duration = Float.valueOf(retriever.extractMetadata(5));
                int width = Integer.valueOf(retriever.extractMetadata(3));
                int height = Integer.valueOf(retriever.extractMetadata(2));

                // short square clips go straight to the editor, others are trimmed first
                if (duration < 15 && width == height) {
                    // For example, a clip with duration 12 at 720x720 goes straight to the editor.
                    // Duration 12 at 1280x720, or duration 20 at 720x720, goes to trimming under
                    // SHORTVIDEO_TRIM_REQUEST_CODE.
                    com.multitrack.api.SdkEntry.editMedia(MainActivity.this, result, EDIT_REQUEST_CODE);
                    return;
                }

                try {
                    SdkEntry.trimVideo(MainActivity.this, result.get(0), SHORTVIDEO_TRIM_REQUEST_CODE);
                } catch (InvalidArgumentException e) {
                    e.printStackTrace();
                }
            }
        }
    };


    private ActivityResultHandler shortvideoTrimResultHandler = new ActivityResultHandler() {
        // Builds an EditObject from the trimmed path, with the crop rect when present and the
        // start and end times.
        @Override
        public void onActivityResult(Context context, int resultCode, Intent data) {
            if (resultCode == RESULT_OK) {
                String videoPath = data.getStringExtra("trim_media_path");
                EditObject object = new EditObject(videoPath);

                Rect rect = data.getParcelableExtra("trim_crop_rect");
                if (rect != null) {
                    object.setCropRect(new RectF(rect));
                }
                object.setStartTime(data.getFloatExtra("trim_start_time", 0));
                object.setEndTime(data.getFloatExtra("trim_end_time", 0));
            }
        }
    };

    private ActivityResultHandler albumPlayerResultHandler = new ActivityResultHandler() {
        // Plays the first picked file when it is non-empty.
        @Override
        public void onActivityResult(Context context, int resultCode, Intent data) {
            if (resultCode == RESULT_OK) {
                ArrayList<String> result = data.getStringArrayListExtra("album_result");
                if (result.size() > 0 && !TextUtils.isEmpty(result.get(0))) {
                    SDKUtils.onPlayVideo(context, result.get(0));
                }
            }
        }
    };

    private ActivityResultHandler ablumAnimationResultHandler = new ActivityResultHandler() {
        // Calls onAnimation with true; ablumPointFResultHandler makes the same call with false.
        @Override
        public void onActivityResult(Context context, int resultCode, Intent data) {
            if (resultCode == RESULT_OK) {
                ArrayList<String> result = data.getStringArrayListExtra("album_result");
                if (result.size() > 0) {
                    SdkEntry.onAnimation(MainActivity.this, result, true, EDIT_REQUEST_CODE);
                }
            }
        }
    };
    private ActivityResultHandler ablumQuikResultHandler = new ActivityResultHandler() {
        @Override
        public void onActivityResult(Context context, int resultCode, Intent data) {
            if (resultCode == RESULT_OK) {
                ArrayList<String> result = data.getStringArrayListExtra("album_result");
                if (result.size() > 0) {
                }
            }
        }
    };
    private ActivityResultHandler ablumPointFResultHandler = new ActivityResultHandler() {
        @Override
        public void onActivityResult(Context context, int resultCode, Intent data) {
            if (resultCode == RESULT_OK) {
                ArrayList<String> result = data.getStringArrayListExtra("album_result");
                if (result.size() > 0) {
                    SdkEntry.onAnimation(MainActivity.this, result, false, EDIT_REQUEST_CODE);
                }
            }
        }
    };

    /**
     * Shows a progress dialog during SdkEntry.exportVideo and plays the saved file at the end.
     * onExportEnd dismisses the dialog that onExportStart built, so start must come first.
     */
    private class ExportVideoLisenter implements ExportListener {

        private ProgressBar mProgressBar;
        private TextView mTvTitle;
        private Button mBtnCancel;
        private AlertDialog mDialog;
        /**
         * The path the export was asked to write; onExportEnd plays this path, not the outputPath
         * argument.
         */
        private String mPath;

        public ExportVideoLisenter(String savePath) {
            mPath = savePath;
        }

        @Override
        public void onExportStart() {
            View view = LayoutInflater.from(MainActivity.this).inflate(R.layout.progress_view, null);
            mTvTitle = view.findViewById(R.id.tvTitle);
            mTvTitle.setText("正在导出...");
            mProgressBar = view.findViewById(R.id.pbCompress);
            mBtnCancel = view.findViewById(R.id.btnCancelCompress);
            // The cancel button asks the SDK to stop the running export.
            mBtnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SdkEntry.cancelExport();
                }
            });

            mDialog = new AlertDialog.Builder(MainActivity.this).setView(view).show();
            // Outside touches cannot close the dialog, so it stays up until onExportEnd dismisses
            // it.
            mDialog.setCanceledOnTouchOutside(false);
        }

        @Override
        public boolean onExporting(int prog, int max) {
            if (mProgressBar != null) {
                mProgressBar.setMax(max);
                mProgressBar.setProgress(prog);
            }
            return true;
        }

        @Override
        public void onExportEnd(int resultCode, int exportSvType, String outputPath) {
            mDialog.dismiss();
            // Any code at or above RESULT_SUCCESS counts as success. WHAT_EXPORT_CANCEL gets no
            // message, and any other code is logged and shown in a toast.
            if (resultCode >= VirtualVideo.RESULT_SUCCESS) {
                onVideoExportPlay(mPath);
            } else if (resultCode == VirtualVideo.WHAT_EXPORT_CANCEL) {
                // cancelled by the user, nothing to report
            } else {
                Log.e(TAG, "onExportEnd: " + resultCode);
                Toast.makeText(MainActivity.this, "导出失败" + resultCode, Toast.LENGTH_LONG).show();
            }
        }


    }


    /**
     * Progress dialog and speed report for video compression. onCompressComplete needs the
     * startDate set in onCompressStart.
     */
    private ICompressVideoCallback iCompressVideoCallback = new ICompressVideoCallback() {
        private AlertDialog dialog;
        private ProgressBar progressBar;
        private Button btnCancel;
        private Date startDate;

        @Override
        public void onCompressStart() {
            startDate = new Date(System.currentTimeMillis());
            View view = LayoutInflater.from(MainActivity.this).inflate(R.layout.progress_view, null);
            progressBar = view.findViewById(R.id.pbCompress);
            btnCancel = view.findViewById(R.id.btnCancelCompress);
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SdkEntry.cancelCompressVideo();
                }
            });

            dialog = new AlertDialog.Builder(MainActivity.this).setView(view).show();
            // Outside touches cannot close it; the end callbacks set it to null after dismissing,
            // so a later callback does not dismiss it twice.
            dialog.setCanceledOnTouchOutside(false);
        }

        @Override
        public void onProgress(int progress, int max) {
            if (progressBar != null) {
                progressBar.setMax(max);
                progressBar.setProgress(progress);
            }
        }

        @Override
        public void onCompressError(String msg) {
            Log.e(TAG, msg);

            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }
        }

        @Override
        public void onCompressComplete(String outputPath) {
            Date endDate = new Date(System.currentTimeMillis());
            long timeSpan = endDate.getTime() - startDate.getTime();
            VideoMetadataRetriever retriever = new VideoMetadataRetriever();
            retriever.setDataSource(outputPath);
            float duration = Float.valueOf(retriever.extractMetadata(5));

            // speed relative to real time
            float compressSpeed = duration * 1000 / timeSpan;
            // For a duration of 30 and 10000 ms elapsed, 30 * 1000 / 10000 gives "3.00x".
            Toast.makeText(MainActivity.this, "压缩倍速: " + String.format("%.2f", compressSpeed) + "x", Toast.LENGTH_LONG).show();
            onVideoExportPlay(outputPath);
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }
        }
    };

    /**
     * Created in registerAllResultHandlers and given the handler map.
     */
    private FunctionHandler mFunctionHandler;

    private final int REQUEST_CODE_SELECT_VIDEO = 112;

    /**
     * Request code for checkPermission's storage request.
     */
    private static final int REQUEST_CODE_EXTERNAL_STORAGE_PERMISSIONS = 1;

}
