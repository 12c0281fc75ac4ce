/*
 * Suspends for debounceIntervalMs, ignoring the given scope, then sets the shared AtomicBoolean to
 * true; cancelling during the delay leaves the flag unchanged.
 */
package com.calnonia.yuliyuli.utils.ext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import java.util.concurrent.atomic.AtomicBoolean

/** 等待防抖间隔后重新允许点击 */
class DebouncedClickSuspendLambda(
    private val debounceIntervalMs: Long,
    private val enabled: AtomicBoolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(debounceIntervalMs)
        enabled.set(true)
    }
}
