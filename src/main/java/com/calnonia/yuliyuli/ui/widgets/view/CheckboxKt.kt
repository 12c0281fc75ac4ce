/*
 * Draws a stateless checkbox as an image that swaps between the selected and unselected drawables
 * according to `checked`. While enabled, a tap reports the flipped value with no ripple. The
 * caller must pass that new value back in as `checked`, or the picture never changes.
 */
package com.calnonia.yuliyuli.ui.widgets.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.calnonia.yuliyuli.DrawableRes

@Composable
fun CommonCheckbox(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    size: Dp = 24.dp,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
) {
    Image(
        painter = painterResource(if (checked) DrawableRes.common_checkbox_selected else DrawableRes.common_checkbox_unselected),
        contentDescription = if (checked) "已选中" else "未选中",
        modifier = modifier.size(size).then(
            other = if (enabled) {
                Modifier.clickable(
                    interactionSource = interactionSource,
                    indication = null,
                ) {
                    onCheckedChange(!checked)
                }
            } else {
                // When disabled, a no-op modifier is added, so taps are ignored completely and the
                // image looks the same as when enabled.
                Modifier
            }
        )
    )
}
