/*
 * Reads and writes string values that are encrypted with the key from
 * com.alipay.security.mobile.module.a.a.c.a(), addressed either by a context, tag and key through
 * e.a, or by a key inside a JSON object loaded by name through
 * com.alipay.security.mobile.module.c.b.a. Reads return null on rejected arguments, an empty
 * stored value or any thrown error, and writes drop every failure silently. The name-based methods
 * lock on the class, so one runs to completion before another starts. The name-based write also
 * clears a system property and deletes a same-named file under external storage.
 */
package com.alipay.apmobilesecuritysdk.f;

import android.content.Context;
import android.os.Environment;

import com.alipay.security.mobile.module.a.a_2;
import com.alipay.security.mobile.module.storage.e;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class a {

    /**
     * Gives null at once when the context is null or a_2.a rejects tag or key, before any store
     * access.
     */
    public static String a(Context context, String tag, String key) {
        if(context == null || a_2.a(tag) || a_2.a(key)) {
            return null;
        } else {
            try {
                String encrypted = e.a(context, tag, key, "");
                if (a_2.a(encrypted)) {
                    return null;
                } else {
                    // The key comes from the same c.a() call the writers use, so a value written
                    // through c.a(auk, value) can be decrypted here with c.b.
                    String auk = com.alipay.security.mobile.module.a.a.c.a();
                    return com.alipay.security.mobile.module.a.a.c.b(auk, encrypted);
                }
            } catch (Throwable ignored) {
                return null;
            }
        }
    }

    public static String a(String filename, String key) {
        synchronized(a.class) {
            if (!a_2.a(filename) && !a_2.a(key)) {
                try {
                    String content = com.alipay.security.mobile.module.c.b.a(filename);
                    if (a_2.a(content)) {
                        return null;
                    } else {
                        JSONObject json = new JSONObject(content);
                        // JSONObject.getString throws JSONException when the key is absent, and
                        // the Throwable handler turns that into null.
                        String rawVal = json.getString(key);
                        if (a_2.a(rawVal)) {
                            return null;
                        } else {
                            String auk = com.alipay.security.mobile.module.a.a.c.a();
                            return com.alipay.security.mobile.module.a.a.c.b(auk, rawVal);
                        }
                    }
                } catch (Throwable ignored) {
                    return null;
                }
            } else {
                return null;
            }
        }
    }

    public static void a(Context context, String tag, String key, String value) {
        if(!a_2.a(tag) && !a_2.a(key) && context != null) {
            try {

                String auk = com.alipay.security.mobile.module.a.a.c.a();
                String cryptVal = com.alipay.security.mobile.module.a.a.c.a(auk, value);
                Map<String, String> map = new HashMap<>();
                map.put(key, cryptVal);

                e.a(context, tag, map);
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * The lock on a.class is shared with the name-based read, so a read never sees this write half
     * done.
     */
    public static void a(String filename, String key, String value) {
        synchronized(a.class) {
            if (!a_2.a(filename) && !a_2.a(key)) {
                try {
                    String content = com.alipay.security.mobile.module.c.b.a(filename);
                    JSONObject json = new JSONObject();
                    // Content that is absent, or that a_2.b rejects, leaves an empty object;
                    // content that fails to parse also falls back to an empty object, so the new
                    // entry is still added.
                    if (a_2.b(content)) {
                        try {
                            json = new JSONObject(content);
                        } catch (Exception ignored) {
                            json = new JSONObject();
                        }
                    }

                    String auk = com.alipay.security.mobile.module.a.a.c.a();
                    String cryptVal = com.alipay.security.mobile.module.a.a.c.a(auk, value);
                    json.put(key, cryptVal);
                    json.toString();

                    try {
                        // Any error from clearing the property is swallowed, so the
                        // external-storage step below still runs.
                        System.clearProperty(filename);
                    } catch (Throwable ignored) {
                    }

                    // remove the file of the same name under external storage
                    if (com.alipay.security.mobile.module.c.c.a()) {
                        // The target path is the .SystemConfig directory under the external
                        // storage root, plus the given name.
                        String dotDirName = ".SystemConfig" + File.separator + filename;
                        File file; 
                        try {
                            if (com.alipay.security.mobile.module.c.c.a()) {
                                file = new File(Environment.getExternalStorageDirectory(), dotDirName);
                                if (file.exists() && file.isFile()) {
                                    file.delete();
                                }
                            }
                        } catch (Exception ignored) {
                        }
                    }
                } catch (Throwable ignored) {
                }

            }
        }
    }
}
