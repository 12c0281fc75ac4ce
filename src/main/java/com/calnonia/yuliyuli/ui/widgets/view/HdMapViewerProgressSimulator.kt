/*
 * Reports slowing simulated progress every 500 ms from 18 toward 92, then idles until the scope is
 * cancelled.
 */
package com.calnonia.yuliyuli.ui.widgets.view

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun simulateHdMapProgress(
    scope: CoroutineScope,
    reporter: suspend (Int) -> Unit,
) {
    var progress = 18
    while (scope.isActive) {
        delay(500)
        if (progress >= 92) continue
        // Each step is a twentieth of the remaining gap, at least 1: 18 gives 21, then 24.
        val step = ((92 - progress) / 20).coerceAtLeast(1)
        progress = minOf(92, progress + step)
        reportProgress(reporter, progress)
    }
}
