/*
 * Holds the app's package name as a public, non-final static string.
 */
package com.dranoren.travel.manager;

/**
 * The application's package, for names built from it.
 */
public class ActivityManager {
    public static String packageName = "com.dranoren.travel";
}
