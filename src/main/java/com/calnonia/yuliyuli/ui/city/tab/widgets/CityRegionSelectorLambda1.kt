package com.calnonia.yuliyuli.ui.city.tab.widgets

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calnonia.yuliyuli.R

// 区域选择器中进入区域按钮的内容：文字 + 间距 + 右箭头
internal val CityRegionSelectorLambda1: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.planet_city_region_enter),
        color = Color.White,
        fontSize = 15.sp,
        fontWeight = FontWeight.SemiBold,
    )

    val modifier = Modifier
    Spacer(modifier = modifier.width(3.53.dp))
    Image(
        painter = painterResource(id = R.drawable.common_ic_button_nav_arrow_right),
        contentDescription = null,
        modifier = modifier.size(22.dp),
    )
}
