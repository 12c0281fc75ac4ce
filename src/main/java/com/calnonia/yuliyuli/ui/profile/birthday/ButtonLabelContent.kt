/*
 * Composable button label that shows a string resource at 16sp in semi-bold. It receives the
 * button's RowScope but does not use it.
 */
package com.calnonia.yuliyuli.ui.profile.birthday

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

class ButtonLabelContent(private val labelResId: Int) {

    @Composable
    operator fun invoke(
        buttonScope: RowScope
    ) {
        Text(
            text = stringResource(labelResId),
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold
        )
    }
}
