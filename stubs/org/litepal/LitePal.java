/*
 * Stand-in for LitePal (org.litepal, not served by any registry): opens the one SQLite database of the
 * app store in org.litepal.crud.DataSupport. The name is the <dbname value="..."/> of assets/litepal.xml
 * when the app ships one, otherwise "travel"; ".db" is appended when missing.
 */
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LitePal {

    private static Context context;
    private static SQLiteOpenHelper helper;

    /** Keeps the application context; the database is opened on first use. */
    public static synchronized void initialize(Context ctx) {
        Context app = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        if (app != context) {
            // A new application (a new process, or a new test) gets its own helper.
            context = app;
            helper = null;
        }
    }

    /** The store's database, opened for writing. */
    public static synchronized SQLiteDatabase getDatabase() {
        if (context == null) {
            throw new IllegalStateException("LitePal.initialize(Context) has not been called");
        }
        if (helper == null) {
            // The version is fixed at 1 and onUpgrade does nothing, unlike LitePal, which reads
            // the version and mapped classes from litepal.xml and upgrades tables by them.
            helper = new SQLiteOpenHelper(context, databaseName(context), null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    // Tables are created by DataSupport on first use of each model class.
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return helper.getWritableDatabase();
    }

    private static String databaseName(Context ctx) {
        String name = "travel";
        try (InputStream in = ctx.getAssets().open("litepal.xml")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            Matcher m = Pattern.compile("<dbname\\s+value\\s*=\\s*\"([^\"]+)\"").matcher(out.toString("UTF-8"));
            if (m.find()) {
                name = m.group(1).trim();
            }
        } catch (IOException e) {
            // No litepal.xml in the assets: the default name stays.
        }
        return name.endsWith(".db") ? name : name + ".db";
    }
}
