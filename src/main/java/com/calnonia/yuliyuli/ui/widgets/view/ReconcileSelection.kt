/*
 * Checks the stored id against each marker's markerId. A null id returns at once, and a match
 * leaves both the state and the callback untouched.
 */
package com.calnonia.yuliyuli.ui.widgets.view

import androidx.compose.runtime.MutableState

// 选中态对账：选中的标记已不在列表中时清空选中并通知外部。
internal fun reconcileSelection(
    markers: List<HdMapMarker>,
    onSelected: ((HdMapMarker?) -> Unit)?,
    selectedId: MutableState<Long?>
) {
    val id = selectedId.value ?: return
    if (markers.isEmpty() || markers.none { it.markerId == id }) {
        selectedId.value = null
        onSelected?.invoke(null)
    }
}
