/*
 * Shows the tap-to-retry text in the accent colour at 14sp for use inside a button row. The
 * RowScope argument is never read.
 */
package com.calnonia.yuliyuli.ui.session

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.calnonia.yuliyuli.R
import app.ui.theme.ColorPalette.AccentColor

@Composable
@Suppress("UNUSED_PARAMETER")
internal fun RetryButtonLabel(scope: RowScope) {
    Text(
        text = stringResource(R.string.sys_message_tap_retry),
        color = AccentColor,
        fontSize = 14.sp
    )
}
