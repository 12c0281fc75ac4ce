/*
 * Returns RowScope content for the MBTI row: a label, then the value or an empty filler, then a
 * trailing arrow image. Both branches take weight 1f, so the arrow stays at the row end whether or
 * not a value exists.
 */
package com.calnonia.yuliyuli.ui.profile.guide

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calnonia.yuliyuli.DrawableRes
import com.calnonia.yuliyuli.StringResources

/**
 * MBTI 行
 *
 * - 有值时显示 MBTI 类型，否则留空，末尾显示箭头
 */
fun mbtiRowContent(value: String?): @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(StringResources.profile_guide_mbti_label),
        style = labelStyle
    )

    if (value.isNullOrBlank()) {
        // A null, empty or whitespace-only value, such as "  ", gets a spacer so the arrow still
        // sits at the end.
        Spacer(modifier = Modifier.weight(1f))
    } else {
        // With weight and a single line, a long value is clipped instead of pushing the arrow out
        // of the row.
        Text(
            text = value,
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 12.dp),
            maxLines = 1,
            style = valueStyle
        )
    }

    Image(
        painter = painterResource(id = DrawableRes.common_ic_item_nav_right_arrow),
        contentDescription = null,
        modifier = Modifier.size(10.dp, 15.dp)
    )
}
