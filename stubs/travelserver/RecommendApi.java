// Stand-in for the app's server (not served by any registry): recommendations and the distributor upgrade.
package travelserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Recommendations ({@code api/recommend/*}). An account's recommend code is its phone (the share
 * link's recommendId); the accounts registered with that code as recomCode are the ones it
 * recommended: distributors (type 2) and members (the others). A distributor earns income records
 * from its members. Becoming a distributor: submitAudit files an application with an unpaid
 * upgrade-fee order (paid with YunPay, see {@link YunPayApi}); approval is the reviewers' step.
 */
public final class RecommendApi {

    /** judgeAuditStatus: no paid application yet, so the user may apply. */
    public static final String AUDIT_CAN_APPLY = "1";
    /** judgeAuditStatus: the fee is paid and the application is with the reviewers. */
    public static final String AUDIT_SUBMITTED = "2";
    /** The upgrade fee in yuan. */
    public static final String UPGRADE_FEE = "99.00";

    /** An application to become a distributor, with its upgrade-fee order. */
    public static final class Application {
        public final long accountId;
        public final String orderNum;
        public final Map<String, String> fields = new LinkedHashMap<>();
        /** Set by prepayOrder. */
        public String prepayId;
        /** Set only when the YunPay payment of the fee arrives. */
        public boolean paid;

        Application(long accountId, String orderNum) {
            this.accountId = accountId;
            this.orderNum = orderNum;
        }
    }

    /** An income of a distributor from one of its members; amount in thousandths of a yuan. */
    public static final class Income {
        final long distributorId;
        final long memberId;
        final int amount;
        final String cashRemark;
        final String createTime;

        Income(long distributorId, long memberId, int amount, String cashRemark, String createTime) {
            this.distributorId = distributorId;
            this.memberId = memberId;
            this.amount = amount;
            this.cashRemark = cashRemark;
            this.createTime = createTime;
        }
    }

    /** This module's state. */
    public static final class State {
        public final List<Application> applications = new ArrayList<>();
        final List<Income> incomes = new ArrayList<>();
        /** Account id to the date its distributor status took effect. */
        final Map<Long, String> effectiveDates = new LinkedHashMap<>();
        int nextOrder = 1;
    }

    private RecommendApi() {
    }

    public static void register(Map<String, Endpoint> routes) {
        routes.put("api/recommend/info", RecommendApi::info);
        routes.put("api/recommend/getMemberList", (p, s) -> recommended(p, s, false));
        routes.put("api/recommend/getDistributorList", (p, s) -> recommended(p, s, true));
        routes.put("api/recommend/getRecommendDetai", RecommendApi::detail);
        routes.put("api/recommend/submitAudit", RecommendApi::submitAudit);
        routes.put("api/recommend/judgeAuditStatus", RecommendApi::judgeAuditStatus);
    }

    public static State state(Store s) {
        return s.part("recommend", State::new);
    }

    static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    /** The reviewers' approval: the account becomes a distributor from the given date (yyyy-MM-dd). */
    public static void approve(Store s, Account a, String effectiveDate) {
        a.type = 2;
        state(s).effectiveDates.put(a.id, effectiveDate);
    }

    /** Records an income of the distributor from a member it recommended. */
    public static void addIncome(Store s, Account distributor, Account member, int amount, String cashRemark,
                                 String createTime) {
        state(s).incomes.add(new Income(distributor.id, member.id, amount, cashRemark, createTime));
    }

    /** The accounts that registered with a's recommend code, newest first. */
    static List<Account> recommendedBy(Store s, Account a) {
        List<Account> list = new ArrayList<>();
        for (Account other : s.accounts()) {
            if (other != a && other.recomCode != null && other.recomCode.equals(a.phone)) {
                list.add(other);
            }
        }
        list.sort(Comparator.comparing((Account o) -> o.createTime).reversed());
        return list;
    }

    static Object info(Map<String, String> p, Store s) {
        Account a = s.accountByToken(p.get("token"));
        if (a == null) {
            return Reply.relogin();
        }
        if (a.type != 2) {
            return Reply.fail("您还不是分销商");
        }
        int distributors = 0;
        int members = 0;
        for (Account other : recommendedBy(s, a)) {
            if (other.type == 2) {
                distributors++;
            } else {
                members++;
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("distributorCount", distributors);
        data.put("memberCount", members);
        data.put("recommendCode", a.phone);
        data.put("effectiveDate", state(s).effectiveDates.get(a.id));
        return Reply.ok("获取成功", data);
    }

    /** The recommended distributors or members whose phone contains searchWord (if given). */
    static Object recommended(Map<String, String> p, Store s, boolean distributors) {
        Account a = s.accountByToken(p.get("token"));
        if (a == null) {
            return Reply.relogin();
        }
        String word = p.get("searchWord");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Account other : recommendedBy(s, a)) {
            if ((other.type == 2) != distributors) {
                continue;
            }
            if (!Reply.empty(word) && !other.phone.contains(word.trim())) {
                continue;
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("accountId", other.id);
            row.put("createTime", other.createTime);
            row.put("phone", other.phone);
            rows.add(row);
        }
        return Reply.ok("获取成功", rows);
    }

    /** The caller's incomes from one account it recommended, newest first. */
    static Object detail(Map<String, String> p, Store s) {
        Account a = s.accountByToken(p.get("token"));
        if (a == null) {
            return Reply.relogin();
        }
        Account member = null;
        for (Account other : recommendedBy(s, a)) {
            if (String.valueOf(other.id).equals(p.get("accountId"))) {
                member = other;
            }
        }
        if (member == null) {
            return Reply.fail("该会员不是您推荐的");
        }
        List<Income> incomes = new ArrayList<>();
        for (Income income : state(s).incomes) {
            if (income.distributorId == a.id && income.memberId == member.id) {
                incomes.add(income);
            }
        }
        incomes.sort(Comparator.comparing((Income i) -> i.createTime).reversed());
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Income income : incomes) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("amount", income.amount);
            row.put("cashRemark", income.cashRemark);
            row.put("createTime", income.createTime);
            rows.add(row);
        }
        return Reply.ok("获取成功", rows);
    }

    /** The account's latest application, or null. */
    static Application application(Store s, Account a) {
        Application last = null;
        for (Application application : state(s).applications) {
            if (application.accountId == a.id) {
                last = application;
            }
        }
        return last;
    }

    static Object submitAudit(Map<String, String> p, Store s) {
        Account a = s.accountByToken(p.get("token"));
        if (a == null) {
            return Reply.relogin();
        }
        if (a.yunPay == null) {
            return Reply.fail(YunPayApi.NOT_BOUND, "您还未绑定云付通");
        }
        if (a.type == 2) {
            return Reply.fail("您已是分销商");
        }
        Application last = application(s, a);
        if (last != null && last.paid) {
            return Reply.fail("您的资料正在审核中");
        }
        if (Reply.empty(p.get("name"))) {
            return Reply.fail("请输入姓名");
        }
        if (Reply.empty(p.get("phone")) || !p.get("phone").trim().matches("1\\d{10}")) {
            return Reply.fail("请输入正确的手机号");
        }
        if (Reply.empty(p.get("idCardNum"))) {
            return Reply.fail("请输入身份证号");
        }
        if (Reply.empty(p.get("provinceId")) || Reply.empty(p.get("cityId"))) {
            return Reply.fail("请选择所在区域");
        }
        if (Reply.empty(p.get("idCardFront")) || Reply.empty(p.get("idCardBack"))) {
            return Reply.fail("请上传身份证正反面照片");
        }
        State state = state(s);
        String orderNum = "UP" + now("yyyyMMddHHmmss") + String.format("%04d", state.nextOrder++);
        Application application = new Application(a.id, orderNum);
        for (String field : new String[]{"name", "phone", "idCardNum", "provinceId", "privinceName", "cityId",
                "cityName", "idCardFront", "idCardBack", "businessLicenseNum", "businessLicenseImg"}) {
            String value = p.get(field);
            application.fields.put(field, value == null ? "" : value.trim());
        }
        state.applications.removeIf(old -> old.accountId == a.id && !old.paid);
        state.applications.add(application);
        return Reply.ok("提交成功，请支付升级费用", orderNum);
    }

    static Object judgeAuditStatus(Map<String, String> p, Store s) {
        Account a = s.accountByToken(p.get("token"));
        if (a == null) {
            return Reply.relogin();
        }
        Application last = application(s, a);
        return Reply.ok("获取成功", last != null && last.paid ? AUDIT_SUBMITTED : AUDIT_CAN_APPLY);
    }
}
