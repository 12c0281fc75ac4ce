/*
 * Returns RowScope content for a bottom button: the given text in 16sp semibold, optionally
 * followed by a 16dp arrow icon. The lambda sets only fixed sizes, so the caller's Row decides
 * alignment and overall width.
 */
package com.calnonia.yuliyuli.ui.profile.guide

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calnonia.yuliyuli.DrawableRes

/**
 * 底部按钮内容：文字，可选显示右箭头
 */
fun profileGuideButtonContent(text: String, showArrow: Boolean): @Composable RowScope.() -> Unit = {
    Text(
        text = text,
        fontSize = 16.sp,
        fontWeight = FontWeight.SemiBold
    )
    if (showArrow) {
        // The 4dp gap and the arrow are added together, and only when showArrow is true; otherwise
        // the text stands alone.
        Spacer(modifier = Modifier.width(4.dp))
        Image(
            painter = painterResource(id = DrawableRes.common_ic_button_nav_arrow_right),
            contentDescription = null,
            modifier = Modifier.size(16.dp)
        )
    }
}
