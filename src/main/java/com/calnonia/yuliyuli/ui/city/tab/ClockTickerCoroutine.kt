package com.calnonia.yuliyuli.ui.city.tab

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun CityViewModel.ensureClockTicker() {
        // Ticks once per second for as long as the coroutine stays active.
        while (coroutineContext.isActive) {
            // Delay comes first, so the first tick lands one second after start; cancellation ends
            // the loop.
            delay(1000L)
            tickClock()
        }
    }
