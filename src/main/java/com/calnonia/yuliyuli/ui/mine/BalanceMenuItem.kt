/*
 * Renders the shell balance row through MeMenuItem, and reports a tap by calling onClick with the
 * fixed code 6.
 */
package com.calnonia.yuliyuli.ui.mine

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.calnonia.yuliyuli.R

/**
 * Shell balance menu entry.
 */
@Composable
fun LazyItemScope.BalanceMenuItem(
    state: MineUiState,
    onClick: (Int) -> Unit,
) {
    // orEmpty turns a null shellBalance into an empty string, so the trailing format string always
    // gets a String argument.
    MeMenuItem(
        title = stringResource(R.string.mine_shell_balance_title),
        iconRes = R.drawable.icon_mine_shell,
        trailing = stringResource(
            R.string.mine_shell_balance_trailing,
            state.shellBalance.orEmpty()
        ),
        onClick = { onClick(6) }
    )
}
