/*
 * Provides the label for a refresh button as localized text at 14 sp with medium weight. The
 * RowScope receiver means it can only be called inside a Row-like content lambda.
 */
package com.calnonia.yuliyuli.ui.mine

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.compose.material3.Text
import com.calnonia.yuliyuli.R

@Composable
fun RowScope.RefreshButtonTextLambda() {
    Text(
        text = stringResource(R.string.page_state_default_error_refresh_btn),
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium
    )
}
