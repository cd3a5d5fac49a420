// Stand-in for the app's server (not served by any registry): app version and feedback.
package travelserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * {@code getAppVersion} compares the caller's version number with the latest release of its
 * terminal type in the catalogue ("appVersions"): a newer release is offered, and forced when the
 * caller is below the release's minVersionNum. {@code addFeedBack} keeps a logged-in user's fault
 * report (type 1) or suggestion (type 2) with the keys of its uploaded pictures.
 */
public final class AppInfoApi {

    /** A feedback as kept. */
    public static final class Feedback {
        public final long accountId;
        public final String type;
        public final String content;
        public final List<String> imgs;

        Feedback(long accountId, String type, String content, List<String> imgs) {
            this.accountId = accountId;
            this.type = type;
            this.content = content;
            this.imgs = imgs;
        }
    }

    private AppInfoApi() {
    }

    public static void register(Map<String, Endpoint> routes) {
        routes.put("api/appInfo/getAppVersion", AppInfoApi::getAppVersion);
        routes.put("api/appInfo/addFeedBack", AppInfoApi::addFeedBack);
    }

    /** The feedbacks received, oldest first. */
    public static List<Feedback> feedbacks(Store s) {
        synchronized (s) {
            return new ArrayList<>(feedbacks0(s));
        }
    }

    private static List<Feedback> feedbacks0(Store s) {
        return s.part("appInfo.feedbacks", ArrayList::new);
    }

    static Object getAppVersion(Map<String, String> p, Store s) {
        String type = p.get("type");
        JsonElement release = type == null ? null : Catalogue.get("appVersions").getAsJsonObject().get(type.trim());
        if (release == null) {
            return Reply.fail("未知的终端类型");
        }
        int current;
        try {
            current = Integer.parseInt(p.get("versionNum").trim());
        } catch (RuntimeException e) {
            return Reply.fail("版本号有误");
        }
        JsonObject r = release.getAsJsonObject();
        Map<String, Object> data = new LinkedHashMap<>();
        if (r.get("versionNum").getAsInt() <= current) {
            data.put("state", "0");
            return Reply.ok("已是最新版本", data);
        }
        data.put("state", "1");
        data.put("isUpdate", current < r.get("minVersionNum").getAsInt() ? 2 : 1);
        data.put("versionName", r.get("versionName").getAsString());
        data.put("url", r.get("url").getAsString());
        List<Map<String, Object>> explain = new ArrayList<>();
        for (JsonElement line : r.getAsJsonArray("explain")) {
            explain.add(Collections.singletonMap("content", line.getAsString()));
        }
        data.put("explain", explain);
        return Reply.ok("发现新版本", data);
    }

    static Object addFeedBack(Map<String, String> p, Store s) {
        Account a = s.accountByToken(p.get("token"));
        if (a == null) {
            return Reply.relogin();
        }
        String type = p.get("type") == null ? "" : p.get("type").trim();
        if (!type.equals("1") && !type.equals("2")) {
            return Reply.fail("反馈类型有误");
        }
        String content = p.get("content") == null ? "" : p.get("content").trim();
        if (content.length() < 5) {
            return Reply.fail("提交内容不得少于5个字");
        }
        List<String> imgs = new ArrayList<>();
        for (String key : (p.get("imgs") == null ? "" : p.get("imgs")).split(",")) {
            if (key.trim().isEmpty()) {
                continue;
            }
            if (OssApi.object(s, key.trim()) == null) {
                return Reply.fail("图片未上传");
            }
            imgs.add(key.trim());
        }
        feedbacks0(s).add(new Feedback(a.id, type, content, imgs));
        return Reply.ok("提交成功，感谢您的反馈");
    }
}
