/*
 * Keeps screen-local state for a moments card and renders a bottom comment composer dialog.
 * rememberMomentsCardLocalState holds a local copy of the moments list and applies like toggles
 * and sent comments to that copy right away. It returns MomentsSectionArgs whose callbacks open
 * the composer by setting an item index and a reply target, and whose commentOverlay shows
 * MomentCommentComposerOverlay while that index resolves to an item. RoleAboutMomentsCardContent
 * forwards the args and display flags to RoleAboutMomentsCard. The overlay draws its own scrim,
 * focuses the field when it opens, and drops repeated taps on the send button.
 */
package com.calnonia.yuliyuli.ui.roledetail

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import com.calnonia.yuliyuli.R
import com.calnonia.yuliyuli.ui.city.planet.clipWithRadius
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.ui.theme.ColorPalette.InputCursorColor
import app.ui.theme.ColorPalette.SendButtonDisabledColor

/**
 * A non-null onLikeClick replaces the local toggle, so the local list is not changed on likes.
 * onCommentAction is called on send before the local list gets the new comment; when it is null,
 * the comment exists only in the local copy.
 */
@Composable
fun rememberMomentsCardLocalState(
    sourceMoments: List<MomentItem>,
    onLikeClick: ((String) -> Unit)? = null,
    onCommentAction: ((String, String, MomentCommentLine?) -> Unit)? = null,
): MomentsSectionArgs {
    // The copy starts as sourceMoments, and the effect overwrites it whenever a source list that
    // is not equal to the previous key arrives, which discards local likes and comments. Because
    // the effect runs after composition, the first recomposition after a change still returns the
    // old list.
    var moments by remember { mutableStateOf(sourceMoments) }
    LaunchedEffect(sourceMoments) {
        moments = sourceMoments
    }

    // A null index means the composer is closed; otherwise it indexes into moments. replyTarget
    // stays null for a top-level comment and holds the tapped line for a reply.
    var commentingIndex by remember { mutableStateOf<Int?>(null) }
    var commentText by remember { mutableStateOf("") }
    var commentInputKey by remember { mutableStateOf(0L) }
    var replyTarget by remember { mutableStateOf<MomentCommentLine?>(null) }

    return MomentsSectionArgs(
        moments = moments,
        onCommentInputClick = { itemIndex: Int ->
            commentingIndex = itemIndex
            commentText = ""
            commentInputKey += 1
            replyTarget = null
        },
        onLikeClick = onLikeClick ?: { itemId ->
            moments = moments.map { item ->
                if (item.id != itemId) {
                    item
                } else {
                    val isLiked = item.isLiked
                    item.copy(
                        likeCount = if (isLiked) {
                            (item.likeCount - 1).coerceAtLeast(0)
                        } else {
                            item.likeCount + 1
                        },
                        isLiked = !isLiked,
                    )
                }
            }
        },
        onCommentLineClick = { itemId, comment ->
            if (comment == null) {
                val itemIndex = moments.indexOfFirst { it.id == itemId }
                commentingIndex = itemIndex
                commentText = ""
                commentInputKey += 1
                replyTarget = null
            } else if (!comment.isMine) {
                val itemIndex = moments.indexOfFirst { it.id == itemId }
                commentingIndex = itemIndex
                commentText = ""
                commentInputKey += 1
                replyTarget = comment
            }
        },
        commentOverlay = {
            val resetCommentInputState = {
                commentingIndex = null
                commentText = ""
                commentInputKey += 1
                replyTarget = null
            }
            val item = commentingIndex?.let { moments.getOrNull(it) }
            if (item != null) {
                MomentCommentComposerOverlay(
                    avatarUrl = "",
                    text = commentText,
                    hint = replyTarget?.parts?.firstOrNull()?.text?.let { "回复 $it" } ?: "分享你的想法",
                    onTextChange = { commentText = it },
                    onDismiss = { resetCommentInputState() },
                    onSend = {
                        val content = commentText.trim()
                        if (content.isNotEmpty()) {
                            val localReplyTarget = replyTarget
                            onCommentAction?.invoke(item.id, content, localReplyTarget)
                            // The item is looked up again by id because the list may have changed
                            // since the composer opened. If the id is gone, the index is -1, no
                            // position matches, and the list is rebuilt unchanged. The local
                            // update does not wait for any result from onCommentAction.
                            val itemIndex = moments.indexOfFirst { it.id == item.id }
                            moments = moments.mapIndexed { index, moment ->
                                if (index != itemIndex) {
                                    moment
                                } else {
                                    // For example, a moment with commentCount 5 becomes 6, and the
                                    // new line is put first in comments. It has three parts: a
                                    // self label, a full-width colon and the trimmed text. It is
                                    // marked isMine, so tapping it later does not open a reply.
                                    moment.copy(
                                        commentCount = moment.commentCount + 1,
                                        comments = listOf(
                                            MomentCommentLine(
                                                parts = listOf(MomentCommentPart("我", false, null), MomentCommentPart("\uff1a", false, null), MomentCommentPart(content, false, null)),
                                                isMine = true,
                                            ),
                                        ) + moment.comments,
                                    )
                                }
                            }
                        }
                        resetCommentInputState()
                    },
                )
            }
        },
        dismissCommentComposerAfterSuccess = { _: Int ->
            commentingIndex = null
            commentText = ""
            commentInputKey += 1
            replyTarget = null
        },
    )
}

/**
 * Arguments go by position and must follow RoleAboutMomentsCard's parameter order. commentOverlay
 * is not passed here, so the caller must call it separately for the composer to appear.
 */
@Composable
fun MomentsSectionArgs.RoleAboutMomentsCardContent(
    onMomentsClick: () -> Unit,
    onPrivateChatClick: (MomentItem) -> Unit = {},
    onGoToSceneClick: (MomentItem) -> Unit = {},
    onAvatarClick: (MomentItem) -> Unit = {},
    showTitle: Boolean = true,
    isLoading: Boolean = false,
    isLoadingMore: Boolean = false,
    hasMore: Boolean = true,
    showEmptyAsEntry: Boolean = false,
    compactLayout: Boolean = false,
    onReportClick: (MomentItem) -> Unit = {},
    showReportIcon: Boolean = true,
    modifier: Modifier = Modifier,
) {
    RoleAboutMomentsCard(
        moments,
        onMomentsClick,
        onPrivateChatClick,
        onGoToSceneClick,
        onCommentInputClick,
        onAvatarClick,
        onCommentLineClick,
        onLikeClick,
        showTitle,
        isLoading,
        isLoadingMore,
        hasMore,
        showEmptyAsEntry,
        compactLayout,
        onReportClick,
        showReportIcon,
        modifier,
    )
}

/**
 * The caller owns the text. This overlay never clears it, and both the keyboard Send action and
 * the send button call the same onSend.
 */
@Composable
fun MomentCommentComposerOverlay(
    avatarUrl: String,
    text: String,
    hint: String,
    onTextChange: (String) -> Unit,
    onDismiss: () -> Unit,
    onSend: () -> Unit,
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusRequester = remember { FocusRequester() }
    // Hides the keyboard before notifying the caller. It is used for the back-press dismiss
    // request and for taps on the scrim.
    val dismiss = {
        keyboardController?.hide()
        onDismiss()
    }
    // dismissOnClickOutside is off because the dialog fills the window, so outside taps are
    // handled by the scrim box instead. decorFitsSystemWindows is off, so insets are handled by
    // imePadding below.
    Dialog(
        onDismissRequest = dismiss,
        properties = DialogProperties(
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false,
            decorFitsSystemWindows = false,
        ),
    ) {
        // The window is found only when the view's parent is a DialogWindowProvider; otherwise it
        // is null and the platform dim stays. SideEffect sets the dim again after every successful
        // composition.
        val window = (LocalView.current.parent as? DialogWindowProvider)?.window
        SideEffect {
            // The overlay draws its own scrim
            window?.setDimAmount(0f)
        }
        // Keyed on Unit, so focus is requested once, when the dialog content first enters
        // composition, not on every keystroke.
        LaunchedEffect(Unit) {
            focusRequester.requestFocus()
        }
        Box(modifier = Modifier.fillMaxSize()) {
            // The scrim is 35% black and has no ripple because indication is null.
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .background(Color.Black.copy(alpha = 0.35f))
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = dismiss,
                    ),
            )
            // imePadding lifts the input bar above the soft keyboard.
            Column(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .imePadding()
                    // Swallows taps so they do not reach the scrim
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {},
                    )
                    .padding(horizontal = 12.dp, vertical = 8.dp),
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clipWithRadius(20)
                        .background(colorResource(R.color.chat_input_bar_bg))
                        .padding(horizontal = 10.dp, vertical = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The field shows up to four lines. The hint shows only while the text is
                    // empty, not while it is blank. The keyboard Send action goes through no 500
                    // ms guard, so blank handling falls to the caller's onSend.
                    BasicTextField(
                        value = text,
                        onValueChange = onTextChange,
                        modifier = Modifier
                            .weight(1f)
                            .focusRequester(focusRequester),
                        textStyle = TextStyle(color = Color.White, fontSize = 15.sp),
                        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Send),
                        keyboardActions = KeyboardActions(
                            onSend = {
                                keyboardController?.hide()
                                onSend()
                            },
                        ),
                        maxLines = 4,
                        cursorBrush = SolidColor(InputCursorColor),
                        decorationBox = { innerTextField ->
                            Box(contentAlignment = Alignment.CenterStart) {
                                if (text.isEmpty()) {
                                    Text(
                                        text = hint,
                                        color = Color.White.copy(alpha = 0.5f),
                                        fontSize = 15.sp,
                                    )
                                }
                                innerTextField()
                            }
                        },
                    )
                    // Both values are remembered, so they live as long as this composition. The
                    // first tap flips the flag from true to false and sends. Taps in the next 500
                    // ms fail compareAndSet and are dropped until the launched delay sets the flag
                    // back to true.
                    val sendClickEnabled = remember { AtomicBoolean(true) }
                    val sendClickScope = remember { CoroutineScope(Dispatchers.Main) }
                    Box(
                        modifier = Modifier
                            .size(42.dp)
                            .clip(RoundedCornerShape(14.dp))
                            .background(
                                if (text.isNotBlank()) {
                                    // The colour only reflects whether the text is blank. The
                                    // button still accepts taps when the text is blank and leaves
                                    // that case to onSend.
                                    colorResource(R.color.chat_star_dream_memory_bt)
                                } else {
                                    SendButtonDisabledColor
                                },
                            )
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                            ) {
                                // Ignores repeated taps within 500 ms
                                if (sendClickEnabled.compareAndSet(true, false)) {
                                    keyboardController?.hide()
                                    onSend()
                                    sendClickScope.launch {
                                        delay(500L)
                                        sendClickEnabled.set(true)
                                    }
                                }
                            },
                        contentAlignment = Alignment.Center,
                    ) {
                        Image(
                            painter = painterResource(R.drawable.input_send),
                            contentDescription = stringResource(R.string.chat_send),
                            modifier = Modifier.size(27.dp),
                        )
                    }
                }
            }
        }
    }
}
