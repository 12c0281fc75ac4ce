/*
 * Footer action for the side drawer; isDestructive is true unless set otherwise.
 */
package com.calnonia.yuliyuli.ui.widgets.view.side

import androidx.compose.ui.graphics.vector.ImageVector

data class SideDrawerBottomAction(
    val title: String,
    val icon: ImageVector?,
    val isDestructive: Boolean = true,
    val onClick: () -> Unit
)
