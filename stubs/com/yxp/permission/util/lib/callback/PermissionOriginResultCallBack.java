/*
 * Stand-in for the yxp permission helper's result callback (com.yxp.permission, not served by any
 * registry): the asked permissions sorted into granted, needing a rationale, and denied.
 */
package com.yxp.permission.util.lib.callback;

import com.yxp.permission.util.lib.PermissionInfo;

import java.util.List;

public interface PermissionOriginResultCallBack {

    void onResult(List<PermissionInfo> acceptList, List<PermissionInfo> rationalList, List<PermissionInfo> deniedList);
}
