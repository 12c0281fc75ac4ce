/*
 * Renders a list of tag strings as small rounded chips, each holding white 10sp text on the
 * color_4DFFFFFF resource background. The function is an extension on FlowRowScope, so it can only
 * be called inside a FlowRow, which places the chips and wraps them onto new rows.
 */
package com.calnonia.yuliyuli.ui.roledetail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calnonia.yuliyuli.R

@Composable
fun FlowRowScope.RoleAboutIntroCardContent(tags: List<String>) {
    // Each tag emits one chip in list order, so an empty list emits nothing. Clip comes before
    // background so the fill is rounded, and padding comes after background so the padding sits
    // inside the filled area.
    tags.forEach { tag ->
        Box(
            modifier         = Modifier
                .clip(RoundedCornerShape(4.dp))
                .background(colorResource(id = R.color.color_4DFFFFFF))
                .padding(horizontal = 6.dp, vertical = 2.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            Text(
                text     = tag,
                fontSize = 10.sp,
                color    = Color.White,
            )
        }
    }
}
