/*
 * Builds a string of random decimal digits of a given length.
 */
package com.dranoren.travel.tool;

import java.util.Random;

/**
 * Random numbers as text.
 */
public class NumRandomTools {

    /**
     * A random string of the given number of digits.
     */
    public static String RandomData(int length) {
        Random random = new Random();
        StringBuilder builder = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // Each digit is drawn on its own from 0 to 9, so leading zeros occur, e.g. "0371" for
            // length 4; length 0 gives an empty string.
            builder.append(random.nextInt(10));
        }
        return builder.toString();
    }
}
