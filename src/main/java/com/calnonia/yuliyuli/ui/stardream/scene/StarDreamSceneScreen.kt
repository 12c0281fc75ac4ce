/*
 * Renders the star dream scene page from a StarDreamSceneState and passes every user action out as
 * a StarDreamSceneIntent through onIntent, so the screen never changes state itself.
 * StarDreamSceneScreen stacks the backgrounds, the toolbar and CommonPageState, and gives
 * StarDreamSceneListBody as that component's content. The list body builds a lazy list of
 * in-progress events, followed by either the member-locked entry or the pending section. It also
 * runs two effects: one asks for the next page when the last item is visible, and the other wakes
 * at the next event start or near expiry and asks for the first page again. The remaining
 * composables are decorative pieces, plus previews built from sample state.
 */
package com.calnonia.yuliyuli.ui.stardream.scene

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
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import com.calnonia.yuliyuli.R
import com.calnonia.yuliyuli.XinyuApplication
import com.calnonia.yuliyuli.member.manager.currentServerTime
import com.calnonia.yuliyuli.core.util.image.ImageLoaderHolder
import com.calnonia.yuliyuli.data.bean.StarDreamEventVo
import com.calnonia.yuliyuli.ui.roledetail.PullRefreshLazyColumn
import com.calnonia.yuliyuli.ui.widgets.view.CommonPageState
import com.calnonia.yuliyuli.ui.widgets.view.PageState
import com.calnonia.yuliyuli.ui.widgets.view.SimpleToolbar
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.ui.theme.ColorPalette.RefreshIndicatorColor

/**
 * 星梦现场页：进行中的梦幻事件与即将开始的事件列表；非会员时列表区显示会员锁定态。
 *
 * 只负责渲染，所有操作通过 [onIntent] 交给调用方处理。
 */
@Composable
fun StarDreamSceneScreen(
    state: StarDreamSceneState,
    onIntent: (StarDreamSceneIntent) -> Unit,
) {
    Box(modifier = Modifier.fillMaxSize()) {
        // 页面背景网格
        Image(
            painter = painterResource(R.drawable.common_bg_page_grid),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
            alpha = 0.45f,
        )
        val context = LocalContext.current
        // Reuses the shared ImageLoaderHolder instance. If it is null, the holder is initialized
        // with the current context and read again, and a second null throws IllegalStateException
        // rather than passing a missing loader to AsyncImage.
        val imageLoader = ImageLoaderHolder.instance
            ?: run {
                ImageLoaderHolder.initialize(context)
                ImageLoaderHolder.instance
            }
            ?: throw IllegalStateException("ImageLoader not initialized")
        // Box draws its children in order, so this star background is painted above the grid image
        // and below everything that follows.
        AsyncImage(
            model = R.drawable.common_ic_star_bg,
            contentDescription = null,
            imageLoader = imageLoader,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )
        // Only the Column is padded for the status bar, so the toolbar starts below it while the
        // two backgrounds above still extend behind it.
        Column(
            modifier = Modifier.fillMaxSize().windowInsetsPadding(WindowInsets.statusBars),
            horizontalAlignment = Alignment.Start,
        ) {
            SimpleToolbar(
                title = stringResource(R.string.stardream_scene_title),
                onBackClicked = { onIntent(StarDreamSceneIntent.Back) },
            )
            // weight(1f) gives this area all the height left under the toolbar, and the corner
            // decoration is added first so the page content lies over it.
            Box(modifier = Modifier.fillMaxWidth().weight(1f)) {
                // 右下角装饰
                Image(
                    painter = painterResource(R.drawable.common_ic_page_right_bottom_decor),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .size(256.66.dp, 292.66.dp),
                )
                // Both this retry callback and pull-to-refresh below send RetryFirstPage, so error
                // recovery and manual refresh reach the caller as the same intent.
                CommonPageState(
                    pageState = state.pageState,
                    emptyHint = stringResource(R.string.stardream_scene_empty),
                    errorHint = state.errorHint,
                    onRefreshClicked = { onIntent(StarDreamSceneIntent.RetryFirstPage) },
                ) {
                    StarDreamSceneListBody(
                        state = state,
                        onIntent = onIntent,
                        modifier = Modifier.fillMaxSize(),
                    )
                }
            }
        }
    }
}

@Composable
private fun StarDreamSceneListBody(
    state: StarDreamSceneState,
    onIntent: (StarDreamSceneIntent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The same list state is handed to PullRefreshLazyColumn and read by the load-more check,
    // which is how scrolling reaches that check.
    val listState = rememberLazyListState()
    val inProgress = state.eventsInProgress
    val pageState = state.pageState
    val hasMore = state.hasMore
    // 非会员不展示即将开始的事件
    val pending = if (state.isMemberLocked) emptyList() else state.eventsPending
    val pendingTitle = stringResource(R.string.stardream_scene_section_pending)
    val isLoadingMore = state.isLoadingMore
    val isRefreshing = state.isRefreshing

    // 滚动到列表末尾且还有更多时加载下一页
    val shouldLoadMore = remember(
        isLoadingMore,
        hasMore,
        isRefreshing,
        pageState,
        inProgress.size,
        pending.size,
        listState,
    ) {
        derivedStateOf {
            // With no visible item, for example before the first layout, no load is requested.
            val lastVisible = listState.layoutInfo.visibleItemsInfo.lastOrNull()
                ?: return@derivedStateOf false
            // For example, with totalItemsCount 5 this is true only once index 4 is visible, the
            // page is SUCCESS, hasMore is set and no load or refresh is running. The count
            // includes divider and locked-entry items, not only event cards.
            state.pageState == PageState.SUCCESS && state.hasMore && !state.isLoadingMore &&
                !state.isRefreshing && lastVisible.index >= listState.layoutInfo.totalItemsCount - 1
        }
    }
    // List sizes, lastLoadedPage and hasMore are keys so that the effect runs again when a page
    // arrives that still leaves the last item visible, and another LoadNextPage is sent even
    // though shouldLoadMore stays true.
    LaunchedEffect(shouldLoadMore.value, inProgress.size, pending.size, state.lastLoadedPage, hasMore) {
        if (shouldLoadMore.value) onIntent(StarDreamSceneIntent.LoadNextPage)
    }

    // 到下一个开始时刻，或 1 小时内到期的进行中事件的结束时刻时发 TimerTick；
    // 没有这样的边界时每分钟醒一次。
    LaunchedEffect(inProgress, pending) {
        while (true) {
            val now = currentServerTime()
            var nextTick = Long.MAX_VALUE
            for (event in pending + inProgress) {
                // Events missing startAt or expireAt, or whose end is not after their start,
                // contribute no boundary.
                val start = event.startAt ?: continue
                val end = event.expireAt ?: continue
                if (end <= start) continue
                // A start still in the future becomes a candidate, and that event's end is not
                // considered on this pass.
                if (now < start) {
                    nextTick = minOf(nextTick, start)
                    continue
                }
                // Only ends within the next hour count. An end 40 minutes away becomes a
                // candidate, while one 90 minutes away is skipped until a later pass brings it
                // inside the hour.
                if (now < end && now + 3_600_000L > end) {
                    nextTick = minOf(nextTick, end)
                }
            }
            // With no boundary, the loop sleeps a minute and rescans without sending any intent.
            if (nextTick == Long.MAX_VALUE) {
                delay(60_000L)
            } else {
                // The wait is recomputed from a fresh server time and held at 500 ms at least. A
                // boundary that passed 200 ms ago gives -200, which becomes 500, so the loop
                // cannot spin.
                var wait = nextTick - currentServerTime()
                if (wait < 500L) wait = 500L
                delay(wait)
                // After the boundary the first page is reloaded. If that delivers new lists, the
                // key change restarts this effect; otherwise the next pass skips the start that
                // has now passed.
                onIntent(StarDreamSceneIntent.LoadFirstPage)
            }
        }
    }

    // Pull-to-refresh is enabled only on SUCCESS and sends RetryFirstPage.
    PullRefreshLazyColumn(
        isRefreshing = state.isRefreshing,
        onRefresh = { onIntent(StarDreamSceneIntent.RetryFirstPage) },
        modifier = modifier.padding(horizontal = 16.dp),
        enabled = pageState == PageState.SUCCESS,
        listState = listState,
        indicatorColor = RefreshIndicatorColor,
    ) {
        // 进行中的事件
        items(items = inProgress, key = { "in_progress_${it.eventId}" }) { event ->
            StarDreamSceneEventCard(
                event = event,
                allowPending = false,
                onCardAction = { onIntent(StarDreamSceneIntent.EventClick(event)) },
                onPrimaryAction = { onIntent(StarDreamSceneIntent.EventPrimaryAction(event)) },
            )
        }

        // The locked entry replaces the whole pending section. Its clock flag is true when
        // in-progress cards sit above it, which selects the smaller top padding.
        if (state.isMemberLocked) {
            // 会员锁定态替代即将开始的事件区
            item(key = "member_locked") {
                StarDreamMemberLockedEntry(
                    clock = inProgress.isNotEmpty(),
                    onClick = { onIntent(StarDreamSceneIntent.UnlockMember) },
                )
            }
        } else if (pending.isNotEmpty()) {
            // The section title is emitted only when there are pending events to follow it.
            item(key = "section_pending_title") {
                SectionDivider(pendingTitle)
            }
            // The "pending_" and "in_progress_" prefixes keep the keys distinct when both sections
            // hold the same eventId, since lazy list keys must be unique.
            items(items = pending, key = { "pending_${it.eventId}" }) { event ->
                StarDreamSceneEventCard(
                    event = event,
                    allowPending = true,
                    onCardAction = { onIntent(StarDreamSceneIntent.EventClick(event)) },
                    onPrimaryAction = { onIntent(StarDreamSceneIntent.EventPrimaryAction(event)) },
                )
            }
        }
    }
}

/**
 * 区块标题分割线
 */
@Composable
private fun SectionDivider(title: String) {
    // Centers the title between two 64×4 dp decoration images, with 21 dp above and 10 dp below to
    // separate it from the cards.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                top = 21.dp,
                bottom = 10.dp,
            ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(R.drawable.chat_star_dream_scene_section_left),
            contentDescription = null,
            modifier = Modifier.size(64.dp, 4.dp),
        )
        Text(
            text = title,
            modifier = Modifier.padding(horizontal = 10.dp),
            textAlign = TextAlign.Center,
            style = TextStyle(
                color = Color(0xFFBDA1E3),
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center,
            ),
        )
        Image(
            painter = painterResource(R.drawable.chat_star_dream_scene_section_right),
            contentDescription = null,
            modifier = Modifier.size(64.dp, 4.dp),
        )
    }
}

/** 会员锁定态 */
@Composable
private fun StarDreamMemberLockedEntry(clock: Boolean, onClick: () -> Unit) {
    // Top padding is 72 dp when in-progress cards are above and 112 dp when the entry stands
    // alone, with 36 dp below either way.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                top = if (clock) {
                    72.dp
                } else {
                    112.dp
                },
                bottom = 36.dp,
            ),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(R.drawable.common_ic_clock),
            contentDescription = null,
            modifier = Modifier.size(110.dp, 100.dp),
        )
        Spacer(modifier = Modifier.height(12.dp))
        LockedTitleRow(title = stringResource(R.string.stardream_scene_member_locked_title))
        Spacer(modifier = Modifier.height(10.dp))
        Text(
            text = stringResource(R.string.stardream_scene_member_locked_subtitle),
            textAlign = TextAlign.Center,
            style = TextStyle(
                color = Color.White.copy(alpha = 0.56f),
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center,
            ),
        )
        Spacer(modifier = Modifier.height(24.dp))
        // 防连点：点击后 500ms 内不再响应
        val clickEnabled = remember { AtomicBoolean(true) }
        // Remembered scope whose only job here is to run the delayed reset of clickEnabled.
        val clickScope = remember { CoroutineScope(Dispatchers.Main) }
        Box(
            modifier = Modifier
                .width(166.dp)
                .height(46.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(
                    brush = Brush.horizontalGradient(
                        colors = listOf(
                            Color(0xFF8A2CFF),
                            Color(0xFF7C2AFF),
                        ),
                    ),
                )
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = {
                        if (clickEnabled.compareAndSet(true, false)) {
                            // onClick runs before the reset is scheduled. Taps at 0 ms and 300 ms
                            // give one call, and a tap at 600 ms gives a second one.
                            onClick()
                            clickScope.launch {
                                // Once 500 ms have passed, the flag is reopened for the next tap.
                                delay(500L)
                                clickEnabled.set(true)
                            }
                        }
                    },
                ),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = stringResource(R.string.stardream_scene_member_locked_button),
                textAlign = TextAlign.Center,
                style = TextStyle(
                    color = Color.White,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                ),
            )
        }
    }
}

/** 会员锁定态标题行：白字 20sp Bold，左右各一组装饰 */
@Composable
private fun LockedTitleRow(title: String) {
    // The title sits between two LockedTitleDecor rows that mirror each other.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        LockedTitleDecor(isLeft = true)
        Text(
            text = title,
            modifier = Modifier.padding(horizontal = 10.dp),
            textAlign = TextAlign.Center,
            style = TextStyle(
                color = Color.White,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
        )
        LockedTitleDecor(isLeft = false)
    }
}

/** 会员锁定态标题装饰，左右两侧镜像排列 */
@Composable
private fun LockedTitleDecor(isLeft: Boolean) {
    val color = Color(0xFFD8C58C)
    // The dot, the line and the diamond are composable lambdas, so each one can be called several
    // times inside the Row below without a separate function.
    val dot = @Composable {
        Box(
            modifier = Modifier
                .size(3.dp)
                .background(color, shape = CircleShape)
        )
    }
    val line = @Composable {
        Box(
            modifier = Modifier
                .size(width = 16.dp, height = 1.dp)
                .background(color)
        )
    }
    // 菱形装饰：旋转 45°的小方块
    val diamond = @Composable {
        // rotate comes before background in the chain, so the rounded 5 dp square is drawn turned
        // into a diamond.
        Box(
            modifier = Modifier
                .size(5.dp)
                .rotate(45f)
                .background(color, shape = RoundedCornerShape(2.dp))
        )
    }
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(3.dp),
    ) {
        // The left side runs dots, line, diamond and the right side reverses that order, so on
        // both sides the diamond ends up next to the title.
        if (isLeft) {
            repeat(3) { dot() }
            line()
            diamond()
        } else {
            diamond()
            line()
            repeat(3) { dot() }
        }
    }
}

/**
 * Preview with in-progress and pending sample events and member lock off.
 */
@Preview(
    name = "星梦现场 · 普通",
    showBackground = true,
    backgroundColor = 0xFF1A1A2EL,
)
@Composable
private fun StarDreamSceneScreenPreview() {
    StarDreamSceneScreen(
        state = makeSampleState(),
        onIntent = {},
    )
}

// 非会员：列表区显示会员锁定态
@Preview(
    name = "星梦现场 · 非会员",
    showBackground = true,
    backgroundColor = 0xFF1A1A2EL,
)
@Composable
private fun StarDreamSceneMemberLockedPreview() {
    // Preview with no in-progress events and member lock on, so the locked entry uses the 112 dp
    // top padding.
    StarDreamSceneScreen(
        state = makeSampleState(hasInProgress = false, isMemberLocked = true),
        onIntent = {},
    )
}

/**
 * Times are relative to System.currentTimeMillis at the call. The in-progress event began an hour
 * ago and ends in two hours, and the pending events start in one and two hours, so they exercise
 * the timer's start boundaries. pageState is LOADING.
 */
private fun makeSampleState(
    hasInProgress: Boolean = true,
    isMemberLocked: Boolean = false,
): StarDreamSceneState = StarDreamSceneState(
    eventsInProgress = if (hasInProgress) {
        listOf(
            StarDreamEventVo(
                eventId = "1",
                locationName = "梦幻花园·星空台",
                participationStatus = "in_progress",
                eventName = "星空下的约定",
                inviterName = "小星",
                sceneDesc = "一起看星星",
                description = "在星空下许下心愿",
                avatarUrls = listOf(""),
                startAt = System.currentTimeMillis() - 3600_000L,
                expireAt = System.currentTimeMillis() + 7200_000L,
                expireHintText = "剩余2小时",
                primaryActionText = "继续星梦",
            )
        )
    } else {
        // An empty in-progress list leaves the locked entry or pending section as the first items.
        emptyList()
    },
    eventsPending = listOf(
        StarDreamEventVo(
            eventId = "2",
            locationName = "银河广场·月光厅",
            participationStatus = "pending",
            eventName = "月光舞会",
            inviterName = "月兔",
            sceneDesc = "参加舞会",
            description = "月光下的浪漫舞会",
            avatarUrls = listOf("", ""),
            startAt = System.currentTimeMillis() + 3600_000L,
            expireAt = System.currentTimeMillis() + 10800_000L,
            expireHintText = "1小时后开始",
            primaryActionText = "前往",
        ),
        StarDreamEventVo(
            eventId = "3",
            locationName = "迷雾森林·入口",
            participationStatus = "pending",
            eventName = "晨曦探险",
            inviterName = "晓风",
            sceneDesc = "探索秘境",
            description = "清晨的冒险之旅",
            avatarUrls = listOf(""),
            startAt = System.currentTimeMillis() + 7200_000L,
            expireAt = System.currentTimeMillis() + 14400_000L,
            expireHintText = "2小时后开始",
            primaryActionText = "前往",
        )
    ),
    isMemberLocked = isMemberLocked,
    pageState = PageState.LOADING,
)
