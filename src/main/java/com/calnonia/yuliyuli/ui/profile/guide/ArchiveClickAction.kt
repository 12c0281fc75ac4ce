/*
 * Shows the birth-year row of the profile guide form: a fixed label, then either the given birth
 * year or a hint text, then a right arrow icon. It is itself a composable lambda over RowScope, so
 * it can be passed wherever row content is expected, and is called with the row's scope as its one
 * argument.
 */
package com.calnonia.yuliyuli.ui.profile.guide

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calnonia.yuliyuli.DrawableRes
import com.calnonia.yuliyuli.StringResources

class ArchiveClickAction(
    val birthYear: String?,
) : @Composable RowScope.() -> Unit {

    @Composable
    override fun invoke(guideFormRow: RowScope) {
        // The row scope is brought into scope so that Modifier.weight, which only exists inside a
        // Row, can be used below.
        with(guideFormRow) {
            Text(
                text = stringResource(StringResources.profile_guide_birth_year_label),
                style = labelStyle,
            )
            // A null birthYear shows the hint text in the accent style instead. In both cases the
            // middle text takes weight 1f, so it fills the space between label and arrow, and it
            // is cut to one line.
            if (birthYear != null) {
                Text(
                    text = birthYear,
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = 12.dp),
                    style = valueStyle,
                    maxLines = 1,
                )
            } else {
                Text(
                    text = stringResource(StringResources.profile_guide_birth_year_hint),
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = 12.dp),
                    style = accentValueStyle,
                    maxLines = 1,
                )
            }
            Image(
                painter = painterResource(DrawableRes.common_ic_item_nav_right_arrow),
                contentDescription = null,
                modifier = Modifier.size(10.dp, 15.dp),
            )
        }
    }
}
