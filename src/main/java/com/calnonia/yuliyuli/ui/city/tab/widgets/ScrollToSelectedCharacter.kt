package com.calnonia.yuliyuli.ui.city.tab.widgets

import androidx.compose.foundation.lazy.LazyListState
import com.calnonia.yuliyuli.data.bean.RegionCharacter
import kotlinx.coroutines.delay

suspend fun scrollToSelectedCharacter(
    selectedId: Long?,
    characters: List<RegionCharacter>,
    listState: LazyListState
) {
    // Nothing is scrolled when there is no selection or the id is not in the list.
    val id = selectedId ?: return
    val index = characters.indexOfFirst { it.id == id }
    if (index < 0) return
    // Adjust once every 16 ms over the duration (at least once), then once more at the end
    val frameCount = (cardAnimationDurationMillis / 16).coerceAtLeast(1)
    // For example, a 300 ms duration gives 18 adjustments with 16 ms delays, then the final one,
    // 19 in all.
    for (i in 0 until frameCount) {
        adjustLazyRowItemIntoViewIfNeeded(listState = listState, targetIndex = index)
        delay(16L)
    }
    adjustLazyRowItemIntoViewIfNeeded(listState = listState, targetIndex = index)
}

/** The strip's card width animation (cardSizeSpec in CityRegionCharacterStripKt.kt) runs 240 ms. */
private const val cardAnimationDurationMillis = 240
