/*
 * Returns a device token by asking the EncryptUtil held in EncryptHelper for its uuid, then
 * storing the value in a static field and logging it. A null context returns an empty string
 * without calling native code.
 */
package com.obratec.ting.android.encryptservice;

import android.content.Context;

import androidx.annotation.Keep;

import com.obratec.ting.android.xmutil.Logger;

import encryption.EncryptHelper;
import encryption.XuidProvider;

@Keep
public class DeviceTokenUtil {

    private static XuidProvider mXuidProvider;
    public static String mDeviceToken;

    public static void setXuidProvider(XuidProvider xuidProvider) {
    }

    @Keep
    public static String getDeviceToken(Context context) {
        if (context == null) {
            return "";
        }

        return getOldDeviceToken(context);
    }

    public static String getOldDeviceToken(Context context) {
        boolean ready = EncryptUtil.ready;
        EncryptUtil encryptUtil;
        // The helper's instance is read while holding the EncryptUtil class lock.
        synchronized (EncryptUtil.class) {
            encryptUtil = EncryptHelper.encryptUtil;
        }
        // Each call overwrites mDeviceToken with the latest value.
        mDeviceToken = encryptUtil.getUuid();
        Logger.i("DeviceUtile", "###########&&&&&&uuid=====================" + mDeviceToken);
        return mDeviceToken;
    }
}
