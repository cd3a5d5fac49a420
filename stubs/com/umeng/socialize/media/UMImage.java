/*
 * Stand-in for Umeng's UMImage (Umeng share/sign-in SDK, not served by any registry): an image to share,
 * given by its address.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }
}
