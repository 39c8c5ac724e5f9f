/*
 * Runs the home screen by hand. It starts the portal on the shipped seed and launches the home
 * activity. Then it waits until the tab layout and the expected tab text are shown. Next it lays
 * the window out at 720x1280 and draws it into a bitmap, which is saved as a PNG. Finally it
 * prints every visible text. Native graphics mode makes the drawing produce real pixels. The
 * qualifiers fix a 360dp by 640dp screen at xhdpi, which is 720x1280 px, the same size the window
 * is measured at.
 */
package com.ixnevex.cloud.webtv.yunshang;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.yunshang.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import portal.PortalServer;

/**
 * The start (not part of the test run): the launcher screen against the portal server on the
 * shipped seed; saves target/home.png and prints the texts it shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        PortalServer server = Portal.start(PortalServer.readSeed("stubs/portal/seed.json"));
        HomeActivity activity = Robolectric.setupActivity(HomeActivity.class);
        final View root = activity.getWindow().getDecorView();
        // The tab bar existing and its label being among the visible texts shows that the menu
        // reply has arrived and been rendered.
        Portal.await(() -> root.findViewById(R.id.tab_layout) != null && texts(root, new StringBuilder()).contains("推荐"));
        Thread.sleep(1000);
        Portal.await(() -> true);
        // Exact specs at the screen size make the bitmap cover the whole window.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/home.png\n" + texts(root, new StringBuilder()));
        server.stop();
    }

    /**
     * Walks the views depth first and appends each visible, non-empty TextView text on its own
     * line. An invisible or gone view hides its whole subtree. Each call returns the buffer so
     * far, so the top call returns everything.
     */
    private static String texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return out.toString();
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out.toString();
    }
}
