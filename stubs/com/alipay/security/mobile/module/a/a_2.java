/*
 * Stand-in for a piece of Alipay's device-security module (com.alipay.security.mobile.module, not
 * served by any registry): the blank checks of its secure store.
 */
package com.alipay.security.mobile.module.a;

public class a_2 {

    /** True when the text is null, empty or only blanks. */
    public static boolean a(String s) {
        return s == null || s.trim().length() == 0;
    }

    /** True when the text has something besides blanks. */
    public static boolean b(String s) {
        return !a(s);
    }
}
