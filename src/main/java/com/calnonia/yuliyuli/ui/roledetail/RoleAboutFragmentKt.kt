/*
 * Compose pieces for a role's about screen: a moments card, a collapsible panel of comment lines,
 * and a tappable voice-preview bubble. RoleAboutMomentsCard chooses between an entry box, a
 * spinner, an empty hint and the moment list. It hands each moment to MomentItemContent with
 * callbacks bound to that moment, its id or its index. Comment lines become annotated strings
 * whose user-link spans carry a character id, and RoleStarPointerHandler receives that text
 * together with the latest layout. RoleVoicePreviewBubble owns a CachedMediaPlayer for its
 * lifetime, feeds it the given url, derives a loading flag from the player state and passes it
 * with the playing flag down to the stateless content and button.
 */
package com.calnonia.yuliyuli.ui.roledetail

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calnonia.yuliyuli.R
import com.calnonia.yuliyuli.ui.city.planet.clipWithRadius
import app.ui.theme.ColorPalette
import app.ui.theme.XinYuTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.ui.draw.clip
import com.calnonia.yuliyuli.StringResources
import androidx.compose.foundation.Image
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.player.CachedMediaPlayer
import app.player.MediaItem
import com.calnonia.yuliyuli.utils.media.MediaType
import com.calnonia.yuliyuli.ui.roledetail.contract.RoleVoicePreviewStatus
import com.calnonia.yuliyuli.utils.media.AudioCachePolicy
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.ui.draw.rotate
import coil3.compose.AsyncImage
import com.calnonia.yuliyuli.core.util.image.ImageLoaderHolder

/**
 * Fixed height of the voice bubble; the background image is stretched to fill it, and the quotes,
 * text and button are placed inside it.
 */
val VoiceBubbleHeight = 58.dp
/**
 * Side of the square voice button; the 18 dp loading image and the 14 dp play and pause icons are
 * centered within it.
 */
val buttonSize = 24.dp

@Composable
internal fun MomentCommentExpandedPanel(
    item: MomentItem,
    onHeaderClick: () -> Unit,
    onUserClick: (Long) -> Unit = {},
    onLinkClick: (MomentCommentLine) -> Unit = {},
    modifier: Modifier = Modifier
) {
    val lines = item.comments
    val commentCount = item.commentCount
    // With no loaded comment lines nothing is emitted at all, even if commentCount is positive, so
    // callers get no empty panel.
    if (lines.isEmpty()) return
    // Expansion is local, one-way state: it starts collapsed, only the view-all link sets it, it
    // never returns to false here, and it resets if the panel leaves composition.
    val (expanded, setExpanded) = remember { mutableStateOf(false) }
    // The cut-off uses commentCount, not lines.size. With commentCount 5 and 2 loaded lines,
    // take(3) keeps both lines and the link still appears. With commentCount 3 and 5 loaded lines,
    // all 5 are shown and no link appears.
    val displayLines = if (expanded || commentCount <= 3) lines else lines.take(3)
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clipWithRadius(10f)
            .background(Color(0xFF2A2438))
            .padding(horizontal = 12.dp, vertical = 10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Spacing goes only between lines, so the first line sits directly at the top padding.
        displayLines.forEachIndexed { index, line ->
            if (index > 0) {
                Spacer(Modifier.height(8.dp))
            }
            // Link taps are enabled only for comments with a positive commentId that are not
            // marked isMine; other lines get null and offer no link action.
            MomentCommentLineText(
                line = line,
                onUserClick = onUserClick,
                onLinkClick = if (line.commentId > 0L && !line.isMine) {
                    { onLinkClick(line) }
                } else {
                    null
                }
            )
        }
        // The link text uses the total commentCount rather than the number of loaded lines, and
        // the link disappears for good once tapped.
        if (commentCount > 3 && !expanded) {
            Spacer(Modifier.height(10.dp))
            Text(
                text = stringResource(
                    R.string.role_about_moment_view_all_comments,
                    commentCount
                ),
                modifier = Modifier.clickable { setExpanded(true) },
                color = ColorPalette.Accent,
                fontSize = 12.sp
            )
        }
    }
}

/**
 * Renders one comment line as a single Text built from its parts. It colors each part by its
 * position relative to the first full-width colon, marks user links, and forwards taps through
 * RoleStarPointerHandler using the last text layout.
 */
@Composable
private fun MomentCommentLineText(
    line: MomentCommentLine,
    onUserClick: (Long) -> Unit = {},
    onLinkClick: (() -> Unit)? = null
) {
    // Find the first "：" separator; parts after it take the comment text color
    val colonIndex = line.parts.indexOfFirst { it.text == "：" }
    // The callbacks are wrapped in updated states, so the remembered pointer handler keeps the
    // same state objects while still reading the latest lambdas passed by the parent.
    val currentOnUserClick = rememberUpdatedState(onUserClick)
    val currentOnLinkClick = rememberUpdatedState(onLinkClick)

    // Rebuilt only when line changes; colonIndex comes from the same line, so it is current
    // whenever this runs. For the parts Name, ：, hello, colonIndex is 1, so Name and the colon are
    // white and hello uses the comment color. With no colon, colonIndex is -1 and every part stays
    // white.
    val annotatedString = remember(line) {
        buildAnnotatedString {
            line.parts.forEachIndexed { index, part ->
                val textColor = if (colonIndex >= 0 && index > colonIndex) {
                    // Content after the colon
                    ColorPalette.CommentText
                } else {
                    // Name and colon itself → white
                    Color.White
                }
                // Only positive ids count as linkable; null, zero or negative ids yield null here.
                val characterId = part.linkCharacterId?.takeIf { it > 0L }?.toString()
                // User-link parts with an id are wrapped in a string annotation tagged
                // moment_comment_role_id whose item is the id as text, so a tap handler can look
                // it up by character offset.
                if (part.isUserLink && characterId != null) {
                    pushStringAnnotation("moment_comment_role_id", characterId)
                    try {
                        withStyle(
                            SpanStyle(
                                color = textColor,
                                textDecoration = TextDecoration.Underline
                            )
                        ) {
                            append(part.text)
                        }
                    } finally {
                        // pop sits in finally so the annotation opened above is always closed,
                        // which keeps push and pop balanced even if the styled append throws.
                        pop()
                    }
                } else if (part.isUserLink) {
                    withStyle(
                        SpanStyle(
                            color = textColor,
                            textDecoration = TextDecoration.Underline
                        )
                    ) {
                        append(part.text)
                    }
                } else {
                    withStyle(SpanStyle(color = textColor)) { append(part.text) }
                }
            }
        }
    }

    // Holds the layout reported by onTextLayout; tap offsets can only be resolved once it is set.
    // It starts as null and is recreated, also as null, when line changes.
    val textLayoutResultState = remember(line) { mutableStateOf<TextLayoutResult?>(null) }
    // The handler is rebuilt only when the text, the layout holder or the callback holders change,
    // not on every recomposition.
    val pointerHandler = remember(
        annotatedString,
        textLayoutResultState,
        currentOnUserClick,
        currentOnLinkClick
    ) {
        RoleStarPointerHandler(
            annotatedString,
            textLayoutResultState,
            currentOnUserClick,
            currentOnLinkClick
        )
    }
    // Keying pointerInput on the current layout value restarts the gesture block after each new
    // layout, so taps are resolved against the text as it is laid out now.
    Text(
        text = annotatedString,
        modifier = Modifier.fillMaxWidth()
            .pointerInput(annotatedString, textLayoutResultState.value, pointerHandler),
        color = Color.White,
        fontSize = 13.sp,
        lineHeight = 18.sp,
        onTextLayout = { textLayoutResultState.value = it }
    )
}

@Preview(showBackground = true, backgroundColor = 0xFF1E1C24)
@Composable
private fun MomentCommentLineTextPreview() {
    XinYuTheme {
    }
}


    // Moments card of the role about screen: an entry box when empty, a loading indicator, or the list of moments.
    @Composable
    fun RoleAboutMomentsCard(moments: List<MomentItem>?, onMomentsClick: () -> Unit, onMomentPrivateChatClick: (MomentItem) -> Unit = {}, onMomentGoToSceneClick: (MomentItem) -> Unit = {},
        onMomentCommentClick: (Int) -> Unit = {}, onMomentAvatarClick: (MomentItem) -> Unit = {}, onMomentCommentLineClick: (String, MomentCommentLine?) -> Unit = { _, _ -> }, onMomentLikeClick: (String) -> Unit = {},
        showSectionHeader: Boolean = true, isLoadingMoments: Boolean = false, isLoadingMoreMoments: Boolean = false, hasMoreMoments: Boolean = true,
        showEmptyAsEntry: Boolean = false, compactLayout: Boolean = false, onMomentReportClick: (MomentItem) -> Unit = {}, showReportIcon: Boolean = true, modifier: Modifier = Modifier
    ): Unit {
        // Null and an empty list are treated the same in every branch below.
        val isEmpty = moments == null || moments.isEmpty()
        // Entry mode: with nothing to show, the card shrinks to a centered box. The box is
        // tappable only when not loading, so taps during a load are ignored.
        if (showEmptyAsEntry && isEmpty) {
            Box(
                modifier = modifier.fillMaxWidth().then(if (!isLoadingMoments) Modifier.clickable(onClick = onMomentsClick) else Modifier), 
                contentAlignment = Alignment.Center
            ) {
                if (isLoadingMoments) {
                    CircularProgressIndicator(Modifier.size(28.dp), ColorPalette.Accent, strokeWidth = 2.dp)
                } else {
                    RoleDetailCardCommon.InteractiveEmptyState()
                }
            }
        } else {
            val bgColor = RoleDetailCardCommon.backgroundColor
            // The whole card is tappable only when it is empty and not loading; once moments
            // exist, taps go to the per-moment callbacks instead.
            Column(
                modifier = modifier.fillMaxWidth().clip(RoundedCornerShape(RoleDetailCardCommon.defaultPadding)).background(bgColor).then(if (isEmpty && !isLoadingMoments) Modifier.clickable(onClick = onMomentsClick) else Modifier), 
                verticalArrangement = Arrangement.Top, 
                horizontalAlignment = Alignment.Start
            ) {
                if (showSectionHeader) {
                    Box(
                        modifier = Modifier.padding(start = 10.dp, top = 10.dp), 
                        contentAlignment = Alignment.TopStart
                    ) {
                        val headerTitle = androidx.compose.ui.res.stringResource(StringResources.role_about_moments)
                        RoleDetailCardCommon.RoleDetailSectionHeader(headerTitle)
                    }
                }
                // Loading takes precedence: while isLoadingMoments is true, the spinner replaces
                // both the empty hint and any moments already in the list.
                val momentsState = isLoadingMoments
                if (momentsState) {
                    Box(
                        modifier = Modifier.fillMaxWidth().padding(vertical = 24.dp), 
                        contentAlignment = Alignment.Center
                    ) {
                        CircularProgressIndicator(Modifier.size(28.dp), ColorPalette.Accent, strokeWidth = 2.dp)
                    }
                } else if (isEmpty) {
                    RoleDetailCardCommon.RoleDetailCardEmptyHintTopSpacer()
                    val emptyMsg = androidx.compose.ui.res.stringResource(StringResources.role_about_no_moments)
                    RoleDetailCardCommon.RoleDetailCardEmptyHint(emptyMsg)
                } else {
                    // The compact layout puts the moments inside an inset column with its own
                    // background and 8 dp gaps between items only. The other layout puts 12 dp
                    // above every item and a thin divider below every item, including the last.
                    if (compactLayout) {
                        Column(
                            modifier = Modifier.fillMaxWidth().padding(horizontal = 10.dp, vertical = 10.dp).background(Color(4279308561L)),
                            verticalArrangement = Arrangement.Top, 
                            horizontalAlignment = Alignment.Start
                        ) {
                            // moments is non-null here because isEmpty was false.
                            moments!!.forEachIndexed { index, moment ->
                                if (index > 0) {
                                    Spacer(Modifier.size(8.dp))
                                }
                                // The comment-button callback gets the position in this list;
                                // the others get the moment or its id.
                                MomentItemContent(
                                    moment, 
                                    { onMomentPrivateChatClick(moment) }, 
                                    { onMomentGoToSceneClick(moment) }, 
                                    { onMomentCommentClick(index) }, 
                                    {}, 
                                    { line -> onMomentCommentLineClick(moment.id, line) }, 
                                    { onMomentAvatarClick(moment) }, 
                                    { onMomentLikeClick(moment.id) }, 
                                    { onMomentReportClick(moment) }, 
                                    showReportIcon,
                                    isCompact = true
                                )
                            }
                            // The loading-more row and the end message depend on separate flags,
                            // so both can appear together if hasMoreMoments is false while a load
                            // is still marked as running.
                            if (isLoadingMoreMoments) {
                                Row(
                                    modifier = Modifier.fillMaxWidth().padding(top = 16.dp), 
                                    horizontalArrangement = Arrangement.Center,
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    CircularProgressIndicator(Modifier.size(22.dp), ColorPalette.Accent, strokeWidth = 2.dp)
                                    Spacer(Modifier.size(10.dp))
                                    val loadingMsg = androidx.compose.ui.res.stringResource(StringResources.role_about_moments_loading_more)
                                    Text(text = loadingMsg, color = ColorPalette.TextSecondary, fontSize = 12.sp)
                                }
                            }
                            // hasMoreMoments defaults to true, so the end message appears only
                            // when the caller marks the list as exhausted.
                            if (!hasMoreMoments) {
                                val endMsg = androidx.compose.ui.res.stringResource(StringResources.role_about_moments_no_more)
                                Text(
                                    text = endMsg, 
                                    modifier = Modifier.fillMaxWidth().padding(top = 16.dp), 
                                    color = ColorPalette.TextSecondary, 
                                    fontSize = 12.sp, 
                                    textAlign = androidx.compose.ui.text.style.TextAlign.Center
                                )
                            }
                        }
                    } else {
                        // Callbacks are bound exactly as in the compact branch; only spacing, the
                        // divider and isCompact differ.
                        moments!!.forEachIndexed { index, moment ->
                            Spacer(Modifier.size(12.dp))
                            MomentItemContent(
                                moment, 
                                { onMomentPrivateChatClick(moment) }, 
                                { onMomentGoToSceneClick(moment) }, 
                                { onMomentCommentClick(index) }, 
                                {}, 
                                { line -> onMomentCommentLineClick(moment.id, line) }, 
                                { onMomentAvatarClick(moment) }, 
                                { onMomentLikeClick(moment.id) }, 
                                { onMomentReportClick(moment) }, 
                                showReportIcon,
                                isCompact = false
                            )
                            // The divider is 1 dp tall, inset 12 dp on both sides, white at 8
                            // percent alpha, and drawn 12 dp below the item.
                            Box(
                                modifier = Modifier.padding(horizontal = 12.dp).fillMaxWidth().padding(top = 12.dp).height(1.dp).background(Color.White.copy(alpha = 0.08f))
                            )
                        }
                        // These trailing rows are the same as in the compact branch, but they sit
                        // directly in the card column instead of the inner column.
                        if (isLoadingMoreMoments) {
                            Row(
                                modifier = Modifier.fillMaxWidth().padding(top = 16.dp), 
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                CircularProgressIndicator(Modifier.size(22.dp), ColorPalette.Accent, strokeWidth = 2.dp)
                                Spacer(Modifier.size(10.dp))
                                val loadingMsg = androidx.compose.ui.res.stringResource(StringResources.role_about_moments_loading_more)
                                Text(text = loadingMsg, color = ColorPalette.TextSecondary, fontSize = 12.sp)
                            }
                        }
                        if (!hasMoreMoments) {
                            val endMsg = androidx.compose.ui.res.stringResource(StringResources.role_about_moments_no_more)
                            Text(
                                text = endMsg, 
                                modifier = Modifier.fillMaxWidth().padding(top = 16.dp), 
                                color = ColorPalette.TextSecondary, 
                                fontSize = 12.sp, 
                                textAlign = androidx.compose.ui.text.style.TextAlign.Center
                            )
                        }
                    }
                }
            }
        }
    }

/**
 * Voice preview bubble that owns its own player. It loads the given url into the player when the
 * url changes and reports loading until the player is ready on that url. On tap it either pauses
 * playback or defers to onClick.
 */
@Composable
internal fun RoleVoicePreviewBubble(
    characterId: String,
    text: String,
    status: RoleVoicePreviewStatus,
    url: String?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // One player per bubble instance, kept across recompositions and released in the
    // DisposableEffect below; context and policy are read only on first composition.
    val player = remember { CachedMediaPlayer(context, AudioCachePolicy.ROLE_VOICE_PREVIEW) }
    // Collecting the player state makes every state change recompose the bubble, which keeps the
    // loading and playing flags current.
    val playerState by player.state.collectAsState()
    val currentOnClick by rememberUpdatedState(onClick)
    val isRequestLoading = status == RoleVoicePreviewStatus.LOADING
    // Blank urls count as no url, so they are never handed to the player and never cause audio
    // loading.
    val targetUrl = url?.takeIf(String::isNotBlank)
    // The voice is still loading until the player holds the target url and is neither preparing nor buffering
    val isAudioLoading = targetUrl != null &&
        (playerState.url != targetUrl || playerState.isPreparing || playerState.isBuffering)
    // For example, status LOADING shows the spinner even with no url. With any other status and a
    // url the player already holds while neither preparing nor buffering, isLoading is false.
    val isLoading = isRequestLoading || isAudioLoading
    val requestTime = remember { mutableStateOf(0L) }
    // requestedUrl records which url this bubble last handed to the player, so the completion
    // check below ignores states belonging to other urls; requestTime is set and cleared alongside
    // it.
    val requestedUrl = remember { mutableStateOf<String?>(null) }
    // Keyed on the player and lifecycle owner. The observer pauses playback whenever the lifecycle
    // reaches onPause, and disposal both removes the observer and releases the player.
    DisposableEffect(player, lifecycleOwner) {
        val pauseObserver = object : DefaultLifecycleObserver {
            override fun onPause(owner: LifecycleOwner) {
                player.pause()
            }
        }
        lifecycleOwner.lifecycle.addObserver(pauseObserver)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(pauseObserver)
            player.release()
        }
    }
    // Runs on first composition and whenever targetUrl changes. A null url clears the request. A
    // url with a blank character id or text is skipped and not loaded; otherwise it becomes the
    // requested url and is set on the player as an audio item.
    LaunchedEffect(targetUrl) {
        if (targetUrl == null) {
            requestedUrl.value = null
            return@LaunchedEffect
        }
        if (characterId.isBlank() || text.isBlank()) return@LaunchedEffect
        requestedUrl.value = targetUrl
        requestTime.value = System.currentTimeMillis()
        player.setMediaItem(MediaItem(url = targetUrl, mediaType = MediaType.AUDIO), true)
    }
    // Re-runs whenever any watched player flag or the player's url changes. It acts only when the
    // player is on the url this bubble requested, and completion or error then clears the request,
    // so later changes for that url are ignored until targetUrl changes.
    LaunchedEffect(
        targetUrl,
        playerState.isPreparing,
        playerState.isBuffering,
        playerState.isPlaying,
        playerState.isCompleted,
        playerState.isError,
        playerState.url
    ) {
        if (targetUrl == null || requestedUrl.value != targetUrl || playerState.url != targetUrl) return@LaunchedEffect
        if (playerState.isCompleted || playerState.isError) {
            requestedUrl.value = null
            requestTime.value = 0L
        }
    }

    // Taps are ignored while loading or when the character id or text is blank. A tap during
    // playback pauses the player directly; otherwise the latest onClick runs. The player only
    // receives a new item through the effect above when url changes.
    val onBubbleClick: () -> Unit = {
        if (!isLoading && characterId.isNotBlank() && text.isNotBlank()) {
            if (playerState.isPlaying) {
                player.pause()
            } else {
                currentOnClick()
            }
        }
    }
    RoleVoicePreviewBubbleContent(text, isLoading, playerState.isPlaying, onBubbleClick, modifier)
}

/**
 * Stateless layout of the bubble, also used by the preview: a stretched background, a quote mark
 * at the top start, up to two lines of bold text, and the button at the center end. The whole box
 * handles the tap.
 */
@Composable
private fun RoleVoicePreviewBubbleContent(
    text: String,
    isLoading: Boolean,
    isPlaying: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(VoiceBubbleHeight)
            .clipWithRadius(8)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.TopStart
    ) {
        Image(
            painter = painterResource(R.drawable.role_detail_voice_bubble_bg),
            contentDescription = null,
            modifier = Modifier.matchParentSize(),
            contentScale = ContentScale.FillBounds
        )
        Image(
            painter = painterResource(R.drawable.role_detail_voice_quote_left),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(start = 13.dp, top = 12.dp)
                .size(12.dp)
        )
        // The horizontal insets keep the text clear of the decorations. The left quote spans 13 to
        // 25 dp from the start, so the text begins at 38 dp. The right quote spans 54 to 66 dp
        // from the end and the button 14 to 38 dp, so the text stops 68 dp from the end.
        Text(
            text = text,
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.CenterStart)
                .padding(start = 38.dp, end = 68.dp),
            color = Color.White,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 20.sp,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis
        )
        Image(
            painter = painterResource(R.drawable.role_detail_voice_quote_right),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(end = 54.dp, bottom = 10.dp)
                .size(12.dp)
        )
        // The button only draws an icon from the two flags; taps are handled by the surrounding
        // Box.
        RoleVoicePreviewButton(
            isLoading,
            isPlaying,
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(end = 14.dp)
        )
    }
}

/**
 * Preview of the loading state with sample text; it uses the content composable directly, so no
 * player or url is involved.
 */
@Preview(backgroundColor = 4280163364L, showBackground = true, widthDp = 343, name = "Role Voice Loading")
@Composable
private fun RoleVoicePreviewBubbleLoadingPreview() {
    XinYuTheme {
        RoleVoicePreviewBubbleContent(
            text = "依法很适合现在的你，毕竟世界是宝宝的。",
            isLoading = true,
            isPlaying = false,
            onClick = {}
        )
    }
}

/**
 * Square button whose icon is chosen by state. Loading is checked first, so a loading bubble never
 * shows the pause icon even if the player still reports playing.
 */
@Composable
private fun RoleVoicePreviewButton(
    isLoading: Boolean,
    isPlaying: Boolean,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // The angle goes from 0 to 360 degrees linearly every 850 ms and restarts at 0 each cycle;
    // only the loading image is rotated by it.
    val transition = rememberInfiniteTransition(label = "voice_preview_loading")
    val rotation by transition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 850, easing = LinearEasing),
            repeatMode = RepeatMode.Restart,
        ),
        label = "voice_preview_loading_rotation",
    )

    Box(
        modifier = modifier.size(buttonSize),
        contentAlignment = Alignment.Center,
    ) {
        Image(
            painter = painterResource(R.drawable.role_detail_voice_button_bg),
            contentDescription = null,
            modifier = Modifier.matchParentSize(),
        )
        when {
            isLoading -> {
                val loadingModifier = Modifier
                    .size(18.dp)
                    .rotate(rotation)
                // Initialize the shared image loader on first use if needed.
                val imageLoader = ImageLoaderHolder.instance ?: run {
                    ImageLoaderHolder.initialize(context)
                    ImageLoaderHolder.instance
                } ?: throw IllegalStateException("ImageLoader not initialized")
                // The loading drawable is drawn through AsyncImage with the shared loader. If no
                // loader instance exists, it is initialized with the current context and read
                // again; if it is still missing, an IllegalStateException is thrown during
                // composition.
                AsyncImage(
                    model = R.drawable.role_detail_voice_loading,
                    contentDescription = null,
                    imageLoader = imageLoader,
                    modifier = loadingModifier,
                )
            }
            // The play and pause icons are 14 dp, smaller than the 18 dp loading image, and
            // centered in the button.
            isPlaying -> {
                Image(
                    painter = painterResource(R.drawable.role_detail_voice_pause),
                    contentDescription = null,
                    modifier = Modifier.size(14.dp),
                )
            }
            else -> {
                Image(
                    painter = painterResource(R.drawable.role_detail_voice_play),
                    contentDescription = null,
                    modifier = Modifier.size(14.dp),
                )
            }
        }
    }
}
