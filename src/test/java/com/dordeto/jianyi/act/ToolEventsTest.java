package com.dordeto.jianyi.act;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.jianyi.edit.R;
import com.sdk.dialog.ConfigData;

import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import common.me.zjy.base.app.App;

@RunWith(RobolectricTestRunner.class)
public class ToolEventsTest extends SdkTestBase {
    private static final Consumer<Intent> NOTHING = i -> { };
    private static final Consumer<Intent> ALONE = liteSet(1, 960, false);
    private static final Consumer<Intent> ALONE_ALBUM = liteSet(1, 0, true);
    private static final Consumer<Intent> SHORT_VIDEO = i -> {
        assertEquals(2, lite().getCameraConfig().cameraUIType);
        assertEquals(15f, lite().getTrimConfig().trimDuration, 0);
    };

    /** {int[] {event type, request code, ...}, SDK call opened, configuration installed}. */
    private static final Object[][] EVENTS = {
            {new int[]{1001, 102, 1010, 102, 1013, 102}, "selectMediaNew", mtSet(0, 960, true, 1)},
            {new int[]{1002, 2023}, "openAlbum", SHORT_VIDEO},
            {new int[]{1003, 2019, 1019, 2019}, "openAlbum", liteSet(0, 0, true)},
            {new int[]{1011, 2019}, "openAlbum", liteSet(0, 960, true)},
            {new int[]{1004, 2014, 1015, 2014, 1005, 2020, 1007, 2015, 1033, 2015, 1016, 2017, 1023, 2007, 1025, 2003,
                    1026, 2004, 1027, 2005, 1030, 2005, 1028, 2002, 1029, 2009, 1032, 2016}, "openAlbum", ALONE},
            {new int[]{1014, 2013, 1017, 2010, 1018, 2011, 1020, 2012, 1021, 2008}, "openAlbum", ALONE_ALBUM},
            {new int[]{1006, 1050}, "openAlbum", mtSet(50, 0, true, 0)},
            {new int[]{1008, 1022, 1034, 1022}, "openAlbum", liteSet(9, 960, true)},
            {new int[]{1009, 102}, "AEList", NOTHING},
            {new int[]{1012, 1018}, "openAlbum", mtSet(20, 0, false, 0)},
            {new int[]{1024, 2006}, "openAlbum",
                    liteSet(0, 0, false).andThen(i -> assertEquals(ConfigData.TYPE_URL, lite().getUIConfig().mResTypeUrl))},
            {new int[]{1031, 100}, "record", mtSet(0, 0, false, 1)},
            {new int[]{1035, 1017}, "openAlbum", mtSet(1, 0, false, 0)},
            {new int[]{1036, 114}, "openAlbum", mtSet(0, 960, true, 0)},
            {new int[]{1037, 102}, "voiceTexteTransform", mtSet(50, 0, true, 0)},
            {new int[]{1038, 102}, "audioRecord", NOTHING},
            {new int[]{1039, 100}, "recordTemp", mtSet(0, 0, false, 3)},
            {new int[]{202203, 2021}, "gifOpen", liteSet(-1, 960, false)},
            {new int[]{202204, 2024}, "openAlbum", liteSet(1, 960, true)},
            {new int[]{202205, 2025}, "openAlbum", liteSet(1, 0, false)},
            {new int[]{10191, 100}, "AESameList", liteSet(0, 960, true)},
            {new int[]{10051, 103}, "template", flag("flag", false)},
            {new int[]{10061, 103}, "template", flag("flag", true)},
    };

    /** {int[] {button id, request code, ...}, SDK call opened, configuration installed}. */
    private static final Object[][] BUTTONS = {
            {new int[]{R.id.btnVideoClip, 102}, "selectMedia",
                    mtSet(0, 960, true, 1).andThen(i -> assertTrue(mt().getUIConfig().enableWizard))},
            {new int[]{R.id.btnVideoTranscod, 2000, R.id.btnVideoCrop, 2001, R.id.btnVideoTon, 2002, R.id.btnVideoSpeed,
                    2003, R.id.btnVideoReverse, 2007, R.id.btnVideoOsd, 2014, R.id.btnVideoDubbing, 2005,
                    R.id.btnVideoSoundEffect, 2004, R.id.btnVideoGraffiti, 2016, R.id.btnVideoCollage, 2015,
                    R.id.btnVideoIntercept, 2009}, "openAlbum", ALONE},
            {new int[]{R.id.btnVideoFilter, 2012, R.id.btnVideoEffect, 2013, R.id.btnVideoCover, 2008, R.id.btnVideoWord,
                    2010, R.id.btnVideoSticker, 2011}, "openAlbum", ALONE_ALBUM},
            {new int[]{R.id.btnVideoTransition, 2006}, "openAlbum", liteSet(0, 960, false)},
            {new int[]{R.id.btnSplice, 1022}, "openAlbum", liteSet(9, 960, true)},
            {new int[]{R.id.zishuo, 102}, "zishuo", mtSet(0, 0, true, 0)},
            {new int[]{R.id.zishuo2, 102}, "zishuo2", mtSet(0, 0, true, 0)},
            {new int[]{R.id.zishuo3, 102}, "voiceTexteTransform", mtSet(0, 0, true, 0)},
            {new int[]{R.id.btnQuik, 1050}, "openAlbum", mtSet(50, 0, true, 0)},
            {new int[]{R.id.soundEffect, 1016, R.id.soundEffectNp, 1021, R.id.alien, 1020}, "openAlbum",
                    mtSet(2, 0, false, 0)},
            {new int[]{R.id.apiVideoTemp, 1017, R.id.player, 1012, R.id.trim_alum, 104}, "openAlbum",
                    mtSet(1, 0, false, 0)},
            {new int[]{R.id.aeImageTemp, 1018}, "openAlbum", mtSet(20, 0, false, 0)},
            {new int[]{R.id.aeDefaultTempList, 102}, "AEList", NOTHING},
            {new int[]{R.id.imageTrans, -1}, "openImageTrans", NOTHING},
            {new int[]{R.id.shortVideoEdit, 110}, "record", SHORT_VIDEO},
            {new int[]{R.id.export, 114}, "openAlbum", mtSet(0, 960, true, 0)},
    };

    @Test
    public void withoutPermissionsAnEventAsksForThemAndIsDropped() {
        start(false);
        App.getInstance().setISMF(true);
        event(1009);
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        assertEquals(123, asked.requestCode);
        assertArrayEquals(PERMS, asked.requestedPermissions);
        assertTrue(App.getInstance().isISMF());
        opened("android.content.pm.action.REQUEST_PERMISSIONS", 123);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMS);
        a.onRequestPermissionsResult(123, PERMS, new int[3]);
        idle();
        assertNull(shadowOf(a).getNextStartedActivityForResult());
    }

    @Test
    public void eachToolEventClearsIsmfInstallsItsConfigurationAndOpensItsScreen() {
        start(true);
        runTable(EVENTS, type -> {
            App.getInstance().setISMF(true);
            event(type);
            assertFalse("ISMF", App.getInstance().isISMF());
        });
    }

    @Test
    public void tabSwitchKeepsIsmfAndScreenRecordingIsRefused() {
        start(true);
        App.getInstance().setISMF(true);
        event(10002);
        assertTrue(App.getInstance().isISMF());
        shadowOf(a).clearNextStartedActivities();
        event(1022);
        assertEquals("This feature has expired, please contact us!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivityForResult());
    }

    @Test
    public void eachToolButtonInstallsItsConfigurationAndOpensItsScreen() {
        start(true);
        showToolButtons();
        runTable(BUTTONS, this::click);
    }
}
