/*
 * Fills a BoxScope with the activity's main scroll column, passing the RoleDetailState cast from
 * uiState, the tab in selectedIndex and characterId; its tab setter gets 3 as its second argument.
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

class RoleDetailSecondaryScrollContent(
    val activity: RoleDetailActivity,
    val scrollState: ScrollState,
    val uiState: State<*>,
    val selectedIndex: MutableIntState,
) : @Composable (BoxScope) -> Unit {
    @Composable
    override fun invoke(scope: BoxScope) {
        // remember has no keys, so the setter is created on first composition and kept; the cast
        // throws if uiState holds no RoleDetailState.
        activity.RoleDetailMainScrollColumn(
            scrollState = scrollState,
            uiState = uiState.value as RoleDetailState,
            selectedTab = selectedIndex.intValue,
            onTabSelected = remember { IntStateSetter(selectedIndex, 3) },
            characterId = activity.characterId,
        )
    }
}
