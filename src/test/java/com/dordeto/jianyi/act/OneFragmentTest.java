/*
 * Tests the template feed on the main screen's first tab: a paged RecyclerView whose top row plays
 * a video, whose title follows the page shown, and which asks StubServer for another page as the
 * end nears. The setup grants storage and camera permissions, starts MainActivity and waits until
 * the first row is playing, so each test begins on a playing first page. Tests move one page at a
 * time with swipeUp, count server requests by path prefix with asked, and take launched for-result
 * intents with started. Lifecycle calls on the controller then check that pausing, switching tabs
 * and destroying stop playback, paging and event delivery.
 */
package com.dordeto.jianyi.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dordeto.jianyi.TestSupport;
import com.jianyi.edit.R;
import com.vesdk.lite.ae.model.AETemplateInfo;
import com.vesdk.lite.ui.exoplayer.ExtExoPlayerView;
import com.vesdk.publik.ui.ExtProgressDialog;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class OneFragmentTest {
    /**
     * This is the prefix for feed requests: the first request is page 0 of category 1 ("0/1?"),
     * and later pages carry only a page number ("2?").
     */
    private static final String FEED = "sucai2.example/filemanage/file/appData/videoae/";
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private RecyclerView list;
    private TextView title;

    @Before
    public void start() throws Exception {
        TestSupport.reset();
        // The static field outlives a single test, so it is cleared to make the tap test see only
        // the template it picks.
        MainActivity.mAETemplateInfo = null;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // The assignment inside the condition stores the RecyclerView in list once it exists; the
        // wait then holds until a row is present and that row's player is playing.
        TestSupport.waitUntil(() -> (list = activity.findViewById(R.id.rvAEList)) != null
                && list.getChildCount() > 0 && player(0).getState() == ExtExoPlayerView.STATE_PLAYING);
        title = activity.findViewById(R.id.tvTitle);
    }

    private ExtExoPlayerView player(int child) {
        // getChildAt counts laid-out children, not adapter positions; after each full-page scroll
        // the tests treat child 0 as the page now shown.
        return list.getChildAt(child).findViewById(R.id.vesdk_feed_player);
    }

    private void swipeUp() {
        // This scrolls by exactly the list's height, so each call moves one page.
        list.scrollBy(0, list.getHeight());
    }

    private long asked(String path) {
        // Each recorded request that starts with the path is counted, so a repeated fetch raises
        // the count.
        return StubServer.requests().stream().filter(r -> r.startsWith(path)).count();
    }

    private ShadowActivity.IntentForResult started(String action, int requestCode) {
        // This consumes the next for-result launch, so consecutive calls check consecutive
        // launches.
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(action, next.intent.getAction());
        assertEquals(requestCode, next.requestCode);
        return next;
    }

    @Test
    public void feedPlaysThePageShownAndAsksForMoreAtTheEnd() {
        assertEquals(1, asked(FEED + "0/1?"));
        assertEquals("春日相册", title.getText().toString());
        ExtExoPlayerView first = player(0);
        assertTrue(first.getUrl().endsWith("/2001/video.mp4"));
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.vesdk_feed_cover).getVisibility());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        swipeUp();
        TestSupport.waitUntil(() -> "早安问候".equals(title.getText().toString()));
        // Leaving a page releases its player instead of pausing it.
        assertEquals(ExtExoPlayerView.STATE_RELEASED, first.getState());
        assertEquals(ExtExoPlayerView.STATE_PLAYING, player(0).getState());

        // Further pages are asked for without a category.
        swipeUp();
        // The second swipe reaches the end of the first page, which triggers the fetch of page 2
        // and brings the list to five items.
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 5);
        assertEquals(1, asked(FEED + "2?"));
        swipeUp();
        swipeUp();
        TestSupport.waitUntil(() -> "卡点混剪".equals(title.getText().toString()));
        // After the fifth item there is no request for page 3.
        assertEquals(0, asked(FEED + "3?"));
    }

    @Test
    public void tapDownloadsTheTemplateOnceThenPicksItsMedia() {
        ConnectivityManager cm = activity.getSystemService(ConnectivityManager.class);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // With no active network, a tap fails at once with the check-network toast and nothing is
        // downloaded.
        shadowOf(cm).setActiveNetworkInfo(null);
        list.getChildAt(0).performClick();
        assertEquals(activity.getString(R.string.veliteuisdk_please_check_network), ShadowToast.getTextOfLatestToast());
        shadowOf(cm).setActiveNetworkInfo(network);

        list.getChildAt(0).performClick();
        ExtProgressDialog progress = (ExtProgressDialog) ShadowDialog.getLatestDialog();
        // Pressing the progress dialog's negative button cancels this first download.
        progress.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertFalse(progress.isShowing());

        list.getChildAt(0).performClick();
        TestSupport.waitUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        // The third tap finishes the download, unpacks it and opens the media picker (code 601)
        // with the picture count this template needs.
        assertEquals(2, started("onAEMedia", 601).intent.getIntExtra("picNum", -1));
        AETemplateInfo used = MainActivity.mAETemplateInfo;
        assertEquals("春日相册", used.getName());
        assertTrue(new File(used.getDataPath(), "config.json").isFile());
        assertTrue(new File(OneFragment.getAEFilePath(used)).isFile());

        // The download count is kept so the next tap can show that an unpacked template is not
        // fetched again.
        long downloads = asked("assets.example/vesystem/files/app/videoae/2001/file.zip");
        list.getChildAt(0).performClick();
        started("onAEMedia", 601);
        assertEquals(downloads, asked("assets.example/vesystem/files/app/videoae/2001/file.zip"));

        swipeUp();
        TestSupport.waitUntil(() -> "早安问候".equals(title.getText().toString()));
        list.getChildAt(0).performClick();
        TestSupport.waitUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        // This template opens editAE with request code 600 instead of the picker.
        started("editAE", 600);

        // Closing the screen mid-download cancels it without reporting a failure.
        swipeUp();
        TestSupport.waitUntil(() -> "旅行片段".equals(title.getText().toString()));
        list.getChildAt(0).performClick();
        // Tearing down the activity while this download runs must not end in the download-failed
        // toast.
        controller.pause().stop().destroy();
        assertNotEquals(activity.getString(R.string.veliteuisdk_download_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pauseHideAndDestroyStopThePlayerAndThePaging() {
        ExtExoPlayerView playing = player(0);
        // Pause and resume map directly onto the player's paused and playing states.
        controller.pause();
        assertEquals(ExtExoPlayerView.STATE_PAUSED, playing.getState());
        controller.resume();
        assertEquals(ExtExoPlayerView.STATE_PLAYING, playing.getState());

        // While paused, swiping through to the last page must not fetch page 2.
        controller.pause();
        swipeUp();
        swipeUp();
        TestSupport.waitUntil(() -> "旅行片段".equals(title.getText().toString()));
        assertEquals(0, asked(FEED + "2?"));
        controller.resume();

        // Tab 1 hides the feed, which pauses its player; returning to tab 0 starts it again.
        ViewGroup tabs = activity.findViewById(R.id.commontablayout);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        TestSupport.waitUntil(() -> player(0).getState() == ExtExoPlayerView.STATE_PAUSED);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(0).performClick();
        TestSupport.waitUntil(() -> player(0).getState() == ExtExoPlayerView.STATE_PLAYING);
        swipeUp();
        // Once resumed, the same swipe does fetch page 2, exactly once.
        TestSupport.waitUntil(() -> asked(FEED + "2?") == 1);
        ExtExoPlayerView last = player(0);
        // The fragment is looked up by its tag before destroy so its EventBus registration can be
        // checked afterwards.
        Fragment feed = activity.getSupportFragmentManager().findFragmentByTag("AE成片");
        controller.pause().stop().destroy();
        assertEquals(ExtExoPlayerView.STATE_RELEASED, last.getState());
        // Destroying releases the last player and unregisters the fragment from EventBus.
        assertFalse(EventBus.getDefault().isRegistered(feed));
    }
}
