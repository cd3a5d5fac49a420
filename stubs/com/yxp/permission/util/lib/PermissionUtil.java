/*
 * Stand-in for the yxp permission helper (com.yxp.permission, not served by any registry): asks
 * Android's own permission check for each permission and answers at once with what it says.
 */
package com.yxp.permission.util.lib;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.yxp.permission.util.lib.callback.PermissionOriginResultCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * A permission the app holds is granted; any other is denied. Nothing is shown to the user, so the
 * rationale list stays empty.
 */
public class PermissionUtil {

    private static final PermissionUtil INSTANCE = new PermissionUtil();

    public static PermissionUtil getInstance() {
        return INSTANCE;
    }

    public void request(Activity activity, String[] permissions, PermissionOriginResultCallBack callBack) {
        List<PermissionInfo> granted = new ArrayList<>();
        List<PermissionInfo> rationale = new ArrayList<>();
        List<PermissionInfo> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                granted.add(new PermissionInfo(permission));
            } else {
                denied.add(new PermissionInfo(permission));
            }
        }
        callBack.onResult(granted, rationale, denied);
    }
}
