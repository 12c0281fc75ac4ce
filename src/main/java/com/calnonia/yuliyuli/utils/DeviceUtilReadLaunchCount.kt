/*
 * Suspends until the launch count flow emits once and returns that value.
 */
package com.calnonia.yuliyuli.utils

import com.calnonia.yuliyuli.core.store.DataStoreManager
import kotlinx.coroutines.flow.first

/** 读取启动次数 */
internal suspend fun readLaunchCount(dataStoreManager: DataStoreManager): Int {
    return dataStoreManager.getLaunchCount().first()
}
