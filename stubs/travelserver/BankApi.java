// Stand-in for the app's server (not served by any registry): the bank cards of an account.
package travelserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Binding a bank card takes two steps: {@code api/bank/binding} checks the holder's details and
 * sends an SMS code to the card's reserved mobile number, {@code api/bank/verifySmsCode} checks
 * that code and adds the card. {@code api/bank/getList} lists the account's cards (bank name from
 * the number's first six digits) and {@code api/bank/del} removes one by its number.
 */
public final class BankApi {

    public static final String CODE_BANK_CARD = "bankcard";

    /** Per bank: logo key, name, then the first six digits of its card numbers. */
    private static final String[][] BANKS = {
            {"icbc", "工商银行", "622202", "622208", "621226", "620200", "621225"},
            {"ccb", "建设银行", "621700", "622700", "622280", "436742", "621284"},
            {"abc", "农业银行", "622848", "622845", "621282", "622823"},
            {"boc", "中国银行", "621661", "621663", "621660", "622760", "601382"},
            {"bocom", "交通银行", "622260", "622262", "621069", "601428"},
            {"cmb", "招商银行", "622588", "621483", "622575", "622576", "621286"},
            {"psbc", "邮政储蓄银行", "621098", "622188", "621799", "622150"},
            {"cmbc", "民生银行", "622622", "622615", "621691"},
            {"cib", "兴业银行", "622909", "622908", "622901"},
            {"ceb", "光大银行", "622666", "622660", "622662"},
            {"cgb", "广发银行", "622568", "622558", "621462"},
            {"citic", "中信银行", "622690", "622691", "621768"},
            {"spdb", "浦发银行", "622521", "622522", "621792"}};

    /** A bound card, or one waiting for its SMS code. */
    public static final class Card {
        public final String name;
        public final String idcard;
        public final String bankcard;
        public final String mobile;

        Card(String name, String idcard, String bankcard, String mobile) {
            this.name = name;
            this.idcard = idcard;
            this.bankcard = bankcard;
            this.mobile = mobile;
        }
    }

    static final class State {
        final Map<Long, List<Card>> cards = new HashMap<>();
        final Map<Long, Card> pending = new HashMap<>();
    }

    private BankApi() {
    }

    public static void register(Map<String, Endpoint> routes) {
        routes.put("api/bank/binding", BankApi::binding);
        routes.put("api/bank/verifySmsCode", BankApi::verifySmsCode);
        routes.put("api/bank/getList", BankApi::getList);
        routes.put("api/bank/del", BankApi::del);
    }

    /** The account's bound cards, oldest first. */
    public static List<Card> cards(Store s, Account a) {
        synchronized (s) {
            return new ArrayList<>(cardsOf(s, a));
        }
    }

    private static State state(Store s) {
        return s.part("bank", State::new);
    }

    private static List<Card> cardsOf(Store s, Account a) {
        return state(s).cards.computeIfAbsent(a.id, id -> new ArrayList<>());
    }

    private static Card find(List<Card> cards, String bankcard) {
        for (Card c : cards) {
            if (c.bankcard.equals(bankcard)) {
                return c;
            }
        }
        return null;
    }

    /** The bank's logo key and name, or a plain card's. */
    private static String[] bank(String bankcard) {
        String bin = bankcard.length() >= 6 ? bankcard.substring(0, 6) : "";
        for (String[] bank : BANKS) {
            for (int i = 2; i < bank.length; i++) {
                if (bank[i].equals(bin)) {
                    return new String[]{bank[0], bank[1]};
                }
            }
        }
        return new String[]{"card", "银行卡"};
    }

    static Object binding(Map<String, String> p, Store s) {
        Account a = s.accountByToken(p.get("token"));
        if (a == null) {
            return Reply.relogin();
        }
        String name = p.get("name");
        String idcard = p.get("idcard");
        String bankcard = p.get("bankcard");
        String mobile = p.get("mobile");
        if (Reply.empty(name)) {
            return Reply.fail("请输入持卡人姓名");
        }
        if (Reply.empty(idcard) || !idcard.trim().matches("\\d{17}[0-9Xx]")) {
            return Reply.fail("身份证号有误");
        }
        if (Reply.empty(bankcard) || !bankcard.trim().matches("\\d{16,19}")) {
            return Reply.fail("银行卡号有误");
        }
        if (Reply.empty(mobile) || !mobile.trim().matches("1\\d{10}")) {
            return Reply.fail("预留手机号有误");
        }
        bankcard = bankcard.trim();
        if (find(cardsOf(s, a), bankcard) != null) {
            return Reply.fail("该银行卡已绑定");
        }
        Card card = new Card(name.trim(), idcard.trim(), bankcard, mobile.trim());
        state(s).pending.put(a.id, card);
        s.newCode(card.mobile, CODE_BANK_CARD);
        return Reply.ok("验证码已发送至预留手机");
    }

    static Object verifySmsCode(Map<String, String> p, Store s) {
        Account a = s.accountByToken(p.get("token"));
        if (a == null) {
            return Reply.relogin();
        }
        Card card = state(s).pending.get(a.id);
        String bankcard = p.get("bankcard");
        if (card == null || bankcard == null || !card.bankcard.equals(bankcard.trim())) {
            return Reply.fail("请先提交银行卡信息");
        }
        if (!s.checkCode(card.mobile, CODE_BANK_CARD, p.get("smsCode"))) {
            return Reply.fail("验证码错误");
        }
        state(s).pending.remove(a.id);
        cardsOf(s, a).add(card);
        return Reply.ok("绑定成功");
    }

    static Object getList(Map<String, String> p, Store s) {
        Account a = s.accountByToken(p.get("token"));
        if (a == null) {
            return Reply.relogin();
        }
        List<Map<String, Object>> data = new ArrayList<>();
        for (Card c : cardsOf(s, a)) {
            String[] bank = bank(c.bankcard);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("bankName", bank[1]);
            m.put("bankNum", c.bankcard);
            m.put("bankLogo", bank[0]);
            m.put("bankPhoto", "bank/" + bank[0] + ".png");
            data.add(m);
        }
        return Reply.ok("获取成功", data);
    }

    static Object del(Map<String, String> p, Store s) {
        Account a = s.accountByToken(p.get("token"));
        if (a == null) {
            return Reply.relogin();
        }
        String bankcard = p.get("bankcard");
        Card card = bankcard == null ? null : find(cardsOf(s, a), bankcard.trim());
        if (card == null) {
            return Reply.fail("该银行卡不存在");
        }
        cardsOf(s, a).remove(card);
        return Reply.ok("删除成功");
    }
}
