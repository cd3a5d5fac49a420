/*
 * Stand-in for the yxp permission helper's PermissionInfo (com.yxp.permission, not served by any
 * registry): one runtime permission by its full name.
 */
package com.yxp.permission.util.lib;

public class PermissionInfo {

    private final String name;

    public PermissionInfo(String name) {
        this.name = name;
    }

    /** The name after its last dot, e.g. "ACCESS_FINE_LOCATION". */
    public String getShortName() {
        return name.substring(name.lastIndexOf('.') + 1);
    }
}
