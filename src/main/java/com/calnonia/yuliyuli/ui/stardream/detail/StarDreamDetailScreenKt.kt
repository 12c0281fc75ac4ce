/*
 * Renders a star dream detail sheet over a dimmed backdrop, driven entirely by a
 * StarDreamDetailState and reporting every user action as a StarDreamDetailIntent through one
 * onIntent callback. The public screen stacks a dismissing scrim, a panel that wraps the
 * scrollable sheet in a load-state container, and a settings side drawer. The sheet picks its
 * title, overview text and location from fallback chains of detail fields, then lays out the scene
 * overview and character rows beneath a bottom bar that overlays the panel's bottom edge. Two
 * independent clock loops keyed on the detail run alongside: the bar ticks every second to
 * recompute button enablement and the remaining-time hint from server time, while the screen
 * schedules silent reloads at the start time or at an expiry less than an hour away. Private
 * dimension constants at the end are shared by these composables, so the scroll padding always
 * matches the bar height.
 */
package com.calnonia.yuliyuli.ui.stardream.detail

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calnonia.yuliyuli.R
import com.calnonia.yuliyuli.data.bean.StarDreamDetail
import com.calnonia.yuliyuli.data.bean.StarDreamParticipant
import com.calnonia.yuliyuli.ui.stardream.scene.SceneActionButton
import com.calnonia.yuliyuli.ui.widgets.view.CoilCacheAsyncImage
import com.calnonia.yuliyuli.ui.widgets.view.CommonPageState
import com.calnonia.yuliyuli.ui.widgets.view.PageState
import com.calnonia.yuliyuli.ui.widgets.view.side.SideDrawer
import com.calnonia.yuliyuli.ui.widgets.view.side.SideDrawerItem
import com.calnonia.yuliyuli.utils.TimeWindowUtils
import kotlinx.coroutines.delay
import com.calnonia.yuliyuli.member.manager.currentServerTime

/**
 * 角色信息卡片：章节标题 + 角色行列表。
 */
@Composable
private fun CharacterInfoCard(
    participants: List<StarDreamParticipant>,
    onIntent: (StarDreamDetailIntent) -> Unit,
) {
    // Stacks the section title above one clickable row per participant; an empty list shows only
    // the title.
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.Start,
    ) {
        DecoratedSectionTitle(title = stringResource(R.string.stardream_detail_characters))
        Spacer(Modifier.height(14.dp))
        // The spacer goes only between rows, never before the first, so three participants get two
        // 16dp gaps.
        participants.forEachIndexed { index, participant ->
            if (index > 0) {
                Spacer(Modifier.height(16.dp))
            }
            CharacterRow(
                participant = participant,
                onClick = { onIntent(StarDreamDetailIntent.ClickParticipant(participant)) },
            )
        }
    }
}

/** 角色名：姓名 + 职业标签。*/
@Composable
private fun CharacterNameWithOccupation(
    participant: StarDreamParticipant,
) {
    // Lays out a star icon, the name and an optional occupation tag on a single line.
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(id = R.drawable.stardream_detail_ic_name_star),
            contentDescription = null,
            modifier = Modifier.size(9.dp, 13.dp),
        )
        Spacer(Modifier.width(5.dp))
        // weight(1f, fill = false) lets a long name shrink and ellipsize to make room for the tag,
        // but a short name does not stretch, so the tag sits right after it.
        Text(
            text = participant.name.orEmpty(),
            modifier = Modifier.weight(1f, fill = false),
            style = TextStyle(
                color = Color(0xFF4D2B7E),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
            ),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        val occupation = participant.occupation.orEmpty()
        // A null or blank occupation removes both the 6dp gap and the tag.
        if (occupation.isNotBlank()) {
            Spacer(Modifier.width(6.dp))
            // The tag has a fixed 14dp height with a horizontal gradient behind the text and 4dp
            // side padding.
            Box(
                modifier = Modifier
                    .height(14.dp)
                    .background(Brush.horizontalGradient(listOf(Color(0x4D7C2AFF), Color(0x007C2AFF))))
                    .padding(horizontal = 4.dp),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = occupation,
                    style = TextStyle(
                        color = Color(0xFF6A4C8D),
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Normal,
                    ),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
    }
}

/**
 * 角色头像（相框 + 头像 + 水印）。
 */
@Composable
private fun CharacterPortrait(participant: StarDreamParticipant) {
    // The frame image fills this box, and the avatar and watermark are placed relative to it.
    Box(
        modifier = Modifier.size(PortraitWidth, PortraitHeight),
        contentAlignment = Alignment.TopStart,
    ) {
        Image(
            painter = painterResource(id = R.drawable.stardream_detail_bg_photo_frame),
            contentDescription = null,
            modifier = Modifier.matchParentSize(),
            contentScale = ContentScale.FillBounds,
        )
        val avatarUrl = participant.avatarUrl.orEmpty()
        // A null or blank URL skips the network image, leaving only the frame and watermark.
        if (avatarUrl.isNotBlank()) {
            CoilCacheAsyncImage(
                imageUrl = avatarUrl,
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(top = 8.dp)
                    .size(AvatarWidth, AvatarHeight),
                scale = ContentScale.Crop,
            )
        }
        // Drawn last so it overlaps the avatar; the offset moves it 8dp right and 70dp down from
        // top-center.
        Image(
            painter = painterResource(id = R.drawable.stardream_detail_ic_watermark),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.TopCenter)
                .offset(x = 8.dp, y = 70.dp)
                .size(42.7.dp, 25.dp),
            contentScale = ContentScale.FillBounds,
        )
    }
}

/**
 * 单个角色行（背景 + 头像 + 文本 + 装饰）。
 */
@Composable
private fun CharacterRow(
    participant: StarDreamParticipant,
    onClick: () -> Unit,
) {
    // The whole fixed-height row is one click target, so taps anywhere in it, including on the
    // portrait, trigger onClick.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(RoleRowHeight)
            .clickable(onClick = onClick),
    ) {
        // 角色行背景，左侧留出头像位置
        Image(
            painter = painterResource(id = R.drawable.stardream_detail_bg_role_grid),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .height(90.dp)
                .fillMaxWidth()
                .padding(start = 88.dp),
            contentScale = ContentScale.FillBounds,
        )

        // matchParentSize makes the Row span the full row height, so the portrait and text column
        // center vertically across it; a 90dp background inside a 104dp row leaves the portrait
        // rising 14dp above it.
        Row(
            modifier = Modifier
                .matchParentSize()
                .padding(start = 2.dp, top = 0.dp, end = 10.dp, bottom = 0.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            CharacterPortrait(participant)
            Spacer(Modifier.width(14.dp))
            // weight(1f) gives the text column whatever width is left after the portrait, the 14dp
            // gap and the 10dp end padding.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start,
            ) {
                CharacterNameWithOccupation(participant)
                val feature = participant.featureDescription.orEmpty()
                // A blank feature description omits both the gap and the text, leaving the name
                // centered on its own.
                if (feature.isNotBlank()) {
                    Spacer(Modifier.height(8.dp))
                    // At most three lines at a 20sp line height, so the description stays within
                    // about 60sp before it ellipsizes.
                    Text(
                        text = feature,
                        style = TextStyle(
                            color = Color(0xFF756586),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal,
                            lineHeight = 20.sp,
                        ),
                        maxLines = 3,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
            }
        }
        // 角色行右下角装饰
        Image(
            painter = painterResource(id = R.drawable.stardream_detail_ic_role_decor),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(end = 10.dp, bottom = 14.dp)
                .size(60.dp, 6.dp),
            contentScale = ContentScale.FillBounds,
        )
    }
}

/** 带星星装饰的章节标题（场景概览、角色信息）。*/
@Composable
private fun DecoratedSectionTitle(title: String, modifier: Modifier = Modifier) {
    // The caller's modifier goes on the Row, which lets the scene overview card weight the title
    // to push its badge to the far end.
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(id = R.drawable.stardream_detail_ic_section_star),
            contentDescription = null,
            modifier = Modifier.size(10.dp),
        )
        Spacer(Modifier.width(6.dp))
        Text(
            text = title,
            style = TextStyle(
                color = Color(0xFF3D2E59),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
            ),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

/** 场景概览：标题 + 地点标签 + 概览文本。*/
@Composable
private fun SceneOverviewCard(sceneOverview: String, sceneLocation: String) {
    // A title row with an optional location badge, followed by optional overview text.
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(end = SceneOverviewTitleEndPadding),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) makes the title take the free width so the badge is pushed against the
            // 10dp end padding.
            DecoratedSectionTitle(
                title = stringResource(R.string.stardream_detail_scene_overview),
                modifier = Modifier.weight(1f),
            )

            // Blank input yields null and no badge; for example "Harbor" becomes "@Harbor".
            val badgeText = sceneLocation
                .takeIf { it.isNotBlank() }
                ?.let { "@$it" }
            if (badgeText != null) {
                // The badge has a fixed size and is tilted -1.5 degrees; rotate only changes
                // drawing, so its layout footprint stays unrotated.
                Box(
                    modifier = Modifier
                        .size(143.7.dp, 32.3.dp)
                        .rotate(-1.5f),
                    contentAlignment = Alignment.Center,
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.stardream_detail_bg_location),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.FillBounds,
                    )
                    Text(
                        text = badgeText,
                        modifier = Modifier.padding(horizontal = 12.dp),
                        style = TextStyle(
                            color = Color.White.copy(alpha = 0.9f),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Medium,
                        ),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
            }
        }

        // A blank overview shows only the title row, with no extra 12dp gap.
        if (sceneOverview.isNotBlank()) {
            Spacer(Modifier.height(12.dp))
            Text(
                text = sceneOverview,
                style = TextStyle(
                    color = Color(0xFF62506F),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 23.sp,
                ),
            )
        }
    }
}

/**
 * 底部操作栏：开始/继续按钮 + 剩余时间提示。
 */
@Composable
private fun StarDreamDetailBottomBar(
    state: StarDreamDetailState,
    onAction: () -> Unit,
    backgroundBottomPadding: Dp,
    modifier: Modifier = Modifier,
) {
    // With no detail loaded the bar draws nothing at all.
    val detail = state.detail ?: return
    val context = LocalContext.current
    // 每秒 +1，用于重新计算按钮状态和时间提示
    var tick by remember(detail.starDreamId, detail.startAt, detail.expireAt) { mutableIntStateOf(0) }
    // The loop starts only when at least one bound exists; without bounds tick stays 0 and the
    // values below are computed once per key change.
    if (detail.startAt != null || detail.expireAt != null) {
        // Changing any key cancels the old loop and starts a new one, and leaving composition ends
        // it, so the while(true) never outlives the bar.
        LaunchedEffect(detail.starDreamId, detail.startAt, detail.expireAt) {
            while (true) {
                delay(1000)
                tick += 1
            }
        }
    }
    // Either status string matching, ignoring case, counts as in progress; a null status matches
    // nothing.
    val inProgress = remember(detail.participationStatus, detail.userPlayStatus) {
        detail.participationStatus.equals("in_progress", ignoreCase = true) ||
            detail.userPlayStatus.equals("playing", ignoreCase = true)
    }
    // 进行中或处于开放时间窗口内时按钮可用
    val isActive = remember(tick, detail.startAt, detail.expireAt, inProgress) {
        // In progress always enables the button, whatever the time window.
        if (inProgress) {
            true
        } else {
            // A missing start counts as 0 and a missing expiry as Long.MAX_VALUE, so with both
            // null the button is always enabled; the range is inclusive, so start=1000 and
            // end=5000 is active at 5000 and inactive at 5001.
            val start = detail.startAt ?: 0L
            val end = detail.expireAt ?: Long.MAX_VALUE
            val now = currentServerTime()
            now in start..end
        }
    }
    // 未过期时显示距离结束的提示
    val timeHint = remember(
        tick,
        detail.starDreamId,
        detail.startAt,
        detail.expireAt,
        detail.createdAt,
        detail.lastMessageAt,
        inProgress,
    ) {
        // No hint while in progress, with no expiry, after expiry, or before the start time.
        if (inProgress) {
            null
        } else {
            val expiredAt = detail.expireAt
            if (expiredAt == null) {
                null
            } else {
                val now = currentServerTime()
                if (now >= expiredAt) {
                    null
                } else {
                    val startAt = detail.startAt
                    if (startAt != null && now < startAt) {
                        null
                    } else {
                        // 最近活动时间：开始、创建、最后消息中第一个早于结束时间的值
                        val lastActivity = listOfNotNull(startAt, detail.createdAt, detail.lastMessageAt)
                            .firstOrNull { it < expiredAt }
                            ?: (now - 1L).coerceAtLeast(0L)
                        val timeHint = TimeWindowUtils.getTimeWindowHint(
                            context,
                            nowMillis = now,
                            endMillis = expiredAt,
                            startMillis = lastActivity,
                        )
                        // Drops a null result and any result equal to the expired string, so the
                        // bar never shows that text.
                        timeHint.takeIf {
                            it != null && it != context.getString(R.string.time_window_hint_expired)
                        }
                    }
                }
            }
        }
    }

    // Total height is the bar plus the navigation inset; for example 101dp plus a 24dp inset gives
    // 125dp.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(BottomBarHeight + backgroundBottomPadding),
    ) {
        // The strip under the artwork is filled with a solid color only when there is a bottom
        // inset.
        if (backgroundBottomPadding > 0.dp) {
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .height(backgroundBottomPadding)
                    .background(Color(0xFF31264C)),
            )
        }

        // Top-aligned at exactly the bar height so the artwork stays above the inset strip.
        Image(
            painter = painterResource(id = R.drawable.stardream_detail_bg_bottom_with_text),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.TopCenter)
                .fillMaxWidth()
                .height(BottomBarHeight),
            contentScale = ContentScale.FillBounds,
        )

        // inProgress alone selects the label, background drawable and text color, choosing between
        // a continue style and a start style.
        val buttonLabel = if (inProgress) {
            stringResource(R.string.role_star_dream_invitation_continue)
        } else {
            stringResource(R.string.stardream_scene_action_start_now)
        }
        val buttonBgRes = when {
            inProgress -> R.drawable.chat_star_dream_scene_continue_btn_bg
            else -> R.drawable.chat_star_dream_scene_start_btn_bg
        }
        val defaultTextColor = when {
            inProgress -> Color(0xFF8F4882)
            else -> Color.White
        }
        // 仅开始按钮使用白色图标
        val iconColor = when {
            // Null falls through to defaultTextColor in iconTint, so the continue button's tint
            // matches its text color.
            inProgress -> null
            else -> Color.White
        }

        // onClick fires onAction only while enabled; a disabled button keeps its label but at half
        // alpha.
        SceneActionButton(
            text = buttonLabel,
            onClick = onAction,
            enabled = isActive,
            iconRes = buttonBgRes,
            buttonTextColor = defaultTextColor.copy(alpha = if (isActive) 1.0f else 0.5f),
            iconTint = iconColor ?: defaultTextColor,
            horizontalPadding = 6.dp,
            fontWeight = FontWeight.SemiBold,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(top = ButtonTopMargin, end = 16.dp),
        )

        // The hint sits below the button and is dimmed further when the button is inactive.
        if (!timeHint.isNullOrBlank()) {
            Text(
                text = timeHint,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = StatusTextTopMargin, end = 18.dp),
                style = TextStyle(
                    color = Color.White.copy(alpha = if (isActive) 0.38f else 0.24f),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                ),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}

@Composable
fun StarDreamDetailScreen(
    state: StarDreamDetailState,
    onIntent: (StarDreamDetailIntent) -> Unit,
) {
    // The navigation bar inset is passed down so the bottom bar's background reaches under the
    // system bar.
    val bottomInset = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
    // 详情面板占屏幕高度的 68%
    val sheetHeight = LocalConfiguration.current.screenHeightDp.dp * 0.68f

    // The scrim is drawn first and the panel on top of it, so taps on the panel never reach the
    // dismissing scrim.
    Box(modifier = Modifier.fillMaxSize()) {
        // 半透明遮罩，点击关闭
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.58f))
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = { onIntent(StarDreamDetailIntent.Dismiss) },
                ),
        )
        // 面板本身拦截点击，避免穿透到遮罩
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .height(sheetHeight)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = {},
                ),
        ) {
            // Captured here so the refresh effect below can be gated on a non-null detail.
            val detail = state.detail

            // The sheet appears inside the load-state container; its retry button sends
            // RetryDetail, and errorHint falls back to an empty string.
            CommonPageState(
                Modifier.fillMaxSize(),
                state.loadState,
                errorHint = state.errorMessage.orEmpty(),
                onRefreshClicked = { onIntent(StarDreamDetailIntent.RetryDetail) },
            ) {
                // EnterDream carries state.dreamId, not detail.starDreamId.
                StarDreamDetailSheet(
                    state = state,
                    backgroundBottomPadding = bottomInset,
                    onIntent = onIntent,
                    onAction = { onIntent(StarDreamDetailIntent.EnterDream(state.dreamId)) },
                )
            }

            // 在开始时间、或结束前一小时内的结束时间到达时刷新详情
            if (state.loadState == PageState.SUCCESS && detail != null) {
                // The effect below is keyed only on starDreamId, so rememberUpdatedState lets the
                // running loop see fresh times after a silent reload without restarting.
                val latestDetail by rememberUpdatedState(detail)
                // Leaving the SUCCESS state, or losing the detail, removes this effect and cancels
                // the loop.
                LaunchedEffect(detail.starDreamId) {
                    while (true) {
                        val current = latestDetail
                        val startAt = current.startAt
                        val expireAt = current.expireAt
                        // Scheduling needs both bounds and a positive window; otherwise the loop
                        // just rechecks every 60 seconds.
                        if (startAt != null && expireAt != null && expireAt > startAt) {
                            val now = currentServerTime()
                            var nextRefreshAt = Long.MAX_VALUE
                            // Before the start the next refresh is at startAt; after it, a refresh
                            // is set only when the expiry is under one hour away, so expireAt
                            // minus 30 minutes schedules the expiry, while expireAt minus 2 hours
                            // falls back to 60-second rechecks.
                            if (now < startAt) {
                                nextRefreshAt = minOf(nextRefreshAt, startAt)
                            } else if (now < expireAt && now + 3_600_000L > expireAt) {
                                nextRefreshAt = minOf(nextRefreshAt, expireAt)
                            }
                            if (nextRefreshAt == Long.MAX_VALUE) {
                                delay(60_000L)
                            } else {
                                // The delay is at least 500ms, so a target that has already passed
                                // cannot make the loop spin; once the expiry has passed, later
                                // passes only wait 60 seconds.
                                delay((nextRefreshAt - currentServerTime()).coerceAtLeast(500L))
                                onIntent(StarDreamDetailIntent.ReloadDetailSilently)
                            }
                        } else {
                            delay(60_000L)
                        }
                    }
                }
            }
        }

        // Declared last inside the root Box, so the drawer draws above both the scrim and the
        // panel.
        StarDreamDetailSettingsDrawer(
            visible = state.isSettingsDrawerVisible,
            onDismiss = { onIntent(StarDreamDetailIntent.DismissSettingsPanel) },
            onReport = { onIntent(StarDreamDetailIntent.ReportDream) },
        )
    }
}

/**
 * Preview with two participants and a window that started one hour ago and ends in two hours,
 * relative to the device clock.
 */
@Preview(showBackground = true, backgroundColor = 0xFF0F0F0F)
@Composable
private fun StarDreamDetailScreenPreview() {
    val participants = listOf(
        StarDreamParticipant(1, "靳野", "", "冷峻神秘的商业精英，在午夜邀约你共赴一场别样的约会", "云顶集团CEO"),
        StarDreamParticipant(2, "陆景琛", "", "温柔细腻的医生，为你准备了一个浪漫惊喜", "私人医生"),
    )
    // sceneOverview is empty, so the sheet's overview falls through to the later description
    // fields.
    val detail = StarDreamDetail(
        starDreamId = 1L,
        eventName = "午夜飞行",
        primaryActionText = "进入星梦",
        expireHintText = "距离结束还有 2 小时",
        locationId = "cafe_001",
        locationName = "海边咖啡厅",
        sceneOverview = "",
        startAt = System.currentTimeMillis() - 3600_000L,
        expireAt = System.currentTimeMillis() + 7200_000L,
        participants = participants,
    )
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFF0F0F0F)),
    ) {
        // The state passes LOADING with a filled detail, so the load-state container decides what
        // the preview shows.
        StarDreamDetailScreen(
            state = StarDreamDetailState(loadState = PageState.LOADING, detail = detail),
            onIntent = {},
        )
    }
}

@Composable
fun StarDreamDetailSettingsDrawer(
    visible: Boolean,
    onDismiss: () -> Unit,
    onReport: () -> Unit,
) {
    // The drawer holds a single report entry.
    val menuItems = listOf(
        SideDrawerItem(
            title = stringResource(id = R.string.side_drawer_report),
            onClick = onReport,
        ),
    )
    // Visibility, title, dismiss callback and items are passed by position in that order.
    SideDrawer(
        visible,
        stringResource(id = R.string.toolbar_more),
        onDismiss,
        menuItems,
    )
}

@Composable
private fun StarDreamDetailSheet(
    state: StarDreamDetailState,
    backgroundBottomPadding: Dp,
    onIntent: (StarDreamDetailIntent) -> Unit,
    onAction: () -> Unit,
) {
    // Without a detail the sheet renders nothing, leaving only the load-state container's own UI.
    val detail = state.detail ?: return
    // The title is the first non-blank of displayTitle, eventName and title; for example a blank
    // displayTitle with eventName "Night Flight" gives "Night Flight", and all blank gives an
    // empty title.
    val sceneTitle = detail.displayTitle?.takeIf { it.isNotBlank() }
        ?: detail.eventName?.takeIf { it.isNotBlank() }
        ?: detail.title?.takeIf { it.isNotBlank() }
        ?: ""
    val scrollState = rememberScrollState()

    Box(
        modifier = Modifier.fillMaxSize(),
    ) {
        // The paper artwork stretches to the whole panel behind both the header and the content.
        Image(
            painter = painterResource(id = R.drawable.stardream_detail_bg_paper),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds,
        )

        // The fixed header holds the title centered below 14dp top padding, with 48dp on each side
        // and at most two lines.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(SheetHeaderHeight)
                .padding(top = 14.dp),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = sceneTitle,
                modifier = Modifier.padding(horizontal = 48.dp),
                style = TextStyle(
                    color = Color(0xFF2F2359),
                    fontSize = 23.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 28.sp,
                ),
                textAlign = TextAlign.Center,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
        }

        // Content starts below the header, and clipToBounds stops scrolled rows from drawing over
        // it.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = SheetHeaderHeight)
                .clipToBounds(),
        ) {
            // 底部留白覆盖底部操作栏高度
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(scrollState)
                    .padding(horizontal = SheetHorizontalPadding)
                    .padding(top = 4.dp, bottom = 22.dp + (BottomBarHeight + backgroundBottomPadding)),
                horizontalAlignment = Alignment.Start,
            ) {
                // The overview prefers state.displayDescription, then sceneOverview, sceneDesc,
                // description and intro from the detail, taking the first non-blank.
                val sceneOverview = state.displayDescription.takeIf { it.isNotBlank() }
                    ?: detail.sceneOverview?.takeIf { it.isNotBlank() }
                    ?: detail.sceneDesc?.takeIf { it.isNotBlank() }
                    ?: detail.description?.takeIf { it.isNotBlank() }
                    ?: detail.intro?.takeIf { it.isNotBlank() }
                    ?: ""
                val locationName = detail.locationName?.takeIf { it.isNotBlank() }
                val sceneLocation = detail.sceneLocation?.takeIf { it.isNotBlank() }
                // Both names present are joined with a space, so "Pier" and "Hall 2" become "Pier
                // Hall 2"; with neither, the badge is hidden.
                val location = when {
                    locationName != null && sceneLocation != null -> "$locationName $sceneLocation"
                    locationName != null -> locationName
                    sceneLocation != null -> sceneLocation
                    else -> ""
                }
                SceneOverviewCard(
                    sceneOverview = sceneOverview,
                    sceneLocation = location,
                )
                // 22dp separates the overview card from the character list.
                Spacer(Modifier.height(22.dp))
                CharacterInfoCard(
                    participants = detail.participants,
                    onIntent = onIntent,
                )
            }
        }

        // Drawn after the scroll area so it overlays the content; the column's bottom padding of
        // the bar height plus the inset plus 22dp lets the last row scroll clear of it.
        StarDreamDetailBottomBar(
            state = state,
            onAction = onAction,
            backgroundBottomPadding = backgroundBottomPadding,
            modifier = Modifier.align(Alignment.BottomCenter),
        )
    }
}

/**
 * Top space reserved for the title; the scroll area starts exactly this far down.
 */
private val SheetHeaderHeight = 78.dp
private val SheetHorizontalPadding = 30.dp
private val SceneOverviewTitleEndPadding = 10.dp
/**
 * Used both for the bar's height and for the sheet's bottom scroll padding, so the two stay equal.
 */
private val BottomBarHeight = 101.dp
private val ButtonTopMargin = 30.dp
/**
 * Places the time hint inside the bar, 46dp below the button's 30dp top margin.
 */
private val StatusTextTopMargin = 76.dp

/**
 * The portrait is 0.7dp taller than the row it sits in.
 */
private val RoleRowHeight: Dp = 104.dp
private val PortraitWidth: Dp = 85.3f.dp
private val PortraitHeight: Dp = 104.7f.dp
/**
 * The avatar slot inside the 85.3 by 104.7dp frame, starting 8dp below its top.
 */
private val AvatarWidth: Dp = 68.dp
private val AvatarHeight: Dp = 77.dp
