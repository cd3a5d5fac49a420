/*
 * Two path helpers: a local folder for the app's images, and a dated remote key for uploads.
 */
package com.dranoren.travel.tool;

import android.content.Context;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Where the app keeps its files, and the names of uploaded files.
 */
public class FileUtils {

    /**
     * The app's own directory for pictures it makes (cropped photos), created when missing.
     */
    public static File getRootPath(Context context) {
        File dir = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is unavailable, so internal storage
        // is used instead.
        if (dir == null) {
            dir = context.getFilesDir();
        }
        dir = new File(dir, "images");
        dir.mkdirs();
        return dir;
    }

    /**
     * The object key of an uploaded file: the day's folder and the file name, such as
     * "travel/20180930/a1b2.png".
     */
    public static String createContent(String fileName) {
        // The date is formatted on each call, so a file uploaded after midnight goes under the new
        // day.
        return "travel/" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()) + "/" + fileName;
    }
}
