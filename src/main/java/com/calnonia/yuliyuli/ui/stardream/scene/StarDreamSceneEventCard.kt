/*
 * Renders a star-dream event entry card in Compose, choosing between an in-progress layout and a
 * pending layout. The public entry composable picks the layout from the event's participation
 * status and allowPending. While a start time exists it runs a one-second ticker, and on each tick
 * it uses currentServerTime to work out whether the start window is open and which time hint to
 * show. Those two values flow only into the pending card. Both cards share SceneActionButton and
 * SceneOverlappingAvatars and get their text from getEventTitle and getEventDescription, and taps
 * on cards and enabled buttons are debounced with an AtomicBoolean that a main-dispatcher
 * coroutine resets.
 */
package com.calnonia.yuliyuli.ui.stardream.scene

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calnonia.yuliyuli.DrawableRes
import com.calnonia.yuliyuli.StringResources
import com.calnonia.yuliyuli.XinyuApplication
import com.calnonia.yuliyuli.data.bean.StarDreamEventVo
import com.calnonia.yuliyuli.ui.widgets.view.CoilCacheAsyncImage
import com.calnonia.yuliyuli.utils.TimeWindowUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.ui.theme.AppFonts
import com.calnonia.yuliyuli.member.manager.currentServerTime
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 星梦场景活动卡片入口（进行中 / 未进行）。
 */
@Composable
fun StarDreamSceneEventCard(
    event: StarDreamEventVo,
    allowPending: Boolean,
    onCardAction: () -> Unit,
    onPrimaryAction: () -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // A card counts as in progress when participationStatus matches "in_progress" ignoring case,
    // or whenever allowPending is false, so callers that disallow pending always get the
    // in-progress layout whatever the status.
    val isInProgress = event.participationStatus.equals("in_progress", ignoreCase = true) || !allowPending

    // 每秒递增一次，用于重新计算时间窗口相关状态
    val tick = remember(event.eventId, event.startAt, event.expireAt) { mutableIntStateOf(0) }
    // tick starts again at 0 whenever the event id or window changes. The ticker below starts only
    // when startAt is set, so an event with no start time never refreshes isTimeAvailable or the
    // hint by itself, only when another key changes.
    if (event.startAt != null) {
        // The effect has the same keys as tick, so a new event or window cancels the old loop and
        // starts a fresh one; the loop stops only when the effect leaves composition.
        LaunchedEffect(event.eventId, event.startAt, event.expireAt) {
            while (true) {
                delay(1000L)
                // Bumping the counter changes a remember key below, which makes both
                // time-dependent values recompute against currentServerTime once per second.
                tick.intValue += 1
            }
        }
    }

    val isTimeAvailable = remember(
        tick.intValue,
        event.startAt,
        event.expireAt,
        isInProgress
    ) {
        // In-progress cards skip the window check entirely and report the start as available.
        if (isInProgress) return@remember true
        val s = event.startAt
        val e = event.expireAt
        // Both bounds are inclusive and a missing bound is open-ended. With start 1000 and end
        // 5000, now 1000 and now 5000 both give true and now 5001 gives false; with expireAt null,
        // any now at or after 1000 is true.
        val now = currentServerTime()
        (s == null || now >= s) && (e == null || now <= e)
    }

    val expireHintText = remember(
        tick.intValue,
        event.eventId,
        event.startAt,
        event.expireAt,
        event.expireHintText
    ) {
        val s = event.startAt
        val e = event.expireAt
        // A computed hint needs both bounds and an end strictly later than the start. With start
        // and end both 1000, or with either bound missing, no computed hint is produced.
        if (s != null && e != null && e > s) {
            TimeWindowUtils.getTimeWindowHint(
                context = context,
                startMillis = s,
                endMillis = e,
                nowMillis = currentServerTime()
            )
        } else {
            // In that case the server's expireHintText is used if it is non-blank; a null or blank
            // server hint leaves the result null, so the pending card shows no hint line.
            null
        } ?: event.expireHintText?.takeIf { it.isNotBlank() }
    }

    // expireHintText and isTimeAvailable are computed for both layouts, but only the pending card
    // uses them.
    if (isInProgress) {
        InProgressEventCard(
            vo = event,
            onCardAction = onCardAction,
            onPrimaryAction = onPrimaryAction,
            modifier = modifier
        )
    } else {
        PendingEventCard(
            vo = event,
            expireHintText = expireHintText,
            canStart = isTimeAvailable,
            onCardAction = onCardAction,
            onPrimaryAction = onPrimaryAction,
            modifier = modifier
        )
    }
}

/**
 * InProgressEventCard draws a 110dp-high card whose surface tap calls onCardAction and whose
 * bottom-right button calls onPrimaryAction. The title, star and description sit on the left, and
 * avatars sit in the top-right slot.
 */
@Composable
private fun InProgressEventCard(
    vo: StarDreamEventVo,
    onCardAction: () -> Unit,
    onPrimaryAction: () -> Unit,
    modifier: Modifier = Modifier
) {
    // compareAndSet lets only the first tap through until the coroutine sets the flag back after
    // 800ms. Taps at 0ms and 300ms call onCardAction once, and a further tap at 900ms calls it
    // again.
    val clickEnabled = remember { AtomicBoolean(true) }
    // The scope is remembered across recompositions, so every tap launches its reset coroutine in
    // the same scope.
    val clickScope = remember { CoroutineScope(Dispatchers.Main) }
    // Passing this card's own interaction source with indication null gives the card surface no
    // ripple.
    val clickInteractionSource = remember { MutableInteractionSource() }
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(110.dp)
            .clickable(interactionSource = clickInteractionSource, indication = null) {
                // 防抖点击：800ms 内只响应一次
                if (clickEnabled.compareAndSet(true, false)) {
                    onCardAction()
                    clickScope.launch {
                        delay(800L)
                        clickEnabled.set(true)
                    }
                }
            },
        contentAlignment = Alignment.TopStart
    ) {
        // The background is stretched with FillBounds to the 110dp box, so the artwork scales to
        // the card's width instead of being cropped.
        Image(
            painter = painterResource(DrawableRes.chat_star_dream_scene_in_progress_bg),
            contentDescription = null,
            modifier = Modifier.matchParentSize(),
            contentScale = ContentScale.FillBounds
        )

        // The title is 142dp wide from a 26dp start and ends at 168dp, so it never reaches the
        // star drawn at 177dp; longer titles are cut with an ellipsis on one line.
        Text(
            text = getEventTitle(vo),
            modifier = Modifier
                .padding(start = 26.dp, top = 21.dp)
                .width(142.dp),
            color = Color(0xFF34234B),
            fontSize = 20.sp,
            fontWeight = FontWeight.Black,
            fontFamily = AppFonts.alibabaSansFamily,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        Image(
            painter = painterResource(DrawableRes.chat_star_dream_scene_title_star),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 177.dp, top = 17.dp)
                .size(14.dp, 13.dp)
        )

        // The description appears only if some fallback field is non-blank. The 156dp end padding
        // keeps its two lines clear of the right-hand column that holds the avatars and the
        // button.
        getEventDescription(vo)?.let { desc ->
            Text(
                text = desc,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 26.dp, top = 55.dp, end = 156.dp),
                color = Color(0xFF614366),
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 17.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
        }

        // The 96dp by 34dp slot has the same width as the button. Three 34dp avatars overlapping
        // by 22dp take 78dp and sit centered in it, with no count badge here.
        Box(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(top = 14.dp, end = 18.dp)
                .size(96.dp, 34.dp),
            contentAlignment = Alignment.Center
        ) {
            SceneOverlappingAvatars(
                urls = vo.avatarUrls.orEmpty(),
                avatarSize = 34.dp,
                overlap = 22.dp,
                maxVisible = 3,
                showOverflowMore = false
            )
        }

        // A null or blank primaryActionText falls back to the localized continue label.
        SceneActionButton(
            text = vo.primaryActionText?.takeIf { it.isNotBlank() }
                ?: stringResource(StringResources.stardream_scene_action_continue),
            iconRes = DrawableRes.chat_star_dream_scene_continue_btn_bg,
            iconTint = Color(0xFF8F4882),
            onClick = onPrimaryAction,
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(end = 18.dp, bottom = 15.dp),
            buttonWidth = 96.dp,
            buttonHeight = 44.dp
        )
    }
}

/**
 * PendingEventCard draws a 180dp card split 30/70 into an info column (avatars, location, time
 * hint) and a title and description area. A footer image and a start button are drawn over the
 * bottom, and the button is enabled only when canStart from the parent is true.
 */
@Composable
private fun PendingEventCard(
    vo: StarDreamEventVo,
    expireHintText: String?,
    canStart: Boolean,
    onCardAction: () -> Unit,
    onPrimaryAction: () -> Unit,
    modifier: Modifier = Modifier
) {
    // This is the same 800ms debounce as on the in-progress card and guards only onCardAction,
    // while the start button has its own.
    val clickEnabled = remember { AtomicBoolean(true) }
    val clickScope = remember { CoroutineScope(Dispatchers.Main) }
    val clickInteractionSource = remember { MutableInteractionSource() }
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(180.dp)
            .clickable(interactionSource = clickInteractionSource, indication = null) {
                // 防抖点击：800ms 内只响应一次
                if (clickEnabled.compareAndSet(true, false)) {
                    onCardAction()
                    clickScope.launch {
                        delay(800L)
                        clickEnabled.set(true)
                    }
                }
            },
        contentAlignment = Alignment.TopStart
    ) {
        Image(
            painter = painterResource(DrawableRes.chat_star_dream_scene_pending_bg),
            contentDescription = null,
            modifier = Modifier.matchParentSize(),
            contentScale = ContentScale.FillBounds
        )

        Row(
            modifier = Modifier.matchParentSize(),
            verticalAlignment = Alignment.Top
        ) {
            // The 45dp bottom padding keeps the avatar, location and hint stack above the footer
            // strip and the button, which are drawn over the bottom of the card.
            Column(
                modifier = Modifier
                    .weight(0.3f)
                    .fillMaxHeight()
                    .padding(start = 16.dp, top = 15.dp, end = 4.dp, bottom = 45.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The count badge is allowed here, so three or more usable avatars add a "+N"
                // circle.
                SceneOverlappingAvatars(
                    urls = vo.avatarUrls.orEmpty(),
                    avatarSize = 34.dp,
                    overlap = 22.dp,
                    maxVisible = 3,
                    showOverflowMore = true
                )
                // The location shows only when non-blank and is prefixed with @. Its 20dp spacer
                // is emitted only together with it, so an absent location leaves no gap.
                vo.locationName?.takeIf { it.isNotBlank() }?.let { location ->
                    androidx.compose.foundation.layout.Spacer(modifier = Modifier.height(20.dp))
                    Text(
                        text = "@$location",
                        modifier = Modifier.fillMaxWidth(),
                        color = Color(0xFF614366),
                        fontSize = 12.sp,
                        textAlign = TextAlign.Center,
                        lineHeight = 15.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                }
                // The hint arrives already resolved and refreshed by the parent's ticker, and a
                // blank hint adds no spacer either.
                if (!expireHintText.isNullOrBlank()) {
                    androidx.compose.foundation.layout.Spacer(modifier = Modifier.height(10.dp))
                    Text(
                        text = expireHintText,
                        modifier = Modifier.fillMaxWidth(),
                        color = Color(0xFF614366).copy(alpha = 0.6f),
                        fontSize = 11.sp,
                        textAlign = TextAlign.Center,
                        lineHeight = 14.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                }
            }

            Box(
                modifier = Modifier
                    .weight(0.7f)
                    .fillMaxHeight()
                    .padding(end = 16.dp)
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 15.dp, top = 17.dp, end = 18.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight with fill = false lets a short title take only its own width, so the
                    // star follows right after it. A long title is capped to the remaining space
                    // and cut with an ellipsis.
                    Text(
                        text = getEventTitle(vo),
                        modifier = Modifier.weight(1f, fill = false),
                        color = Color(0xFF34234B),
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Black,
                        fontFamily = AppFonts.alibabaSansFamily,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    androidx.compose.foundation.layout.Spacer(modifier = Modifier.width(7.dp))
                    Image(
                        painter = painterResource(DrawableRes.chat_star_dream_scene_title_star),
                        contentDescription = null,
                        modifier = Modifier.size(14.dp, 13.dp)
                    )
                }

                // The 51dp top padding places the description below the title row inside this Box.
                // It allows up to three lines, against two on the in-progress card.
                getEventDescription(vo)?.let { desc ->
                    Text(
                        text = desc,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 15.dp, top = 51.dp, end = 22.dp),
                        color = Color(0xFF614366),
                        fontSize = 12.sp,
                        lineHeight = 17.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 3
                    )
                }
            }
        }

        // The 128dp end padding covers the button's 92dp width plus its 18dp margin, so the footer
        // image is centered in the space left of the button.
        Box(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .fillMaxWidth()
                .padding(end = 128.dp, bottom = 15.dp),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(DrawableRes.chat_star_dream_scene_footer_text),
                contentDescription = null,
                modifier = Modifier.size(146.dp, 12.dp)
            )
        }

        val startAt = vo.startAt
        // The label uses the same start comparison as isTimeAvailable and shows the start-soon
        // text before startAt and start-now from then on. After expireAt the label still reads
        // start-now, and canStart is what disables the button.
        SceneActionButton(
            text = if (startAt != null && currentServerTime() < startAt) {
                stringResource(StringResources.stardream_scene_action_start_soon)
            } else {
                stringResource(StringResources.stardream_scene_action_start_now)
            },
            iconRes = DrawableRes.chat_star_dream_scene_start_btn_bg,
            iconTint = Color.White,
            onClick = onPrimaryAction,
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(end = 18.dp, bottom = 12.dp),
            buttonWidth = 92.dp,
            buttonHeight = 34.dp,
            enabled = canStart,
            buttonTextColor = Color.White
        )
    }
}

/**
 * SceneActionButton is a button drawn from an image, with the label between two small stars. The
 * given drawable is stretched behind the content, and when the button is enabled, taps are
 * debounced for clickIntervalMs.
 */
@Composable
fun SceneActionButton(
    text: String,
    iconRes: Int,
    iconTint: Color,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    buttonWidth: Dp? = null,
    buttonHeight: Dp? = null,
    enabled: Boolean = true,
    buttonTextColor: Color? = null,
    horizontalPadding: Dp = 8.dp,
    textVerticalPadding: Dp = 0.dp,
    starSize: Dp = 5.dp,
    starSpacing: Dp = 4.dp,
    fontSize: TextUnit = 13.sp,
    fontWeight: FontWeight = FontWeight.SemiBold,
    clickIntervalMs: Long = 800L
) {
    val interactionSource = remember { MutableInteractionSource() }
    // The remember calls in this branch belong to its own composition group, so turning enabled
    // off and back on discards the debounce flag and scope and starts with fresh ones.
    val clickModifier = if (enabled) {
        val clickEnabled = remember { AtomicBoolean(true) }
        val clickScope = remember { CoroutineScope(Dispatchers.Main) }
        val clickInteractionSource = remember { MutableInteractionSource() }
        Modifier.clickable(interactionSource = clickInteractionSource, indication = null) {
            // 防抖点击：clickIntervalMs 内只响应一次
            if (clickEnabled.compareAndSet(true, false)) {
                onClick()
                clickScope.launch {
                    delay(clickIntervalMs)
                    clickEnabled.set(true)
                }
            }
        }
    } else {
        // A disabled clickable marks the node's click semantics as disabled, and its empty onClick
        // is never called.
        Modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            enabled = false,
            onClick = {}
        )
    }
    // With width 96 and height 44 the box is fixed at 96 by 44. With a width alone, only the width
    // is fixed and the height wraps the row; with neither, the size comes from the content plus
    // padding.
    val sizeModifier = when {
        buttonWidth != null && buttonHeight != null -> Modifier.size(buttonWidth, buttonHeight)
        buttonWidth != null -> Modifier.width(buttonWidth)
        buttonHeight != null -> Modifier.height(buttonHeight)
        else -> Modifier
    }
    // With a fixed width the row fills it, so Arrangement.Center centers stars and text across the
    // whole button. Without one, the box just wraps the row and its horizontal padding.
    val contentModifier = if (buttonWidth != null) {
        Modifier
            .fillMaxWidth()
            .padding(horizontal = horizontalPadding)
    } else {
        Modifier.padding(horizontal = horizontalPadding)
    }

    Box(
        modifier = modifier.then(sizeModifier).then(clickModifier),
        contentAlignment = Alignment.Center
    ) {
        // matchParentSize sizes the background to the box without affecting the box's own size,
        // which comes from sizeModifier or the row.
        Image(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.matchParentSize(),
            contentScale = ContentScale.FillBounds
        )
        Row(
            modifier = contentModifier,
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The stars are tinted only when buttonTextColor is given, while the label takes
            // iconTint. The in-progress card passes only iconTint, so its stars keep the
            // drawable's colors; the pending card passes white for both.
            Image(
                painter = painterResource(DrawableRes.chat_star_dream_scene_btn_star),
                contentDescription = null,
                modifier = Modifier.size(starSize),
                colorFilter = buttonTextColor?.let { ColorFilter.tint(it) }
            )
            androidx.compose.foundation.layout.Spacer(modifier = Modifier.width(starSpacing))
            Text(
                text = text,
                modifier = Modifier.padding(vertical = textVerticalPadding),
                color = iconTint,
                fontSize = fontSize,
                fontWeight = fontWeight,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            androidx.compose.foundation.layout.Spacer(modifier = Modifier.width(starSpacing))
            Image(
                painter = painterResource(DrawableRes.chat_star_dream_scene_btn_star),
                contentDescription = null,
                modifier = Modifier.size(starSize),
                colorFilter = buttonTextColor?.let { ColorFilter.tint(it) }
            )
        }
    }
}

/**
 * SceneOverlappingAvatars draws up to maxVisible avatar circles left to right, each shifted by
 * overlap from the previous one. An optional badge at the bottom-right shows a count.
 */
@Composable
private fun SceneOverlappingAvatars(
    urls: List<String>,
    avatarSize: Dp,
    overlap: Dp,
    maxVisible: Int,
    showOverflowMore: Boolean,
    modifier: Modifier = Modifier
) {
    // Blank URLs are dropped before counting, so they change neither the visible set nor the badge
    // number.
    val normalized = urls.filter { it.isNotBlank() }
    // With no usable URL, a square spacer of avatarSize keeps the slot's footprint so the layout
    // around it does not shift.
    if (normalized.isEmpty()) {
        androidx.compose.foundation.layout.Spacer(modifier = modifier.size(avatarSize))
        return
    }

    val visible = normalized.take(maxVisible)
    // The width is the offset of the last avatar plus one avatar. Three avatars at 34dp with 22dp
    // overlap give 22*2+34 = 78dp, and a single avatar gives 34dp.
    val width = overlap * (visible.size - 1).coerceAtLeast(0) + avatarSize

    Box(
        modifier = modifier
            .width(width)
            .height(avatarSize)
    ) {
        // Images are drawn in list order, so each later avatar is painted over the one before it.
        visible.forEachIndexed { index, url ->
            CoilCacheAsyncImage(
                imageUrl = url,
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .offset(x = overlap * index)
                    .size(avatarSize)
                    .clip(CircleShape)
                    .border(1.dp, Color(0xFFFFFFFF), CircleShape),
                scale = ContentScale.Crop
            )
        }
        // 头像数量达到上限时，在右下角显示总人数
        if (showOverflowMore && normalized.size >= maxVisible) {
            Box(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .size(18.dp)
                    .clip(CircleShape)
                    .background(Color(0xFF2F2B42))
                    .border(0.5.dp, Color.White.copy(alpha = 0.8f), CircleShape),
                contentAlignment = Alignment.Center
            ) {
                // The number is the size of the filtered list, not the hidden remainder: five
                // usable URLs with maxVisible 3 show "+5", and exactly three show "+3".
                Text(
                    text = "+${normalized.size}",
                    color = Color.White,
                    fontSize = 8.sp,
                    fontWeight = FontWeight.Bold,
                    maxLines = 1
                )
            }
        }
    }
}

/**
 * Returns the first non-blank of cardTitle, displayTitle and eventName, falling back to a fixed
 * literal, so the result is never null or blank.
 */
fun getEventTitle(vo: StarDreamEventVo): String {
    return vo.cardTitle?.takeIf { it.isNotBlank() }
        ?: vo.displayTitle?.takeIf { it.isNotBlank() }
        ?: vo.eventName?.takeIf { it.isNotBlank() }
        ?: "星梦"
}

/**
 * Uses the same order of precedence over four fields but returns null when all are null or blank.
 * Callers use that null to leave out the description Text.
 */
fun getEventDescription(vo: StarDreamEventVo): String? {
    return vo.description?.takeIf { it.isNotBlank() }
        ?: vo.sceneOverview?.takeIf { it.isNotBlank() }
        ?: vo.openingText?.takeIf { it.isNotBlank() }
        ?: vo.clickIntro?.takeIf { it.isNotBlank() }
}

/**
 * The previews build windows from device time, while the card checks currentServerTime.
 */
@Preview(showBackground = true, backgroundColor = 0xFF1A1728, widthDp = 400)
@Composable
private fun PreviewEventCardFull() {
    val currentTime = System.currentTimeMillis()
    // Here the window opened one hour ago and closes in two (3600000 ms per hour), and
    // allowPending true lets participationStatus pick the layout.
    val vo = StarDreamEventVo(
        eventId = "evt_001",
        eventName = "星梦之夜",
        inviterName = "江野",
        description = "在星空下与角色们共度难忘夜晚",
        avatarUrls = listOf(
            "https://example.com/avatar1.jpg",
            "https://example.com/avatar2.jpg",
            "https://example.com/avatar3.jpg"
        ),
        sceneOverview = null,
        startAt = currentTime - 3600000,
        expireAt = currentTime + 7200000,
        expireHintText = "剩余2小时",
        primaryActionText = "立即前往",
        clickIntro = "参加星梦派对"
    )
    StarDreamSceneEventCard(
        event = vo,
        allowPending = true,
        onCardAction = {},
        onPrimaryAction = {}
    )
}

@Preview(showBackground = true, backgroundColor = 0xFF1A1728, widthDp = 400)
@Composable
private fun PreviewEventCardNoAvatars() {
    val currentTime = System.currentTimeMillis()
    val vo = StarDreamEventVo(
        eventId = "evt_002",
        eventName = "独自探索",
        inviterName = null,
        description = "探索城市中的隐藏故事",
        avatarUrls = emptyList(),
        sceneOverview = null,
        startAt = currentTime - 1800000,
        expireAt = currentTime + 3600000,
        primaryActionText = "开始探索",
        clickIntro = null,
        locationName = "城市漫游"
    )
    // allowPending false forces the in-progress layout, so the locationName set above is never
    // drawn, because only the pending card renders it.
    StarDreamSceneEventCard(
        event = vo,
        allowPending = false,
        onCardAction = {},
        onPrimaryAction = {}
    )
}

@Preview(showBackground = true, backgroundColor = 0xFF1A1728, widthDp = 400)
@Composable
private fun PreviewEventCardExpired() {
    val currentTime = System.currentTimeMillis()
    // expireAt is one second in the past. If the pending layout is chosen, the window check fails
    // and the start button is disabled; the "已结束" hint appears only if the computed hint is
    // absent.
    val vo = StarDreamEventVo(
        eventId = "evt_003",
        eventName = "已结束的活动",
        description = "活动已经结束",
        avatarUrls = listOf("https://example.com/avatar4.jpg"),
        sceneOverview = null,
        startAt = currentTime - 7200000,
        expireAt = currentTime - 1000,
        expireHintText = "已结束",
        primaryActionText = "查看回顾",
        clickIntro = "深夜聊天",
        inviterName = "小明",
        locationName = null
    )
    StarDreamSceneEventCard(
        event = vo,
        allowPending = true,
        onCardAction = {},
        onPrimaryAction = {}
    )
}
