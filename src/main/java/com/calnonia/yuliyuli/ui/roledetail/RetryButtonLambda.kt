/*
 * Draws the localized retry label in the palette's SwatchA color at 14 sp, shaped as the row
 * content a text button passes its RowScope into.
 */
package com.calnonia.yuliyuli.ui.roledetail

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.calnonia.yuliyuli.StringResources
import app.ui.theme.ColorPalette

object RetryButtonLambda {
    @Composable
    operator fun invoke(textButton: RowScope) {
        Text(
            text = stringResource(StringResources.chat_ai_retry),
            color = ColorPalette.SwatchA,
            fontSize = 14.sp
        )
    }
}
