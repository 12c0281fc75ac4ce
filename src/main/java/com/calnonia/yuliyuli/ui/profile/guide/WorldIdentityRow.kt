/*
 * Shows a one-line form row with a label and the user's world identity, and falls back to a
 * default text when none is set.
 */
package com.calnonia.yuliyuli.ui.profile.guide

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calnonia.yuliyuli.R

@Composable
internal fun WorldIdentityRow(worldIdentity: String?) {
    GuideFormRow {
        Text(
            text = stringResource(R.string.profile_guide_world_identity_label),
            style = labelStyle,
        )
        // Null or blank values such as "  " use the default text; the weight lets the value take
        // the width the label leaves, cut to one line.
        Text(
            text = worldIdentity?.takeIf { it.isNotBlank() }
                ?: stringResource(R.string.profile_guide_world_identity_default),
            modifier = Modifier.weight(1.0f, true).padding(start = 12.dp),
            maxLines = 1,
            style = valueStyle,
        )
    }
}
