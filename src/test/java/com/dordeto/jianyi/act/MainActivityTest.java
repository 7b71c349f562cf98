/*
 * Checks MainActivity on its own: the share-info fetch and the three titled tabs at start, and
 * switching tabs by click and by events while the other fragments stay added. It also covers the
 * update dialog, shown only for a newer server version, and back handling that lets the selected
 * fragment consume the press before two presses are needed to finish. Each test resets shared
 * state and grants permissions, and launch waits for the tabs before anything is asserted.
 */
package com.dordeto.jianyi.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dordeto.jianyi.TestSupport;
import com.flyco.tablayout.CommonTabLayout;
import com.jianyi.edit.R;

import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import common.me.zjy.base.BaseFragment;
import common.me.zjy.base.app.App;
import common.me.zjy.base.eventbus.EventBean;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private CommonTabLayout tabs;

    @Before
    public void start() throws Exception {
        TestSupport.reset();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    private void launch() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        tabs = activity.findViewById(R.id.commontablayout);
        // The tab bar fills in later, so three tabs mark the activity ready.
        TestSupport.waitUntil(() -> tabs.getTabCount() == 3);
    }

    private Fragment fragment(String tag) {
        // Tab fragments are added with their tab titles as tags.
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void startFetchesShareInfoAndShowsTheFirstTab() {
        launch();
        // Index 0 is the first request since the reset, so share info is fetched before anything
        // else.
        assertTrue(StubServer.requests().get(0).startsWith("api.example/index/share"));
        assertNotNull(App.getInstance().getShareBean());
        assertEquals("AE成片", tabs.getTitleView(0).getText().toString());
        assertEquals("工具", tabs.getTitleView(1).getText().toString());
        assertEquals("我的", tabs.getTitleView(2).getText().toString());
        Fragment first = fragment("AE成片");
        assertTrue(first instanceof OneFragment);
        assertTrue(first.isVisible());
        assertEquals(R.id.content_layout, ((ViewGroup) first.getView().getParent()).getId());
    }

    @Test
    public void tabsShowTheirFragmentAndKeepTheOthers() {
        launch();
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        TestSupport.waitUntil(() -> fragment("工具") != null && fragment("工具").isVisible());
        // Switching hides the previous fragment but keeps it added, so its state survives.
        assertTrue(fragment("AE成片").isHidden());
        assertTrue(fragment("AE成片").isAdded());

        // Type 10003 selects the third tab and 10002 the second, moving the bar's current tab too.
        EventBus.getDefault().post(new EventBean().setType(10003));
        TestSupport.waitUntil(() -> fragment("我的") != null && fragment("我的").isVisible());
        assertEquals(2, tabs.getCurrentTab());
        assertTrue(fragment("工具").isHidden());
        EventBus.getDefault().post(new EventBean().setType(10002));
        TestSupport.waitUntil(() -> fragment("工具").isVisible());
        assertEquals(1, tabs.getCurrentTab());
    }

    @Test
    public void updateNoticeOnlyForANewerServerVersion() throws Exception {
        launch();
        // With the stub's default version no update dialog is made.
        assertNull(activity.commonDialog);

        // Once the stub reports version 99, a second launch shows the dialog with its update and
        // cancel buttons.
        StubServer.post("http://api.example/test/share", Collections.singletonMap("version", "99"));
        launch();
        TestSupport.waitUntil(() -> activity.commonDialog != null);
        assertTrue(activity.commonDialog.getPositiveButton().isShown());
        assertEquals("更新", activity.commonDialog.getPositiveButton().getText().toString());
        assertEquals("取消", activity.commonDialog.getNegativeButton().getText().toString());
    }

    @Test
    public void backGoesToTheFragmentFirstThenNeedsTwoPresses() {
        launch();
        // A selected fragment whose onBackPressed returns true takes the press, so no exit toast
        // appears.
        activity.setSelectedFragment(new BaseFragment() {
            @Override
            protected void onInitData() {
            }

            @Override
            public boolean onBackPressed() {
                return true;
            }
        });
        activity.onBackPressed();
        assertNull(ShadowToast.getLatestToast());

        activity.setSelectedFragment((BaseFragment) fragment("AE成片"));
        // On a fragment that does not consume it, the first back press only toasts and the second
        // one finishes the activity.
        activity.onBackPressed();
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
