/*
 * Hosts single screens inside a running MainActivity and checks them against the stub server: the
 * course tabs and their pages, the backup home's template grid with its paging and sticky bar, its
 * shortcut buttons and the events they post, the member-only share entry, and the event that opens
 * JtkActivity. Each test resets shared state, grants permissions and builds a fresh MainActivity,
 * then adds a fragment into its content container. Afterwards the activity is destroyed and Glide
 * is torn down.
 */
package com.dordeto.jianyi.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dordeto.jianyi.TestSupport;
import com.dordeto.jianyi.act.fourfrg.FXZXActivity;
import com.dordeto.jianyi.act.threefrg.RYGLFragment;
import com.flyco.tablayout.CommonTabLayout;
import com.jianyi.edit.R;
import com.vesdk.lite.adapter.AEModeAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import common.me.zjy.base.app.App;
import common.me.zjy.base.eventbus.EventBean;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HostedScreensTest {
    /**
     * Request prefix of the template feed as the stub server records it; a category id, a page
     * number and the query in braces follow.
     */
    private static final String FEED = "assets.example/filemanage/file/appData/videoae/";
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    /**
     * Filled by onEvent only while the test itself is registered on the bus.
     */
    private final List<EventBean> events = new ArrayList<>();

    @Before
    public void start() throws Exception {
        // Permissions are granted before setup so screens that check them at creation find them
        // held.
        TestSupport.reset();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void end() {
        // Destroying the activity and tearing Glide down keeps this test's requests and
        // subscriptions out of the next one.
        controller.pause().stop().destroy();
        Glide.tearDown();
    }

    private <F extends Fragment> F host(F fragment) {
        // commitNow adds the fragment synchronously, so its view exists when host returns.
        activity.getSupportFragmentManager().beginTransaction().add(R.id.content_layout, fragment).commitNow();
        return fragment;
    }

    private boolean asked(String request) {
        // Prefix match against every request the stub server has recorded since the last reset.
        return StubServer.requests().stream().anyMatch(r -> r.startsWith(request));
    }

    private Intent started() {
        // Each call pops one started intent; a later call sees the next one or null.
        return shadowOf(activity).getNextStartedActivity();
    }

    private void click(View view) {
        view.performClick();
        // Idling runs what the click posted to the main looper before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The tab views sit in the layout's first child, one per tab in order.
     */
    private static void tapTab(CommonTabLayout tabs, int i) {
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(i).performClick();
    }

    @Subscribe
    public void onEvent(EventBean bean) {
        events.add(bean);
    }

    @Test
    public void coursesGiveOneTabAndPagePerCategory() {
        ThreeFragment f = host(new ThreeFragment());
        TestSupport.waitUntil(() -> f.activityTrainVp.getAdapter() != null);
        // The stub's two course categories give two tabs and two pages, and tab 1 carries the
        // second category's title.
        assertEquals(2, f.activityTrainCommon.getTabCount());
        assertEquals("基础教程", f.activityTrainCommon.getTitleView(1).getText().toString());
        assertEquals(2, f.activityTrainVp.getAdapter().getCount());

        tapTab(f.activityTrainCommon, 1);
        assertEquals(1, f.activityTrainVp.getCurrentItem());
        // FragmentPagerAdapter tags its pages with the switcher prefix, the pager id and the
        // position, which is how page 1 is found.
        RYGLFragment page = (RYGLFragment) f.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.activity_train_vp + ":1");
        RecyclerView list = (RecyclerView) page.getView();
        TestSupport.waitUntil(() -> list.getChildCount() == 1);
        // Opening page 1 requests the list for category 2 and shows its single course.
        assertTrue(asked("api.example/course/list/2"));
        assertEquals("导入与裁剪视频", ((TextView) list.getChildAt(0)).getText().toString());
        // Moving the pager back selects tab 0, so tabs and pages follow each other both ways.
        f.activityTrainVp.setCurrentItem(0);
        assertEquals(0, f.activityTrainCommon.getCurrentTab());

        Object first = f.activityTrainVp.getAdapter();
        // Reloading replaces the adapter but leaves two tabs, not four.
        f.act();
        TestSupport.waitUntil(() -> f.activityTrainVp.getAdapter() != first);
        assertEquals(2, f.activityTrainCommon.getTabCount());
    }

    @Test
    @Config(qualifiers = "h360dp")
    public void backupHomeLoadsAndPagesTheTemplateGrid() throws Exception {
        // The stub first reports a newer version, so the update dialog appears along with the
        // home. The wait covers the grid, the tabs and that dialog.
        StubServer.post("http://api.example/test/index", Collections.singletonMap("version", "99"));
        OneFragmentbac f = host(OneFragmentbac.newInstance());
        AEModeAdapter grid = (AEModeAdapter) f.rv_1.getAdapter();
        TestSupport.waitUntil(() -> f.rv_1.getChildCount() > 1 && f.activityTrainCommon.getTabCount() > 0
                && activity.commonDialog != null);
        // index/share: once for MainActivity, once for this screen.
        assertEquals(2, StubServer.requests().stream().filter(r -> r.startsWith("api.example/index/share")).count());
        assertTrue(asked(FEED + "89914103/1?{type=videoae, category=89914103, page=1}"));
        // Of the eight types served, the six the code lists, in the server's order; both bars alike.
        assertEquals(6, f.activityTrainCommon.getTabCount());
        assertEquals(6, f.activityTrainCommon2.getTabCount());
        assertEquals("卡点", f.activityTrainCommon.getTitleView(3).getText().toString());

        // One pixel short of ll_xd's height keeps rl_xd gone; reaching that height shows it.
        f.nestedScrollView.scrollTo(0, f.ll_xd.getHeight() - 1);
        assertEquals(View.GONE, f.rl_xd.getVisibility());
        f.nestedScrollView.scrollTo(0, f.ll_xd.getHeight());
        assertEquals(View.VISIBLE, f.rl_xd.getVisibility());

        View cell = f.rv_1.getChildAt(1);
        cell.performClick();
        // The cell starts the detail screen for a result, passing its adapter position and a list
        // one item shorter than the grid.
        Intent detail = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("gotoAEDetail", detail.getAction());
        assertEquals(f.rv_1.getChildAdapterPosition(cell), detail.getIntExtra("index", -1));
        assertEquals(grid.getItemCount() - 1, ((List<?>) detail.getSerializableExtra("list")).size());

        // The first bar's load-more asks for page 2 of the first category. Tapping tab 3 on the
        // second bar moves the first bar too and loads page 1 of that tab's category, whose
        // load-more then asks for its page 2.
        click(f.getView().findViewById(R.id.tv_hyp));
        TestSupport.waitUntil(() -> asked(FEED + "89914103/2"));
        tapTab(f.activityTrainCommon2, 3);
        assertEquals(3, f.activityTrainCommon.getCurrentTab());
        TestSupport.waitUntil(() -> asked(FEED + "89914104/1"));
        click(f.getView().findViewById(R.id.tv_hyp2));
        TestSupport.waitUntil(() -> asked(FEED + "89914104/2"));
    }

    @Test
    public void shortcutsPostTheirEventsAndOpenTheirScreens() {
        OneFragmentbac f = host(OneFragmentbac.newInstance());
        // Its view made again, as back from the back stack: the shortcuts work on the new one.
        activity.getSupportFragmentManager().beginTransaction().detach(f).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(f).commitNow();
        // MainActivity stops reacting to the events, and the test collects them in its place.
        EventBus.getDefault().unregister(activity);
        EventBus.getDefault().register(this);
        // Each pair is a shortcut view and the event type its click must post.
        int[][] shortcuts = {{R.id.tv_01, 10191}, {R.id.tv_03, 1039}, {R.id.tv_sp1, 1003}, {R.id.tv_sp2, 1004},
                {R.id.tv_sp3, 10051}, {R.id.tv_sp4, 10061}, {R.id.tv_sp5, 1007}, {R.id.tv_spzz, 1001},
                {R.id.tv_tk, 1008}, {R.id.tv_mv, 1002}, {R.id.tv_more1, 1009}, {R.id.tv_more2, 10191},
                {R.id.tv_qrqc, 10002}};
        for (int[] s : shortcuts) {
            click(f.getView().findViewById(s[0]));
            EventBean last = events.get(events.size() - 1);
            assertEquals(s[1], last.getType());
            boolean sticky = EventBus.getDefault().getStickyEvent(EventBean.class) == last;
            // Every shortcut posts a sticky event except tv_qrqc and tv_more2. tv_01 and tv_more2
            // share type 10191, but only tv_01's event is sticky.
            assertEquals("sticky " + s[1], s[0] != R.id.tv_qrqc && s[0] != R.id.tv_more2, sticky);
        }
        // One click, one event: no shortcut posts twice.
        assertEquals(shortcuts.length, events.size());
        EventBus.getDefault().unregister(this);

        click(f.getView().findViewById(R.id.tv_fzg));
        assertTrue(f.shareDialog.isShowing());
        click(f.getView().findViewById(R.id.tv_zg));
        assertEquals(YHQActivity.class.getName(), started().getComponent().getClassName());

        // For a non-member, tv_sl asks first, and the dialog's positive button opens VipActivity.
        click(f.getView().findViewById(R.id.tv_sl));
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("请先开通会员", shadowOf(ask).getMessage().toString());
        click(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(VipActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void memberOpensTheShareCentre() throws Exception {
        // With a token set and the stub's member level at V1, the screen turns isVip on and tv_sl
        // opens FXZXActivity without asking.
        App.getInstance().setAut("token");
        StubServer.post("http://api.example/test/member", Collections.singletonMap("level", "V1"));
        OneFragmentbac f = host(OneFragmentbac.newInstance());
        TestSupport.waitUntil(() -> f.isVip);
        click(f.getView().findViewById(R.id.tv_sl));
        assertEquals(FXZXActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void event100511OpensJtk() {
        // The started intent is there right after the post, with no idling.
        EventBus.getDefault().postSticky(new EventBean().setType(100511));
        Intent intent = started();
        assertEquals(JtkActivity.class.getName(), intent.getComponent().getClassName());
        JtkActivity jtk = Robolectric.buildActivity(JtkActivity.class, intent).setup().get();
        assertEquals("剪同款", ((TextView) jtk.findViewById(R.id.tv_plain_title)).getText().toString());
    }
}
