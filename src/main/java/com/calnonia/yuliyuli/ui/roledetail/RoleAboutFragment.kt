/*
 * Hosts the role detail about tab. A Compose view reads the activity-shared RoleDetailViewModel
 * state, renders the intro card, the album card and the moments list, and sends user actions back
 * as intents. RoleAboutContent derives display values such as the intro fallback, the tags and the
 * album count from that state. It routes moment callbacks through a local moments-card state that
 * works with moment ids, and turns those ids back into list indices for the view model.
 * MomentItemContent renders one moment with expandable text, debounced report and chat buttons,
 * and a comment panel.
 */
package com.calnonia.yuliyuli.ui.roledetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import com.calnonia.yuliyuli.ui.roledetail.viewmodel.RoleDetailViewModel
import dagger.hilt.android.AndroidEntryPoint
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
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calnonia.yuliyuli.R
import com.calnonia.yuliyuli.ui.widgets.view.CoilCacheAsyncImage
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.ui.theme.ColorPalette
import androidx.compose.material3.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.ui.tooling.preview.Preview
import com.calnonia.yuliyuli.StringResources
import app.ui.theme.XinYuTheme
import androidx.compose.foundation.layout.height
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.TextButton
import androidx.compose.runtime.LaunchedEffect
import com.calnonia.yuliyuli.ui.roledetail.contract.RoleDetailIntent
import reporting.IpFailReporter
import id.RoleDetailAction
import id.RoleDetailState
import id.SendMomentComment
import androidx.compose.foundation.layout.FlowRow
import com.calnonia.yuliyuli.ui.roledetail.contract.RoleVoicePreviewStatus

@AndroidEntryPoint
class RoleAboutFragment : Hilt_RoleAboutFragment() {

    /**
     * Scoped to the host activity, so this tab shares one view model instance and its state with
     * the other fragments of that activity.
     */
    val viewModel: RoleDetailViewModel by activityViewModels()

    /**
     * Returns a ComposeView instead of an inflated layout; the fragment keeps no state of its own
     * beyond the view model reference.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val ctx = requireContext()
        return ComposeView(ctx).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, so it
            // follows the recreation of the fragment view rather than window detach.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Recomposes on each new uiState emission, and intents go straight to
                // handleIntent.
                val state by viewModel.uiState.collectAsState()
                RoleAboutContent(state, viewModel::handleIntent)
            }
        }
    }
}

/**
 * Each callback is named after the control that fires it: onAvatarClick from the avatar,
 * onLikeClick from the like icon, onReportClick from the report icon, onGoToSceneClick from the
 * go-to-scene button, and onCommentUserClick/onCommentLineClick go to the comment panel as its
 * user-name and comment-line handlers.
 */
@Composable
fun MomentItemContent(
    moment: MomentItem,
    onPrivateChatClick: () -> Unit,
    onGoToSceneClick: () -> Unit = {}, // 前往场景按钮点击
    onCommentClick: () -> Unit = {}, // 评论按钮点击
    onCommentUserClick: (Long) -> Unit = {}, // 评论面板中点赞者头像点击
    onCommentLineClick: (MomentCommentLine) -> Unit = {}, // 评论面板中评论者头像点击
    onAvatarClick: () -> Unit = {}, // 头像点击
    onLikeClick: () -> Unit = {}, // 点赞按钮点击
    onReportClick: () -> Unit = {}, // 举报图标点击
    showReportIcon: Boolean = true, // 是否显示举报图标
    unlikedIcon: Int = R.drawable.common_good_icon,    // 未点赞图标
    likedIcon: Int = R.drawable.common_good_clicked_icon, // 已点赞图标
    commentIcon: Int = R.drawable.role_detail_chat_icon,  // 评论图标
    reportIcon: Int = R.drawable.city_item_report,     // 举报图标
    iconSize: Dp = 14.dp, // 图标尺寸
    isCompact: Boolean = false, // 是否使用卡片背景样式
    modifier: Modifier = Modifier
) {
    val avatarSize = 40.dp
    val padding = 12.dp

    // Compact mode adds a filled background and vertical padding, while the other mode only adds
    // 10.dp of horizontal padding. In both chains the caller's modifier comes first.
    Column(
        modifier = if (isCompact) {
            modifier
                .fillMaxWidth()
                .background(colorResource(R.color.ucrop_color_ebony_clay))
                .padding(horizontal = 16.dp, vertical = 12.dp)
        } else {
            modifier
                .fillMaxWidth()
                .padding(horizontal = 10.dp)
        }
    ) {
        // 用户信息
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top
        ) {
            // The whole avatar circle is the click target, including when it shows the default
            // image.
            Box(
                modifier = Modifier
                    .size(avatarSize)
                    .clip(CircleShape)
                    .background(Color(0xFF2A2A2A))
                    .clickable { onAvatarClick() }
            ) {
                // A blank URL shows the default avatar directly. Otherwise the trimmed URL is
                // loaded, with the same default avatar as placeholder and error image.
                if (moment.avatarUrl.isNotBlank()) {
                    val avatarModel = moment.avatarUrl.trim()
                    CoilCacheAsyncImage(
                        imageUrl = avatarModel,
                        modifier = Modifier
                            .fillMaxSize()
                            .clip(CircleShape),
                        scale = ContentScale.Crop,
                        placeholder = painterResource(id = R.drawable.common_ic_default_avatar),
                        error = painterResource(id = R.drawable.common_ic_default_avatar)
                    )
                } else {
                    // 用户头像
                    Image(
                        painter = painterResource(id = R.drawable.common_ic_default_avatar),
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxSize()
                            .clip(CircleShape),
                        contentScale = ContentScale.Crop
                    )
                }
            }

            // The minimum height equals avatarSize, and the weighted Spacer between the two texts
            // pushes the time and location line to the bottom, so it lines up with the lower edge
            // of the avatar.
            Column(modifier = Modifier.weight(1f).heightIn(min = avatarSize))
            {
                Text(
                    text = moment.userName,
                    color = Color.White,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Spacer(modifier = Modifier.weight(1f))
                // Joins time and location with one space, so an empty location leaves a trailing
                // space.
                Text(
                    text = moment.timeAgo + " " + moment.location,
                    color = ColorPalette.secondaryText,
                    fontSize = 11.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )

            }

            // When showReportIcon is false, neither the icon nor its debounce state is composed.
            if (showReportIcon) {
                val reportPainter = painterResource(id = reportIcon)
                // 防重复点击：点击后 500ms 内忽略再次点击
                val reportClickEnabled = remember { AtomicBoolean(true) }
                val reportClickScope = remember { CoroutineScope(Dispatchers.Main) }
                val reportInteractionSource = remember { MutableInteractionSource() }
                // The dedicated interaction source with indication = null removes the press ripple
                // from the icon.
                Image(
                    painter = reportPainter,
                    contentDescription = null,
                    modifier = Modifier.clickable(
                        interactionSource = reportInteractionSource,
                        indication = null
                    ) {
                        // compareAndSet lets only the first tap through. It flips the flag to
                        // false and fires onReportClick, and a coroutine sets it back after 500
                        // ms; taps in between fail the swap and are dropped. The flag and the
                        // scope are remembered, so the window holds across recompositions.
                        if (reportClickEnabled.compareAndSet(true, false)) {
                            onReportClick()
                            reportClickScope.launch {
                                delay(500L)
                                reportClickEnabled.set(true)
                            }
                        }
                    },
                    contentScale = ContentScale.Crop
                )
            }
        }
        // 动态内容
        // 使用 var + by 委托
        var isExpanded by remember(moment.content) { mutableStateOf(false) }
        // Both flags are keyed on moment.content, so new content starts collapsed and measures its
        // overflow again.
        var isTextOverflow by remember(moment.content) { mutableStateOf(false) }

        val maxLines = if (isExpanded) Int.MAX_VALUE else 6
        Column(modifier = Modifier.padding(top = padding)) {
            // onTextLayout reports overflow for the current maxLines. With 6 lines it is true when
            // the text is cut, and once the text is expanded to Int.MAX_VALUE lines it turns
            // false, which is why the toggle below also checks isExpanded.
            Text(
                text = moment.content,
                color = Color.White,
                fontSize = 14.sp,
                lineHeight = 20.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = maxLines,
                onTextLayout = {
                    isTextOverflow = it.hasVisualOverflow
                }
            )
            // Covers three cases: overflowing and collapsed text shows expand, expanded text shows
            // collapse, and short text shows neither.
            if (isTextOverflow && !isExpanded) {
                Text(
                    text = stringResource(R.string.role_about_expand),
                    color = ColorPalette.Accent,
                    fontSize = 12.sp,
                    modifier = Modifier.padding(top = 4.dp).clickable {
                        isExpanded = true
                    }
                )
            }else if (isExpanded){
                Text(
                    text = stringResource(R.string.role_about_collapse),
                    color = ColorPalette.Accent,
                    fontSize = 12.sp,
                    modifier = Modifier.padding(top = 4.dp).clickable {
                        isExpanded = false
                    }
                )
            }
        }

        MomentImageGrid(moment.images)

        // 点赞 评论 私聊
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxWidth().padding(top = padding)
        ) {

            Row(
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The tap target is the row around the like icon, not only the image.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.clickable { onLikeClick() }
                ) {
                    // When moment.isLiked is true this draws likedIcon, whose default is the
                    // clicked drawable. When it is false it draws unlikedIcon.
                    Image(
                        painter = painterResource(
                            id = if (moment.isLiked) likedIcon else unlikedIcon
                        ),
                        contentDescription = if (moment.isLiked) "已点赞" else "点赞",
                        modifier = Modifier.size(iconSize)
                    )
                }
                Row(
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.clickable { onCommentClick() }
                ) {
                    Image(
                        painter = painterResource(
                            id = commentIcon
                        ),
                        contentDescription = "评论",
                        modifier = Modifier.size(iconSize)
                    )
                }
            }

            // When the scene button is present, the group gets 22.dp of end padding; the same
            // non-empty check decides whether the button is shown.
            Row(
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.then(
                    if (!moment.stardreamEventId.isNullOrEmpty()) Modifier.padding(end = 22.dp) else Modifier
                )
            ) {
                // 防重复点击：点击后 500ms 内忽略再次点击
                val chatClickEnabled = remember { AtomicBoolean(true) }
                val chatClickScope = remember { CoroutineScope(Dispatchers.Main) }
                val chatInteractionSource = remember { MutableInteractionSource() }
                // Clip and the white background come before clickable and the padding after it, so
                // the tappable area is the whole rounded chip.
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(8.dp))
                        .background(Color(0xFFFFFFFF))
                        .clickable(
                            interactionSource = chatInteractionSource,
                            indication = null
                        ) {
                            // Uses the same debounce as the report icon: the first tap fires
                            // onPrivateChatClick, and a 500 ms coroutine enables the flag again.
                            if (chatClickEnabled.compareAndSet(true, false)) {
                                onPrivateChatClick()
                                chatClickScope.launch {
                                    delay(500L)
                                    chatClickEnabled.set(true)
                                }
                            }
                        }
                        .padding(
                            horizontal = 8.dp,
                            vertical = 4.dp
                        )
                ) {
                    Text(
                        text = stringResource(R.string.role_detail_private_chat),
                        color = ColorPalette.Accent,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold
                    )
                }

                if (!moment.stardreamEventId.isNullOrEmpty()) {
                    // Uses the default clickable, so unlike the chat chip it shows a press
                    // indication and has no debounce.
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(8.dp))
                            .background(ColorPalette.Accent)
                            .clickable { onGoToSceneClick() }
                            .padding(
                                horizontal = 7.dp,
                                vertical = 4.dp
                            )
                    ) {
                        Text(
                            text = stringResource(R.string.role_about_moment_go_scene),
                            color = Color.White,
                            fontSize = 12.sp
                        )
                    }
                }
            }
        }

        // 评论区域
        MomentCommentExpandedPanel(
            item = moment,
            onHeaderClick = onCommentClick,
            onUserClick = onCommentUserClick,
            onLinkClick = onCommentLineClick,
            modifier = Modifier.padding(top = 8.dp),
        )


    }
}

// ---------------------------------------------------------------------------
// 相册卡片（RoleAboutAlbumCard）
// ---------------------------------------------------------------------------
@Composable
fun RoleAboutAlbumCard(albumCount: Int, onAlbumClick: () -> Unit, modifier: Modifier = Modifier) {
    // The whole card is one click target, and its corner radius comes from
    // RoleDetailCardCommon.defaultPadding.
    Column(
        modifier =modifier.fillMaxWidth().clip(RoundedCornerShape(RoleDetailCardCommon.defaultPadding))
            .background(RoleDetailCardCommon.backgroundColor).clickable(onClick = onAlbumClick).padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            RoleDetailCardCommon.RoleDetailSectionHeader(stringResource(StringResources.role_about_album))
            Row(
                modifier = Modifier,
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                // Zero shows the no-photos text. Any other value, including a negative one, is
                // formatted into the count string.
                Text(
                    text = if (albumCount == 0) stringResource(StringResources.role_about_album_no_photos) else stringResource(StringResources.role_about_album_count,albumCount),
                    color = ColorPalette.SwatchT,
                    fontSize = 12.sp,
                )
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = Color(0xFF999999)
                )
            }
        }
    }
}

// MomentItemHeader 预览
@Preview(showBackground = true, backgroundColor = 0xFF1E1C24)
@Composable
private fun MomentItemHeaderPreview() {
    // Builds a moment header layout inline instead of through MomentItemContent, and passes an
    // empty image URL to the loader.
    XinYuTheme {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            CoilCacheAsyncImage(
                imageUrl = "",
                contentDescription = "角色头像",
                modifier = Modifier.padding(4.dp).size(40.dp).clip(CircleShape),
            )
            Column(modifier = Modifier.weight(1f)) {
                Text("动昏时", fontSize = 12.sp, fontWeight = FontWeight.Bold, color = ColorPalette.SwatchT)
                Text("2026-01-18 17:50", fontSize = 10.sp)
            }
        }
    }
}

@Composable
private fun RoleAboutContent(
    state: RoleDetailState,
    onIntent: (RoleDetailAction) -> Unit
) {
    val detail = state.detail
    val isLoading = state.isLoading

    // Falls back field by field: a non-blank introduction wins, then a non-blank publicBio, and
    // otherwise an empty string, which is also the result when detail is null.
    val introduction = detail?.introduction?.takeIf { it.isNotBlank() } ?: detail?.publicBio?.takeIf { it.isNotBlank() } ?: ""
    
    // An empty tags list falls through to genreTags, even if that list is empty too; only a null
    // genreTags or a null detail gives emptyList.
    val tags = detail?.tags?.takeIf { it.isNotEmpty() } 
        ?: detail?.genreTags 
        ?: emptyList()

    // 相册数量：列表非空时优先用 albums.total（需大于 0），否则按列表中有效图片计数；列表为空时用已解锁照片数
    val albumCount = when {
        detail == null -> 0
        // Example: a list of 3 with total "12" gives 12. A total of "0" or a non-numeric total
        // falls back to counting, so 3 entries of which 2 resolve to non-blank URLs give 2. An
        // empty or null list gives unlockedPhotoCount, or 0 when that is null.
        detail.albums?.list?.isNotEmpty() == true -> {
            detail.albums?.total?.toIntOrNull()?.takeIf { it > 0 }
                ?: detail.albums?.list.orEmpty().mapNotNull {
                    IpFailReporter.resolveImageUrl(it).takeIf { url -> !url.isNullOrBlank() }
                }.size
        }
        else -> detail.unlockedPhotoCount ?: 0
    }

    // The callbacks carry moment ids, and indexOfFirst maps them back to their position in
    // state.moments. When no moment matches, the index is -1 and is passed on as is. A null
    // replyTo sends 0L as the reply comment id.
    val momentCardState = rememberMomentsCardLocalState(
        sourceMoments = state.moments,
        onLikeClick = { onIntent(RoleDetailIntent.LikeClick(state.moments.indexOfFirst { m -> m.id == it })) },
        onCommentAction = { momentId, text, replyTo ->
            onIntent(SendMomentComment(state.moments.indexOfFirst { m -> m.id == momentId }, text, replyTo?.commentId ?: 0L))
        }
    )
    // Runs when the success index changes: it closes that moment's composer and then sends the
    // acknowledgement. Because the effect is keyed on the value, the same index arriving again
    // without a change in between does not run it again.
    LaunchedEffect(state.commentPostSuccessMomentIndex) {
        state.commentPostSuccessMomentIndex?.let { idx ->
            momentCardState.dismissCommentComposerAfterSuccess(idx)
            onIntent(RoleDetailIntent.CommentPostAcknowledged)
        }
    }

    Box(modifier = Modifier
        .fillMaxSize()
        .background(Color(0xFF111111))) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 8.dp, end = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The spinner and the retry button show only while no detail has loaded; once detail
            // is present, a reload or a failure leaves the cards as they are. Retry needs
            // isLoading to be false, so the two never show together.
            if (isLoading && detail == null) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(vertical = 24.dp),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator()
                }
            }
            if (state.loadFailed && detail == null && !isLoading) {
                TextButton(onClick = { onIntent(RoleDetailIntent.RetryLoad) }) {
                    Text(
                        text = "加载失败，重试",
                        fontSize = 14.sp,
                        color = RoleAboutManagerActionColor
                    )
                }
                Spacer(modifier = Modifier.height(8.dp))
            }
            // The cards render even when detail is null, and then show an empty intro, no tags, no
            // voice bubble and an album count of 0.
            RoleAboutIntroCard(
                introText = introduction,
                tags = tags,
                characterId = state.characterId,
                voicePreviewText = detail?.voicePreviewText.orEmpty(),
                voicePreviewStatus = state.voicePreviewStatus,
                voiceUrl = state.voicePreviewAudioUrl,
                onVoicePreviewClick = { onIntent(RoleDetailIntent.NavigateToIntro) }
            )
            Spacer(modifier = Modifier.height(10.dp))
            RoleAboutAlbumCard(
                albumCount = albumCount,
                onAlbumClick = { onIntent(RoleDetailIntent.NavigateToAlbum) }
            )
            Spacer(modifier = Modifier.height(10.dp))
            // Wait dots show only for the first moments page, with an empty list, after detail
            // exists; later pages go through isLoadingMore instead.
            val showMomentsWaitDots = state.isMomentsPage1Loading &&
                state.moments.isEmpty() &&
                detail != null
            // Called on momentCardState, so the list and the overlay below share the same local
            // moment state.
            momentCardState.RoleAboutMomentsCardContent(
                onMomentsClick = {},
                onGoToSceneClick = { onIntent(RoleDetailIntent.MomentLineClick(state.moments.indexOf(it))) },
                isLoading = showMomentsWaitDots,
                isLoadingMore = state.isMomentsPaginating,
                hasMore = state.momentsHasMore,
            )
        }
        // Drawn after the Column inside the Box, so the comment overlay sits above the whole tab.
        momentCardState.commentOverlay()
    }
}

// Intro card: section header, optional voice preview bubble, intro text and tag chips.
@Composable
fun RoleAboutIntroCard(
    introText: String,
    tags: List<String>,
    characterId: String,
    voicePreviewText: String,
    voicePreviewStatus: RoleVoicePreviewStatus,
    voiceUrl: String?,
    onVoicePreviewClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Only the trimmed text decides whether the bubble shows. Text that is only whitespace hides
    // it and leaves a 4.dp gap instead of 10.dp plus 12.dp.
    val voicePreview = voicePreviewText.trim()
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(
                RoundedCornerShape(
                    topStart = 0.dp,
                    topEnd = 16.dp,
                    bottomEnd = 16.dp,
                    bottomStart = 16.dp,
                ),
            )
            .background(RoleDetailCardCommon.backgroundColor)
            .padding(horizontal = 16.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        RoleDetailCardCommon.RoleDetailSectionHeader(
            title = stringResource(R.string.role_about_intro),
        )
        if (voicePreview.isNotEmpty()) {
            Spacer(modifier = Modifier.height(10.dp))
            RoleVoicePreviewBubble(
                characterId = characterId,
                text = voicePreview,
                status = voicePreviewStatus,
                url = voiceUrl,
                onClick = onVoicePreviewClick,
            )
            Spacer(modifier = Modifier.height(12.dp))
        } else {
            Spacer(modifier = Modifier.height(4.dp))
        }
        Text(
            text = introText,
            color = Color.White,
            fontSize = 14.sp,
            lineHeight = 20.sp,
        )
        if (tags.isNotEmpty()) {
            Spacer(modifier = Modifier.height(12.dp))
            // FlowRow wraps the chips onto new rows, 8.dp apart in both directions.
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                tags.forEach { tag -> RoleDetailTagChip(tag = tag) }
            }
        }
    }
}

@Preview(backgroundColor = 0xFF111111, name = "Role About Voice Preview", showBackground = true, widthDp = 375)
@Composable
private fun RoleAboutIntroCardVoicePreview() {
    // Shows the voice bubble on its own, in PLAYING status, with sample data.
    XinYuTheme {
        RoleVoicePreviewBubble(
            characterId = "role-seed-a",
            text = "汉白玉为铃，清响于光阴之外。",
            status = RoleVoicePreviewStatus.PLAYING,
            url = "https://assets.example/voices/role-seed-a.mp3",
            onClick = {},
        )
    }
}

/** Text colour of the retry action on the about tab. */
private val RoleAboutManagerActionColor = ColorPalette.Accent

/** One tag of the intro card. */
@Composable
private fun RoleDetailTagChip(tag: String) {
    // Clip comes before background and padding, so the translucent fill follows the 12.dp rounded
    // shape and the padding sits inside it.
    Text(
        text = tag,
        color = Color.White,
        fontSize = 12.sp,
        modifier = Modifier
            .clip(RoundedCornerShape(12.dp))
            .background(Color.White.copy(alpha = 0.1f))
            .padding(horizontal = 10.dp, vertical = 4.dp),
    )
}
