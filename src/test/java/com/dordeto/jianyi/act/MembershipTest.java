/*
 * Drives the membership screens under Robolectric by starting MainActivity, opening its third tab,
 * and from there reaching the VIP list, the order screen, the login choice and the policy pages
 * through clicks. After each click, started pops the next intent the activity launched and checks
 * its target, and open builds that target activity from the same intent, so one screen leads into
 * the next as it would on a device. Prices, titles, membership state and the recorded request URLs
 * all come from StubServer's replies. The static helpers are package-visible so other tests can
 * reuse them.
 */
package com.dordeto.jianyi.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dordeto.jianyi.TestSupport;
import com.dordeto.jianyi.act.login.LoginChoiceActivity;
import com.dordeto.jianyi.adapter.VipAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.jianyi.edit.R;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import common.me.zjy.base.app.App;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MembershipTest {
    @Before
    public void start() throws Exception {
        // Runs before every test, so a token or membership value set in one test is not meant to
        // reach the next.
        TestSupport.reset();
    }

    /** Starts the app and opens its 我的 tab, once that tab has asked for the membership. */
    static MainActivity openMine() {
        // setup() takes the activity through create, start and resume, but the tab strip fills
        // later, so the code waits for all three tabs before clicking.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CommonTabLayout tabs = main.findViewById(R.id.commontablayout);
        TestSupport.waitUntil(() -> tabs.getTabCount() == 3);
        // The tab strip's first child holds one view per tab, and index 2 is the third tab, 我的.
        click(((ViewGroup) tabs.getChildAt(0)).getChildAt(2));
        // The text view is null until the tab's layout is attached, and it stays empty until the
        // membership reply arrives, so both conditions are needed.
        TestSupport.waitUntil(() -> main.findViewById(R.id.tv_member) != null && text(main, R.id.tv_member).length() > 0);
        return main;
    }

    /** Clicks, then lets the main looper run what the click posted (ButterKnife re-enables clicks there). */
    static void click(View view) {
        // performClick returns true only when a click listener ran, so a wrong or unwired view
        // fails here instead of silently doing nothing.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static Intent started(Activity from, Class<?> expected) {
        // This consumes the launch, so the next call sees the launch after it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static <T extends Activity> T open(Activity from, Class<T> expected) {
        // Building the target from the captured intent passes its extras to the new activity as a
        // real launch would.
        return Robolectric.buildActivity(expected, started(from, expected)).setup().get();
    }

    private static VipActivity openVip() {
        MainActivity main = openMine();
        click(main.findViewById(R.id.rl_vip));
        VipActivity vip = open(main, VipActivity.class);
        // The level list is filled from a server reply, so the adapter can still be empty right
        // after the activity is created.
        TestSupport.waitUntil(() -> adapter(vip).getItemCount() > 0);
        return vip;
    }

    private static VipAdapter adapter(VipActivity vip) {
        return (VipAdapter) ((RecyclerView) vip.findViewById(R.id.rv)).getAdapter();
    }

    private static View row(VipActivity vip, int position) {
        RecyclerView rv = vip.findViewById(R.id.rv);
        // A RecyclerView creates view holders only during layout, so without this 1000x300 pass
        // findViewHolderForAdapterPosition would find no row; running it on each call rebinds the
        // rows to the adapter's current state.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 300);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void levelsAreListedWithTwoYearsOfferedApart() {
        VipActivity vip = openVip();
        VipAdapter adapter = adapter(vip);
        // Only three levels are in the list; the two-year offer is shown on its own in tv_ln.
        assertEquals(3, adapter.getItemCount());
        assertEquals("一个月", adapter.getItem(0).getLevel_title());
        assertEquals("一年", adapter.getItem(2).getLevel_title());
        assertEquals("两年会员:￥298(限时秒杀)", text(vip, R.id.tv_ln));
        assertEquals("￥78", ((TextView) row(vip, 1).findViewById(R.id.tv_level_price)).getText().toString());
        // Row 0 starts out selected.
        assertEquals(View.VISIBLE, row(vip, 0).findViewById(R.id.tv_choice).getVisibility());

        // Selecting row 1 clears row 0, so only one level is marked at a time.
        click(row(vip, 1));
        assertTrue(adapter.getItem(1).isChoice());
        assertFalse(adapter.getItem(0).isChoice());
        assertEquals(View.VISIBLE, row(vip, 1).findViewById(R.id.tv_choice).getVisibility());
        assertEquals(View.INVISIBLE, row(vip, 0).findViewById(R.id.tv_choice).getVisibility());
    }

    @Test
    public void buyingNeedsAgreementAndLoginThenStaysUnpaid() {
        VipActivity vip = openVip();
        // The agreement box is unticked, so the buy button only shows a toast.
        click(vip.findViewById(R.id.tv_to_yk));
        assertEquals("请先阅读并同意《用户协议》和《隐私政策》", ShadowToast.getTextOfLatestToast());

        ((CheckBox) vip.findViewById(R.id.cb)).setChecked(true);
        click(vip.findViewById(R.id.rl_ln));
        // There is no token yet, so buying sends the user to login instead of the order screen.
        started(vip, LoginChoiceActivity.class);

        App.getInstance().setAut("token-set-by-this-test");
        // With a token present, the same click now opens the order screen for the two-year
        // package.
        click(vip.findViewById(R.id.rl_ln));
        DDZFActivity order = open(vip, DDZFActivity.class);
        assertEquals("会员套餐：两年", text(order, R.id.tv_level_title));
        // Level id 4 is the number the later order request must carry.
        assertEquals("套餐编号：4", text(order, R.id.tv_levelid));
        assertEquals("应付金额：￥298", text(order, R.id.tv_price));

        click(order.findViewById(R.id.tv_pay));
        // The payment reply leaves the order unpaid, and the request log shows the member/order
        // call with levelid=4.
        TestSupport.waitUntil(() -> text(order, R.id.tv_result).startsWith("未支付"));
        assertTrue(StubServer.requests().toString().contains("api.example/member/order?"));
        assertTrue(StubServer.requests().toString().contains("levelid=4"));
    }

    @Test
    public void policyAndNoticeOpenTheServersPages() {
        VipActivity vip = openVip();
        click(vip.findViewById(R.id.tv_wjmm));
        Intent notice = started(vip, ResultActivity.class);
        // The notice page is only checked through its intent extras and is never built.
        assertEquals("会员须知", notice.getStringExtra("type"));
        assertEquals("2", notice.getStringExtra("catid"));

        click(vip.findViewById(R.id.tv_ys));
        // The privacy page is built so that its content fetch can be seen filling tv_content.
        ResultActivity page = open(vip, ResultActivity.class);
        assertEquals("隐私政策", text(page, R.id.tv_title_top));
        TestSupport.waitUntil(() -> text(page, R.id.tv_content).contains("本应用只收集提供服务所必需的信息"));
    }

    @Test
    public void signedOutUserIsOfferedWeChatWhichIsAbsentHere() {
        MainActivity main = openMine();
        assertEquals("未登录，点击登录", text(main, R.id.tv_login));
        click(main.findViewById(R.id.tv_login));
        LoginChoiceActivity login = open(main, LoginChoiceActivity.class);
        click(login.findViewById(R.id.tv_wx_login));
        // The messaging client is not installed here, so login stops at a tip and the token stays
        // empty.
        assertEquals("您还未安装微信客户端", text(login, R.id.tv_tip));
        assertEquals("", App.getInstance().getAut());
    }

    @Test
    public void mineShowsTheMembershipTheServerHolds() throws Exception {
        MainActivity main = openMine();
        assertEquals("普通用户（未开通会员）", text(main, R.id.tv_member));
        // This changes what the server reports; the screen learns of it only when the 我的 tab asks
        // again.
        StubServer.post("http://api.example/test/member", Collections.singletonMap("type", "true"));
        CommonTabLayout tabs = main.findViewById(R.id.commontablayout);
        // Leaving for tab 0 and coming back to tab 2 makes the tab query the membership again.
        click(((ViewGroup) tabs.getChildAt(0)).getChildAt(0));
        click(((ViewGroup) tabs.getChildAt(0)).getChildAt(2));
        TestSupport.waitUntil(() -> text(main, R.id.tv_member).equals("会员用户"));
        assertTrue(App.getInstance().isISVIP());
    }
}
