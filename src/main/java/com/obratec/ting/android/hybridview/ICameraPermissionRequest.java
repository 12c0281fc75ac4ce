/*
 * Hook a host implements to start a runtime camera permission request.
 */
package com.obratec.ting.android.hybridview;

public interface ICameraPermissionRequest {

    /**
     * 动态权限申请
     */
    void doCameraPermissionRequest();
}
