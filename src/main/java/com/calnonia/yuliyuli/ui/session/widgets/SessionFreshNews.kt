/*
 * Shows a pull-to-refresh feed of moment cards, with an optional member-renew banner at the top,
 * automatic paging and a bottom sheet for reporting a card. The caller owns the moments list and
 * the loading flags. SessionFreshNewsOverlay wraps the list in a remembered card state that turns
 * id-based like and comment events into positions in moments. Effects keyed on list size and
 * loading flags drive a jump to scrollTargetId: they ask for a refresh or more pages until that
 * feed appears, then scroll to it. The private list and the preview functions render sampleMoments
 * without paging or card state.
 */
package com.calnonia.yuliyuli.ui.session.widgets

import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calnonia.yuliyuli.R
import com.calnonia.yuliyuli.data.report.ReportPageUrlProvider
import com.calnonia.yuliyuli.ui.roledetail.MomentCommentLine
import com.calnonia.yuliyuli.ui.roledetail.MomentCommentPart
import com.calnonia.yuliyuli.ui.roledetail.MomentItem
import com.calnonia.yuliyuli.ui.roledetail.MomentItemContent
import com.calnonia.yuliyuli.ui.roledetail.PullRefreshLazyColumn
import com.calnonia.yuliyuli.ui.roledetail.rememberMomentsCardLocalState
import com.calnonia.yuliyuli.ui.webview.WebViewActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.util.Utils as StringUtil
import app.ui.theme.ColorPalette.AccentColor
import app.ui.theme.XinYuTheme
import app.toast.ToastManager as ToastUtil

/**
 * In the comment lines, parts built with true carry an id (2L, 3L) and the other parts carry null,
 * so a reply line reads as name, "回复", name, "：", text.
 */
val sampleMoments = listOf(
    MomentItem(
        characterId = 1L,
        userName = "小铭",
        timeAgo = "3分钟前",
        location = "上海",
        content = "今天天气真不错，想出去走走～有人一起吗？",
        likeCount = 12,
        commentCount = 3,
        isLiked = true,
        starDreamId = 101L,
        feedId = 1L,
        comments = listOf(
            MomentCommentLine(
                listOf(
                    MomentCommentPart("小花", true, 2L),
                    MomentCommentPart("：", false, null),
                    MomentCommentPart("我也想去！", false, null),
                ),
                commentId = 1L,
            ),
            MomentCommentLine(
                listOf(
                    MomentCommentPart("阿明", true, 3L),
                    MomentCommentPart("回复", false, null),
                    MomentCommentPart("小花", true, 2L),
                    MomentCommentPart("：", false, null),
                    MomentCommentPart("一起一起", false, null),
                ),
                commentId = 2L,
            ),
        ),
    ),
    MomentItem(
        characterId = 2L,
        userName = "陈复礼",
        timeAgo = "1小时前",
        location = "港岛",
        content = "名利场的规则我熟，但今晚，我只想陪着你。",
        likeCount = 88,
        commentCount = 5,
        isLiked = false,
        starDreamId = 102L,
        feedId = 2L,
    ),
    MomentItem(
        characterId = 3L,
        userName = "林夏",
        timeAgo = "昨天",
        location = "北京",
        content = "周末去了一趟故宫，人虽然多但还是很值得。拍了好多照片回来慢慢修～",
        likeCount = 34,
        commentCount = 0,
        isLiked = false,
        starDreamId = 103L,
        feedId = 3L,
    ),
)

/**
 * Fixed 54dp banner, and the whole box is clickable with no ripple; the button on the right is
 * only drawn, so a tap anywhere calls onClick.
 */
@Composable
private fun FreshMemberRenewHeader(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .height(54.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick
            ),
        contentAlignment = Alignment.Center
    ) {
        // Drawn before the Row, so the stretched background sits under the content; FillBounds
        // ignores the image's aspect ratio to fill 54dp by the full width.
        Image(
            painter = painterResource(id = R.drawable.common_ic_long_bg),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    start = 16.dp,
                    end = 18.dp
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.common_ic_crown_title),
                contentDescription = null,
                modifier = Modifier.size(24.dp)
            )
            Spacer(modifier = Modifier.width(8.dp))
            // weight(1f) gives the title whatever width is left after the 24dp crown, two 8dp
            // spacers and the 64dp button, so long text ellipsizes after two lines instead of
            // pushing the button out.
            Text(
                text = stringResource(id = R.string.fresh_member_renew_header_title),
                modifier = Modifier.weight(1f),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = TextStyle(
                    color = Color.White,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 16.sp
                )
            )
            Spacer(modifier = Modifier.width(8.dp))
            Box(
                modifier = Modifier
                    .width(64.dp)
                    .height(30.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(Color.White),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(id = R.string.mine_vip_renew_now),
                    color = AccentColor,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    maxLines = 1
                )
            }
        }
    }
}

/**
 * Every Int passed to the callbacks is a position in moments and does not count the header row;
 * scrollTargetId is matched against feedId, and onDismiss is called once a scroll attempt ends,
 * whether or not it found the target.
 */
@Composable
fun SessionFreshNewsOverlay(
    moments: List<MomentItem>,
    showMemberRenewHeader: Boolean,
    isRefreshing: Boolean,
    onRefresh: () -> Unit,
    hasMore: Boolean,
    isLoadingMore: Boolean,
    onLoadMore: () -> Unit,
    commentPostSuccessIndex: Int?,
    onMomentLikeClick: (Int) -> Unit,
    onPrivateChatClick: (Int) -> Unit,
    onGoToSceneClick: (Int, Long) -> Unit,
    onMemberRenewClick: () -> Unit,
    onSubmitMomentComment: (Int, String, Long?) -> Unit,
    onConsumeCommentPostSuccess: () -> Unit,
    reportPageUrlProvider: ReportPageUrlProvider,
    scrollTargetId: Long? = null,
    onDismiss: () -> Unit = {},
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    val coroutineScope: CoroutineScope = rememberCoroutineScope()
    val listState = rememberLazyListState()
    // The report sheet is shown while this is true; reportMomentIndex keeps the tapped card's
    // position until the report button reads it.
    val reportSheetVisible = remember { mutableStateOf(false) }
    val reportMomentIndex = remember { mutableStateOf<Int?>(null) }
    // True from a new scrollTargetId until the target is reached or given up; while true,
    // automatic load-more is suppressed so the scroll effect alone decides when to page.
    val pendingScroll = remember { mutableStateOf(false) }
    // Allows one refresh per target when the list is empty; if the list is still empty after that
    // refresh, the effect gives up and dismisses.
    val scrollRefreshRequested = remember { mutableStateOf(false) }
    // The card state keys moments by id; the callbacks here take positions in moments.
    val roleDetailCardState = rememberMomentsCardLocalState(
        moments,
        { id -> onMomentLikeClick(moments.indexOfFirst { it.id == id }) },
        { id, text, replyTo -> onSubmitMomentComment(moments.indexOfFirst { it.id == id }, text, replyTo?.commentId) },
    )
    // After closing the composer the parent is told to clear the index, so the key goes back to
    // null and a later success on the same index changes the key again and reruns this effect.
    LaunchedEffect(commentPostSuccessIndex) { if (commentPostSuccessIndex != null) {
        roleDetailCardState.dismissCommentComposerAfterSuccess(commentPostSuccessIndex)
        onConsumeCommentPostSuccess()
    } }
    // Reposting the same id does not rerun this effect, because the key is unchanged; a new id
    // re-arms the scroll and allows one fresh refresh.
    LaunchedEffect(scrollTargetId) {
        if (scrollTargetId != null) {
            scrollRefreshRequested.value = false
            pendingScroll.value = true
        }
    }
    // Keyed on list size and loading flags so the effect runs again each time a refresh or page
    // load finishes; trace: target feedId 3, moments with feedIds 1 and 2, hasMore true, so
    // onLoadMore; the next page arrives, size changes, index 2 is found, header shown, so
    // scrollToItem(3).
    LaunchedEffect(pendingScroll.value, moments.size, isRefreshing, isLoadingMore, showMemberRenewHeader) {
        if (!pendingScroll.value) return@LaunchedEffect
        if (scrollTargetId == null) return@LaunchedEffect
        // Waits while a load is in flight; the flag turning false reruns the effect against the
        // new list.
        if (isRefreshing || isLoadingMore) return@LaunchedEffect
        if (moments.isEmpty()) {
            if (!scrollRefreshRequested.value) {
                scrollRefreshRequested.value = true
                onRefresh()
            } else {
                onDismiss()
                pendingScroll.value = false
            }
            return@LaunchedEffect
        }
        // Returns -1 when no moment has this feedId, which sends the code into the paging branch
        // below.
        val index = moments.indexOfFirst { it.feedId == scrollTargetId }
        if (index < 0) {
            // The target may be on a page that has not been loaded yet.
            if (hasMore) {
                onLoadMore()
            } else {
                onDismiss()
                pendingScroll.value = false
            }
            return@LaunchedEffect
        }
        // The renew header occupies the first list item when shown.
        val headerOffset = if (showMemberRenewHeader) 1 else 0
        // Suspends until the list has jumped; only then are onDismiss and the flag reset, so the
        // next pass returns early.
        listState.scrollToItem(index + headerOffset)
        onDismiss()
        pendingScroll.value = false
    }

    // The remember keys rebuild the derived state when the flags change; inside, derivedStateOf
    // re-reads layoutInfo on scroll and only reports a change when the boolean flips.
    val shouldLoadMore = remember(hasMore, isLoadingMore, isRefreshing, listState, pendingScroll.value) {
        derivedStateOf {
            if (!hasMore || isLoadingMore || isRefreshing || pendingScroll.value) {
                false
            } else {
                // totalItemsCount includes the header; with the header and 3 moments it is 4, so
                // the result is true once item 3 is visible; an empty list gives 0 and always
                // false.
                val layoutInfo = listState.layoutInfo
                val lastVisibleIndex = layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1
                layoutInfo.totalItemsCount > 0 && lastVisibleIndex >= layoutInfo.totalItemsCount - 1
            }
        }
    }

    // moments.size is also a key, so if the end is still on screen after a page loads and
    // shouldLoadMore stays true, another page is requested.
    LaunchedEffect(shouldLoadMore.value, moments.size) {
        if (shouldLoadMore.value) {
            onLoadMore()
        }
    }

    // Shared by the list, the scrim and the sheet host so all three cover the same padded area.
    val listModifier = Modifier
        .fillMaxSize()
        .padding(horizontal = 6.dp)

    Box(
        modifier = modifier.fillMaxSize()
    ) {
        // Positional order is refreshing flag, refresh callback, modifier; listState is passed so
        // scroll position and layoutInfo come from the same state used above.
        PullRefreshLazyColumn(
            isRefreshing,
            onRefresh,
            listModifier,
            listState = listState,
        ) {
            // When shown, the header is item 0 and shifts every moment by one, which is why the
            // scroll effect adds headerOffset.
            if (showMemberRenewHeader) {
                item { FreshMemberRenewHeader(onClick = onMemberRenewClick) }
            }
            // The cards share one local state, built from the same moments list and callbacks.
            itemsIndexed(moments) { index, moment ->
                MomentItemContent(
                    moment = roleDetailCardState.moments.getOrNull(index) ?: moment,
                    onPrivateChatClick = { onPrivateChatClick(index) },
                    onGoToSceneClick = { onGoToSceneClick(index, moment.feedId) },
                    onCommentClick = { roleDetailCardState.onCommentInputClick(index) },
                    onCommentLineClick = { line -> roleDetailCardState.onCommentLineClick(moment.id, line) },
                    onLikeClick = { roleDetailCardState.onLikeClick(moment.id) },
                    onReportClick = {
                        reportMomentIndex.value = index
                        reportSheetVisible.value = true
                    },
                )
            }
        }

        // The scrim comes before commentOverlay and the sheet in this Box, so it stacks under
        // both; tapping it only hides the sheet.
        if (reportSheetVisible.value) {
            Box(
                modifier = listModifier
                    .background(Color.Black.copy(alpha = 0.7f))
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                    ) { reportSheetVisible.value = false }
            )
        }

        // Placed between the scrim and the sheet, so the comment UI draws over the list and scrim
        // but under an open report sheet.
        roleDetailCardState.commentOverlay()

        if (reportSheetVisible.value) {
            Box(
                modifier = listModifier,
                contentAlignment = Alignment.BottomCenter,
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 10.dp)
                        .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
                        .background(colorResource(R.color.color_2F2B42))
                        .padding(vertical = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ){
                    Box(
                        modifier = Modifier
                            .padding(horizontal = 15.dp)
                            .fillMaxWidth()
                            .height(50.dp)
                            .clip(RoundedCornerShape(12.dp))
                            .background(colorResource(R.color.ucrop_color_ebony_clay))
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                            ) {
                                // The sheet is hidden at once; the URL lookup then runs in the
                                // remembered scope, so it is tied to this composition.
                                reportSheetVisible.value = false
                                coroutineScope.launch {
                                    // Resolved from the stored position at tap time; if the
                                    // position is null or past the current list end, null goes to
                                    // the provider, and the value passed is the moment's
                                    // characterId.
                                    val momentId = reportMomentIndex.value
                                        ?.let { moments.getOrNull(it) }
                                        ?.characterId
                                    val url = reportPageUrlProvider.buildReportPageUrlForCharacter(momentId)
                                    // A null or blank URL shows a notice instead of opening a
                                    // page; otherwise the URL goes to WebViewActivity under the
                                    // "extra_url" key.
                                    if (url.isNullOrBlank()) {
                                        ToastUtil.showNotice(StringUtil.getString(R.string.setting_help_feedback_unavailable_toast), true)
                                    } else {
                                        val intent = Intent(context, WebViewActivity::class.java)
                                        intent.putExtra("extra_url", url)
                                        context.startActivity(intent)
                                    }
                                }
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        Row(
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Fully qualified here, but these are the same Image, Spacer and Text
                            // classes as the imports.
                            androidx.compose.foundation.Image(
                                painter = painterResource(R.drawable.report_icon),
                                contentDescription = null,
                                modifier = Modifier.size(13.dp)
                            )
                            androidx.compose.foundation.layout.Spacer(modifier = Modifier.width(5.dp))
                            androidx.compose.material3.Text(
                                text = stringResource(id = R.string.side_drawer_report),
                                color = Color(0xFFFF6D70),
                                fontSize = 14.sp,
                                textAlign = TextAlign.Center
                            )
                        }
                    }

                    // Cancel only hides the sheet; reportMomentIndex keeps its old value until the
                    // next report tap overwrites it.
                    Box(
                        modifier = Modifier
                            .padding(horizontal = 15.dp)
                            .fillMaxWidth()
                            .height(50.dp)
                            .clip(RoundedCornerShape(12.dp))
                            .background(colorResource(R.color.ucrop_color_ebony_clay))
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                            ) { reportSheetVisible.value = false },
                        contentAlignment = Alignment.Center
                    ) {
                        androidx.compose.material3.Text(
                            text = stringResource(id = R.string.chat_leave_invitation_cancel),
                            color = Color.White,
                            fontSize = 14.sp,
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
        }
    }
}

/** The previews' list: optional renew header, the moment cards, then the footers. */
@Composable
private fun SessionFreshNewsList(
    showRenewHeader: Boolean,
    items: List<MomentItem>,
    showLoadingFooter: Boolean,
    hasNoMore: Boolean,
    onRenewClick: () -> Unit,
) {
    // Plain LazyColumn for previews: no pull-to-refresh, no card state and no paging, and card
    // clicks go to empty lambdas.
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        if (showRenewHeader) item { FreshMemberRenewHeader(onClick = onRenewClick) }
        items(items) { MomentItemContent(moment = it, onPrivateChatClick = {}) }
        // The footers are passed directly as item content and are placed after the cards, so the
        // loading footer comes before the no-more footer if both flags are set.
        if (showLoadingFooter) item(content = LoadingMoreFooter)
        if (hasNoMore) item(content = NoMoreFooter)
    }
}

/**
 * With no items and hasNoMore true, this preview shows only the no-more footer in a 300dp frame.
 */
@Preview(
    backgroundColor = 0xFF111111,
    heightDp = 300,
    name = "FreshNews - Empty",
    showBackground = true,
    widthDp = 375
)
@Composable
private fun SessionFreshNewsEmptyPreview() {
    XinYuTheme {
        SessionFreshNewsList(
            showRenewHeader = false,
            items = emptyList(),
            showLoadingFooter = false,
            hasNoMore = true,
            onRenewClick = {},
        )
    }
}

/**
 * The loading footer follows the three sample cards; with no heightDp, the preview uses the
 * default height.
 */
@Preview(
    backgroundColor = 0xFF111111,
    name = "FreshNews - Loading More",
    showBackground = true,
    widthDp = 375
)
@Composable
private fun SessionFreshNewsLoadingMorePreview() {
    XinYuTheme {
        SessionFreshNewsList(
            showRenewHeader = false,
            items = sampleMoments,
            showLoadingFooter = true,
            hasNoMore = false,
            onRenewClick = {},
        )
    }
}

/**
 * Renew header, all sample cards and the no-more footer, in a 700dp frame so more of the list
 * fits.
 */
@Preview(
    backgroundColor = 0xFF111111,
    heightDp = 700,
    name = "FreshNews - Moment List",
    showBackground = true,
    widthDp = 375
)
@Composable
private fun SessionFreshNewsMomentsPreview() {
    XinYuTheme {
        SessionFreshNewsList(
            showRenewHeader = true,
            items = sampleMoments,
            showLoadingFooter = false,
            hasNoMore = true,
            onRenewClick = {},
        )
    }
}

/**
 * The banner on its own, at its fixed 54dp height across a 375dp width.
 */
@Preview(
    backgroundColor = 0xFF111111,
    name = "FreshNews - Member Renew Header",
    showBackground = true,
    widthDp = 375
)
@Composable
private fun FreshMemberRenewHeaderPreview() {
    XinYuTheme {
        FreshMemberRenewHeader(onClick = {})
    }
}
