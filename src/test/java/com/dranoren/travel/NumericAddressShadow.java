/*
 * Replaces the shadowed method so that only text shaped like an IPv4 dotted quad, or containing a
 * colon as IPv6 does (brackets optional), is parsed. Anything else returns null without a name
 * lookup.
 */
package com.dranoren.travel;

import java.net.InetAddress;
import java.net.UnknownHostException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host fix (robolectric.properties): Robolectric's own shadow of libcore's InetAddressUtils parses a
 * "numeric" address by resolving it, so a host name such as "localhost" counts as an IP address.
 * On Android only address literals do; the Aliyun OSS client relies on that to choose between
 * addressing a bucket by path (IP endpoint) and by its own domain (a host name).
 */
@Implements(className = "libcore.net.InetAddressUtils", isInAndroidSdk = false)
public class NumericAddressShadow {

    @Implementation
    protected static InetAddress parseNumericAddressNoThrow(String address) {
        if (address == null || !address.matches("\\d{1,3}(\\.\\d{1,3}){3}|\\[?[0-9a-fA-F.]*:[0-9a-fA-F:.]*]?")) {
            return null;
        }
        try {
            return InetAddress.getByName(address);
        } catch (UnknownHostException e) {
            // A literal that cannot be parsed reads as not numeric.
            return null;
        }
    }
}
