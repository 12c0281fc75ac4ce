/*
 * Stacks the hint and the inner composer field in a top-start Box and shows the hint only while
 * text is empty; inner is emitted second, so the field draws over the hint.
 */
package com.calnonia.yuliyuli.ui.roledetail

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.sp
import app.ui.theme.ColorPalette

/**
 * 评论框无草稿时显示占位说明。
 */
class MomentCommentPlaceholderOverlay(
    val text: String,
    val placeholder: String,
) : @Composable (@Composable () -> Unit) -> Unit {
    @Composable
    override fun invoke(inner: @Composable () -> Unit) {
        Box(contentAlignment = Alignment.TopStart) {
            if (text.isEmpty()) {
                Text(
                    text = placeholder,
                    color = ColorPalette.TextHint,
                    fontSize = 15.sp,
                )
            }
            inner()
        }
    }
}
