/*
 * Each key names a file in the ACache folder under cacheDir. put writes the value with Java
 * serialisation and getAsObject reads it back, so stored classes must stay compatible with that
 * form. Errors are printed and swallowed: a failed put stores nothing, and a failed read gives
 * null.
 */
package com.dranoren.travel.tool;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * A file cache of serialised objects under the app's cache folder, a file per key.
 */
public class ACache {

    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
        dir.mkdirs();
    }

    public static ACache get(Context context) {
        // Builds a new instance on each call, and all instances share the same folder.
        return new ACache(new File(context.getCacheDir(), "ACache"));
    }

    public void put(String key, Serializable value) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, key)))) {
            out.writeObject(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void put(String key, String value) {
        // The cast picks the Serializable overload; without it, this method would call itself.
        put(key, (Serializable) value);
    }

    public Object getAsObject(String key) {
        File file = new File(dir, key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public boolean remove(String key) {
        return new File(dir, key).delete();
    }
}
