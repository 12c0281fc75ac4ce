/*
 * Emits an empty 24dp-wide spacer as a lazy-list item, a horizontal gap twice as wide as the 12dp
 * variant.
 */
package com.calnonia.yuliyuli.ui.stardream.scene

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun SpacerItem24(item: LazyItemScope) {
    androidx.compose.foundation.layout.Spacer(modifier = Modifier.width(24.dp))
}
