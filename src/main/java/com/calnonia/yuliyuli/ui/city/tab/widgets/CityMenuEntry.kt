/*
 * Draws a fixed 67×55 dp menu tile: a full-size clickable icon with no ripple, and the name as
 * outlined, skewed text pinned to the bottom center. Each tap passes through a gate held in an
 * atomic flag. The first tap turns the flag off and calls onClick. A coroutine on the main
 * dispatcher turns the flag back on after 500 ms, so taps in that window are dropped.
 */
package com.calnonia.yuliyuli.ui.city.tab.widgets

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calnonia.yuliyuli.ui.widgets.view.SkewText
import app.ui.theme.AppFonts.alibabaSansFamily
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

@Composable
fun CityMenuEntry(name: String, @DrawableRes iconRes: Int, onClick: () -> Unit) {
    Box(modifier = Modifier.size(width = 67.dp, height = 55.dp)) {
        // 防重复点击：500ms 内只响应一次
        val clickEnabled = remember { AtomicBoolean(true) }
        // Remembered so every recomposition reuses the same scope for the re-enable timers.
        val clickScope = remember { CoroutineScope(Dispatchers.Main) }
        val interactionSource = remember { MutableInteractionSource() }
        // 图标（无水波纹点击）
        Image(
            painter = painterResource(id = iconRes),
            contentDescription = name,
            contentScale = ContentScale.FillBounds,
            modifier = Modifier
                .fillMaxSize()
                .clickable(interactionSource = interactionSource, indication = null) {
                    // getAndSet reads and clears the flag in one step, so only the first tap
                    // before a reset sees true. For example, a tap at 0 ms runs onClick, a tap at
                    // 300 ms is ignored, and a tap at 600 ms runs again.
                    if (clickEnabled.getAndSet(false)) {
                        onClick()
                        // The timer starts only after onClick returns, so the 500 ms window is
                        // counted from that point.
                        clickScope.launch {
                            delay(500L)
                            clickEnabled.set(true)
                        }
                    }
                },
        )

        // 文字（带边框）
        SkewText(
            text = name,
            style = TextStyle(color = Color.White, fontSize = 14.sp, fontFamily = alibabaSansFamily),
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 1.4.dp),
            outlineWidth = 1.5.dp,
            color = Color(0xFF111111),
            skewX = -5f,
        )
    }
}
