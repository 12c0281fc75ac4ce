/*
 * Reads the status bar height in dp from the platform dimension resource, remembered per
 * configuration and density. A modifier pads the top by that height plus extra dp.
 */
package com.calnonia.yuliyuli.ui.widgets.view

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

fun Modifier.paddingTopStableStatusBar(extra: Float): Modifier = composed {
    val statusHeight = rememberStableStatusBarTop()
    // extra is in dp and is added before conversion, so 24 plus 8 gives 32dp of top padding.
    padding(top = (statusHeight + extra).dp)
}

@Composable
fun rememberStableStatusBarTop(): Float {
    val context = LocalContext.current
    val density = LocalDensity.current
    val configuration = context.resources.configuration

    return remember(configuration, density) {
        // A resource id of zero means the dimension was not found, so the fallback applies.
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        with(density) {
            if (resourceId > 0) {
                context.resources.getDimensionPixelSize(resourceId).toDp().value
            } else {
                // Fallback: 24dp truncated to whole pixels
                (density.density * 24f).toInt().toDp().value
            }
        }
    }
}
