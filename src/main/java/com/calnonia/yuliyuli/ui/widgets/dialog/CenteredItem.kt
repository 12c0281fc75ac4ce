/*
 * Finds the visible lazy-list item nearest the viewport's centre, such as the row a scrolling
 * picker points at.
 */
package com.calnonia.yuliyuli.ui.widgets.dialog

import androidx.compose.foundation.lazy.LazyListLayoutInfo

/** Index of the visible item whose middle lies closest to the viewport's middle; null when nothing is laid out. */
fun LazyListLayoutInfo.findCenteredItemKey(): Int? {
    if (visibleItemsInfo.isEmpty()) return null
    val viewportCenter = (viewportStartOffset + viewportEndOffset) / 2
    // Ties keep the earlier visible item, since minBy returns the first minimum.
    return visibleItemsInfo.minBy { item -> kotlin.math.abs((item.offset + item.size / 2) - viewportCenter) }.index
}
