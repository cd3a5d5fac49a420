// Stand-in for the app's server (not served by any registry): the security endpoints of the "my"
// area (pay password, gesture password, phone change).
package travelserver;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Pay password (set by SMS code, changed with the old one), gesture password (set, open, close,
 * reset by SMS code) and the two steps of a phone change. Each call needs a known token; the
 * changes are stored on the account, so {@code getAccountInfo} reports them.
 */
public final class SecurityApi {

    public static final String CODE_PAY_PASSWORD = "setPayPwd";
    public static final String CODE_RESET_GESTURES = "resetGestures";
    public static final String CODE_OLD_PHONE = "updateOldPhone";
    public static final String CODE_NEW_PHONE = "updateNewPhone";

    private SecurityApi() {
    }

    public static void register(Map<String, Endpoint> routes) {
        routes.put("api/message/getSetPayPwdCode", (p, s) -> AccountApi.sendCode(p, s, CODE_PAY_PASSWORD, true));
        routes.put("api/center/reSetPayPsd", SecurityApi::setPayPassword);
        routes.put("api/center/editAccountInfo", SecurityApi::setPayPassword);
        routes.put("api/center/updatePayPsd", SecurityApi::updatePayPsd);
        routes.put("api/gestures/set", SecurityApi::setGestures);
        routes.put("api/gestures/open", (p, s) -> switchGestures(p, s, 1, "手势密码已开启"));
        routes.put("api/gestures/close", (p, s) -> switchGestures(p, s, 0, "手势密码已关闭"));
        routes.put("api/message/getResetGesturesCode", (p, s) -> AccountApi.sendCode(p, s, CODE_RESET_GESTURES, true));
        routes.put("api/gestures/verifySmsCode", SecurityApi::verifyGesturesCode);
        routes.put("api/gestures/reSet", SecurityApi::resetGestures);
        routes.put("api/message/updateOldPhoneCode", (p, s) -> AccountApi.sendCode(p, s, CODE_OLD_PHONE, true));
        routes.put("api/center/verifyPhoneCode", SecurityApi::verifyPhoneCode);
        routes.put("api/message/updateNewPhoneCode", (p, s) -> AccountApi.sendCode(p, s, CODE_NEW_PHONE, false));
        routes.put("api/center/updatePhone", SecurityApi::updatePhone);
    }

    /** Null when the phone is the account's and the code is the one sent to it for the purpose; else the refusal. */
    private static Object checkCode(Account a, String phone, String purpose, String code, Store s) {
        if (Reply.empty(code)) {
            return Reply.fail("请输入验证码");
        }
        if (Reply.empty(phone) || !a.phone.equals(phone.trim())) {
            return Reply.fail("手机号与当前账号不符");
        }
        if (!s.checkCode(a.phone, purpose, code)) {
            return Reply.fail("验证码错误");
        }
        return null;
    }

    /** reSetPayPsd and editAccountInfo: {token, phone, messageCode, newPayPsd}. */
    static Object setPayPassword(Map<String, String> p, Store s) {
        Account a = s.accountByToken(p.get("token"));
        if (a == null) {
            return Reply.relogin();
        }
        Object refused = checkCode(a, p.get("phone"), CODE_PAY_PASSWORD, p.get("messageCode"), s);
        if (refused != null) {
            return refused;
        }
        if (Reply.empty(p.get("newPayPsd"))) {
            return Reply.fail("请输入支付密码");
        }
        a.payPassword = p.get("newPayPsd").trim();
        return Reply.ok("支付密码设置成功");
    }

    static Object updatePayPsd(Map<String, String> p, Store s) {
        Account a = s.accountByToken(p.get("token"));
        if (a == null) {
            return Reply.relogin();
        }
        if (a.payPassword == null) {
            return Reply.fail("尚未设置支付密码");
        }
        String old = p.get("oldPayPsd");
        if (Reply.empty(old) || !a.payPassword.equalsIgnoreCase(old.trim())) {
            return Reply.fail("原支付密码错误");
        }
        if (Reply.empty(p.get("newPayPsd"))) {
            return Reply.fail("请输入新支付密码");
        }
        a.payPassword = p.get("newPayPsd").trim();
        return Reply.ok("支付密码修改成功");
    }

    static Object setGestures(Map<String, String> p, Store s) {
        Account a = s.accountByToken(p.get("token"));
        if (a == null) {
            return Reply.relogin();
        }
        if (Reply.empty(p.get("gestures"))) {
            return Reply.fail("请绘制手势密码");
        }
        a.gesturesPassword = p.get("gestures").trim();
        a.isOpenGestures = 1;
        return Reply.ok("手势密码设置成功");
    }

    /** open and close: the pattern must be the stored one. */
    static Object switchGestures(Map<String, String> p, Store s, int open, String done) {
        Account a = s.accountByToken(p.get("token"));
        if (a == null) {
            return Reply.relogin();
        }
        if (a.gesturesPassword == null) {
            return Reply.fail("尚未设置手势密码");
        }
        String gestures = p.get("gestures");
        if (Reply.empty(gestures) || !a.gesturesPassword.equalsIgnoreCase(gestures.trim())) {
            return Reply.fail("手势密码错误");
        }
        a.isOpenGestures = open;
        return Reply.ok(done);
    }

    static Object verifyGesturesCode(Map<String, String> p, Store s) {
        Account a = s.accountByToken(p.get("token"));
        if (a == null) {
            return Reply.relogin();
        }
        Object refused = checkCode(a, p.get("phone"), CODE_RESET_GESTURES, p.get("messageCode"), s);
        return refused != null ? refused : Reply.ok("验证成功");
    }

    static Object resetGestures(Map<String, String> p, Store s) {
        Account a = s.accountByToken(p.get("token"));
        if (a == null) {
            return Reply.relogin();
        }
        Object refused = checkCode(a, p.get("phone"), CODE_RESET_GESTURES, p.get("messageCode"), s);
        if (refused != null) {
            return refused;
        }
        if (Reply.empty(p.get("gestures"))) {
            return Reply.fail("请绘制手势密码");
        }
        a.gesturesPassword = p.get("gestures").trim();
        return Reply.ok("手势密码重置成功");
    }

    /** Ids of the accounts whose old phone passed step 1 of a phone change. */
    private static Set<Long> verified(Store s) {
        return s.part("phoneChangeVerified", HashSet::new);
    }

    static Object verifyPhoneCode(Map<String, String> p, Store s) {
        Account a = s.accountByToken(p.get("token"));
        if (a == null) {
            return Reply.relogin();
        }
        Object refused = checkCode(a, p.get("oldPhone"), CODE_OLD_PHONE, p.get("smsCode"), s);
        if (refused != null) {
            return refused;
        }
        verified(s).add(a.id);
        return Reply.ok("验证成功");
    }

    static Object updatePhone(Map<String, String> p, Store s) {
        Account a = s.accountByToken(p.get("token"));
        if (a == null) {
            return Reply.relogin();
        }
        String oldPhone = p.get("oldPhone");
        if (Reply.empty(oldPhone) || !a.phone.equals(oldPhone.trim()) || !verified(s).contains(a.id)) {
            return Reply.fail("请先验证原手机号");
        }
        String newPhone = p.get("newPhone");
        if (Reply.empty(newPhone)) {
            return Reply.fail("请输入新手机号");
        }
        if (Reply.empty(p.get("smsCode"))) {
            return Reply.fail("请输入验证码");
        }
        newPhone = newPhone.trim();
        if (!s.checkCode(newPhone, CODE_NEW_PHONE, p.get("smsCode"))) {
            return Reply.fail("验证码错误");
        }
        if (!s.changePhone(a, newPhone)) {
            return Reply.fail("该手机号已注册");
        }
        verified(s).remove(a.id);
        return Reply.ok("手机号更换成功");
    }
}
