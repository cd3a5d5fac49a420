/*
 * Stand-in for a piece of Alipay's device-security module (com.alipay.security.mobile.module, not
 * served by any registry): whether external storage can be used.
 */
package com.alipay.security.mobile.module.c;

import android.os.Environment;

public class c {

    /** True when external storage is mounted. */
    public static boolean a() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
