/*
 * Stand-in for a piece of Alipay's device-security SDK (com.alipay.apmobilesecuritysdk, not served
 * by any registry): the task queue that f.c drains.
 */
package com.alipay.apmobilesecuritysdk.f;

import java.util.ArrayList;
import java.util.List;

public class b {

    /** The tasks waiting to run, first one first. */
    final List<Runnable> c = new ArrayList<>();

    /** Called when f.c has drained the queue; this stand-in keeps no other state to reset. */
    static void queueDrained(b queue) {
    }
}
