/*
 * Shows the membership card from state.memberSummary and reports a card tap by calling onClick
 * with the fixed code 5.
 */
package com.calnonia.yuliyuli.ui.mine

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.calnonia.yuliyuli.ui.mine.components.MembershipCard

/**
 * Membership card section.
 */
@Composable
fun LazyItemScope.MembershipCardItem(
    state: MineUiState,
    onClick: (Int) -> Unit,
) {
    MembershipCard(summary = state.memberSummary, onCardClick = { onClick(5) })
}
