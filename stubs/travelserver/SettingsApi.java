// Stand-in for the app's server (not served by any registry): the settings' account endpoints.
package travelserver;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * {@code api/center/updatePsd} changes a logged-in user's login password given the old one (both
 * MD5 as the app sends them). {@code gerYunPayAuthorize} gives what the YunPay app needs to
 * start a sign-in authorisation: this merchant's client id and version, the trade time and their
 * signature.
 */
public final class SettingsApi {

    static final String CLIENT_ID = "travel-app";
    static final String VERSION_NAME = "2";
    static final String ENCRYPT_TYPE = "MD5";
    /** The key the authorisation parameters are signed with. */
    static final String MERCHANT_KEY = "stand-in-merchant-key";

    private SettingsApi() {
    }

    public static void register(Map<String, Endpoint> routes) {
        routes.put("api/center/updatePsd", SettingsApi::updatePsd);
        routes.put("api/yunPay/gerYunPayAuthorize", SettingsApi::gerYunPayAuthorize);
    }

    static Object updatePsd(Map<String, String> p, Store s) {
        Account a = s.accountByToken(p.get("token"));
        if (a == null) {
            return Reply.relogin();
        }
        String oldPassword = p.get("oldPassWord");
        String newPassword = p.get("newPassWord");
        if (Reply.empty(oldPassword)) {
            return Reply.fail("请输入原密码");
        }
        if (Reply.empty(newPassword)) {
            return Reply.fail("请输入新密码");
        }
        if (!a.passwordIs(oldPassword)) {
            return Reply.fail("原密码错误");
        }
        a.password = newPassword.trim();
        return Reply.ok("密码修改成功");
    }

    static Object gerYunPayAuthorize(Map<String, String> p, Store s) {
        String tradeTime = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("clientId", CLIENT_ID);
        data.put("versionName", VERSION_NAME);
        data.put("encryptType", ENCRYPT_TYPE);
        data.put("sign", md5(CLIENT_ID + VERSION_NAME + ENCRYPT_TYPE + tradeTime + MERCHANT_KEY));
        data.put("tradeTime", tradeTime);
        return Reply.ok("获取成功", data);
    }

    private static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
