/*
 * Wraps a prebuilt result string so toOldString returns it verbatim, falling back to
 * NativeResponse serialization of ret 0 and msg success when that string is null or empty.
 */
package com.obratec.ting.android.hybridview;

import android.text.TextUtils;

public class OldNativeResponse extends NativeResponse {

    private String mResult = null;
    public OldNativeResponse(long ret, String msg) {
        super(ret, msg);
    }

    public OldNativeResponse(String result) {
        super(0, "success");
        mResult = result;
    }

    public static OldNativeResponse parse(String result) {
        return new OldNativeResponse(result);
    }

    public String toOldString() {
        if (!TextUtils.isEmpty(mResult)) return mResult;
        else return toString();
    }
}
