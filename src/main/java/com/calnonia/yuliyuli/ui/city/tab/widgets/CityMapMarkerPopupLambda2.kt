/*
 * Supplies Row content for a map popup: a single-line white label from a string resource, followed
 * by a right-pointing arrow icon. The RowScope receiver means it only runs inside a Row, which
 * places the text and arrow in order.
 */
package com.calnonia.yuliyuli.ui.city.tab.widgets

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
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
 * The text is cut with an ellipsis instead of wrapping. The 16dp arrow sits directly after it with
 * no padding, and FillBounds stretches the image to that square.
 */
internal val CityMapMarkerPopupLambda2: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(StringResources.planet_city_find_character),
        color = Color(0xFFFFFFFF),
        fontSize = 12.sp,
        fontWeight = FontWeight.W600,
        overflow = TextOverflow.Ellipsis,
        softWrap = false,
        maxLines = 1
    )
    Image(
        painter = painterResource(DrawableRes.common_ic_button_nav_arrow_right),
        contentDescription = null,
        modifier = Modifier.size(16.dp),
        contentScale = ContentScale.FillBounds
    )
}
