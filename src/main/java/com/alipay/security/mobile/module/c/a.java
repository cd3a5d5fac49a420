/*
 * Stores and reads string values through e.a under a pair of keys, encrypting with the key from
 * com.alipay.security.mobile.module.a.a.c.a() on write and decrypting with it on read. Both
 * methods are static synchronized on the class, so a read never interleaves with a write. Rejected
 * arguments or any thrown error give a null result or a silent no-op.
 */
package com.alipay.security.mobile.module.c;

import android.content.Context;

import com.alipay.security.mobile.module.a.a_2;

import java.util.HashMap;
import java.util.Map;

public class a {

    public static synchronized String a(Context ctx, String key, String key2) {
        if (ctx == null || a_2.a(key) || a_2.a(key2)) {
            return null;
        }

        try {
            // read encrypted value from prefs
            String encrypted = e.a(ctx, key, key2, "");
            if (a_2.a(encrypted)) {
                return null;
            }

            // the key used for decryption
            String aesKey = com.alipay.security.mobile.module.a.a.c.a();
            // decrypt encrypted value
            return com.alipay.security.mobile.module.a.a.c.b(aesKey, encrypted);
        } catch (Throwable ignored) {
            return null;
        }
    }

    public static synchronized void a(Context ctx, String key, String key2, String value) {
        if (a_2.a(key) || a_2.a(key2) || ctx == null) {
            return;
        }

        try {
            String aesKey = com.alipay.security.mobile.module.a.a.c.a();
            String encrypted = com.alipay.security.mobile.module.a.a.c.a(aesKey, value);
            // The map holds a single entry, so only key2 is written under the key group.
            Map<String, String> map = new HashMap<>();
            map.put(key2, encrypted);

            e.a(ctx, key, map);
        } catch (Throwable ignored) {
            ; // nothing to do
        }

    }

}
