/*
 * Ends the event list: for a non-empty list it first emits t(2, Modifier), then it always shows
 * the section divider with the hint.
 */
package com.calnonia.yuliyuli.ui.stardream.scene

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.t
import com.calnonia.yuliyuli.data.bean.StarDreamEventVo

@Composable
fun StarDreamSceneListFooter(
    items: List<StarDreamEventVo>,
    hint: String,
) {
    if (items.isNotEmpty()) {
        t(2, Modifier)
    }

    showSectionDividerDefault(hint)
}
