// Stand-in for the app's server (not served by any registry): the "my" tab's daily sign-in and the
// profile edit of the personal information screen.
package travelserver;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Daily sign-in (once a day per account) and editAccountInfo: a nick name edit, or else the pay
 * password set by SMS code.
 */
public final class MyApi {

    private MyApi() {
    }

    public static void register(Map<String, Endpoint> routes) {
        routes.put("api/sign/signin", MyApi::signin);
        routes.put("api/center/editAccountInfo", (p, s) -> p.containsKey("nickName") ? editNickName(p, s) : SecurityApi.setPayPassword(p, s));
    }

    /** The days each account signed in on, as "accountId/yyyy-MM-dd". */
    public static Set<String> signins(Store s) {
        return s.part("signins", HashSet::new);
    }

    static Object signin(Map<String, String> p, Store s) {
        Account a = s.accountByToken(p.get("token"));
        if (a == null) {
            return Reply.relogin();
        }
        String day = a.id + "/" + new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        return signins(s).add(day) ? Reply.ok("签到成功") : Reply.fail("今天已经签到过了");
    }

    static Object editNickName(Map<String, String> p, Store s) {
        Account a = s.accountByToken(p.get("token"));
        if (a == null) {
            return Reply.relogin();
        }
        if (Reply.empty(p.get("nickName"))) {
            return Reply.fail("请输入昵称");
        }
        a.nickName = p.get("nickName").trim();
        return Reply.ok("修改成功");
    }
}
