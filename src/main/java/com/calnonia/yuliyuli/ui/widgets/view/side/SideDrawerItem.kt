/*
 * Side drawer list entry; only title and onClick are required, and the other fields default to
 * null.
 */
package com.calnonia.yuliyuli.ui.widgets.view.side

import androidx.compose.ui.graphics.vector.ImageVector

data class SideDrawerItem(
    val title: String,
    val subtitle: String? = null,
    val trailingText: String? = null,
    val icon: ImageVector? = null,
    val onClick: () -> Unit
)
