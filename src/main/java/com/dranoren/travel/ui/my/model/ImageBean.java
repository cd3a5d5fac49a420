/*
 * Wraps one address string so the picker can show it, and so that joining the picked items as text
 * gives their addresses.
 */
package com.dranoren.travel.ui.my.model;

import com.dranoren.travel.widget.imageshowpickerview.ImageShowPickerBean;

/**
 * A picture of the picture picker: a full URL or an uploaded object's key. Its text is that
 * address, which is what the feedback sends.
 */
public class ImageBean extends ImageShowPickerBean {

    /**
     * Fixed at construction, with one object per picture.
     */
    private final String url;

    public ImageBean(String url) {
        this.url = url;
    }

    @Override
    public String getImageShowPickerUrl() {
        return url;
    }

    @Override
    public String toString() {
        return url;
    }
}
