/*
 * Supplies the content of a button row as a singleton composable lambda: a single 16 sp semibold
 * text reading the profile_guide_next string, ignoring the RowScope it receives.
 */
package com.calnonia.yuliyuli.ui.profile.guide

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.calnonia.yuliyuli.StringResources

object ArchiveItem : @Composable RowScope.() -> Unit {

    @Composable
    override fun invoke(button: RowScope) {
        Text(
            text = stringResource(StringResources.profile_guide_next),
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold
        )
    }
}
