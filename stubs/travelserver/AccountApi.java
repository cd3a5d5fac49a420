// Stand-in for the app's server (not served by any registry): the account endpoints of the login screens.
package travelserver;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Login (password or SMS code), registration, password recovery, binding a phone to a third-party
 * login, their SMS codes, and the profile ({@code api/center/getAccountInfo}). The {@code sign} of
 * the code requests is not checked.
 */
public final class AccountApi {

    public static final String CODE_REGISTER = "register";
    public static final String CODE_DYNAMIC = "dynamic";
    public static final String CODE_FIND_PASSWORD = "findPassword";
    public static final String CODE_BINDING = "binding";

    private AccountApi() {
    }

    public static void register(Map<String, Endpoint> routes) {
        routes.put("api/account/login", AccountApi::login);
        routes.put("api/message/getDynamicCode", (p, s) -> sendCode(p, s, CODE_DYNAMIC, true));
        routes.put("api/account/dynamicLogin", AccountApi::dynamicLogin);
        routes.put("api/message/getFindPasswordCode", (p, s) -> sendCode(p, s, CODE_FIND_PASSWORD, true));
        routes.put("api/account/updatePsd", AccountApi::updatePsd);
        routes.put("api/message/getRegisterCode", (p, s) -> sendCode(p, s, CODE_REGISTER, false));
        routes.put("api/account/register", AccountApi::registerAccount);
        routes.put("api/center/getAccountInfo", AccountApi::getAccountInfo);
        routes.put("api/message/getBindingCode", (p, s) -> sendCode(p, s, CODE_BINDING, null));
        routes.put("api/account/bindingPhone", AccountApi::bindingPhone);
    }

    /** The profile as the app's UserInfo.DataBean reads it; null where unset. */
    public static Map<String, Object> userInfo(Account a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("phone", a.phone);
        m.put("nickName", a.nickName);
        m.put("headPic", a.headPic);
        m.put("birthday", a.birthday);
        m.put("type", a.type);
        m.put("gesturesPassword", a.gesturesPassword);
        m.put("isOpenGestures", a.isOpenGestures);
        m.put("payPassword", a.payPassword);
        m.put("yunPay", a.yunPay);
        return m;
    }

    /**
     * Sends a code for the purpose; the phone must be registered (or must not be, for registering;
     * null: either).
     */
    static Object sendCode(Map<String, String> p, Store s, String purpose, Boolean mustExist) {
        String phone = p.get("phone");
        if (Reply.empty(phone)) {
            return Reply.fail("请输入手机号");
        }
        phone = phone.trim();
        Account a = s.account(phone);
        if (Boolean.TRUE.equals(mustExist) && a == null) {
            return Reply.fail("该手机号未注册");
        }
        if (Boolean.FALSE.equals(mustExist) && a != null) {
            return Reply.fail("该手机号已注册");
        }
        s.newCode(phone, purpose);
        return Reply.ok("验证码已发送");
    }

    static Object login(Map<String, String> p, Store s) {
        String username = p.get("username");
        String password = p.get("password");
        if (Reply.empty(username)) {
            return Reply.fail("请输入账号");
        }
        if (Reply.empty(password)) {
            return Reply.fail("请输入密码");
        }
        Account a = s.account(username);
        if (a == null) {
            return Reply.fail("该账号不存在");
        }
        if (!a.passwordIs(password)) {
            return Reply.fail("密码错误");
        }
        return Reply.ok("登录成功", s.newToken(a));
    }

    static Object dynamicLogin(Map<String, String> p, Store s) {
        String phone = p.get("phone");
        String code = p.get("messageCode");
        if (Reply.empty(phone)) {
            return Reply.fail("请输入手机号");
        }
        if (Reply.empty(code)) {
            return Reply.fail("请输入验证码");
        }
        phone = phone.trim();
        if (!s.checkCode(phone, CODE_DYNAMIC, code)) {
            return Reply.fail("验证码错误");
        }
        Account a = s.account(phone);
        if (a == null) {
            return Reply.fail("该手机号未注册");
        }
        return Reply.ok("登录成功", s.newToken(a));
    }

    static Object updatePsd(Map<String, String> p, Store s) {
        String phone = p.get("phone");
        String code = p.get("messageCode");
        String newPassword = p.get("newPassWord");
        if (Reply.empty(phone)) {
            return Reply.fail("请输入手机号");
        }
        if (Reply.empty(code)) {
            return Reply.fail("请输入验证码");
        }
        if (Reply.empty(newPassword)) {
            return Reply.fail("请输入新密码");
        }
        phone = phone.trim();
        Account a = s.account(phone);
        if (a == null) {
            return Reply.fail("该手机号未注册");
        }
        if (!s.checkCode(phone, CODE_FIND_PASSWORD, code)) {
            return Reply.fail("验证码错误");
        }
        a.password = newPassword.trim();
        return Reply.ok("密码修改成功");
    }

    static Object registerAccount(Map<String, String> p, Store s) {
        String phone = p.get("phone");
        String password = p.get("password");
        String code = p.get("smsCode");
        if (Reply.empty(phone)) {
            return Reply.fail("请输入手机号");
        }
        if (Reply.empty(password)) {
            return Reply.fail("请输入密码");
        }
        if (Reply.empty(code)) {
            return Reply.fail("请输入验证码");
        }
        phone = phone.trim();
        if (s.account(phone) != null) {
            return Reply.fail("该手机号已注册");
        }
        if (!s.checkCode(phone, CODE_REGISTER, code)) {
            return Reply.fail("验证码错误");
        }
        Account a = s.addAccount(phone, password.trim());
        String recomCode = p.get("recomCode");
        a.recomCode = Reply.empty(recomCode) ? null : recomCode.trim();
        return Reply.ok("注册成功");
    }

    /** Binds the third-party login to the phone's account, made without a password when there is none. */
    static Object bindingPhone(Map<String, String> p, Store s) {
        String phone = p.get("phone");
        String code = p.get("smsCode");
        String openId = p.get("openId");
        if (Reply.empty(phone)) {
            return Reply.fail("请输入手机号");
        }
        if (Reply.empty(code)) {
            return Reply.fail("请输入验证码");
        }
        if (Reply.empty(openId)) {
            return Reply.fail("缺少第三方账号");
        }
        phone = phone.trim();
        if (!s.checkCode(phone, CODE_BINDING, code)) {
            return Reply.fail("验证码错误");
        }
        Account a = s.account(phone);
        if (a == null) {
            a = s.addAccount(phone, null);
        }
        a.openIds.put(String.valueOf(p.get("loginType")).trim(), openId.trim());
        return Reply.ok("绑定成功");
    }

    static Object getAccountInfo(Map<String, String> p, Store s) {
        Account a = s.accountByToken(p.get("token"));
        if (a == null) {
            return Reply.relogin();
        }
        return Reply.ok("获取成功", userInfo(a));
    }
}
