/*
 * Draws the save button's label: the profile_edit_save string at 16sp in semibold. It is a
 * RowScope extension so it can be passed as a Material3 button's content lambda.
 */
package com.calnonia.yuliyuli.ui.profile.edit

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.calnonia.yuliyuli.StringResources

@Composable
fun RowScope.SaveButtonLambda() {
    Text(
        text = stringResource(StringResources.profile_edit_save),
        fontSize = 16.sp,
        fontWeight = FontWeight.SemiBold,
    )
}
