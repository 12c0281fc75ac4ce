/*
 * Collects a scroll-in-progress flow for a wheel list. When scrolling stops, it stores the value
 * of the item at the viewport center in selectedIndexState.
 */
package com.calnonia.yuliyuli.ui.profile.birthday

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class SelectedIndexCollector(
    private val lazyListState: LazyListState,
    private val items: List<Int>,
    private val selectedIndexState: MutableState<Int?>
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        updateSelectedFromScroll(value)
    }

    // Once scrolling stops, waits briefly and selects the centered item.
    private suspend fun updateSelectedFromScroll(isScroll: Boolean) {
        // An emitted true does nothing, so the selection changes only once scrolling stops.
        if (!isScroll) {
            // Waits 16 ms before reading layoutInfo.
            delay(16L)
            val centerIndex = lazyListState.layoutInfo.findCenterItem()
            // A null or out-of-range center index leaves the previous selection unchanged.
            if (centerIndex != null && centerIndex >= 0 && centerIndex < items.size) {
                selectedIndexState.value = items[centerIndex]
            }
        }
    }
}
