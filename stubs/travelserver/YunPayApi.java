// Stand-in for the app's server (not served by any registry): YunPay sign-in binding and the fee order.
package travelserver;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * YunPay ("云付通"): authorizeLogin turns the code the YunPay app hands back into the user's openId;
 * {@code api/bindingAccount/yunPay} binds that openId to the account; prepayOrder and placeOrder
 * prepare the payment of an upgrade-fee order and sign it for the YunPay app. No payment is made
 * here: an order stays unpaid until YunPay reports the payment, which never happens in this stand-in.
 */
public final class YunPayApi {

    /** The code for "no YunPay account bound". */
    public static final int NOT_BOUND = 22;
    static final String MERCHANT = "dranoren-travel";
    static final String CLIENT_ID = "travel-app";
    static final String VERSION = "2";
    static final String ENCRYPT_TYPE = "MD5";
    /** The merchant key the order parameters are signed with. */
    static final String MERCHANT_KEY = "stand-in-merchant-key";

    /** Authorisation codes to openIds, and openIds issued. */
    static final class State {
        final Map<String, String> openIds = new LinkedHashMap<>();
    }

    private YunPayApi() {
    }

    public static void register(Map<String, Endpoint> routes) {
        routes.put("api/yunPay/authorizeLogin", YunPayApi::authorizeLogin);
        routes.put("api/bindingAccount/yunPay", YunPayApi::bind);
        routes.put("api/yunPay/prepayOrder", YunPayApi::prepayOrder);
        routes.put("api/yunPay/placeOrder", YunPayApi::placeOrder);
    }

    static State state(Store s) {
        return s.part("yunpay", State::new);
    }

    static Object authorizeLogin(Map<String, String> p, Store s) {
        String code = p.get("code");
        if (Reply.empty(code)) {
            return Reply.fail("授权码为空");
        }
        Map<String, String> openIds = state(s).openIds;
        String openId = openIds.get(code.trim());
        if (openId == null) {
            openId = "yp" + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            openIds.put(code.trim(), openId);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("openId", openId);
        return Reply.ok("授权成功", data);
    }

    static Object bind(Map<String, String> p, Store s) {
        Account a = s.accountByToken(p.get("token"));
        if (a == null) {
            return Reply.relogin();
        }
        String openId = p.get("openId");
        if (Reply.empty(openId) || !state(s).openIds.containsValue(openId.trim())) {
            return Reply.fail("云付通授权无效，请重新授权");
        }
        openId = openId.trim();
        for (Account other : s.accounts()) {
            if (other != a && openId.equals(other.yunPay)) {
                return Reply.fail("该云付通账号已绑定其他账号");
            }
        }
        a.yunPay = openId;
        return Reply.ok("绑定成功");
    }

    /** The account's unpaid application with this order number, or null. */
    private static RecommendApi.Application order(Store s, Account a, String orderNum) {
        for (RecommendApi.Application application : RecommendApi.state(s).applications) {
            if (application.accountId == a.id && application.orderNum.equals(orderNum == null ? null : orderNum.trim())) {
                return application;
            }
        }
        return null;
    }

    static Object prepayOrder(Map<String, String> p, Store s) {
        Account a = s.accountByToken(p.get("token"));
        if (a == null) {
            return Reply.relogin();
        }
        if (a.yunPay == null) {
            return Reply.fail(NOT_BOUND, "您还未绑定云付通");
        }
        RecommendApi.Application order = order(s, a, p.get("orderNum"));
        if (order == null) {
            return Reply.fail("订单不存在");
        }
        if (order.paid) {
            return Reply.fail("订单已支付");
        }
        order.prepayId = "PP" + UUID.randomUUID().toString().replace("-", "").substring(0, 20);
        Calendar timeout = Calendar.getInstance();
        timeout.add(Calendar.MINUTE, 30);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("amount", RecommendApi.UPGRADE_FEE);
        data.put("date", RecommendApi.now("yyyy-MM-dd"));
        data.put("info", "分销商升级费用");
        data.put("openId", a.yunPay);
        data.put("orderDesc", "分销商升级");
        data.put("orderId", order.orderNum);
        data.put("prepayId", order.prepayId);
        data.put("timeoutTime", new SimpleDateFormat("yyyyMMddHHmmss").format(timeout.getTime()));
        data.put("tradeTime", RecommendApi.now("yyyyMMddHHmmss"));
        return Reply.ok("获取成功", data);
    }

    static Object placeOrder(Map<String, String> p, Store s) {
        Account a = s.accountByToken(p.get("token"));
        if (a == null) {
            return Reply.relogin();
        }
        if (a.yunPay == null) {
            return Reply.fail(NOT_BOUND, "您还未绑定云付通");
        }
        RecommendApi.Application order = order(s, a, p.get("orderId"));
        if (order == null) {
            return Reply.fail("订单不存在");
        }
        if (order.paid) {
            return Reply.fail("订单已支付");
        }
        if (order.prepayId == null || !order.prepayId.equals(p.get("prepayId"))
                || !RecommendApi.UPGRADE_FEE.equals(p.get("amount")) || !a.yunPay.equals(p.get("openId"))) {
            return Reply.fail("订单信息不符");
        }
        Map<String, String> fields = new TreeMap<>();
        fields.put("act", "pay");
        fields.put("amount", RecommendApi.UPGRADE_FEE);
        fields.put("clientId", CLIENT_ID);
        fields.put("encryptType", ENCRYPT_TYPE);
        fields.put("extData", order.orderNum);
        fields.put("merchantLoginName", MERCHANT);
        fields.put("openId", a.yunPay);
        fields.put("orderDesc", value(p, "orderDesc"));
        fields.put("orderId", order.orderNum);
        fields.put("prepayId", order.prepayId);
        fields.put("timeoutTime", value(p, "timeoutTime"));
        fields.put("tradeCode", "DISTRIBUTOR_UPGRADE");
        fields.put("tradeTime", value(p, "tradeTime"));
        fields.put("versionName", VERSION);
        StringBuilder plain = new StringBuilder();
        for (Map.Entry<String, String> e : fields.entrySet()) {
            plain.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        plain.append("key=").append(MERCHANT_KEY);
        Map<String, Object> data = new LinkedHashMap<>(fields);
        data.put("sign", md5(plain.toString()));
        return Reply.ok("下单成功", data);
    }

    private static String value(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null ? "" : v.trim();
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
