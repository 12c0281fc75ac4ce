/*
 * Returns RowScope content for the nickname row: a label, a weighted one-line text, and a trailing
 * arrow. A null or blank nickname is replaced by a hint string. The same blank test also picks the
 * text style, so the hint and its dimmed style always appear together.
 */
package com.calnonia.yuliyuli.ui.profile.guide

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calnonia.yuliyuli.DrawableRes
import com.calnonia.yuliyuli.StringResources

/**
 * 昵称行
 *
 * - 有昵称：显示昵称文本
 * - 无昵称：显示半透明白色的提示文本
 */
fun nicknameRowContent(nickname: String?): @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(StringResources.profile_guide_nickname_label),
        style = labelStyle
    )

    val displayText = nickname.orEmpty().ifBlank { stringResource(StringResources.profile_guide_nickname_hint) }
    Text(
        text = displayText,
        modifier = Modifier
            .weight(1f)
            .padding(horizontal = 12.dp),
        maxLines = 1,
        style = if (nickname.isNullOrBlank()) {
            // The hint uses accentValueStyle with white at half alpha; for example, nickname = " "
            // shows the hint in this style.
            accentValueStyle.copy(color = Color.White.copy(alpha = 0.5f))
        } else {
            // A real nickname uses valueStyle, the same style as the MBTI row's value.
            valueStyle
        }
    )

    Image(
        painter = painterResource(id = DrawableRes.common_ic_item_nav_right_arrow),
        contentDescription = null,
        modifier = Modifier.size(10.dp, 15.dp)
    )
}
