/*
 * Callbacks that ImageShowPickerView makes on taps; each position is the adapter position at the
 * moment of the tap.
 */
package com.dranoren.travel.widget.imageshowpickerview;

import java.util.List;

/**
 * Taps on ImageShowPickerView: the add cell, a picture's delete mark, a picture.
 */
public interface ImageShowPickerListener {

    /** The add cell, at position (the number of pictures). */
    void addOnClickListener(int position);

    /** A picture was removed; remainNum pictures can still be added. */
    void delOnClickListener(int position, int remainNum);

    /**
     * A picture was tapped; gets the live list, the tapped position and how many more pictures can
     * be added.
     */
    void picOnClickListener(List<ImageShowPickerBean> list, int position, int remainNum);
}
