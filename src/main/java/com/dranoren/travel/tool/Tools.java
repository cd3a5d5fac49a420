/*
 * Reads a whole asset file into a string and converts density-independent pixels to pixels.
 */
package com.dranoren.travel.tool;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Small helpers: read a text file from the app's assets, convert dp to px.
 */
public class Tools {

    /**
     * The whole text of an asset file (UTF-8), or null when it cannot be read.
     */
    public static String getJson(Context context, String fileName) {
        // try-with-resources closes the asset stream on success and on failure alike.
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // Decoding once after all bytes are in keeps a multi-byte character that is split
            // across two 4096-byte reads intact.
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel, e.g. 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }
}
