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
import com.calnonia.yuliyuli.R

// 地图标记弹窗中进入区域按钮的内容：文字 + 右箭头
internal val CityMapMarkerPopupLambda3: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.planet_city_region_enter),
        color = Color.White,
        fontSize = 12.sp,
        fontWeight = FontWeight.W600,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
    )

    Image(
        painter = painterResource(id = R.drawable.common_ic_button_nav_arrow_right),
        contentDescription = null,
        modifier = Modifier.size(16.dp),
        contentScale = ContentScale.FillBounds,
    )
}
