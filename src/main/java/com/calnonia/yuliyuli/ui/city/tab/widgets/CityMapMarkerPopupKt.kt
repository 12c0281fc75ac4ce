/*
 * Draws the popup that sits above a place marker. It is a 236×152 box holding an intel button at
 * the top left, a vertical decorative line at the bottom, a tilted place-name label, and,
 * depending on the inputs, either a star-dream card or a find-character button. PlaceMarkerPopup
 * is the only public entry: it picks the branch and hands each callback to the private composable
 * that owns that tappable area. Those tap handlers share one gate pattern: a remembered
 * AtomicBoolean, plus a remembered main-dispatcher scope that reopens the gate 500 ms after a
 * handled tap. Decorative images carry clickables with empty handlers, so taps on them are
 * consumed here instead of reaching whatever lies beneath.
 */
package com.calnonia.yuliyuli.ui.city.tab.widgets

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calnonia.yuliyuli.R
import com.calnonia.yuliyuli.data.roledetail.model.RoleCurrentStarDream
import com.calnonia.yuliyuli.ui.widgets.view.RoundAvatarBorder
import com.calnonia.yuliyuli.ui.widgets.view.NetworkAvatarSource
import com.calnonia.yuliyuli.ui.widgets.view.RoundAvatar
import com.calnonia.yuliyuli.ui.widgets.view.SkewRow
import com.calnonia.yuliyuli.ui.widgets.view.applySkew
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

private val zero = 0

/**
 * 地点标记头顶悬浮窗：地名、星梦 / 去找TA 按钮、情报按钮。
 */
@Composable
fun PlaceMarkerPopup(
    placeName: String,
    currentStarDream: RoleCurrentStarDream? = null,
    showFindCharacterButton: Boolean = false,
    findCharacterAvatarUrl: String = "",
    onPlaceStarDreamClick: (() -> Unit)? = null,
    onFindCharacterClick: (() -> Unit)? = null,
    onAiIntelClick: (() -> Unit)? = null,
) {
    // 整体尺寸：236 * 152
    Box(
        modifier = Modifier.size(236.dp, 152.dp),
    ) {
        // 左上角情报按钮，向左偏移 10dp
        LocationIntelButton(
            modifier = Modifier
                .align(Alignment.TopStart)
                .offset(x = (-10).dp),
            onClick = onAiIntelClick,
        )

        // 底部装饰线条
        Image(
            painter = painterResource(R.drawable.planet_ic_map_marker_popup_decor_line),
            contentDescription = null,
            modifier = Modifier
                .size(9.dp, 96.dp)
                .align(Alignment.BottomCenter),
        )

        // 地名底图与文字，整体旋转 -5°
        Box(
            modifier = Modifier
                .padding(start = 17.dp)
                .align(Alignment.TopCenter)
                .offset(y = 45.dp)
                .rotate(-5f),
        ) {
            // 中间 120 * 23
            Image(
                painter = painterResource(R.drawable.planet_bg_map_marker_normal_place),
                contentDescription = null,
                modifier = Modifier
                    .size(120.dp, 23.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {},
                    ),
                contentScale = ContentScale.FillBounds,
            )
            // The text is centred over the 120×23 image, but the end padding nudges it left of
            // centre and the top padding nudges it down; the parent's -5° rotation applies to
            // both. It has no maxLines, so long names are not cut off here, unlike the star-dream
            // title.
            Text(
                text = placeName,
                modifier = Modifier
                    .padding(top = 1.64.dp, end = 8.88.dp)
                    .wrapContentSize()
                    .align(Alignment.Center),
                style = TextStyle(
                    color = Color.White,
                    fontSize = 11.sp,
                    fontWeight = FontWeight.SemiBold,
                ),
            )
        }

        val currentStarDreamValue = currentStarDream
        val eventId = currentStarDreamValue?.eventId
        // The star-dream card is shown only when the dream exists, its eventId is non-null and
        // non-blank, and its title is non-blank. It takes priority over the find-character button.
        // For example, an eventId of "  " or an empty title falls through to the
        // showFindCharacterButton check, and if that flag is false neither element is drawn.
        if (currentStarDreamValue != null && eventId != null && eventId.isNotBlank() && currentStarDreamValue.title.isNotBlank()) {
            StarDreamPlaceMarkerPopup(
                Modifier
                    .align(Alignment.TopCenter)
                    .offset(y = 45.dp),
                currentStarDreamValue,
                onPlaceStarDreamClick,
            )
        } else if (showFindCharacterButton) {
            // The top padding of 63dp places this button below the 45dp-offset name label. Its
            // onClick is passed even when null; the button then still draws but its tap does
            // nothing.
            FindCharacterMarkerButton(
                findCharacterAvatarUrl,
                Modifier
                    .align(Alignment.TopCenter)
                    .padding(start = 26.dp, top = 63.dp),
                onFindCharacterClick,
            )
        }
    }
}

/**
 * 情报按钮：98 * 45 的斜切底图，下方挂一个分支图标。
 */
@Composable
private fun LocationIntelButton(
    modifier: Modifier = Modifier,
    branchOffsetY: Dp = 33.dp,
    onClick: (() -> Unit)? = null,
) {
    // 98 * 60，底图按 98 * 45 布局
    Box(
        modifier = modifier.size(98.dp, 60.dp),
    ) {
        // Only this 98×45 base is tappable. The branch icon and the extra 15dp of the 98×60 outer
        // box are outside the clickable area. The skew is applied to this whole box, so the
        // background and the label lean together.
        Box(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .size(98.dp, 45.dp)
                .applySkew(
                    skewX = 0f,
                    skewY = -5f,
                )
                .then(
                    if (onClick != null) {
                        // 点击节流：500ms 内只响应一次
                        val clickEnabled = remember { AtomicBoolean(true) }
                        // Both the gate and the scope are remembered, so they survive
                        // recomposition and a tap within the window is still seen as blocked.
                        val clickScope = remember { CoroutineScope(Dispatchers.Main) }
                        // getAndSet(false) returns true only for the first tap while the gate is
                        // open. For example, taps at 0 ms and 200 ms run onClick once; the
                        // coroutine sets the gate back to true at about 500 ms, so a tap at 600 ms
                        // runs it again.
                        Modifier.clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = { if (clickEnabled.getAndSet(false)) { onClick(); clickScope.launch { delay(500L); clickEnabled.set(true) } } },
                        )
                    } else {
                        // With no callback the area is still clickable with an empty handler, so
                        // taps are swallowed rather than passed through.
                        Modifier.clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = {},
                        )
                    },
                ),
        ) {
            // FillBounds stretches the drawable to exactly 98×45, ignoring its aspect ratio.
            Image(
                painter = painterResource(R.drawable.planet_bg_map_intel),
                contentDescription = null,
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.FillBounds,
            )
            // The bottom padding of 15dp is larger than the top padding of 6dp, which shifts the
            // centred label upward within the base.
            SkewRow(
                modifier = Modifier
                    .matchParentSize()
                    .padding(start = 13.dp, top = 6.dp, end = 13.dp, bottom = 15.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = "AI Intel",
                    color = Color.White,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
        }

        // 分支图标 42 * 35
        Image(
            painter = painterResource(R.drawable.planet_ic_map_intel_branch),
            contentDescription = null,
            modifier = Modifier
                .size(42.dp, 35.dp)
                .align(Alignment.TopStart)
                .offset(38.dp, branchOffsetY),
            contentScale = ContentScale.FillBounds,
        )
    }
}

/**
 * Exercises the find-character branch: no star dream is given and the avatar URL defaults to
 * blank, so the button draws without an avatar.
 */
@Preview(name = "地点悬浮窗 · 去找TA", showBackground = true, backgroundColor = 0xFF79C9FF)
@Composable
private fun PlaceMarkerPopupFindCharacterPreview() {
    PlaceMarkerPopup(
        placeName = "中心广场",
        showFindCharacterButton = true,
        onFindCharacterClick = {},
        onAiIntelClick = {},
    )
}

/**
 * Both eventId and title here are non-blank, so the star-dream card is taken.
 * showFindCharacterButton also defaults to false.
 */
@Preview(name = "地点悬浮窗 · 星梦", showBackground = true, backgroundColor = 0xFF79C9FF)
@Composable
private fun PlaceMarkerPopupStarDreamPreview() {
    val currentStarDream = RoleCurrentStarDream(
        eventId = "preview-event-id",
        title = "海边散步之约",
    )
    PlaceMarkerPopup(
        placeName = "仁心医院",
        currentStarDream = currentStarDream,
        onPlaceStarDreamClick = {},
        onAiIntelClick = {},
    )
}

// 去找TA 按钮：底图 87 * 42，头像压在左下角
@Composable
private fun FindCharacterMarkerButton(
    avatarUrl: String,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
) {
    // Children paint in order. The avatar comes first, so the button image drawn after it covers
    // any part where the two overlap.
    Box(
        modifier = modifier.size(87.dp, 42.dp),
    ) {
        // A blank URL skips the avatar entirely; the button and its label still render. The URL is
        // trimmed before loading.
        if (avatarUrl.isNotBlank()) {
            // 头像 32dp，白色 1dp 边框
            RoundAvatar(
                NetworkAvatarSource(avatarUrl.trim()),
                Modifier
                    .size(32.dp)
                    .align(Alignment.BottomStart)
                    .offset((-20).dp, 2.dp),
                RoundAvatarBorder(1.dp, Color.White),
            )
        }

        // 图形资源
        Image(
            painter = painterResource(R.drawable.planet_bg_find_character_map_btn),
            contentDescription = null,
            modifier = Modifier
                .matchParentSize()
                .then(
                    if (onClick != null) {
                        // 点击节流：500ms 内只响应一次
                        val clickEnabled = remember { AtomicBoolean(true) }
                        val clickScope = remember { CoroutineScope(Dispatchers.Main) }
                        // Same 500 ms gate as the intel button. The state is remembered per call
                        // site, so this button and the intel button throttle independently.
                        Modifier.clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = { if (clickEnabled.getAndSet(false)) { onClick(); clickScope.launch { delay(500L); clickEnabled.set(true) } } },
                        )
                    } else {
                        // A null callback still leaves an empty clickable here, which consumes
                        // taps on the button image.
                        Modifier.clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = {},
                        )
                    },
                ),
            contentScale = ContentScale.FillBounds,
        )

        // 文本布局
        SkewRow(
            modifier = Modifier
                .matchParentSize()
                .padding(start = 18.dp, top = 7.dp, end = 4.dp, bottom = 5.dp),
            skewY = -5f,
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The padding starts at 18dp on the left, so the label sits right of centre and away
            // from the avatar corner.
            Text(
                text = "去找TA",
                color = Color.White,
                fontSize = 10.sp,
                fontWeight = FontWeight.Bold,
            )
        }
    }
}

// 头像 28 * 28，靠右对齐，依次向左错开 17.93dp 叠放
@Composable
private fun StarDreamMarkerOverlappingAvatarRow(
    avatarUrls: List<String>,
    modifier: Modifier = Modifier,
) {
    // Offsets do not change measured size, so this box measures to a single 28dp avatar. The other
    // avatars are pushed left and draw outside its bounds.
    Box(modifier = modifier.wrapContentSize(Alignment.TopEnd)) {
        // Each avatar is shifted left by 17.93dp times the number of avatars after it. With three
        // URLs the offsets are -35.86, -17.93 and 0dp. The last URL sits rightmost and, being
        // composed last, is drawn on top of its neighbours.
        avatarUrls.forEachIndexed { index, url ->
            RoundAvatar(
                NetworkAvatarSource(url),
                Modifier
                    .size(28.dp)
                    .align(Alignment.TopEnd)
                    .offset(x = (-17.93).dp * (avatarUrls.size - (index + 1))),
                RoundAvatarBorder(1.dp, Color.White),
            )
        }
    }
}

/**
 * - 整体的大小是 194.54 * 80.14
 * - 底图是 187.09 * 67.03
 * - 头像最多 5 个
 */
@Composable
private fun StarDreamPlaceMarkerPopup(
    modifier: Modifier = Modifier,
    currentStarDream: RoleCurrentStarDream,
    onClick: (() -> Unit)? = null,
) {
    // 构建头像
    val avatarUrls = remember(currentStarDream.avatarUrls) {
        // Trims each URL, drops blank ones and keeps the first five. For example, [" a ", "", "b"]
        // becomes ["a", "b"]. The result is recomputed only when the avatarUrls value changes.
        currentStarDream.avatarUrls
            .asSequence()
            .map { it.trim() }
            .filter { it.isNotBlank() }
            .take(5)
            .toList()
    }
    // The padding is applied outside the size. The footprint is therefore 38.22 + 194.54 =
    // 232.76dp wide and 5.2 + 80.14 = 85.34dp tall, before the caller's 45dp y offset.
    Box(
        modifier = modifier
            .padding(start = 38.22.dp, top = 5.2.dp)
            .size(194.54.dp, 80.14.dp),
    ) {
        // The card fills the top-left 187.09×67.03. The free strip at the right and bottom is
        // where the button and the avatar row overlap its edge.
        Box(
            modifier = Modifier
                .size(187.09.dp, 67.03.dp)
                .align(Alignment.TopStart),
        ) {
            // 底图
            Image(
                painter = painterResource(R.drawable.planet_bg_location_star_dream_card),
                contentDescription = null,
                modifier = Modifier
                    .matchParentSize()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {},
                    ),
                contentScale = ContentScale.FillBounds,
            )

            // Rotation follows padding, so the inset text area tilts -5° about its own centre,
            // matching the name label in PlaceMarkerPopup.
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .padding(start = 8.15.dp, top = 8.25.dp, end = 7.94.dp, bottom = 7.78.dp)
                    .rotate(-5f),
            ) {
                // The title is limited to one line and ends with an ellipsis when it is too long
                // for the padded card. The zero-offset shadow gives it a soft dark outline.
                Text(
                    text = currentStarDream.title,
                    modifier = Modifier.align(Alignment.Center),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold,
                        shadow = Shadow(
                            color = Color(0xFF000000).copy(alpha = 0.6f),
                            offset = Offset(0f, 0f),
                            blurRadius = 2f,
                        ),
                    ),
                )
            }
        }

        // 所有的头像构建
        if (avatarUrls.isNotEmpty()) {
            // The row is only composed when at least one URL survives filtering. Its end padding
            // of 54.41dp is less than the button's 64.06dp width, so before rotation the rightmost
            // avatar reaches about 9.65dp under the button, which is composed later and covers it.
            StarDreamMarkerOverlappingAvatarRow(
                avatarUrls,
                Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = 43.54.dp, end = 54.41.dp)
                    .rotate(-5f)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {},
                    ),
            )
        }

        // 右侧星梦按钮
        Box(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(top = 32.03.dp)
                .size(64.06.dp, 41.81.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = {},
                ),
        ) {
            // 点击节流：500ms 内只响应一次
            val clickEnabled = remember { AtomicBoolean(true) }
            // Unlike the other two gates, this one arms even when onClick is null, because the
            // handler uses a safe call; a tap still closes the gate for 500 ms.
            val clickScope = remember { CoroutineScope(Dispatchers.Main) }
            // This clickable sits inside the outer box's empty one. The image fills the box, so
            // taps reach this handler, while the outer clickable only consumes taps that fall
            // outside the image.
            Image(
                painter = painterResource(R.drawable.planet_bg_location_star_dream_btn),
                contentDescription = null,
                modifier = Modifier
                    .matchParentSize()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = { if (clickEnabled.getAndSet(false)) { onClick?.invoke(); clickScope.launch { delay(500L); clickEnabled.set(true) } } },
                    ),
                contentScale = ContentScale.FillBounds,
            )
            // The uneven padding offsets the centred label slightly right and up. Its skew of -5
            // matches the tilt of the surrounding elements.
            SkewRow(
                modifier = Modifier
                    .matchParentSize()
                    .padding(start = 4.07.dp, top = 7.74.dp, end = 0.68.dp, bottom = 5.37.dp),
                skewY = -5f,
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = "赴约",
                    color = Color.White,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
        }
    }
}
