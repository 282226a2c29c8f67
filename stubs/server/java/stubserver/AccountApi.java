/*
 * Part of the stand-in for the app's HTTP API server: accounts (api/Account/*) and the SMS codes
 * (api/Common/SendSecurityCode). The SMS gateway is outside: codes are printed to the log.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Collections;

public final class AccountApi {

    private static final SecureRandom RANDOM = new SecureRandom();

    private AccountApi() {
    }

    public static void register(StubServer server) {
        server.route("api/Account/Login", AccountApi::login);
        server.route("api/Common/SendSecurityCode", AccountApi::sendSecurityCode);
        server.route("api/Account/Register", AccountApi::register);
        server.route("api/Account/ForgetPwd", AccountApi::forgetPwd);
    }

    static Reply login(Call call) {
        JsonObject member = call.store().memberByMobile(call.param("mobile"));
        String md5 = call.param("password_md5");
        if (member == null || md5 == null || !md5.equalsIgnoreCase(member.get("password_md5").getAsString())) {
            return Reply.error(400, "手机号或密码错误");
        }
        return Reply.ok(Collections.singletonMap("token", call.store().newToken(member)));
    }

    static Reply sendSecurityCode(Call call) {
        String mobile = call.require("mobile", "请输入手机号");
        boolean registered = call.store().memberByMobile(mobile) != null;
        if ("1".equals(call.param("type")) && registered) {
            return Reply.error(400, "该手机号已注册");
        }
        if ("2".equals(call.param("type")) && !registered) {
            return Reply.error(400, "该手机号未注册");
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        call.store().putCode(mobile, code);
        System.out.println("SMS to " + mobile + ": " + code);
        return Reply.ok(null).with("message", "发送成功");
    }

    static Reply register(Call call) {
        String mobile = call.require("mobile", "请输入手机号");
        String md5 = call.require("password_md5", "请输入密码");
        checkCode(call, mobile);
        Store store = call.store();
        if (store.memberByMobile(mobile) != null) {
            return Reply.error(400, "该手机号已注册");
        }
        JsonObject member = new JsonObject();
        member.addProperty("id", store.nextId("members"));
        member.addProperty("mobile", mobile);
        member.addProperty("password_md5", md5.toLowerCase());
        member.addProperty("name", mobile);
        member.addProperty("company_name", "");
        member.addProperty("company_id", 0);
        member.addProperty("create_time", Util.now());
        store.add("members", member);
        store.removeCode(mobile);
        return Reply.ok(null).with("message", "注册成功");
    }

    static Reply forgetPwd(Call call) {
        String mobile = call.require("mobile", "请输入手机号");
        String md5 = call.require("password_md5", "请输入密码");
        checkCode(call, mobile);
        JsonObject member = call.store().memberByMobile(mobile);
        if (member == null) {
            return Reply.error(400, "该手机号未注册");
        }
        member.addProperty("password_md5", md5.toLowerCase());
        call.store().removeCode(mobile);
        return Reply.ok(null).with("message", "密码已重置");
    }

    /** Refuses the call unless security_code is the code last sent to mobile. */
    private static void checkCode(Call call, String mobile) {
        String code = call.store().code(mobile);
        if (code == null || !code.equals(call.param("security_code"))) {
            throw Reply.refuse(400, "验证码错误");
        }
    }
}
