/*
 * Lays out one fixed-width chip per city location in a flow row, marks the chip whose id equals
 * the selected id, and passes the tapped location to the selection callback. When the supplied
 * list is empty, it builds locations from a built-in list of names instead.
 */
package com.calnonia.yuliyuli.ui.city.tab.widgets

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.calnonia.yuliyuli.data.bean.PlanetLocation

/**
 * Implements the composable FlowRowScope content function type, so an instance can be passed
 * wherever a flow-row content lambda is expected.
 */
private class LocationChipRowContent(
    private val locations: List<PlanetLocation>,
    private val selectedId: Long?,
    private val onLocationSelect: (PlanetLocation) -> Unit,
) : @Composable FlowRowScope.() -> Unit {
    @Composable
    override fun invoke(flowRowScope: FlowRowScope) {
        // Without backend locations, fall back to built-in names with negative ids.
        val items = locations.takeIf { it.isNotEmpty() } ?: listOf(
            "\u4e91\u9876\u5e84\u56ed",
            "\u5348\u591c \u997c\u9152\u5427",
            "\u4e91\u9756\u6b4c\u5267\u9662",
            "\u5730\u4e0b\u6597\u517d\u573a",
            "\u4e91\u6df1\u522b\u9662",
            "\u9752\u67e0\u9ad8\u6821",
            "\u4e2d\u5fc3\u5e7f\u573a",
            "\u7ef4\u591a\u6d77\u6e2f",
            "JF\u5927\u697c",
            "\u73af\u57ce\u516c\u8def",
            "\u5343\u91d1\u53f0\u8d4c\u573a",
            "\u6d77\u89d2\u82b1\u623f",
            "\u4ec1\u5fc3\u533b\u9662",
            "\u5bcc\u4eba\u751f\u6d3b\u533a",
            "\u8d2b\u6c11\u5df7",
        ).mapIndexed { index, name -> PlanetLocation(-(index + 1L), name) }
        // A null selectedId leaves every chip unselected. Fallback ids follow list order: index 0
        // gets -1 and the fifteenth name gets -15. So a selectedId of -3 marks the third fallback
        // chip.
        items.forEach { location ->
            showDrawerChip(
                label = location.name,
                selected = selectedId != null && location.id == selectedId,
                onClick = { onLocationSelect(location) },
                modifier = Modifier.width(91.dp),
            )
        }
    }
}
