// Stand-in for the app's server (not served by any registry): one user account of the in-memory server.
package travelserver;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * A user account. The profile fields are the keys of the app's UserInfo.DataBean; null (or 0)
 * means unset. Passwords are kept as the MD5 hex the app sends.
 */
public class Account {

    public final long id;
    public String phone;
    /** Login password, MD5 hex as sent; null for an account made by binding a third-party login. */
    public String password;
    public String nickName;
    public String headPic;
    public String birthday;
    /** 1 = member, 2 = distributor (the app shows "分销商" for 2). */
    public int type = 1;
    /** Gesture password as sent (MD5), null until set. */
    public String gesturesPassword;
    /** 1 = gesture lock on. */
    public int isOpenGestures;
    /** Pay password as sent (MD5), null until set. */
    public String payPassword;
    /** YunPay openId, null until bound. */
    public String yunPay;
    /** Third-party logins bound to the account: openId by login type. */
    public final Map<String, String> openIds = new HashMap<>();
    /** Recommender code given at registration, null if none. */
    public String recomCode;
    /** When the account was made, "yyyy-MM-dd HH:mm:ss". */
    public String createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());

    public Account(long id, String phone, String password) {
        this.id = id;
        this.phone = phone;
        this.password = password;
    }

    public boolean passwordIs(String md5) {
        return password != null && md5 != null && password.equalsIgnoreCase(md5.trim());
    }
}
