/*
 * Builds the row content for the city toolbar: an optional text label, then a wealth caption and a
 * 16 dp image loaded from iconUrl. Each part is skipped when its string is null or blank. The
 * lambda only emits UI when a Row invokes it.
 */
package com.calnonia.yuliyuli.ui.city.tab.widgets

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.calnonia.yuliyuli.R
import com.calnonia.yuliyuli.ui.widgets.view.CoilCacheAsyncImage

/**
 * This function is not composable itself. It returns a composable lambda that captures its
 * arguments, so stringResource runs only inside the caller's Row. For example, label = "  " with
 * iconUrl = null gives a lambda that emits nothing.
 */
internal fun CityToolbarContent(
    label: String?,
    iconUrl: String?,
    fallbackUrl: String?
): @Composable RowScope.() -> Unit = {
    label?.takeIf { it.isNotBlank() }?.let { value ->
        Text(text = value, style = TextStyle(
            color = androidx.compose.ui.graphics.Color.White,
            fontSize = 13.sp,
            fontWeight = FontWeight.W500,
            ))
        // This gap is emitted only together with the label, so a blank label leaves no stray space
        // at the start of the row.
        Spacer(modifier = Modifier.width(2.5.dp))
    }
    iconUrl?.takeIf { it.isNotBlank() }?.let { value ->
        Text(text = stringResource(R.string.planet_wealth), style = TextStyle(
            color = androidx.compose.ui.graphics.Color.White,
            fontSize = 13.sp,
            fontWeight = FontWeight.W500
        ))
        // This gap separates the wealth caption from its image within the same branch.
        Spacer(modifier = Modifier.width(2.5.dp))
        // The wealth text is gated by iconUrl too, so it never appears without the image.
        // fallbackUrl is not used.
        CoilCacheAsyncImage(
            imageUrl = value,
            modifier = Modifier.size(16.dp),
            scale = ContentScale.Fit,
        )
    }
}
