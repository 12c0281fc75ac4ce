/*
 * Draws the white 10sp unread count text inside a badge row, and the RowScope argument is never
 * read.
 */
package com.calnonia.yuliyuli.ui.session

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import app.chat2.SingleChatItem

@Composable
@Suppress("UNUSED_PARAMETER")
internal fun UnreadBadgeContent(scope: RowScope, badgeState: SingleChatItem) {
    Text(
        text = if (badgeState.unreadCount > 99) "99+" else badgeState.unreadCount.toString(),
        color = Color.White,
        fontSize = 10.sp
    )
}
