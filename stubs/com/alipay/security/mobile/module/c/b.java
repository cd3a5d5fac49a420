/*
 * Stand-in for a piece of Alipay's device-security module (com.alipay.security.mobile.module, not
 * served by any registry): the file read of its secure store. A blob is kept under its name as a
 * system property or as the file .SystemConfig/name on external storage.
 */
package com.alipay.security.mobile.module.c;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ByteArrayOutputStream;

public class b {

    /** The blob stored under name, or null when there is none. */
    public static String a(String name) {
        String value = System.getProperty(name);
        if (value != null) {
            return value;
        }
        if (!c.a()) {
            return null;
        }
        File file = new File(Environment.getExternalStorageDirectory(), ".SystemConfig" + File.separator + name);
        if (!file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
    }
}
