/*
 * Lazy list item that only adds 12 dp of vertical space.
 */
package com.calnonia.yuliyuli.ui.mine

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object MineSpacerLambda3 {

    /**
     * Same body as MineSpacerLambda2, kept as a separate lambda instance.
     */
    val content: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(12.dp))
    }
}
