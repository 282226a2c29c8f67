package com.brirador.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brirador.app.Constants;
import com.brirador.app.base.BaseApplication;
import com.brirador.app.util.DbUtil;
import com.brirador.app.util.HttpUtil;
import com.brirador.app.view.pulltorefresh.library.PullToRefreshListView;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests. Robolectric keeps static fields from one test to the next, so the
 * cached database session, the shared values and the HTTP client's headers start empty in each
 * test, and each test gets a fresh server replacement on the port that api_domain names.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected StubServer server;

    @Before
    public void resetStaticsAndStartServer() throws Exception {
        setStatic(DbUtil.class, "instance", null);
        setStatic(BaseApplication.class, "daoSession", null);
        ((Map<?, ?>) getStatic(BaseApplication.class, "dataMap")).clear();
        HttpUtil.getInstance(null).removeAllHeaders();
        server = StubServer.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.api_domain)).getPort());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper, where the HTTP callbacks arrive, until the condition holds. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idle();
            sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets a request that should not have been sent reach the server, if it was. */
    protected static void settle() {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(10);
        }
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** The next activity the app started, checked against the expected screen. */
    protected static Intent nextStarted(Class<? extends Activity> expected) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was opened, expected " + expected.getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Starts the screen the app asked for, as the system would. */
    protected static <T extends Activity> T openNext(Class<T> expected) {
        return launch(expected, nextStarted(expected));
    }

    /** Logs the member in on the server and in the app, as a successful login does. */
    protected JsonObject loginAs(String mobile) {
        JsonObject member = server.store().memberByMobile(mobile);
        HttpUtil.getInstance(null).addHeader("token", server.store().newToken(member));
        BaseApplication.setData(Constants.ISLOGIN, true);
        return member;
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Scrolls to the top and pulls the list down, as a finger would: reloads page 1. */
    protected static void pullDown(PullToRefreshListView view) {
        view.getRefreshableView().setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        drag(view, 100, 250);
    }

    /** Pulls the list down and, before the server answers, touches the last row it showed, as a finger would. */
    protected void reloadAndTouchARowMeanwhile(PullToRefreshListView view) {
        ListView list = view.getRefreshableView();
        list.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.getChildAt(list.getChildCount() - 1);
        float x = row.getLeft() + 10, y = row.getTop() + 10;
        synchronized (server.store()) {
            pullDown(view);
            long t = SystemClock.uptimeMillis();
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Scrolls to the last row and pulls up: loads the next page. */
    protected static void pullUp(PullToRefreshListView view) {
        ListView list = view.getRefreshableView();
        list.setSelection(list.getCount() - 2);
        shadowOf(Looper.getMainLooper()).idle();
        drag(view, 300, 150);
    }

    private static void drag(View v, int fromY, int toY) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 5; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * i / 5, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 100, toY, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The body of a page the server serves, e.g. one a WebView was given. */
    protected static String fetch(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    protected static Object getStatic(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }

    protected static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
