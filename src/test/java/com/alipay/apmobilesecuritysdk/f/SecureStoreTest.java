/*
 * Tests both stores through their static write and read methods, using Robolectric's application
 * context. It then opens the backing SharedPreferences directly to check that the stored form is
 * not the plain value. The second test pins the input checks: a blank tag or key must leave the
 * preferences empty, and reads must return null.
 */
package com.alipay.apmobilesecuritysdk.f;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The two secure key-value stores of the Alipay security pieces (f.a and module.c.a): a value is
 * kept encrypted in the preferences named by the tag, under its key.
 */
@RunWith(RobolectricTestRunner.class)
public class SecureStoreTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Opens the same preferences file the stores write to, named by the tag.
     */
    private SharedPreferences prefs(String tag) {
        return context.getSharedPreferences(tag, Context.MODE_PRIVATE);
    }

    @Test
    public void storesAValueEncryptedAndReadsItBack() {
        a.a(context, "device", "apdid", "value-1");
        assertEquals("value-1", a.a(context, "device", "apdid"));
        String stored = prefs("device").getString("apdid", null);
        // Both checks are needed, because inequality alone would pass if the stored form merely
        // wrapped the plain value.
        assertNotEquals("value-1", stored);
        assertFalse(stored.contains("value-1"));

        com.alipay.security.mobile.module.c.a.a(context, "device2", "token", "value-2");
        assertEquals("value-2", com.alipay.security.mobile.module.c.a.a(context, "device2", "token"));
        assertNotEquals("value-2", prefs("device2").getString("token", null));
    }

    @Test
    public void blankTagOrKeyGivesNullAndStoresNothing() {
        // A key of only whitespace counts as blank, just like an empty one.
        a.a(context, "", "apdid", "v");
        a.a(context, "device", " ", "v");
        assertTrue(prefs("").getAll().isEmpty());
        assertTrue(prefs("device").getAll().isEmpty());
        assertNull(a.a(context, "", "apdid"));
        assertNull(a.a(context, "device", null));
        // A key that was never written reads back as null, not as an empty string.
        assertNull(a.a(context, "device", "never-written"));

        com.alipay.security.mobile.module.c.a.a(context, "device2", "", "v");
        assertTrue(prefs("device2").getAll().isEmpty());
        // The second store also treats a tag of only whitespace as blank.
        assertNull(com.alipay.security.mobile.module.c.a.a(context, " ", "token"));
    }
}
