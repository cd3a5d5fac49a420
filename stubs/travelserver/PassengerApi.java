// Stand-in for the app's server (not served by any registry): the account's frequent travellers.
package travelserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Frequent travellers ({@code api/passenger/*}): each account keeps its own list. Only the name is
 * required; a traveller may be saved without card details and completed later.
 */
public final class PassengerApi {

    /** The fields the app sends and reads, besides the id. */
    static final String[] FIELDS = {"name", "surname", "givenName", "cardType", "cardNum", "sex", "birthday",
            "type", "phone"};

    /** One saved traveller. */
    public static final class Passenger {
        public final int id;
        public final long accountId;
        public final Map<String, String> fields = new LinkedHashMap<>();

        Passenger(int id, long accountId) {
            this.id = id;
            this.accountId = accountId;
        }
    }

    /** The travellers of all accounts, in the order they were added. */
    public static final class Passengers {
        public final List<Passenger> list = new ArrayList<>();
        int nextId = 1;
    }

    private PassengerApi() {
    }

    public static void register(Map<String, Endpoint> routes) {
        routes.put("api/passenger/getList", PassengerApi::getList);
        routes.put("api/passenger/add", PassengerApi::add);
        routes.put("api/passenger/edit", PassengerApi::edit);
        routes.put("api/passenger/del", PassengerApi::del);
    }

    public static Passengers passengers(Store s) {
        return s.part("passengers", Passengers::new);
    }

    static Object getList(Map<String, String> p, Store s) {
        Account a = s.accountByToken(p.get("token"));
        if (a == null) {
            return Reply.relogin();
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Passenger passenger : passengers(s).list) {
            if (passenger.accountId == a.id) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", passenger.id);
                row.putAll(passenger.fields);
                rows.add(row);
            }
        }
        return Reply.ok("获取成功", rows);
    }

    static Object add(Map<String, String> p, Store s) {
        Account a = s.accountByToken(p.get("token"));
        if (a == null) {
            return Reply.relogin();
        }
        if (Reply.empty(p.get("name"))) {
            return Reply.fail("请输入姓名");
        }
        add(s, a, p);
        return Reply.ok("添加成功");
    }

    /** Saves a traveller of the account from the given fields (missing ones are ""). */
    public static Passenger add(Store s, Account a, Map<String, String> fields) {
        Passengers all = passengers(s);
        Passenger passenger = new Passenger(all.nextId++, a.id);
        fill(passenger, fields);
        all.list.add(passenger);
        return passenger;
    }

    static Object edit(Map<String, String> p, Store s) {
        Account a = s.accountByToken(p.get("token"));
        if (a == null) {
            return Reply.relogin();
        }
        Passenger passenger = find(s, a, p.get("passengerId"));
        if (passenger == null) {
            return Reply.fail("常用信息不存在");
        }
        if (Reply.empty(p.get("name"))) {
            return Reply.fail("请输入姓名");
        }
        fill(passenger, p);
        return Reply.ok("修改成功");
    }

    static Object del(Map<String, String> p, Store s) {
        Account a = s.accountByToken(p.get("token"));
        if (a == null) {
            return Reply.relogin();
        }
        Passenger passenger = find(s, a, p.get("passengerId"));
        if (passenger == null) {
            return Reply.fail("常用信息不存在");
        }
        passengers(s).list.remove(passenger);
        return Reply.ok("删除成功");
    }

    private static void fill(Passenger passenger, Map<String, String> p) {
        for (String field : FIELDS) {
            String value = p.get(field);
            passenger.fields.put(field, value == null ? "" : value.trim());
        }
    }

    /** The account's traveller with this id, or null. */
    private static Passenger find(Store s, Account a, String passengerId) {
        for (Passenger passenger : passengers(s).list) {
            if (passenger.accountId == a.id && String.valueOf(passenger.id).equals(passengerId == null ? null : passengerId.trim())) {
                return passenger;
            }
        }
        return null;
    }
}
