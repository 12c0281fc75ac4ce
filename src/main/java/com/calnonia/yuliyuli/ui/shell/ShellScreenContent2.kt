/*
 * Builds the recharge screen body as a lazy column holding exactly two items: the balance header
 * first, then the option grid. Both are drawn from the same ShellState2 snapshot. It is invoked
 * with outer padding and a composer. Each item creates a new ShellHeaderItem or ShellBodyItem and
 * calls it with the current composer, passing 0 for the unused count.
 */
package com.calnonia.yuliyuli.ui.shell

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * 渲染页面内容的 LazyColumn。
 */
class ShellScreenContent2(
    val screenState: ShellState2,
    val onAction: (ShellNavigationAction) -> Unit,
) : (PaddingValues, Composer, Int) -> Unit {
    @Composable
    override fun invoke(
        paddingValues: PaddingValues,
        composer: Composer,
        count: Int,
    ) {
        val itemArrangement = Arrangement.spacedBy(24.dp)
        // The outer padding is applied first and 16 dp is added on each side after it, so the
        // content sits inside both insets.
        val listModifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)
            .padding(horizontal = 16.dp)

        // contentPadding adds 8 dp above the first item and 16 dp below the last, and spacedBy
        // puts 24 dp between the two items.
        LazyColumn(
            modifier = listModifier,
            contentPadding = PaddingValues(top = 8.dp, bottom = 16.dp),
            verticalArrangement = itemArrangement,
        ) {
            item {
                ShellHeaderItem(screenState).invoke(
                    item = this@item,
                    composer = currentComposer,
                    count = 0,
                )
            }

            // Only this item receives onAction, so user input in the grid travels back through it.
            item {
                ShellBodyItem(screenState, onAction).invoke(
                    item = this@item,
                    composer = currentComposer,
                    count = 0,
                )
            }
        }
    }
}
