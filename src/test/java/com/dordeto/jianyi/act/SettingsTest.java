package com.dordeto.jianyi.act;

import static com.dordeto.jianyi.act.MembershipTest.click;
import static com.dordeto.jianyi.act.MembershipTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.EditText;

import com.dordeto.jianyi.TestSupport;
import com.jianyi.edit.R;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import common.me.zjy.base.app.App;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private SetGRXXActivity settings;

    @Before
    public void start() throws Exception {
        TestSupport.reset();
        App.getInstance().setAut("token-set-by-this-test");
        MainActivity main = MembershipTest.openMine();
        click(main.findViewById(R.id.rl_set));
        settings = MembershipTest.open(main, SetGRXXActivity.class);
        TestSupport.waitUntil(() -> text(settings, R.id.tv_nickname).length() > 0);
    }

    private AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void showsTheUsersRecordAndBackCloses() {
        assertEquals("个人设置", text(settings, R.id.tv_title_top));
        assertEquals("视频剪辑用户", text(settings, R.id.tv_nickname));
        assertEquals("user@example.com", text(settings, R.id.tb_yx));
        assertEquals("未设置", text(settings, R.id.tb_xgmm));
        assertEquals("1995-06-01", text(settings, R.id.tb_birthday));
        click(settings.findViewById(R.id.iv_bac));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void newNicknameIsPostedAndShown() {
        click(settings.findViewById(R.id.rl_grxx));
        ((EditText) shadowOf(dialog()).getView()).setText("新昵称");
        click(dialog().getButton(AlertDialog.BUTTON_POSITIVE));
        TestSupport.waitUntil(() -> text(settings, R.id.tv_nickname).equals("新昵称"));
        assertTrue(StubServer.requests().toString().contains("nickname=新昵称"));
    }

    @Test
    public void clearingTheCacheEmptiesItsFolder() throws Exception {
        File file = new File(settings.getCacheDir(), "clip/part.tmp");
        assertTrue(file.getParentFile().mkdirs() && file.createNewFile());
        click(settings.findViewById(R.id.rl_qchc));
        assertFalse(file.getParentFile().exists());
        assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signingOutClearsTheTokenAndCloses() {
        click(settings.findViewById(R.id.rl_tc));
        assertEquals("", App.getInstance().getAut());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void cancellingTheAccountAsksThenPostsAndSignsOut() {
        click(settings.findViewById(R.id.rl_zx));
        assertFalse(StubServer.requests().toString().contains("user/cancel"));
        click(dialog().getButton(AlertDialog.BUTTON_POSITIVE));
        TestSupport.waitUntil(() -> settings.isFinishing());
        assertTrue(StubServer.requests().toString().contains("api.example/user/cancel"));
        assertEquals("", App.getInstance().getAut());
    }
}
