/*
 * Fills a banner's image view by passing the list entry to Glide unchanged, so any model Glide can
 * load, such as a URL string, works.
 */
package com.dranoren.travel.tool.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dranoren.travel.tool.glide.banner.ImageLoader;

/**
 * Loads a banner image (a URL) with Glide.
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }
}
