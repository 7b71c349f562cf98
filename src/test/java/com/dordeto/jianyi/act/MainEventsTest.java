/*
 * Drives MainActivity through the events it subscribes to and checks what follows. String events
 * open membership, the share dialog and login; an export makes the app refresh membership from the
 * server; requests carry the stored token. WeChat shares are built from the stored share info, and
 * update codes toast, prompt, download and start the installer. The store page is offered for a
 * newer server version. The activity comes from launch and is destroyed after each test.
 */
package com.dordeto.jianyi.act;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.widget.ProgressBar;

import com.dordeto.jianyi.TestSupport;
import com.dordeto.jianyi.act.login.LoginChoiceActivity;
import com.dordeto.jianyi.model.ShareBean;
import com.flyco.tablayout.CommonTabLayout;
import com.jianyi.edit.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.function.Predicate;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import common.me.zjy.base.app.App;
import common.me.zjy.base.eventbus.EventBean;
import common.me.zjy.base.server.CommonCallback;
import common.me.zjy.base.server.Router;
import common.me.zjy.base.updata.UpdateBean;
import stubserver.StubServer;

/** MainActivity's string events, share, updates and membership refresh. */
@RunWith(RobolectricTestRunner.class)
public class MainEventsTest {
    /**
     * Download address in the update events. The stub serves the file kept under its data folder,
     * which the install check compares byte for byte.
     */
    private static final String APK = "http://api.example/download/jianyi.apk";
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    /** Starts the app and waits for its tabs. */
    static ActivityController<MainActivity> launch() {
        // Builds and resumes MainActivity and waits for its three tabs. It then drains every
        // intent started during startup, so a test's getNextStartedActivity sees only its own.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        CommonTabLayout tabs = controller.get().findViewById(R.id.commontablayout);
        TestSupport.waitUntil(() -> tabs.getTabCount() == 3);
        while (shadowOf(controller.get()).getNextStartedActivity() != null) ;
        return controller;
    }

    @Before
    public void start() throws Exception {
        TestSupport.reset();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    private void open() {
        controller = launch();
        activity = controller.get();
    }

    @After
    public void end() {
        controller.pause().stop().destroy();
    }

    private static void post(Object event) {
        EventBus.getDefault().post(event);
        // Idling runs the handlers' posted work before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String opened(String event) {
        post(event);
        // Throws if the event started nothing, which fails the test.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void stringEventsOpenMembershipShareAndLogin() {
        open();
        assertEquals(VipActivity.class.getName(), opened("开通会员"));
        // The share event starts an intent for MainActivity itself as well as showing the dialog.
        assertEquals(MainActivity.class.getName(), opened("分享免费"));
        assertTrue(activity.shareDialog.isShowing());
        assertEquals(LoginChoiceActivity.class.getName(), opened("LOGIN"));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exportRefreshesTheMembershipTheServerHolds() throws Exception {
        open();
        // Membership is switched on locally and the request log cleared, so the index checks below
        // count only this export's requests.
        App.getInstance().setISVIP(true);
        StubServer.reset();
        post("导出操作");
        // The export request is followed by a membership fetch. The stub's default answer is not a
        // member, which clears the flag.
        TestSupport.waitUntil(() -> !App.getInstance().isISVIP());
        List<String> requests = StubServer.requests();
        int export = requests.indexOf("api.example/member/export");
        assertTrue(export >= 0);
        assertTrue(requests.subList(export, requests.size()).contains("api.example/member/index"));

        // Once the stub answers type true, act2 fetches again and turns membership on.
        StubServer.post("http://api.example/test/member", Collections.singletonMap("type", "true"));
        activity.act2();
        TestSupport.waitUntil(() -> App.getInstance().isISVIP());
    }

    @Test
    public void requestsCarryTheTokenAndAFailureReachesNoResponse() {
        open();
        App.getInstance().setAut("tok1");
        boolean[] seen = new boolean[2];
        // An unknown path fails at the stub, so only onError runs, and the recorded request still
        // carries the token as a parameter.
        new Router<String>().CommonPost("no", "such", new HashMap<>(), activity).execute(new CommonCallback<String>(activity) {
            @Override
            public void onResponse(String body, int id) {
                seen[0] = true;
            }

            @Override
            public void onError(Exception e, int id) {
                seen[1] = true;
            }
        });
        TestSupport.waitUntil(() -> seen[1]);
        assertFalse(seen[0]);
        assertTrue(StubServer.requests().contains("api.example/no/such?{token=tok1}"));
    }

    /**
     * Opens the dialog through the string event, taps one share target and returns the last
     * request the proxied API received.
     */
    private SendMessageToWX.Req share(List<SendMessageToWX.Req> sent, int button) {
        post("分享免费");
        activity.shareDialog.findViewById(button).performClick();
        assertFalse(activity.shareDialog.isShowing());
        return sent.get(sent.size() - 1);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void shareSendsTheStoredPageToWeChat() {
        open();
        List<SendMessageToWX.Req> sent = new ArrayList<>();
        // A dynamic proxy takes the WeChat API's place: it records each sendReq and answers true
        // to boolean methods and null to the rest.
        App.getInstance().api = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("sendReq")) sent.add((SendMessageToWX.Req) args[0]);
                    return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
                });

        SendMessageToWX.Req chat = share(sent, R.id.tv_share_chat);
        // Chat goes to the session scene with the stored share page, title and description.
        assertEquals(SendMessageToWX.Req.WXSceneSession, chat.scene);
        assertEquals("http://api.example/page/share", ((WXWebpageObject) chat.message.mediaObject).webpageUrl);
        assertEquals("视频剪辑 - 视频剪辑工具", chat.message.title);
        assertEquals("模板成片、剪辑、字幕、配乐，一站完成", chat.message.description);
        byte[] thumb = chat.message.thumbData;
        // The thumbnail starts with the JPEG start-of-image marker and decodes to a square bitmap;
        // decoding relies on native graphics mode.
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8}, new byte[]{thumb[0], thumb[1]});
        Bitmap bitmap = BitmapFactory.decodeByteArray(thumb, 0, thumb.length);
        assertEquals(bitmap.getWidth(), bitmap.getHeight());

        // With share_link empty, the timeline share uses share_code as its page.
        App.getInstance().setShareBean(CommonCallback.buildGson().fromJson("{result:{msg:{share_link:'',"
                + "share_code:'http://api.example/s/JY2024',share_title:t,share_description:d}}}", ShareBean.class));
        SendMessageToWX.Req timeline = share(sent, R.id.tv_share_timeline);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, timeline.scene);
        assertEquals("http://api.example/s/JY2024", ((WXWebpageObject) timeline.message.mediaObject).webpageUrl);
    }

    /** The latest shown dialog that matches: the feed's loading dialog may come between. */
    private static AlertDialog shown(Predicate<AlertDialog> which) {
        // Walks the shown dialogs newest first, skipping any that is not an AlertDialog.
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i) instanceof AlertDialog && which.test((AlertDialog) dialogs.get(i))) return (AlertDialog) dialogs.get(i);
        }
        return null;
    }

    private static AlertDialog saying(String message) {
        // String.valueOf turns a missing message into text, so the comparison never meets null.
        AlertDialog dialog = shown(d -> message.equals(String.valueOf(shadowOf(d).getMessage())));
        assertNotNull(message, dialog);
        return dialog;
    }

    @Test
    public void updateNoticesDownloadAndInstall() throws Exception {
        open();
        // Code 4002 only toasts that the update was cancelled.
        post(new UpdateBean(4002, APK, ""));
        assertEquals("更新已取消", ShadowToast.getTextOfLatestToast());

        // Code 4006 is a forced update: its dialog cannot be cancelled and hides the negative
        // button.
        post(new UpdateBean(4006, APK, "必须更新"));
        AlertDialog must = saying("必须更新");
        assertFalse(shadowOf(must).isCancelable());
        assertFalse(must.getButton(AlertDialog.BUTTON_NEGATIVE).isShown());

        // Codes 4005 and 4001 each show their message. The 4001 notice can be cancelled, and
        // confirming it starts the download with a progress dialog.
        post(new UpdateBean(4005, APK, "新版本"));
        assertTrue(saying("新版本").isShowing());
        post(new UpdateBean(4001, APK, "修复了已知问题"));
        AlertDialog notice = saying("修复了已知问题");
        assertTrue(shadowOf(notice).isCancelable());
        notice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.waitUntil(() -> shown(d -> d.findViewById(R.id.pb_update) != null) != null);
        AlertDialog progress = shown(d -> d.findViewById(R.id.pb_update) != null);
        // The installer intent marks the end of the download, when the bar reads 100 and the
        // progress dialog is gone.
        TestSupport.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(100, ((ProgressBar) progress.findViewById(R.id.pb_update)).getProgress());
        assertFalse(progress.isShowing());
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The saved update.apk in the external files folder must match the stub's file byte for
        // byte.
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/data/api.example/download/jianyi.apk").toPath()),
                Files.readAllBytes(new File(activity.getExternalFilesDir(null), "update.apk").toPath()));
    }

    @Test
    public void newerServerVersionOffersTheStorePage() throws Exception {
        StubServer.post("http://api.example/test/share", Collections.singletonMap("version", "99"));
        open();
        TestSupport.waitUntil(() -> activity.commonDialog != null);
        activity.commonDialog.getPositiveButton().performClick();
        // With nothing resolving the store intent, the update button only toasts.
        assertEquals("请先安装应用市场", ShadowToast.getTextOfLatestToast());

        String market = App.getInstance().getMarket();
        // Registering an activity for the market details intent, bound to the app's market
        // package, gives the next click a target.
        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.jianyi.edit")).setPackage(market);
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = market;
        info.activityInfo.name = market + ".Detail";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(store, info);
        post(new EventBean().setType(10004));
        activity.commonDialog.getPositiveButton().performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        // The started intent carries the store URI and the market package.
        assertEquals(store.getData(), opened.getData());
        assertEquals(market, opened.getPackage());
    }
}
