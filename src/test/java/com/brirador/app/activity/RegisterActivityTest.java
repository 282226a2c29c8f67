/*
 * Runs the sign-up and password-reset screens against the stub server, reading the issued SMS code
 * from the server's store. Successful flows are proven end to end by logging in with the new
 * credentials through LoginActivityTest.logIn and waiting for GeneralUtil.isLogin. Failures are
 * checked on screen, through a toast, a field error or the activity staying open. They are also
 * checked in the store, where no member is created or the stored password hash is unchanged.
 */
package com.brirador.app.activity;

import com.brirador.app.AppTestCase;
import com.brirador.app.R;
import com.brirador.app.util.GeneralUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** Registering and resetting a forgotten password, both checked by the SMS code. */
public class RegisterActivityTest extends AppTestCase {

    @Test
    public void registerWithTheSmsCodeThenLogInWithTheNewAccount() {
        // The register screen is opened from the login link, so openNext picks up the activity
        // that the tap started.
        click(launch(LoginActivity.class), R.id.login_register_textView);
        RegisterActivity register = openNext(RegisterActivity.class);

        type(register, R.id.register_mobile, "13700137000");
        click(register, R.id.register_send_sms);
        // The code is read from the store once the server has issued it. The send button then
        // disabling marks that its countdown has begun.
        waitFor("the SMS code", () -> server.store().code("13700137000") != null);
        waitFor("the countdown", () -> !register.findViewById(R.id.register_send_sms).isEnabled());
        type(register, R.id.register_sms, server.store().code("13700137000"));
        type(register, R.id.register_password, "abcdef");
        type(register, R.id.register_confirm, "abcdef");
        click(register, R.id.register_submit);
        waitFor("registration", register::isFinishing);

        LoginActivity login = launch(LoginActivity.class);
        LoginActivityTest.logIn(login, "13700137000", "abcdef");
        waitFor("login", GeneralUtil::isLogin);
    }

    @Test
    public void aWrongCodeIsRefusedWithTheServersMessage() {
        RegisterActivity register = launch(RegisterActivity.class);
        type(register, R.id.register_mobile, "13700137000");
        click(register, R.id.register_send_sms);
        // Here only the button's countdown is awaited, because the issued code is read afterwards
        // just to avoid it.
        waitFor("the SMS code", () -> !register.findViewById(R.id.register_send_sms).isEnabled());

        // The typed code always differs from the issued one: 111111 if the issued code happens to
        // be 000000, otherwise 000000.
        type(register, R.id.register_sms, "000000".equals(server.store().code("13700137000")) ? "111111" : "000000");
        type(register, R.id.register_password, "abcdef");
        type(register, R.id.register_confirm, "abcdef");
        click(register, R.id.register_submit);
        // The refusal text comes from the server's answer, so the wait polls the latest toast
        // until it matches.
        waitFor("the refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(register.isFinishing());
        // No member may exist for the mobile after a refused code.
        assertNull(server.store().memberByMobile("13700137000"));
    }

    @Test
    public void resetAForgottenPasswordThenLogInWithTheNewOne() {
        click(launch(LoginActivity.class), R.id.forget_password_textView);
        ForgetPasswordActivity forget = openNext(ForgetPasswordActivity.class);

        type(forget, R.id.forget_password_mobile, "13800138000");
        click(forget, R.id.forget_password_send_sms);
        waitFor("the SMS code", () -> server.store().code("13800138000") != null);
        type(forget, R.id.forget_password_sms, server.store().code("13800138000"));
        type(forget, R.id.forget_password_new, "newpass");
        type(forget, R.id.forget_password_confirm, "newpass");
        click(forget, R.id.forget_password_submit);
        waitFor("the reset", forget::isFinishing);

        LoginActivity login = launch(LoginActivity.class);
        LoginActivityTest.logIn(login, "13800138000", "newpass");
        waitFor("login", GeneralUtil::isLogin);
    }

    /**
     * No SMS is sent. The mismatch is caught on the screen, which shows the error on the confirm
     * field.
     */
    @Test
    public void mismatchedPasswordsAreRefusedOnTheScreen() {
        ForgetPasswordActivity forget = launch(ForgetPasswordActivity.class);
        type(forget, R.id.forget_password_mobile, "13800138000");
        type(forget, R.id.forget_password_sms, "123456");
        type(forget, R.id.forget_password_new, "newpass");
        type(forget, R.id.forget_password_confirm, "newpas2");
        click(forget, R.id.forget_password_submit);
        // settle lets any pending work finish before the field error and the store are checked.
        settle();

        assertEquals("两次密码输入不一致", forget.forgetPasswordConfirm.getError().toString());
        assertFalse(forget.isFinishing());
        // The member's seeded hash must still be stored, so the refused reset changed nothing on
        // the server.
        assertEquals("e10adc3949ba59abbe56e057f20f883e",
                server.store().memberByMobile("13800138000").get("password_md5").getAsString());
    }
}
