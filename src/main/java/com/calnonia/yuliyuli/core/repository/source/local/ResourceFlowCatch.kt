/*
 * Emits a single ErrorResource, built from the cause's message, to the supplied collector.
 */
package com.calnonia.yuliyuli.core.repository.source.local

import com.calnonia.yuliyuli.core.repository.ErrorResource
import kotlinx.coroutines.flow.FlowCollector

internal class ResourceFlowCatch<T> {
    suspend fun collect(
        collector: FlowCollector<Any?>,
        cause: Throwable,
    ) {
        // When cause.message is null the fixed fallback text is used instead.
        val message = cause.message ?: "读取本地数据失败"
        collector.emit(ErrorResource(message))
    }
}
