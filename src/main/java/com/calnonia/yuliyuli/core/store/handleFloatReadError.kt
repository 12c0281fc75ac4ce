/*
 * On an IOException it emits one empty Preferences, as the other read handlers do. Any throwable
 * that is not an IOException is thrown again to the caller.
 */
package com.calnonia.yuliyuli.core.store

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector

/**
 * 处理读取 Float 类型时的错误
 */
internal suspend fun FlowCollector<Preferences>.handleFloatReadError(cause: Throwable) {
    if (cause is IOException) {
        val emptyPreferences = emptyPreferences()
        emit(emptyPreferences)
    } else {
        throw cause
    }
}
