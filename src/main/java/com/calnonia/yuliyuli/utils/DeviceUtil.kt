/*
 * Answers device questions straight from Build, Settings.Secure and resources, with no caching, so
 * each call reads the platform again.
 */
package com.calnonia.yuliyuli.utils

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings

/** 设备信息 */
object DeviceUtil {
    /** In-memory launch count; incrementLaunchCount stores it plus one. */
    var launchCount: Int = 0

    /**
     * True if either the manufacturer or the brand matches, ignoring case.
     */
    val isHuaWei: Boolean
        get() = Build.MANUFACTURER.equals("huawei", ignoreCase = true) || Build.BRAND.equals("huawei", ignoreCase = true)

    val isOppo: Boolean
        get() = Build.MANUFACTURER.equals("oppo", ignoreCase = true) || Build.BRAND.equals("oppo", ignoreCase = true)

    /**
     * A null ANDROID_ID comes back as an empty string.
     */
    @SuppressLint("HardwareIds")
    fun getDeviceId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    fun getUserAgent(): String =
        "Android/${Build.VERSION.RELEASE} (${Build.MANUFACTURER}; ${Build.MODEL})"

    /** Status bar height in dp. */
    fun getStatusBarHeight(context: Context): Float {
        val res = context.resources
        val id = res.getIdentifier("status_bar_height", "dimen", "android")
        // An id of 0 means the dimen was not found, so the height is 0.
        val px = if (id > 0) res.getDimensionPixelSize(id) else 0
        // For example, 72 px at density 3.0 gives 24 dp.
        return px / res.displayMetrics.density
    }
}
