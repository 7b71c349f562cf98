/*
 * Shared base for tests that start MainActivity and inspect what it hands the editing SDK
 * services. start brings up StubServer, clears sticky EventBus events, can grant permissions,
 * builds the activity, waits for its first fragment and drops the launches made during startup;
 * stop tears the activity down after each test. Subclasses drive the activity through event, click
 * or onActivityResult, run the main looper with idle, and read launches with opened and installed
 * configurations through lite() and mt(), usually after clearSdk. runTable and labelled turn
 * tables of cases into checks that name the failing case.
 */
package com.dordeto.jianyi.act;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import com.dordeto.jianyi.TestSupport;
import com.jianyi.edit.R;
import com.vesdk.api.BaseSdkEntry;
import com.vesdk.api.manager.ExportConfiguration;
import com.vesdk.api.manager.UIConfiguration;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.Consumer;
import java.util.function.IntConsumer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import common.me.zjy.base.app.App;
import common.me.zjy.base.eventbus.EventBean;
import stubserver.StubServer;

/** Starts the app as it starts and reads what MainActivity hands the video SDK stand-in. */
abstract class SdkTestBase {
    static final String[] PERMS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    ActivityController<MainActivity> controller;
    MainActivity a;

    void start(boolean granted) {
        try {
            StubServer.start();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        StubServer.reset();
        // EventBus replays sticky events to subscribers when they register, so events left by an
        // earlier test would reach the new activity.
        EventBus.getDefault().removeAllStickyEvents();
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMS);
        }
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        a = controller.get();
        // The wait holds until a fragment is current, so that events and clicks have a screen to
        // act on.
        TestSupport.waitUntil(() -> a.getCurrentFragmentTag() != null);
        // Launches made during startup are dropped, so opened sees only what the test itself
        // triggers.
        shadowOf(a).clearNextStartedActivities();
    }

    @After
    public void stop() {
        // Each test's activity goes through the full teardown; start always builds a new one.
        controller.pause().stop().destroy();
    }

    /** Shows the 我的 tab, which holds the tool buttons. */
    void showToolButtons() {
        event(10003);
        TestSupport.waitUntil(() -> a.findViewById(R.id.btnVideoClip) != null);
    }

    void event(int type) {
        // Posting sticky lets a subscriber that registers after this call still receive the event.
        EventBus.getDefault().postSticky(new EventBean().setType(type));
        idle();
    }

    void click(int id) {
        a.findViewById(id).performClick();
        idle();
    }

    static void idle() {
        // This runs every task that is due on the main looper now.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Installs blank configurations, so a check sees only what the next step installs. */
    static void clearSdk() {
        lite().initConfiguration(new ExportConfiguration.Builder().get(), new UIConfiguration.Builder().get(),
                new com.vesdk.api.manager.CameraConfiguration.Builder().get());
        lite().initTrimConfiguration(new com.vesdk.api.manager.TrimConfiguration.Builder().get());
        mt().initConfiguration(new com.multitrack.manager.ExportConfiguration.Builder().get(),
                new com.multitrack.manager.UIConfiguration.Builder().get(),
                new com.multitrack.manager.CameraConfiguration.Builder().get());
    }

    /** The screen opened last, with its action and request code (-1: for no result). */
    Intent opened(String action, int requestCode) {
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertNotNull("nothing opened, expected " + action, started);
        assertEquals(action, started.intent.getAction());
        // The action is passed as the assertion message, so a wrong request code names the screen
        // it belongs to.
        assertEquals(action, requestCode, started.requestCode);
        // Later launches would otherwise still queue behind this one, so clearing leaves only
        // launches made after this call.
        shadowOf(a).clearNextStartedActivities();
        return started.intent;
    }

    /** What the lite editor's service holds: album limit, export size, resource servers set. */
    static Consumer<Intent> liteSet(int limit, int maxWH, boolean servers) {
        return i -> installed(lite().getUIConfig(), lite().getExportConfig(), limit, maxWH, servers);
    }

    /** The same for the multitrack editor's service, and its camera UI type. */
    static Consumer<Intent> mtSet(int limit, int maxWH, boolean servers, int cameraType) {
        return i -> {
            installed(mt().getUIConfig(), mt().getExportConfig(), limit, maxWH, servers);
            assertEquals("camera UI type", cameraType, mt().getCameraConfig().cameraUIType);
        };
    }

    private static void installed(UIConfiguration ui, ExportConfiguration export, int limit, int maxWH, boolean servers) {
        assertEquals("album limit", limit, ui.mediaCountLimit);
        assertEquals("export size", maxWH, export.videoMaxWH);
        // Resource servers count as set when newCloudMusic is non-null.
        assertEquals("resource servers", servers, ui.newCloudMusic != null);
    }

    static Consumer<Intent> flag(String extra, boolean value) {
        // The default is the opposite of value, so a missing extra fails the check instead of
        // passing.
        return i -> assertEquals(extra, value, i.getBooleanExtra(extra, !value));
    }

    /** Rows {int[] {trigger, request code, ...}, action, check}: each trigger opens that screen. */
    @SuppressWarnings("unchecked")
    void runTable(Object[][] rows, IntConsumer trigger) {
        for (Object[] row : rows) {
            int[] pairs = (int[]) row[0];
            // The int array holds trigger and request-code pairs; for example, {5, 102, 6, 103}
            // runs trigger 5 expecting code 102, then trigger 6 expecting code 103.
            for (int i = 0; i < pairs.length; i += 2) {
                clearSdk();
                int each = pairs[i], code = pairs[i + 1];
                // Each pair gets fresh configurations and its own label.
                labelled(each, () -> {
                    trigger.accept(each);
                    ((Consumer<Intent>) row[2]).accept(opened((String) row[1], code));
                });
            }
        }
    }

    /** Runs check, naming label in its failure. */
    static void labelled(Object label, Runnable check) {
        try {
            check.run();
        } catch (AssertionError e) {
            // The original error is kept as the cause, and its message is prefixed with the label.
            throw new AssertionError(label + ": " + e.getMessage(), e);
        }
    }

    static com.vesdk.api.SdkService lite() {
        return BaseSdkEntry.getSdkService();
    }

    static com.multitrack.api.SdkService mt() {
        return com.multitrack.api.SdkEntry.getSdkService();
    }

    /** A demo file that initSP copies under the app's media folder. */
    static String demo(String name) {
        return App.getInstance().getCustomPath() + "/" + name;
    }

    static ArrayList<String> list(String... items) {
        // Returns a mutable ArrayList, the type that putStringArrayListExtra takes and that
        // compares equal to what getStringArrayListExtra returns.
        return new ArrayList<>(Arrays.asList(items));
    }
}
