package com.calnonia.yuliyuli.ui.widgets.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import com.calnonia.yuliyuli.data.bean.PlanetLocation

/**
 * Equality includes content, a lambda, which compares by identity rather than by what it draws.
 */
data class HdMapMarker(
    val id: Long,
    val normalizedX: Float,
    val normalizedY: Float,
    val hitRadiusDp: Dp?,
    val accessibilityLabel: String,
    val payload: PlanetLocation,
    val content: @Composable () -> Unit,
)
