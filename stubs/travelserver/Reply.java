// Stand-in for the app's server (not served by any registry): the JSON envelope the app expects.
package travelserver;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds the envelope {"code":int,"msg":String,"data":...}: code 1 = success, 0 = a refused
 * request, 10086 = a token the server does not know (the app then opens the login screen).
 */
public final class Reply {

    public static final int OK = 1;
    public static final int FAIL = 0;
    public static final int RELOGIN = 10086;

    private Reply() {
    }

    public static Map<String, Object> of(int code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("data", data);
        return m;
    }

    public static Map<String, Object> ok(String msg, Object data) {
        return of(OK, msg, data);
    }

    public static Map<String, Object> ok(String msg) {
        return of(OK, msg, null);
    }

    public static Map<String, Object> fail(String msg) {
        return of(FAIL, msg, null);
    }

    public static Map<String, Object> fail(int code, String msg) {
        return of(code, msg, null);
    }

    /** The answer for a missing or unknown token. */
    public static Map<String, Object> relogin() {
        return of(RELOGIN, "登录已失效，请重新登录", null);
    }

    /** True when the value is null or only blanks. */
    public static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
