package com.obratec.ting.android.hybridview;

import android.webkit.GeolocationPermissions;

/**
 * Activity运行时权限（危险权限）申请
 */
public interface IHybridPermissionRequestInterceptor {

    /**
     * @param permissions  请求权限列表
     * @param requestCode  请求码
     * @param callback  权限申请结果回调
     */
    void requestPermissions(String[] permissions, int requestCode, GeolocationPermissions.Callback callback);
}
