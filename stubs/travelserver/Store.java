// Stand-in for the app's server (not served by any registry): the in-memory state of the server.
package travelserver;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;

/**
 * The server's state: accounts by phone, tokens, and SMS codes kept per phone and purpose (no SMS
 * is sent; each code is printed to stdout). All methods lock the store, and the server runs every
 * endpoint while holding that lock.
 */
public class Store {

    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Account> tokens = new HashMap<>();
    /** Key phone + "|" + purpose. */
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    private final Map<String, Object> parts = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long nextId = 1;

    // ---- accounts

    /** Creates an account (password as MD5 hex). Returns null if the phone is taken. */
    public synchronized Account addAccount(String phone, String md5Password) {
        if (accounts.containsKey(phone)) {
            return null;
        }
        Account a = new Account(nextId++, phone, md5Password);
        accounts.put(phone, a);
        return a;
    }

    public synchronized Account account(String phone) {
        return phone == null ? null : accounts.get(phone.trim());
    }

    /** Moves the account to a new phone, its login name. Returns false if the phone is taken. */
    public synchronized boolean changePhone(Account a, String newPhone) {
        if (accounts.containsKey(newPhone)) {
            return false;
        }
        accounts.remove(a.phone);
        a.phone = newPhone;
        accounts.put(newPhone, a);
        return true;
    }

    public synchronized List<Account> accounts() {
        return new ArrayList<>(accounts.values());
    }

    // ---- tokens

    /** Issues a new token for the account; its earlier tokens stop working (code 10086). */
    public synchronized String newToken(Account a) {
        Iterator<Map.Entry<String, Account>> it = tokens.entrySet().iterator();
        while (it.hasNext()) {
            if (it.next().getValue() == a) {
                it.remove();
            }
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, a);
        return token;
    }

    /** The account the token belongs to, or null for a missing or unknown token. */
    public synchronized Account accountByToken(String token) {
        return token == null ? null : tokens.get(token.trim());
    }

    /** The current token of the account, or null. */
    public synchronized String tokenOf(Account a) {
        for (Map.Entry<String, Account> e : tokens.entrySet()) {
            if (e.getValue() == a) {
                return e.getKey();
            }
        }
        return null;
    }

    // ---- SMS codes

    /** Makes a random 6-digit code for phone and purpose, replacing the previous one, and prints it. */
    public synchronized String newCode(String phone, String purpose) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone + "|" + purpose, code);
        lastCodes.put(phone, code);
        System.out.println("SMS to " + phone + ": " + code);
        return code;
    }

    /** The code last sent to the phone for any purpose, or null. */
    public synchronized String lastCode(String phone) {
        return lastCodes.get(phone);
    }

    /** The code last sent to the phone for this purpose, or null. */
    public synchronized String code(String phone, String purpose) {
        return codes.get(phone + "|" + purpose);
    }

    /** True when the code matches the one sent to the phone for this purpose (it stays valid). */
    public synchronized boolean checkCode(String phone, String purpose, String code) {
        String sent = codes.get(phone + "|" + purpose);
        return sent != null && code != null && sent.equals(code.trim());
    }

    // ---- state of other modules

    /**
     * State that a module keeps for itself under a name, made on first use, so a new module needs
     * no field here.
     */
    @SuppressWarnings("unchecked")
    public synchronized <T> T part(String name, Supplier<T> create) {
        Object p = parts.get(name);
        if (p == null) {
            p = create.get();
            parts.put(name, p);
        }
        return (T) p;
    }
}
