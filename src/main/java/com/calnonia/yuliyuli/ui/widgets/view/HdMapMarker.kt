package com.calnonia.yuliyuli.ui.widgets.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import com.calnonia.yuliyuli.data.bean.PlanetLocation

/**
 * A marker on the HD map at a position normalized to 0..1 of the map's width and height.
 * Equality includes content, a lambda, which compares by identity rather than by what it draws.
 * A null hitRadiusDp uses the viewer's default hit radius.
 */
data class HdMapMarker(
    val markerId: Long,
    val normalizedX: Float,
    val normalizedY: Float,
    val hitRadiusDp: Dp? = null,
    val name: String,
    val payload: PlanetLocation,
    val content: @Composable (HdMapMarker) -> Unit = HdMapViewerContent.instance,
)
