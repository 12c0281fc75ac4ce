/*
 * Draws the default marker pin for a map marker, passing on its selection, highlight and click
 * state.
 */
package com.calnonia.yuliyuli.ui.city.tab.widgets

import androidx.compose.runtime.Composable
import com.calnonia.yuliyuli.ui.widgets.view.HdMapMarker

private class MapMarkerPinContent(
    private val highlighted: Boolean,
    private val onClick: () -> Unit,
    private val selectedId: Long?,
) : @Composable (HdMapMarker, Boolean) -> Unit {
    @Composable
    override fun invoke(marker: HdMapMarker, markerSelected: Boolean) {
        // isDefault is true only while no id is selected, and it applies to every pin built by
        // this instance, whichever marker it draws.
        MapDefaultMarkerPin(marker, markerSelected, highlighted = highlighted, onClick = onClick, isDefault = selectedId == null)
    }
}
