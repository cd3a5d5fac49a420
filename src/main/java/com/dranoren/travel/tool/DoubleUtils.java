package com.dranoren.travel.tool;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money as the server sends it: whole thousandths of a yuan.
 */
public class DoubleUtils {

    /**
     * Yuan with two decimals, e.g. "1299000" gives "1299.00" and "1234567" gives "1234.57".
     */
    public static String dealAmount(String amount) {
        // Uses exact decimal arithmetic, so no binary rounding creeps in. A null amount or a
        // non-numeric one throws.
        return new BigDecimal(amount).movePointLeft(3).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
