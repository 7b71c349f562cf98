package com.dordeto.jianyi.act;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bumptech.glide.Glide;
import com.dordeto.jianyi.TestSupport;
import com.flyco.tablayout.CommonTabLayout;
import com.jianyi.edit.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import common.me.zjy.base.CommonWebActivity;
import common.me.zjy.base.eventbus.EventBean;
import common.me.zjy.base.util.CommonUtility;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TwoFragmentTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private Fragment tools;

    /** The image host is named with https, which the stub server (an http proxy) cannot take: Glide fetches it over http. */
    @Before
    public void start() throws Exception {
        TestSupport.reset();
        controller = MainEventsTest.launch();
        activity = controller.get();
        CommonTabLayout tabs = activity.findViewById(R.id.commontablayout);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        TestSupport.waitUntil(() -> (tools = activity.getSupportFragmentManager().findFragmentByTag("工具")) != null && tools.isVisible());
    }

    @After
    public void end() {
        controller.pause().stop().destroy();
        Glide.tearDown();
    }

    @Test
    public void bannerShowsTheServersPagesAndTurnsWhileStarted() {
        ConvenientBanner<?> banner = tools.getView().findViewById(R.id.convenientBanner);
        ViewPager pager = banner.getViewPager();
        TestSupport.waitUntil(() -> pager.getAdapter() != null && pager.getChildCount() == 2);
        assertTrue(StubServer.requests().stream().anyMatch(r -> r.startsWith("api.example/index/index?")
                && r.contains("phone_flag=" + CommonUtility.getUniqueId(activity)) && r.contains("appid=1")));
        assertEquals(2, banner.getIndicator().getChildCount());
        TestSupport.waitUntil(() -> ((ImageView) pager.getChildAt(0).findViewById(R.id.iv)).getDrawable() != null
                && ((ImageView) pager.getChildAt(1).findViewById(R.id.iv)).getDrawable() != null);

        assertTrue(banner.isTurning());
        assertEquals(0, banner.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, banner.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(0, banner.getCurrentItem());

        for (int i = 0; i < pager.getChildCount(); i++) {
            pager.getChildAt(i).performClick();
        }
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://api.example/course/view/101.html", web.getStringExtra("url"));
        assertNull(shadowOf(activity).getNextStartedActivity());

        controller.pause().stop();
        assertFalse(banner.isTurning());
        controller.start().resume();
        assertTrue(banner.isTurning());
    }

    public static class Recorder {
        final List<Integer> types = new ArrayList<>();

        @Subscribe
        public void on(EventBean event) {
            types.add(event.getType());
        }
    }

    @Test
    public void eachShortcutPostsItsEvent() {
        int[] ids = {R.id.tv_1, R.id.tv_2, R.id.tv_3, R.id.tv_4, R.id.tv_5, R.id.tv_6, R.id.tv_7, R.id.tv_8,
                R.id.tv_9, R.id.tv_10, R.id.tv_11, R.id.tv_111, R.id.tv_12, R.id.tv_13, R.id.tv_131, R.id.tv_132,
                R.id.tv_133, R.id.tv_14, R.id.tv_15, R.id.tv_16, R.id.tv_17, R.id.tv_18, R.id.tv_19, R.id.tv_20,
                R.id.tv_21, R.id.tv_22, R.id.tv_23, R.id.tv_24, R.id.tv_25, R.id.tv_26, R.id.tv_28, R.id.tv_02,
                R.id.tv_03, R.id.tv_04, R.id.tv_01, R.id.tv_sp3, R.id.tv_sp4};
        int[] types = {1010, 1011, 1005, 1002, 1014, 1015, 1016, 1017, 1018, 1019, 1020, 100511, 1021, 1022,
                202203, 202204, 202205, 1023, 1024, 1025, 1026, 1027, 1028, 1029, 1030, 1031, 1032, 1033, 1034,
                1035, 1037, 1038, 1039, 1022, 10191, 10051, 10061};
        Recorder recorder = new Recorder();
        EventBus.getDefault().register(recorder);
        for (int i = 0; i < ids.length; i++) {
            assertTrue(tools.getView().findViewById(ids[i]).performClick());
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(i + 1, recorder.types.size());
            assertEquals(types[i], (int) recorder.types.get(i));
        }
        EventBus.getDefault().unregister(recorder);
        tools.getView().findViewById(R.id.tv_vip).performClick();
        assertEquals(VipActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
