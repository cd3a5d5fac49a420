/*
 * Stand-in for a piece of Alipay's device-security module (com.alipay.security.mobile.module, not
 * served by any registry): the preference store, the same as module.c.e.
 */
package com.alipay.security.mobile.module.storage;

import android.content.Context;

import java.util.Map;

public class e {

    /** The value of key in the preferences file, or def. */
    public static String a(Context context, String name, String key, String def) {
        return com.alipay.security.mobile.module.c.e.a(context, name, key, def);
    }

    /** Writes the values into the preferences file. */
    public static void a(Context context, String name, Map<String, String> values) {
        com.alipay.security.mobile.module.c.e.a(context, name, values);
    }
}
