/*
 * Lazy-list item that draws the balance card from ShellState2; unlike the body item it takes no
 * action callback, and it ignores its scope and count.
 */
package com.calnonia.yuliyuli.ui.shell

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * 渲染余额卡。
 */
class ShellHeaderItem(
    val screenState: ShellState2,
) : (LazyItemScope, Composer, Int) -> Unit {
    @Composable
    override fun invoke(
        item: LazyItemScope,
        composer: Composer,
        count: Int,
    ) {
        renderShellBalanceCard(screenState, composer)
    }
}
