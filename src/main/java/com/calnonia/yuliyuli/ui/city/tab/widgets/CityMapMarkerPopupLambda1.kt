/*
 * Supplies Row content for a map popup: a single-line white label read from a string resource,
 * followed by a small exclamation icon. Because the receiver is RowScope, it must be invoked
 * inside a Row, which lays the two pieces side by side.
 */
package com.calnonia.yuliyuli.ui.city.tab.widgets

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calnonia.yuliyuli.DrawableRes
import com.calnonia.yuliyuli.StringResources

/**
 * The modifier order padding then size gives the icon slot a width of 2dp padding plus 2dp image,
 * 4x9dp in total, with the image drawn at 2x9dp using FillBounds.
 */
internal val CityMapMarkerPopupLambda1: @Composable RowScope.() -> Unit = {
    val text = stringResource(StringResources.planet_city_location_intel)
    Text(
        text = text,
        color = Color(0xFFFFFFFF),
        fontSize = 12.sp,
        fontWeight = FontWeight.W600,
        overflow = TextOverflow.Ellipsis,
        softWrap = false,
        maxLines = 1,
    )
    Image(
        painter = painterResource(DrawableRes.planet_ic_map_intel_exclamation),
        contentDescription = null,
        modifier = Modifier
            .padding(start = 2.dp)
            .size(width = 2.dp, height = 9.dp),
        contentScale = ContentScale.FillBounds,
    )
}
