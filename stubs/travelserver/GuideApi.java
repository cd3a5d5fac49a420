// Stand-in for the app's server (not served by any registry): the tour-guide endpoints.
package travelserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Guide certification ({@code api/guide/auth}) and trip publishing ({@code api/guide/addTrip}), for
 * a logged-in user. Both keep the fields they get (without the token); their pictures must be
 * objects uploaded to the store of {@link OssApi}.
 */
public final class GuideApi {

    private static final String[] AUTH_FIELDS = {"name", "sex", "phone", "destinationNames", "idNum",
            "idFront", "idBack", "guideNum", "guidePhoto", "serviceTenet"};
    private static final String[] TRIP_FIELDS = {"code", "theme", "destinationId", "destinationName",
            "brightSpot", "image"};

    private GuideApi() {
    }

    public static void register(Map<String, Endpoint> routes) {
        routes.put("api/guide/auth", GuideApi::auth);
        routes.put("api/guide/addTrip", GuideApi::addTrip);
    }

    /** The account's certification request as sent, or null. */
    public static Map<String, String> auth(Store s, Account a) {
        synchronized (s) {
            return auths(s).get(a.id);
        }
    }

    /** The published trips as sent, each with the publisher's "accountId", oldest first. */
    public static List<Map<String, String>> trips(Store s) {
        synchronized (s) {
            return new ArrayList<>(trips0(s));
        }
    }

    private static Map<Long, Map<String, String>> auths(Store s) {
        return s.part("guide.auths", HashMap::new);
    }

    private static List<Map<String, String>> trips0(Store s) {
        return s.part("guide.trips", ArrayList::new);
    }

    static Object auth(Map<String, String> p, Store s) {
        Account a = s.accountByToken(p.get("token"));
        if (a == null) {
            return Reply.relogin();
        }
        String missing = firstMissing(p, AUTH_FIELDS);
        if (missing != null) {
            return Reply.fail("请完善认证信息: " + missing);
        }
        String sex = p.get("sex").trim();
        if (!sex.equals("1") && !sex.equals("2")) {
            return Reply.fail("性别有误");
        }
        for (String picture : new String[]{"idFront", "idBack", "guidePhoto"}) {
            if (OssApi.object(s, p.get(picture).trim()) == null) {
                return Reply.fail("证件照片未上传");
            }
        }
        auths(s).put(a.id, copy(p, AUTH_FIELDS));
        return Reply.ok("提交成功，请等待审核");
    }

    static Object addTrip(Map<String, String> p, Store s) {
        Account a = s.accountByToken(p.get("token"));
        if (a == null) {
            return Reply.relogin();
        }
        String missing = firstMissing(p, TRIP_FIELDS);
        if (missing != null) {
            return Reply.fail("请完善行程信息: " + missing);
        }
        if (OssApi.object(s, p.get("image").trim()) == null) {
            return Reply.fail("行程图片未上传");
        }
        String code = p.get("code").trim();
        for (Map<String, String> trip : trips0(s)) {
            if (code.equals(trip.get("code"))) {
                return Reply.fail("行程编号已存在");
            }
        }
        Map<String, String> trip = copy(p, TRIP_FIELDS);
        trip.put("guideTripId", p.get("guideTripId"));
        trip.put("guideId", p.get("guideId"));
        trip.put("accountId", String.valueOf(a.id));
        trips0(s).add(trip);
        return Reply.ok("发布成功");
    }

    private static String firstMissing(Map<String, String> p, String[] fields) {
        for (String f : fields) {
            if (Reply.empty(p.get(f))) {
                return f;
            }
        }
        return null;
    }

    private static Map<String, String> copy(Map<String, String> p, String[] fields) {
        Map<String, String> m = new LinkedHashMap<>();
        for (String f : fields) {
            m.put(f, p.get(f).trim());
        }
        return m;
    }
}
