/*
 * Adds a fixed 12 dp vertical gap. The LazyItemScope receiver means it can only be called inside a
 * lazy list item.
 */
package com.calnonia.yuliyuli.ui.mine

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun LazyItemScope.SpacerLambda() {
    Spacer(Modifier.height(12.dp))
}
