package com.calnonia.yuliyuli.ui.widgets.media

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.w2_2
import androidx.compose.material3.sj
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * 最小控制层占位组件。
 */
object VideoPlayerMinimalOverlaySpacer {

    @Composable
    operator fun invoke(it: sj) {
        // Passes 0.dp, so this overlay adds only an empty spacer whatever the argument holds.
        Spacer(w2_2.n(Modifier, 0.dp))
    }
}
