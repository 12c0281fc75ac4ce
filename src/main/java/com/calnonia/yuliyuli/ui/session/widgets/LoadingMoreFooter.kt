/*
 * Draws the footer row shown while another page of moments loads: a small accent-coloured spinner
 * and a loading caption, centred across the full width. It is a LazyItemScope lambda, so it can be
 * passed directly as an item's content, as SessionFreshNewsList does when its loading flag is set.
 */
package com.calnonia.yuliyuli.ui.session.widgets

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.ui.theme.ColorPalette

import com.calnonia.yuliyuli.StringResources
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Arrangement

internal val LoadingMoreFooter: @Composable LazyItemScope.() -> Unit = {
    Row(
        modifier = Modifier.fillMaxWidth(1.0f).padding(16.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The size is fixed at 22dp with a 2dp stroke, and the row centres it vertically against
        // the 12sp caption.
        CircularProgressIndicator(
            modifier = Modifier.size(22.dp),
            color = ColorPalette.AccentColor,
            strokeWidth = 2.dp
        )
        // The spacer gives a 10dp gap. Size sets its height to 10dp as well, which stays within
        // the 22dp spinner's row.
        Spacer(modifier = Modifier.size(10.dp))
        Text(
            text = stringResource(StringResources.role_about_moments_loading_more),
            color = ColorPalette.SecondaryTextColor,
            fontSize = 12.sp
        )
    }
}
