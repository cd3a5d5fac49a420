package com.dranoren.travel.widget.imageshowpickerview;

/**
 * A picture shown by ImageShowPickerView.
 */
public abstract class ImageShowPickerBean {

    /**
     * Where the picture is: a URL or a key the image loader understands.
     */
    public abstract String getImageShowPickerUrl();
}
