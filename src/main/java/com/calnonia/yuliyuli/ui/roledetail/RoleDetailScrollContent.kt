/*
 * Fills a BoxScope with the activity's main scroll column, feeding it the RoleDetailState cast
 * from uiState, the tab held in selectedIndex and the activity's characterId.
 */
package com.calnonia.yuliyuli.ui.roledetail

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.calnonia.yuliyuli.ui.city.planet.IntStateSetter
import id.RoleDetailState

/** 主滚动内容。 */
class RoleDetailScrollContent(
    val activity: RoleDetailActivity,
    val scrollState: ScrollState,
    val uiState: State<*>,
    val selectedIndex: MutableIntState,
) : @Composable (BoxScope) -> Unit {
    @Composable
    override fun invoke(scope: BoxScope) {
        // The tab callback is remembered without keys, so one IntStateSetter over selectedIndex
        // serves every recomposition.
        activity.RoleDetailMainScrollColumn(
            scrollState = scrollState,
            uiState = uiState.value as RoleDetailState,
            selectedTab = selectedIndex.intValue,
            onTabSelected = remember { IntStateSetter(selectedIndex, 2) },
            characterId = activity.characterId,
        )
    }
}
