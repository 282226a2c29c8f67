/*
 * Drives the login screen with the shared logIn helper against the stub server. A valid login
 * stores the login flag and token, finishes the login screen and opens the screen that was waiting
 * behind it. Invalid fields are refused before any request is sent. A server refusal, a server
 * failure and a stopped server each end with a toast and leave the app logged out.
 */
package com.brirador.app.activity;

import android.content.Intent;
import android.os.Bundle;

import com.brirador.app.AppTestCase;
import com.brirador.app.R;
import com.brirador.app.util.GeneralUtil;
import com.brirador.app.util.LoginIntercept.UserInterceptor;

import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Reply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class LoginActivityTest extends AppTestCase {

    /**
     * Package-private so MainActivityTest can log in the same way; fields are typed before the
     * click because the button reads them when pressed.
     */
    static void logIn(LoginActivity login, String mobile, String password) {
        type(login, R.id.mobile, mobile);
        type(login, R.id.password, password);
        click(login, R.id.mobile_sign_in_button);
    }

    @Test
    public void validLoginSetsTheTokenAndOpensTheWaitingScreen() {
        Bundle bundle = new Bundle();
        bundle.putString("purchase_id", "2");
        // Called while logged out, this opens the login screen instead of the offer screen,
        // carrying the target and its bundle; openNext asserts that.
        UserInterceptor.jumpToActivity(RuntimeEnvironment.getApplication(), OfferActivity.class.getName(), bundle);
        LoginActivity login = openNext(LoginActivity.class);

        logIn(login, "13800138000", "123456");
        // GeneralUtil.isLogin turns true only after the server's answer has been handled on the
        // main looper.
        waitFor("login", GeneralUtil::isLogin);

        assertTrue(login.isFinishing());
        Intent intent = nextStarted(OfferActivity.class);
        // The test requires the waiting screen to be started with FLAG_ACTIVITY_NEW_TASK set.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // The opened screen's member call goes through with the token the login stored.
        OfferActivity offer = launch(OfferActivity.class, intent);
        type(offer, R.id.offer_content_editText, "5500大卡，到港价650");
        click(offer, R.id.offer_submit);
        waitFor("the offer", offer::isFinishing);
        JsonArray offers = server.store().find("purchases", 2).getAsJsonArray("offer_list");
        // Takes the last offer because the purchase may already hold earlier ones; the stored name
        // comes from the member who logged in.
        assertEquals("张三", offers.get(offers.size() - 1).getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void emptyOrShortFieldsAreRefusedWithoutARequest() {
        // A one-element array lets the lambda count calls, since a captured local variable must be
        // effectively final.
        final int[] calls = {0};
        // Any request that did get through is counted and answered with a 400.
        server.route("api/Account/Login", call -> {
            calls[0]++;
            return Reply.error(400, "unexpected");
        });
        LoginActivity login = launch(LoginActivity.class);

        // Each of the three attempts must be refused locally: an empty mobile, an empty password,
        // and a 4-character password.
        logIn(login, "", "123456");
        logIn(login, "13800138000", "");
        logIn(login, "13800138000", "1234");
        settle();

        assertEquals(0, calls[0]);
        // After the short password, the password field's hint shows the invalid-password message.
        assertEquals(login.getString(R.string.login_error_invalid_password), login.mPasswordView.getHint().toString());
        assertFalse(GeneralUtil.isLogin());
        assertFalse(login.isFinishing());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStaysLoggedOut() {
        LoginActivity login = launch(LoginActivity.class);

        logIn(login, "13800138000", "654321");
        // Waits for any toast, then checks that it carries the server's message for a wrong
        // password.
        waitFor("the refusal", () -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(GeneralUtil.isLogin());
        assertFalse(login.isFinishing());
    }

    @Test
    public void failedCallsAreExplained() {
        LoginActivity login = launch(LoginActivity.class);
        // A throwing handler makes the server fail the call, and the app shows its service-error
        // toast.
        server.route("api/Account/Login", call -> {
            throw new IllegalStateException("down");
        });
        logIn(login, "13800138000", "123456");
        waitFor("the 500", () -> "服务异常，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));

        // With the server stopped the connection itself fails, which gives a different toast than
        // a server failure.
        server.stop();
        logIn(login, "13800138000", "123456");
        waitFor("no connection", () -> "连接超时，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(GeneralUtil.isLogin());
    }
}
