/*
 * Result callback: onSuccess with a value, or onFail with a code and reason.
 */
package com.obratec.ting.android.hybridview;

public interface IJsSdkCallback<T> {
    void onSuccess(T args);

    void onFail(int code, String reason);
}
