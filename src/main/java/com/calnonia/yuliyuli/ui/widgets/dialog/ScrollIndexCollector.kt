/*
 * Turns a stream of user-scrolling flags into a year choice: each false value, after a short wait,
 * writes the year at the list's centered index into yearState.
 */
package com.calnonia.yuliyuli.ui.widgets.dialog

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class ScrollIndexCollector(private val listState: LazyListState, private val years: List<Int>, private val yearState: MutableIntState) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        updateSelectedYear(value)
    }

    // Once scrolling has stopped, selects the year of the item at the list's center
    private suspend fun updateSelectedYear(userInteracting: Boolean) {
        if (userInteracting) return
        delay(16)
        val middleIndex = listState.layoutInfo.findCenteredItemKey() ?: return
        // An index outside years, such as 5 with five years, leaves the selection unchanged.
        if (middleIndex !in years.indices) return
        yearState.intValue = years[middleIndex]
    }
}
