/*
 * Shows a centred caption in the secondary colour once the moments list has no further pages.
 * SessionFreshNewsList adds it as an item whenever hasMore is false and the list is not empty.
 */
package com.calnonia.yuliyuli.ui.session.widgets

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.ui.theme.ColorPalette

import com.calnonia.yuliyuli.StringResources
import androidx.compose.foundation.layout.fillMaxWidth

/**
 * Full width with 16dp padding, the same as LoadingMoreFooter, so both footers share one inset.
 */
internal val NoMoreFooter: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = stringResource(StringResources.role_about_moments_no_more),
        modifier = Modifier.fillMaxWidth(1.0f).padding(16.dp),
        color = ColorPalette.SecondaryTextColor,
        fontSize = 12.sp,
        textAlign = TextAlign.Center
    )
}
