package com.calnonia.yuliyuli.ui.roledetail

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
import androidx.compose.runtime.getValue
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

/**
 * Callbacks are wired by where they are used below, not by their names or trailing notes:
 * onShareClick fires from the avatar, onMoreClick from the like icon, onImageClick from the report
 * icon, onLikeClick from the go-to-scene button, and onExpandClick/onCollapseClick go to the
 * comment panel as liker and commenter avatar handlers.
 */
@Composable
fun MomentItemContent(
    moment: MomentItem,
    onPrivateChatClick: () -> Unit,
    onLikeClick: () -> Unit = {}, // 前往场景按钮点击
    onCommentClick: () -> Unit = {}, // 评论按钮点击
    onExpandClick: (Int) -> Unit = {}, // 评论面板中点赞者头像点击
    onCollapseClick: (Int) -> Unit = {}, // 评论面板中评论者头像点击
    onShareClick: () -> Unit = {}, // 头像点击
    onMoreClick: () -> Unit = {}, // 点赞按钮点击
    onImageClick: () -> Unit = {}, // 举报图标点击
    showLikeState: Boolean = true, // 是否显示举报图标
    likedIcon: Int = R.drawable.common_good_icon,    // 未点赞图标
    unlikedIcon: Int = R.drawable.common_good_clicked_icon, // 已点赞图标
    commentIcon: Int = R.drawable.role_detail_chat_icon,  // 评论图标
    chatIcon: Int = R.drawable.city_item_report,     // 举报图标
    iconSize: Dp = 14.dp, // 图标尺寸
    isCompact: Boolean = false, // 是否使用卡片背景样式
    modifier: Modifier = Modifier
) {
    val avatarSize = 40.dp
    val padding = 12.dp

    // The compact style adds the background and 12 dp vertical padding. The non-compact style has
    // only 10 dp of horizontal padding.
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
            Box(
                modifier = Modifier
                    .size(avatarSize)
                    .clip(CircleShape)
                    .background(Color(0xFF2A2A2A))
                    .clickable { onShareClick() }
            ) {
                // A blank URL skips the network load and uses the bundled default avatar. The
                // placeholder and error images are that same default, so a failed load looks the
                // same as having no URL.
                if (moment.avatarUrl.isNotBlank()) {
                    // The URL is trimmed before loading, because isNotBlank accepts a URL with
                    // surrounding whitespace.
                    val avatarModel = moment.avatarUrl.trim()
                    CoilCacheAsyncImage(
                        model = avatarModel,
                        modifier = Modifier
                            .fillMaxSize()
                            .clip(CircleShape),
                        contentScale = ContentScale.Crop,
                        placeholder = painterResource(id = R.drawable.common_ic_default_avatar),
                        error = painterResource(id = R.drawable.common_ic_default_avatar),
                        onClick = { }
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

            // The minimum height equals the avatar size, so the weighted Spacer pushes the time
            // and location line down to line up with the avatar's bottom edge.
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
                // The time and location are joined with one space. An empty location leaves a
                // trailing space.
                Text(
                    text = moment.timeAgo + " " + moment.location,
                    color = ColorPalette.secondaryText,
                    fontSize = 11.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )

            }

            if (showLikeState) {
                val reportPainter = painterResource(id = chatIcon)
                // 防重复点击：点击后 500ms 内忽略再次点击
                val reportClickEnabled = remember { AtomicBoolean(true) }
                // Remembered so the same scope and flag survive recomposition; a fresh
                // AtomicBoolean on each recomposition would let a second tap through.
                val reportClickScope = remember { CoroutineScope(Dispatchers.Main) }
                val reportInteractionSource = remember { MutableInteractionSource() }
                Image(
                    painter = reportPainter,
                    contentDescription = null,
                    modifier = Modifier.clickable(
                        interactionSource = reportInteractionSource,
                        indication = null
                    ) {
                        // compareAndSet lets only the first tap through; taps during the 500 ms
                        // window are dropped, not queued, and the flag is reset by the delayed
                        // coroutine.
                        if (reportClickEnabled.compareAndSet(true, false)) {
                            onImageClick()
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
        // Both flags are keyed on moment.content, so when new content arrives the text starts
        // collapsed and overflow is measured again.
        var isTextOverflow by remember(moment.content) { mutableStateOf(false) }

        // Int.MAX_VALUE removes the line cap when expanded. Collapsed text stops at 6 lines of 20
        // sp, about 120 sp tall.
        val maxLines = if (isExpanded) Int.MAX_VALUE else 6
        Column(modifier = Modifier.padding(top = padding)) {
            // hasVisualOverflow is only true while the 6-line cap truncates the text. Once
            // expanded, it reports false, so the collapse link below relies on isExpanded instead.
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
            // The expand link shows only when collapsed text is actually cut off. The collapse
            // link shows whenever expanded, even if the text would now fit.
            if (isTextOverflow && !isExpanded) {
                Text(
                    text = stringResource(R.string.role_about_expand),
                    color = ColorPalette.accent,
                    fontSize = 12.sp,
                    modifier = Modifier.padding(top = 4.dp).clickable {
                        isExpanded = true
                    }
                )
            }else if (isExpanded){
                Text(
                    text = stringResource(R.string.role_about_collapse),
                    color = ColorPalette.accent,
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
                // The like and comment taps have no debounce, unlike the report icon and the chat
                // button.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.clickable { onMoreClick() }
                ) {
                    // When moment.isLiked is true this draws unlikedIcon, whose default is the
                    // clicked drawable. When it is false it draws likedIcon.
                    Image(
                        painter = painterResource(
                            id = if (moment.isLiked) unlikedIcon else likedIcon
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

            // The 22 dp end padding applies only when the scene button is shown, using the same
            // sceneId check as below.
            Row(
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.then(
                    if (!moment.sceneId.isNullOrEmpty()) Modifier.padding(end = 22.dp) else Modifier
                )
            ) {
                // 防重复点击：点击后 500ms 内忽略再次点击
                val chatClickEnabled = remember { AtomicBoolean(true) }
                val chatClickScope = remember { CoroutineScope(Dispatchers.Main) }
                val chatInteractionSource = remember { MutableInteractionSource() }
                // indication = null turns off the ripple. The click is debounced the same way as
                // the report icon, with its own flag and scope.
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(8.dp))
                        .background(Color(0xFFFFFFFF))
                        .clickable(
                            interactionSource = chatInteractionSource,
                            indication = null
                        ) {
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
                        color = ColorPalette.accent,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold
                    )
                }

                // A null or empty sceneId hides the go-to-scene button.
                if (!moment.sceneId.isNullOrEmpty()) {
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(8.dp))
                            .background(ColorPalette.accent)
                            .clickable { onLikeClick() }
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
            moment = moment,
            onCommentClick = onCommentClick,
            onLikerAvatarClick = onExpandClick,
            onCommentAvatarClick = onCollapseClick,
            modifier = Modifier.padding(top = 8.dp),
        )


    }
}
