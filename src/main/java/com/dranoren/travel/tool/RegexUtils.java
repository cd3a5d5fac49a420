/*
 * Checks typed text against whole-string patterns for a mobile number and an 18-character ID card
 * number; null input is never valid.
 */
package com.dranoren.travel.tool;

import java.util.regex.Pattern;

/**
 * Format checks of what the user types.
 */
public class RegexUtils {

    /** A mainland mobile number: 11 digits starting with 1. */
    private static final String REGEX_MOBILE_SIMPLE = "^1\\d{10}$";
    /** An 18-character ID card number: area, birth date, sequence, check digit or X. */
    private static final String REGEX_ID_CARD18 =
            "^[1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[0-9Xx]$";

    /**
     * Pattern.matches needs the whole input to match, so "1" followed by exactly ten digits
     * passes, while spaces or a leading "+" fail.
     */
    public static boolean isMobileSimple(CharSequence input) {
        return input != null && Pattern.matches(REGEX_MOBILE_SIMPLE, input);
    }

    /**
     * The date parts are checked by range only, month 01 to 12 and day 01 to 31, each on its own.
     */
    public static boolean isIDCard18(CharSequence input) {
        return input != null && Pattern.matches(REGEX_ID_CARD18, input);
    }
}
