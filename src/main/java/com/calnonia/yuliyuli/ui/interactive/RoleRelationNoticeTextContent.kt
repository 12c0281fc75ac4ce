/*
 * Draws one inline tag as a rounded dimColor chip, with the text in white semibold 14sp type on a
 * single line. The tag is fixed at construction, and the chip's text comes from tag.text rather
 * than from the invoke argument.
 */
package com.calnonia.yuliyuli.ui.interactive

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class RoleRelationNoticeTextContent(private val tag: RoleRelationInlineTag) {
    @Composable
    operator fun invoke(it: String) {
        // Clip comes before background so the fill takes the 4dp rounded corners, and padding
        // comes after them so the coloured area widens horizontally around the text.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(4.dp))
                .background(dimColor)
                .padding(horizontal = inlineTagPadding),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = tag.text,
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                lineHeight = 16.sp,
                maxLines = 1
            )
        }
    }
}
