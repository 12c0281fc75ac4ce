/*
 * Provides a slider-slot composable that draws a zero-sized Spacer, so nothing is shown and no
 * space is taken. The SliderState argument is accepted but never read.
 */
package com.calnonia.yuliyuli.ui.widgets.media

import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.size

/**
 * 最小控制层占位组件。
 */
object VideoPlayerMinimalOverlaySpacer {

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke(it: SliderState) {
        // A size of 0 dp keeps the slot empty.
        Spacer(Modifier.size(0.dp))
    }
}
