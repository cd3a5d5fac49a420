/*
 * Stand-in for Album 1.x (com.yanzhenjie.album; only 2.x, with another API, is served): the camera
 * and the gallery are devices, so this only starts an ordinary image-capture (camera) or image-pick
 * (gallery) intent for result. The answer is read back with parseResult: the file paths are in the
 * result intent's string list extra KEY_OUTPUT_IMAGE_PATH_LIST. The gallery's look (bar colours,
 * columns, camera cell) is accepted; there is no picker screen of its own to apply it to.
 */
package com.yanzhenjie.album;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import java.util.ArrayList;

public final class Album {

    public static final String KEY_OUTPUT_IMAGE_PATH_LIST = "KEY_OUTPUT_IMAGE_PATH_LIST";

    private Album() {
    }

    public static Camera camera(Activity activity) {
        return new Camera(activity);
    }

    public static Gallery albumRadio(Activity activity) {
        return new Gallery(activity);
    }

    /** The chosen files' paths, empty when the answer has none. */
    public static ArrayList<String> parseResult(Intent data) {
        ArrayList<String> paths = data == null ? null : data.getStringArrayListExtra(KEY_OUTPUT_IMAGE_PATH_LIST);
        return paths == null ? new ArrayList<String>() : paths;
    }

    public static class Camera {

        private final Activity activity;

        Camera(Activity activity) {
            this.activity = activity;
        }

        public void start(int requestCode) {
            // The system camera answers with a small bitmap extra and no path list, so parseResult
            // gives an empty list.
            activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), requestCode);
        }
    }

    public static class Gallery {

        private final Activity activity;

        Gallery(Activity activity) {
            this.activity = activity;
        }

        public Gallery toolBarColor(int color) {
            return this;
        }

        public Gallery statusBarColor(int color) {
            return this;
        }

        public Gallery navigationBarColor(int color) {
            return this;
        }

        public Gallery columnCount(int count) {
            return this;
        }

        public Gallery camera(boolean hasCamera) {
            return this;
        }

        public void start(int requestCode) {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            // The picker answers with a content URI as the intent data, so parseResult gives an
            // empty list here too.
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
