/*
 * Starts the app from the package's launcher intent instead of naming an activity class, then
 * waits until the home screen shows the server's data. Next it moves Robolectric's tab indicators
 * into the tab bar, lays the window out again, collects the texts on screen and draws the window
 * to a PNG. hasImage and visibleTexts both walk the view tree depth first. hasImage stops at the
 * first slider image that has a drawable, and visibleTexts skips any subtree that is not shown.
 */
package com.brirador.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.brirador.app.util.DbUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README): starts MainActivity as the launcher intent does, with the server
 * replacement of AppTestCase and the location stand-in set by -Dlocation.city/latitude/longitude,
 * lets the first screen load, prints its visible texts and writes target/start-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-hdpi")
public class StartAppTest extends AppTestCase {

    @Test
    public void theHomeScreenShowsTheServersData() throws Exception {
        // The activity class is read from the launcher intent, so the test follows whatever
        // activity the manifest declares as the launcher.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity main = Robolectric.buildActivity(
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
        String city = System.getProperty("location.city");
        // All four conditions must hold at once: a deal count, a slider image, supply ports saved
        // in the local database, and the located city. When the location.city property is unset,
        // the city check passes, so the wait does not depend on location.
        waitFor("the first screen", () -> !text(main, R.id.home_order_history_number_textView).isEmpty()
                && hasImage(main.findViewById(R.id.home_slider)) && !DbUtil.getInstance().getAllSupplyPorts().isEmpty()
                && (city == null || city.equals(text(main, R.id.home_gps_city_textView))));
        // The count comes from the stub server's data, so changing that data changes the expected
        // value.
        assertEquals("2", text(main, R.id.home_order_history_number_textView));
        // lets the images' fade-in finish on the looper's clock
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        // Robolectric's TabHost shadow adds the tab indicators to the tab host itself; the drawn
        // screen shows them where a device's TabHost puts them, in the tab bar.
        TabHost host = main.findViewById(android.R.id.tabhost);
        TabWidget tabs = main.findViewById(android.R.id.tabs);
        // Child 0 of the host stays in place. Each pass removes the current child 1, so the later
        // children shift down until only child 0 is left. Each indicator gets width 0 and weight
        // 1, so the tabs share the bar equally.
        while (host.getChildCount() > 1) {
            View indicator = host.getChildAt(1);
            host.removeView(indicator);
            tabs.addView(indicator, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        // Selects the moved indicator that matches the host's current tab so it is drawn as
        // selected.
        tabs.setCurrentTab(host.getCurrentTab());
        View root = main.getWindow().getDecorView();
        // The moved views need a fresh measure and layout at the window's own size before they can
        // be drawn.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());

        List<String> texts = new ArrayList<>();
        visibleTexts(root, texts);
        System.out.println("Visible texts: " + texts);
        // Only two labels are required; the printed list shows everything else that was visible.
        assertTrue(texts.contains("今日交易") && texts.contains("供应"));

        // The bitmap is the window's size, and real pixels come from the native graphics mode set
        // on the class.
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        // The path is relative to the working directory; FileOutputStream throws if the target
        // directory does not exist.
        File png = new File("target/start-screen.png");
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 is ignored.
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + png.getAbsolutePath());
    }

    /** Whether an ad image has arrived in the slider. */
    private static boolean hasImage(View view) {
        if (view.getId() == com.daimajia.slider.library.R.id.daimajia_slider_image) {
            return ((ImageView) view).getDrawable() != null;
        }
        // The instanceof check is part of the loop condition, so a leaf view runs zero iterations
        // and returns false.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (hasImage(((ViewGroup) view).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    private static void visibleTexts(View view, List<String> texts) {
        // isShown is false if this view or any ancestor is not visible, so returning here skips
        // the whole hidden subtree.
        if (!view.isShown()) {
            return;
        }
        // TextViews with empty text are left out of the list.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            visibleTexts(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
