/*
 * Adapts Glide to the picture picker: paths starting with "http" load as they are, any other path
 * gets Constants.Api.ossPicPre in front, and the image is center-cropped.
 */
package com.dranoren.travel.tool.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dranoren.travel.base.Constants;
import com.dranoren.travel.widget.imageshowpickerview.ImageLoaderInterface;

/**
 * Loads the picture picker's pictures with Glide: a full URL as it is, an uploaded object's key
 * from the image host.
 */
public class Loader implements ImageLoaderInterface<ImageView> {

    @Override
    public void displayImage(Context context, String path, ImageView imageView) {
        // "https" also starts with "http"; a key such as "a/b.jpg" becomes ossPicPre + "a/b.jpg".
        String url = path.startsWith("http") ? path : Constants.Api.ossPicPre + path;
        Glide.with(context).load(url).centerCrop().into(imageView);
    }

    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
