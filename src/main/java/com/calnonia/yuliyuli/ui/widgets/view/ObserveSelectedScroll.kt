/*
 * Keeps the selected pill in view. With no selection it clears the stored rect and returns;
 * otherwise it reruns scrollToSelected each time the rect state changes.
 */
package com.calnonia.yuliyuli.ui.widgets.view

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.geometry.Rect
import kotlinx.coroutines.flow.collectLatest

private suspend fun observeSelectedScroll(
    selectedId: Long?,
    pairState: MutableState<Pair<Long, Rect?>?>,
    widthValue: Float,
    minValue: Float,
    maxValue: Float,
    offset: MutableFloatState
) {
    if (selectedId == null) {
        pairState.value = null
        return
    }
    // collectLatest cancels an unfinished scroll when a newer rect arrives.
    snapshotFlow {
        Triple(pairState.value, widthValue, minValue to maxValue)
    }.collectLatest { triple ->
        scrollToSelected(triple, selectedId, offset)
    }
}
