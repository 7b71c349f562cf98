/*
 * Runs as a Robolectric test with native graphics on a fixed 360x640 dp xhdpi screen, so drawing
 * the decor view yields real pixels at a known size. The steps must run in order: server up,
 * activity set up, wait for the tabs and the pending main-looper work, then draw, save and walk
 * the view tree.
 */
package com.dordeto.jianyi;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dordeto.jianyi.act.MainActivity;
import com.flyco.tablayout.CommonTabLayout;
import com.jianyi.edit.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

/**
 * The start command (see README): runs the stub server and MainActivity, lets the app fetch its
 * first screen, saves a PNG of the window to target/start/window.png and prints the texts shown.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    @Test
    public void start() throws Exception {
        // StubServer.start returns the port it listens on, and the server is up before
        // MainActivity starts fetching.
        System.out.println("stub server on port " + StubServer.start());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        CommonTabLayout tabs = activity.findViewById(R.id.commontablayout);
        // Three tabs mean MainActivity has finished building its bottom bar.
        TestSupport.waitUntil(() -> tabs.getTabCount() == 3);
        // The pause lets background network threads finish. The always-true wait that follows
        // idles the main looper once, so their posted results reach the views before drawing.
        Thread.sleep(1500);
        TestSupport.waitUntil(() -> true);
        View root = activity.getWindow().getDecorView();
        // 360x640 dp at xhdpi gives a 720x1280 pixel bitmap, the decor view's laid-out size.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start/window.png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("window saved to " + png.getAbsolutePath());
        System.out.println("texts on screen:");
        printTexts(root);
    }

    private static void printTexts(View view) {
        // A hidden view prunes its whole subtree, so hidden tab fragments print nothing.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
