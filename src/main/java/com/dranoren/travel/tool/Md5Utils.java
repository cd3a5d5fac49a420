/*
 * Hashes text with MD5 over its UTF-8 bytes and returns the 16-byte digest as 32 lower-case hex
 * digits.
 */
package com.dranoren.travel.tool;

import java.security.MessageDigest;

public class Md5Utils {

    /**
     * The MD5 of the text as lower-case hex.
     */
    public static String encryptH(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking turns a signed byte into 0..255 so each byte gives exactly two digits,
                // e.g. -1 becomes 255, "ff".
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            // Any failure, including null text, reaches the caller as an unchecked
            // IllegalStateException.
            throw new IllegalStateException(e);
        }
    }
}
