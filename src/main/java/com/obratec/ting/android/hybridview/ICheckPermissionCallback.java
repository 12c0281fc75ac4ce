/*
 * Receives the outcome of an SD permission request, along with a response for the caller.
 */
package com.obratec.ting.android.hybridview;

public interface ICheckPermissionCallback {
    void onResult(boolean hasPermission,NativeResponse resp);
}
