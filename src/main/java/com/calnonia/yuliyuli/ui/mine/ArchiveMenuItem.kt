/*
 * Renders the archive management row through MeMenuItem with a localized title and icon, and
 * reports a tap by calling onClick with the fixed code 7.
 */
package com.calnonia.yuliyuli.ui.mine

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.calnonia.yuliyuli.R

/**
 * Archive management menu entry.
 */
@Composable
fun LazyItemScope.ArchiveMenuItem(
    onClick: (Int) -> Unit,
) {
    MeMenuItem(
        title = stringResource(R.string.mine_archive_management),
        iconRes = R.drawable.icon_mine_archive,
        onClick = { onClick(7) }
    )
}
