/*
 * Lazy-list item that draws the recharge option grid from ShellState2 and passes the user's grid
 * actions to onAction; its scope and count arguments are not used.
 */
package com.calnonia.yuliyuli.ui.shell

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * 渲染充值档位网格。
 */
class ShellBodyItem(
    val screenState: ShellState2,
    val onAction: (ShellNavigationAction) -> Unit,
) : (LazyItemScope, Composer, Int) -> Unit {
    @Composable
    override fun invoke(
        item: LazyItemScope,
        composer: Composer,
        count: Int,
    ) {
        renderRechargeOptionsGrid(screenState, onAction, composer)
    }
}
