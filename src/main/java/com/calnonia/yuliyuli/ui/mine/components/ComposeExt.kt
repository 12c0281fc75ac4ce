/*
 * Small Compose helpers for the mine screens: rounded clipping in two unit forms, a click modifier
 * that drops rapid repeats, and a pager of local drawables.
 */
package com.calnonia.yuliyuli.ui.mine.components

import android.os.SystemClock
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** 圆角裁剪，radius 以 dp 计 */
fun Modifier.roundCorners(radius: Float): Modifier = clip(RoundedCornerShape(radius.dp))

/** 圆角裁剪 */
fun Modifier.roundedClip(radius: Dp): Modifier = clip(RoundedCornerShape(radius))

/** 点击防抖：500 ms 内的重复点击被忽略 */
fun Modifier.throttleClick(onClick: () -> Unit): Modifier = composed {
    // composed gives each use site its own remembered timestamp, so throttling applies per element
    // and is not shared.
    var lastClickAt by remember { mutableLongStateOf(0L) }
    clickable {
        // lastClickAt starts at 0, so the first click passes once uptime exceeds 500 ms. For
        // clicks at 1000 and 1300, only the first runs, and a third at 1500 runs again.
        val now = SystemClock.uptimeMillis()
        if (now - lastClickAt >= 500L) {
            lastClickAt = now
            onClick()
        }
    }
}

/** 本地图片轮播 */
@Composable
fun SimpleCarousel(images: List<Int>) {
    // images.size sets the page count, so an empty list gives a pager with no pages.
    val pagerState = rememberPagerState { images.size }
    HorizontalPager(pagerState, Modifier.fillMaxWidth().height(96.dp)) { page ->
        Image(painterResource(images[page]), null, Modifier.fillMaxWidth(), contentScale = ContentScale.Crop)
    }
}
