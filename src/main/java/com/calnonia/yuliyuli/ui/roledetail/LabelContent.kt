/*
 * Draws a button's text label: it resolves a string resource and shows it in white 16sp text with
 * fixed padding.
 */
package com.calnonia.yuliyuli.ui.roledetail

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * 按钮内的文字标签。
 */
@Composable
fun RowScope.LabelContent(
    labelResId: Int,
) {
    Text(
        text = stringResource(labelResId),
        modifier = Modifier.padding(horizontal = 18.dp, vertical = 6.dp),
        color = Color.White,
        fontSize = 16.sp,
    )
}
