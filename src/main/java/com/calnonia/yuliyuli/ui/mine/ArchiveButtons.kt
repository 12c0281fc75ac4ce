/*
 * Renders one line of dimmed white caption text, padded 8dp on each side and cut with an ellipsis
 * when too long.
 */
package com.calnonia.yuliyuli.ui.mine

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** 会员卡片中的单行半透明说明文字，超长时省略。*/
@Composable
private fun ArchiveButtons(text: String) {
    // Alpha 0.55 on white keeps the caption faint, and one line with Ellipsis ends long text in
    // "…" instead of wrapping.
    Text(
        text = text,
        modifier = Modifier.padding(horizontal = 8.dp),
        color = Color.White.copy(alpha = 0.55f),
        fontSize = 11.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
    )
}
