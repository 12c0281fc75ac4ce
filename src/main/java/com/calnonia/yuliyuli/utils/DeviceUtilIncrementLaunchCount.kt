/*
 * Stores the launch count as one more than DeviceUtil's current value.
 */
package com.calnonia.yuliyuli.utils

import com.calnonia.yuliyuli.core.store.DataStoreManager

/** 累加启动次数 */
internal suspend fun incrementLaunchCount(dataStoreManager: DataStoreManager) {
    dataStoreManager.putInt("launch_count", DeviceUtil.launchCount + 1)
}
