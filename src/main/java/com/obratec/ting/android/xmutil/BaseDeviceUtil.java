/*
 * Both sizes are in pixels, read from the given context's resources.
 */
package com.obratec.ting.android.xmutil;

import android.content.Context;

public class BaseDeviceUtil {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
