/*
 * Lets the caller supply picture loading: createImageView makes a view and displayImage loads the
 * picture at path into it.
 */
package com.dranoren.travel.widget.imageshowpickerview;

import android.content.Context;
import android.view.View;

/**
 * How the picture picker makes and fills the view of one picture.
 */
public interface ImageLoaderInterface<T extends View> {

    void displayImage(Context context, String path, T imageView);

    T createImageView(Context context);
}
