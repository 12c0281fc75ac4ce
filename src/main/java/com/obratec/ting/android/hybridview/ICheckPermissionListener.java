/*
 * Host-implemented permission check and SD permission request, consulted through HybridAPI's
 * static helpers.
 */
package com.obratec.ting.android.hybridview;

/**
 * 实现这个接口，来让jsbridge知道权限的许可状态
 */
public interface ICheckPermissionListener {
    boolean hasPermission(String permissionTag);
    void applySdPermission(ICheckPermissionCallback callback);
}
