/*
 * Feeds MainActivity.onActivityResult the results other screens would return, then checks which
 * editor screen it opens next, with which request code and extras, and what it installs into the
 * two editors' services. startWithDemos waits for the demo media that the app copies at start,
 * because most results name those files. A table of result codes drives the camera and album
 * cases, wrapped in labelled so a failing row names its codes. Other tests cover trimming, album
 * export with its progress dialog and cancel, the codes that hand a result back and finish, and
 * the config dialogs saved under CONFIG_DATA in the "demo" preferences.
 */
package com.dordeto.jianyi.act;

import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.dordeto.jianyi.TestSupport;
import com.jianyi.edit.R;
import com.multitrack.api.SdkService;
import com.multitrack.manager.VideoMetadataRetriever;
import com.sdk.dialog.AudioConfigDialog;
import com.sdk.dialog.ConfigData;
import com.sdk.utils.SDKUtils;
import com.vecore.VirtualVideo;
import com.vecore.models.MediaObject;
import com.vesdk.lite.ae.model.AETemplateInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ResultHandlersTest extends SdkTestBase {
    private String video;
    private String square;
    private String picture;

    /** Starts the app and waits for initSP's copy of the demo media. */
    private void startWithDemos() {
        start(true);
        video = demo("demoVideo1.mp4");
        square = demo("demoVideo2.mp4");
        picture = demo("android.jpg");
        // The copied files may not exist yet when start returns, so each one is polled until it is
        // valid.
        TestSupport.waitUntil(() -> SDKUtils.isValidFile(video) && SDKUtils.isValidFile(square)
                && SDKUtils.isValidFile(picture) && SDKUtils.isValidFile(demo("demoVideo3.mp4")));
    }

    private void result(int requestCode, int resultCode, Intent data) {
        // The handler is called directly, and idle then runs what it posted, so a launch made from
        // a posted task is recorded as well.
        a.onActivityResult(requestCode, resultCode, data);
        idle();
    }

    private static Intent album(String... paths) {
        // Album results travel as an ArrayList of paths under album_result.
        return new Intent().putStringArrayListExtra("album_result", list(paths));
    }

    private static Intent recorded(String video) {
        return new Intent().putExtra("intent_key_video_path", video);
    }

    private static Consumer<Intent> medias(String... paths) {
        // The medias extra must list exactly these paths, in this order.
        return i -> assertEquals(list(paths), i.getStringArrayListExtra("medias"));
    }

    @Test
    public void cameraAndAlbumResultsCarryOnToTheirScreen() {
        startWithDemos();
        // For example, {100, 10, null, "openAlbum", 116} means that result 10 for request 100 must
        // open the album with request code 116.
        Object[][] rows = { // request code, result code, data, SDK call opened, its request code[, check]
                {100, 10, null, "openAlbum", 116},
                {100, RESULT_OK, recorded(video).putExtra("intent_key_picture_path", picture), "editMedia", 102,
                        medias(video, picture).andThen(i -> assertEquals(3, mt().getUIConfig().filterType))},
                {100, RESULT_OK, recorded(video).putExtra("intent_key_use_mv_edit", true), "editMedia", 102,
                        (Consumer<Intent>) i -> assertEquals(15f, lite().getTrimConfig().trimDuration, 0)},
                {116, RESULT_OK, album(video), "editMedia", 102, medias(video)},
                {101, 11, null, "record", 100},
                {101, RESULT_OK, album(video), "editMedia", 102},
                {1013, RESULT_OK, recorded(video), "onPlayVideo", -1},
                {1022, RESULT_OK, album(video, picture), "splice", 102, medias(video, picture)},
                {1020, RESULT_OK, album(video), "alien", 102},
                {1016, RESULT_OK, album(video), "musicFilter", 102},
                {1021, RESULT_OK, album(video), "virtualAudioFilter", 102},
                {1014, RESULT_OK, album(picture), "onAnimation", 102, flag("animation", true)},
                {1040, RESULT_OK, album(picture), "onAnimation", 102, flag("animation", false)},
                {110, 10, null, "openAlbum", 111},
                {110, RESULT_OK, recorded(video), "editMedia", 102},
                {111, 11, null, "record", 110},
                {111, RESULT_OK, album(square), "editMedia", 102},
                {111, RESULT_OK, album(video), "trimVideo", 112},
        };
        for (Object[] row : rows) {
            // Blank configurations go in before each row, so a config check sees only what that
            // row installed.
            clearSdk();
            labelled(row[0] + "/" + row[1], () -> {
                result((int) row[0], (int) row[1], (Intent) row[2]);
                Intent opened = opened((String) row[3], (int) row[4]);
                // The sixth element is an optional extra check on the opened intent.
                if (row.length > 5) {
                    ((Consumer<Intent>) row[5]).accept(opened);
                }
            });
        }
        // A missing file and a trim result without a start time each open nothing; the single null
        // check below covers both calls, because neither consumes a launch.
        result(1022, RESULT_OK, album("/missing.mp4"));
        result(112, RESULT_OK, recorded(video).putExtra("trim_media_path", video).putExtra("trim_end_time", 3f));
        assertNull(shadowOf(a).getNextStartedActivityForResult());

        // A saved config with albumSupportFormatType 2 and a permission callback with three zeros
        // (PERMISSION_GRANTED) come first, after which the same recorded-video result opens
        // selectMedia without a request code.
        ConfigData pictures = new ConfigData();
        pictures.albumSupportFormatType = 2;
        SdkService.saveObject(a.getSharedPreferences("demo", Context.MODE_PRIVATE), "CONFIG_DATA", pictures);
        a.onRequestPermissionsResult(123, PERMS, new int[3]);
        result(100, RESULT_OK, recorded(video));
        opened("selectMedia", -1);
    }

    @Test
    public void trimButtonsTrimTheDemoVideosAndTheTrimResultIsShown() {
        startWithDemos();
        showToolButtons();
        // Installing the default multitrack trim config makes trimTime1 read 15 in the check
        // below.
        mt().initTrimConfiguration(new com.multitrack.manager.TrimConfiguration.Builder().get());
        int[] buttons = {R.id.trim_s, R.id.trim_p, R.id.trim_l};
        String[] files = {"demoVideo2.mp4", "demoVideo3.mp4", "demoVideo1.mp4"};
        for (int i = 0; i < buttons.length; i++) {
            // Each button opens trimVideo with code 103 for its own demo file: short, then p, then
            // long.
            click(buttons[i]);
            assertEquals(demo(files[i]), opened("trimVideo", 103).getStringExtra("path"));
        }
        assertEquals(15f, mt().getTrimConfig().trimTime1, 0);
        // Result 104 with two paths trims only the first one.
        result(104, RESULT_OK, album(video, square));
        assertEquals(video, opened("trimVideo", 103).getStringExtra("path"));

        Rect crop = new Rect(0, 0, 10, 10);
        Intent trimmed = new Intent().putExtra("trim_media_path", video).putExtra("trim_crop_rect", crop);
        // The intent is reused and changed, so the second call below still carries end time 3; a
        // start of 1.0 produces the time line plus the crop and path.
        result(103, RESULT_OK, trimmed.putExtra("trim_start_time", 1f).putExtra("trim_end_time", 3f));
        assertEquals("截取开始时间:1.0s,结束时间:3.0s\n裁剪区域：" + crop + "...视频:" + video, ShadowToast.getTextOfLatestToast());
        // With a start of 0 the time line is left out, and only the crop and path remain.
        result(103, RESULT_OK, trimmed.putExtra("trim_start_time", 0f));
        assertEquals("裁剪区域：" + crop + "...视频:" + video, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void albumExportWritesThePickedFilesWithProgressAndPlaysTheResult() {
        startWithDemos();
        String out = Environment.getExternalStorageDirectory() + "/export.mp4";
        // Request 114 exports the picked video and picture into export.mp4 at the root of external
        // storage, then plays it.
        result(114, RESULT_OK, album(video, picture));
        TestSupport.waitUntil(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        assertEquals(out, opened("onPlayVideo", -1).getStringExtra("path"));
        ProgressBar bar = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.pbCompress);
        // The progress bar ends at its maximum before the dialog closes.
        assertEquals(bar.getMax(), bar.getProgress());
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        VideoMetadataRetriever written = new VideoMetadataRetriever();
        written.setDataSource(out);
        assertEquals("17.0", written.extractMetadata(5)); // 12 s video, 3 s picture, 2 s trailer
        assertEquals("1280", written.extractMetadata(3));
        // The finished file is handed to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(out));

        // Edit result 102 and album result 1012 both play the file they carry.
        result(102, RESULT_OK, new Intent().putExtra("edit_result", square));
        assertEquals(square, opened("onPlayVideo", -1).getStringExtra("path"));
        result(1012, RESULT_OK, album(square));
        assertEquals(square, opened("onPlayVideo", -1).getStringExtra("path"));
    }

    @Test
    public void exportCancelSaysNothingAndAMissingInputFails() throws Exception {
        startWithDemos();
        int toasts = ShadowToast.shownToastCount();
        // This is called without idle so that the loop below can step the main looper one task at
        // a time.
        a.onActivityResult(114, RESULT_OK, album(video));
        long end = System.currentTimeMillis() + 10000;
        AlertDialog progress;
        // One due task at a time, so the export cannot end before the cancel button is pressed.
        while ((progress = ShadowAlertDialog.getLatestAlertDialog()) == null || !progress.isShowing()) {
            // When nothing is due, the loop sleeps briefly and waits for more to be posted; the
            // 10-second deadline fails the test if the dialog never shows.
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(1);
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
            assertTrue(System.currentTimeMillis() < end);
        }
        // Cancelling closes the dialog, opens nothing, shows no new toast and leaves no export
        // file.
        progress.findViewById(R.id.btnCancelCompress).performClick();
        AlertDialog shown = progress;
        TestSupport.waitUntil(() -> !shown.isShowing());
        assertNull(shadowOf(a).getNextStartedActivityForResult());
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "export.mp4").exists());

        result(114, RESULT_OK, album(video, "/missing.mp4"));
        // With a missing second input the export fails, and the toast shows 导出失败 followed by the
        // RESULT_MEDIA_ERROR code.
        TestSupport.waitUntil(() -> ("导出失败" + VirtualVideo.RESULT_MEDIA_ERROR).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(a).getNextStartedActivityForResult());
    }

    @Test
    public void previewCodesHandTheResultBack() throws Exception {
        startWithDemos();
        // Code 600 finishes the activity and passes the edit_result path back.
        result(600, RESULT_OK, new Intent().putExtra("edit_result", video));
        assertTrue(a.isFinishing());
        assertEquals(video, shadowOf(a).getResultIntent().getStringExtra("edit_result"));

        // Code 601 reads the static template; the picked media list is then passed on as medias to
        // editAE with code 600.
        MainActivity.mAETemplateInfo = new AETemplateInfo();
        ArrayList<MediaObject> picked = new ArrayList<>();
        picked.add(new MediaObject(a, picture));
        result(601, RESULT_OK, new Intent().putParcelableArrayListExtra("extra_media_list", picked));
        assertEquals(1, opened("editAE", 600).getParcelableArrayListExtra("medias").size());

        // An OK result for 602 returns the video, the picture and action 5 unchanged.
        result(602, RESULT_OK, recorded(video).putExtra("intent_key_picture_path", picture).putExtra("intent_key_action", 5));
        assertEquals(5, returned().getIntExtra("intent_key_action", -1));
        clearSdk();
        // Result 10 for 602 opens the album with code 603, limited to one item.
        result(602, 10, null);
        opened("openAlbum", 603);
        assertEquals(1, lite().getUIConfig().mediaCountLimit);
        // The album's paths come back with the video as edit_result, and returned() checks both
        // paths.
        result(603, RESULT_OK, album(video, picture));
        assertEquals(video, returned().getStringExtra("edit_result"));
    }

    /** The result the activity hands back, checked for the video and the picture. */
    private Intent returned() {
        Intent back = shadowOf(a).getResultIntent();
        assertEquals(video, back.getStringExtra("intent_key_video_path"));
        assertEquals(picture, back.getStringExtra("intent_key_picture_path"));
        return back;
    }

    /**
     * Each input is found by a view tag equal to its config field name, and the positive button
     * then saves it.
     */
    private static void save(AlertDialog dialog, String field, String value) {
        ((EditText) dialog.getWindow().getDecorView().findViewWithTag(field)).setText(value);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    private String savedConfig() {
        return a.getSharedPreferences("demo", Context.MODE_PRIVATE).getString("CONFIG_DATA", "");
    }

    @Test
    public void configDialogsSaveWhatTheNextStartAppliesAndResetRestoresDefaults() {
        start(true);
        showToolButtons();
        click(R.id.trimConfig);
        AlertDialog trim = ShadowAlertDialog.getLatestAlertDialog();
        // A second click while the trim dialog is open does not show another dialog.
        int shown = ShadowDialog.getShownDialogs().size();
        click(R.id.trimConfig);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        save(trim, "trimTime1", "8");
        // The config is saved as JSON, so the value 8 is stored as the float 8.0.
        assertTrue(savedConfig().contains("\"trimTime1\":8.0"));
        click(R.id.audio_config);
        save(ShadowAlertDialog.getLatestAlertDialog(), "audioSampleRate", "48000");
        assertEquals(48000, AudioConfigDialog.audioSampleRate);

        controller.pause().stop().destroy();
        // A fresh start reads the saved config back into the multitrack trim settings.
        start(true);
        assertEquals(8f, mt().getTrimConfig().trimTime1, 0);

        showToolButtons();
        // Reset writes the default trim time of 15 back and zeroes the static audio sample rate.
        click(R.id.reset_config);
        assertEquals(a.getString(R.string.reset_all_success), ShadowToast.getTextOfLatestToast());
        assertEquals(0, AudioConfigDialog.audioSampleRate);
        assertTrue(savedConfig().contains("\"trimTime1\":15.0"));
    }
}
