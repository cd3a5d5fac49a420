/*
 * Lets a Banner's pages be filled by any loader: subclasses load one list entry into a view, and
 * the view defaults to a plain ImageView.
 */
package com.dranoren.travel.tool.glide.banner;

import android.content.Context;
import android.widget.ImageView;

/**
 * How a Banner makes and fills the view of one image.
 */
public abstract class ImageLoader {

    /** path is the entry of the banner's image list. */
    public abstract void displayImage(Context context, Object path, ImageView imageView);

    /**
     * Banner sets CENTER_CROP on whatever view this returns, replacing any scale type chosen here.
     */
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
