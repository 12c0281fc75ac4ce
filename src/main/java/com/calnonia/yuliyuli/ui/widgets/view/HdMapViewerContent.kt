package com.calnonia.yuliyuli.ui.widgets.view

import androidx.compose.runtime.Composable

/**
 * This is one shared lambda that draws nothing for any HdMapMarker.
 */
object HdMapViewerContent {

    // Empty content slot for the map viewer.
    val instance: @Composable (HdMapMarker) -> Unit = { }
}
