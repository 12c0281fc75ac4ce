/*
 * Shows the member-locked entry, passing whether any events exist and a click handler built by
 * wrapping onClick in NavigationActionLambda.
 */
package com.calnonia.yuliyuli.ui.stardream.scene

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.calnonia.yuliyuli.data.bean.StarDreamEventVo
import com.calnonia.yuliyuli.ui.session.group.NavigationActionLambda

@Composable
fun StarDreamSceneListBodyItem(
    items: List<StarDreamEventVo>,
    onClick: (Any?) -> Unit,
) {
    // Because remember is keyed on onClick, one wrapper is kept across recompositions and a new
    // one is built only when a different onClick arrives.
    val onEntryClick = remember(onClick) { NavigationActionLambda(onClick, 22) }
    showMemberLockedEntryDefault(
        items.isNotEmpty(),
        onEntryClick,
    )
}
