/*
 * Composable showing the expired time-window hint as small, slightly translucent white text with
 * padding.
 */
package com.calnonia.yuliyuli.ui.mine

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calnonia.yuliyuli.R

object MineExpiredHintLambda {

    /**
     * maxLines = 1 keeps the hint to one line, so longer localized text is cut off instead of
     * wrapping.
     */
    val content: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.time_window_hint_expired),
            modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp),
            color = Color.White.copy(alpha = 0.9f),
            fontSize = 12.sp,
            maxLines = 1,
        )
    }
}
