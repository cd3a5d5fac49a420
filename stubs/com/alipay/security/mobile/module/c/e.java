/*
 * Stand-in for a piece of Alipay's device-security module (com.alipay.security.mobile.module, not
 * served by any registry): the preference store of its secure store, one SharedPreferences file
 * per name.
 */
package com.alipay.security.mobile.module.c;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class e {

    /** The value of key in the preferences file, or def. */
    public static String a(Context context, String name, String key, String def) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).getString(key, def);
    }

    /** Writes the values into the preferences file. */
    public static void a(Context context, String name, Map<String, String> values) {
        SharedPreferences.Editor editor = context.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        editor.commit();
    }
}
