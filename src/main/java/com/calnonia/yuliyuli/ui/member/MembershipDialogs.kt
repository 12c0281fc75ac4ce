/*
 * Shows two full-screen membership greeting dialogs, one for new users with three benefit counts
 * and one for returning users, built from shared private pieces. Each public entry point opens a
 * Compose Dialog, clears the window dim, lays a full-window scrim and centres a card whose title
 * ribbon overlaps the card's top edge. The card stacks the character's avatar and name bubble, an
 * optional benefits panel and a start-chat button whose taps are throttled. In inspection mode the
 * greeting uses a bundled avatar, and the ribbon and panel draw filled boxes instead of their
 * images. Two previews render the cards without a dialog.
 */
package com.calnonia.yuliyuli.ui.member

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import androidx.compose.ui.zIndex
import app.ui.theme.AppFonts
import app.ui.theme.ColorPalette
import app.ui.theme.XinYuTheme
import com.calnonia.yuliyuli.DrawableRes
import com.calnonia.yuliyuli.StringResources
import com.calnonia.yuliyuli.data.bean.ProfileRecommendCharacter
import com.calnonia.yuliyuli.ui.widgets.view.CoilCacheAsyncImage
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Returns without composing anything while visible is false, so toggling the flag adds or removes
 * the whole dialog. With usePlatformDefaultWidth off, the window is not narrowed to the platform
 * dialog width, which lets the overlay fill it edge to edge, and back press calls
 * onDismissRequest. If character is null the scrim still appears but holds no card. The three
 * counts are passed straight to the benefit rows.
 */
@Composable
fun MembershipWelcomeNewUserDialog(
    visible: Boolean,
    character: ProfileRecommendCharacter?,
    conversationCount: Int,
    dreamCount: Int,
    shellCount: Int,
    onStartChat: () -> Unit,
    onDismissRequest: () -> Unit
) {
    if (!visible) return
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
            usePlatformDefaultWidth = false,
            decorFitsSystemWindows = false
        )
    ) {
        // Runs inside the Dialog content so LocalView resolves to the dialog's own view and its
        // window can be reached.
        MembershipDialogWindowEffect()
        MembershipDialogOverlay {
            if (character != null) {
                MembershipWelcomeNewUserDialogContent(
                    character = character,
                    conversationCount = conversationCount,
                    dreamCount = dreamCount,
                    shellCount = shellCount,
                    onStartChat = onStartChat
                )
            }
        }
    }
}

/**
 * Same dialog setup as the new-user dialog, but the card has no benefits panel, so it needs only
 * the character and the start-chat callback. A null character leaves an empty scrim.
 */
@Composable
fun MembershipWelcomeBackDialog(
    visible: Boolean,
    character: ProfileRecommendCharacter?,
    onStartChat: () -> Unit,
    onDismissRequest: () -> Unit
) {
    if (!visible) return
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
            usePlatformDefaultWidth = false,
            decorFitsSystemWindows = false
        )
    ) {
        MembershipDialogWindowEffect()
        MembershipDialogOverlay {
            if (character != null) {
                MembershipWelcomeBackDialogContent(character = character, onStartChat = onStartChat)
            }
        }
    }
}

/**
 * The outer Box takes the screen width minus 40 dp per side, capped at 340 dp. On a 390 dp screen
 * that is 310 dp, and after the column's 12 dp padding each child gets 286 dp. The Surface is
 * pushed down 34 dp, so the 84 dp ribbon, drawn at y = 6 dp and 0.88 × 310 ≈ 273 dp wide, spans
 * 6–90 dp and covers the card's top edge. zIndex 1 keeps the ribbon above the card.
 */
@Composable
private fun MembershipWelcomeNewUserDialogContent(
    character: ProfileRecommendCharacter,
    conversationCount: Int,
    dreamCount: Int,
    shellCount: Int,
    onStartChat: () -> Unit
) {
    Box(
        modifier = Modifier
            .padding(horizontal = 40.dp)
            .widthIn(max = 340.dp)
            .fillMaxWidth()
            .wrapContentHeight(),
        contentAlignment = Alignment.TopStart
    ) {
        Surface(
            modifier = Modifier
                .padding(top = 34.dp)
                .fillMaxWidth()
                .zIndex(0f),
            shape = smallCornerShape,
            color = backgroundColor
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(12.dp),
                horizontalAlignment = Alignment.Start
            ) {
                MembershipCharacterGreeting(
                    character = character,
                    greeting = character.characterName
                )
                // All three slots are filled, so the panel uses its taller aspect ratio and
                // tighter 6 dp row spacing.
                MembershipBenefitsCard(
                    content1 = { BenefitRow(value = conversationCount, label = "") },
                    content2 = { BenefitRow(value = dreamCount, label = "") },
                    content3 = { BenefitRow(value = shellCount, label = "") }
                )
                MembershipStartChatButton(onClick = onStartChat)
            }
        }
        // The ribbon overlaps the top edge of the card.
        MembershipTitleRibbon(
            title = "${stringResource(StringResources.membership_welcome_new_user_title)} ${stringResource(StringResources.app_name)}",
            modifier = Modifier
                .fillMaxWidth(0.88f)
                .height(84.dp)
                .align(Alignment.TopStart)
                .offset(x = 0.dp, y = 6.dp)
                .zIndex(1f)
        )
    }
}

/**
 * Mirrors the new-user card's geometry (same padding, width cap, 34 dp card offset and overlapping
 * ribbon) with only the greeting and the button inside, so a change to one layout needs the same
 * change in the other.
 */
@Composable
private fun MembershipWelcomeBackDialogContent(
    character: ProfileRecommendCharacter,
    onStartChat: () -> Unit
) {
    Box(
        modifier = Modifier
            .padding(horizontal = 40.dp)
            .widthIn(max = 340.dp)
            .fillMaxWidth()
            .wrapContentHeight(),
        contentAlignment = Alignment.TopStart
    ) {
        Surface(
            modifier = Modifier
                .padding(top = 34.dp)
                .fillMaxWidth()
                .zIndex(0f),
            shape = smallCornerShape,
            color = backgroundColor
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(12.dp),
                horizontalAlignment = Alignment.Start
            ) {
                MembershipCharacterGreeting(
                    character = character,
                    greeting = character.characterName
                )
                MembershipStartChatButton(onClick = onStartChat)
            }
        }
        // The ribbon overlaps the top edge of the card.
        MembershipTitleRibbon(
            title = "${stringResource(StringResources.membership_welcome_back_title)} ${stringResource(StringResources.app_name)}",
            modifier = Modifier
                .fillMaxWidth(0.88f)
                .height(84.dp)
                .align(Alignment.TopStart)
                .offset(x = 0.dp, y = 6.dp)
                .zIndex(1f)
        )
    }
}

/**
 * Lays out a 58 dp circular avatar, then a column with the name, a green dot and one or two white
 * bubbles. The avatar is clipped before its border and background are drawn, so both follow the
 * circle. subtitle defaults to null and neither card passes one, so these callers show only the
 * greeting bubble.
 */
@Composable
private fun MembershipCharacterGreeting(
    character: ProfileRecommendCharacter,
    greeting: String,
    subtitle: String? = null
) {
    val isPreview = LocalInspectionMode.current
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .size(58.dp)
                .clip(CircleShape)
                .border(2.dp, Color.White, CircleShape)
                .background(Color(0xFF2A2840)),
            contentAlignment = Alignment.TopStart
        ) {
            // LocalInspectionMode is true in tooling previews, where the avatar URL is not loaded
            // and the bundled default avatar is drawn directly.
            if (isPreview) {
                Image(
                    painter = painterResource(id = DrawableRes.common_ic_default_avatar),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
            } else {
                // Outside previews the avatar URL is loaded through CoilCacheAsyncImage, with the
                // default avatar resource given for both painter arguments.
                CoilCacheAsyncImage(
                    character.avatar,
                    Modifier.fillMaxSize(),
                    ContentScale.Crop,
                    painterResource(id = DrawableRes.common_ic_default_avatar),
                    painterResource(id = DrawableRes.common_ic_default_avatar),
                    null
                )
            }
        }
        Spacer(Modifier.size(12.dp))
        Column(
            verticalArrangement = Arrangement.spacedBy(7.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(6.dp)
            ) {
                Text(
                    text = character.characterName,
                    color = Color.White,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.SemiBold
                )
                // Online indicator dot
                Box(
                    modifier = Modifier
                        .size(7.dp)
                        .clip(CircleShape)
                        .background(Color(0xFF16D59A))
                )
            }
            // The greeting bubble grows with its text between 160 and 210 dp wide and wraps beyond
            // that. Clip and border use the same shape, so the black outline follows the square
            // top-start corner.
            Box(
                modifier = Modifier
                    .widthIn(min = 160.dp, max = 210.dp)
                    .clip(bottomCornerShape)
                    .background(Color.White)
                    .border(2.dp, Color.Black, bottomCornerShape)
                    .padding(horizontal = 18.dp, vertical = 10.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = greeting,
                    color = Color(0xFF111111),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center,
                    lineHeight = 20.sp
                )
            }
            // isNullOrBlank also skips whitespace-only subtitles. Unlike the greeting's range, the
            // subtitle bubble has a fixed 210 dp width.
            if (!subtitle.isNullOrBlank()) {
                Box(
                    modifier = Modifier
                        .widthIn(min = 210.dp, max = 210.dp)
                        .clip(bottomCornerShape)
                        .background(Color.White)
                        .border(2.dp, Color.Black, bottomCornerShape)
                        .padding(horizontal = 18.dp, vertical = 10.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = subtitle,
                        color = Color(0xFF111111),
                        fontSize = 15.sp,
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.Center,
                        lineHeight = 20.sp
                    )
                }
            }
        }
    }
}

/**
 * Draws the background image stretched to whatever size the modifier gives it, then centres a
 * single line of italic title text over it. FillBounds ignores the image's own proportions, so the
 * width and height chosen by the caller decide its shape.
 */
@Composable
private fun MembershipTitleRibbon(
    title: String,
    modifier: Modifier = Modifier
) {
    val isPreview = LocalInspectionMode.current
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // In previews a purple box with a black outline takes the place of the ribbon image.
        if (isPreview) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color(0xFF7C2AFF))
                    .border(2.dp, Color.Black, RectangleShape)
            )
        } else {
            Image(
                painter = painterResource(id = DrawableRes.member_ic_title_bg),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )
        }
        // With maxLines at 1, a title too long for the ribbon is cut rather than wrapped. The
        // shadow is offset 1.5 by 2.5 px with no blur, giving a hard drop shadow.
        Text(
            text = title,
            modifier = Modifier.graphicsLayer { clip = false },
            maxLines = 1,
            style = TextStyle(
                color = Color.White,
                fontSize = 25.sp,
                fontWeight = FontWeight.Normal,
                fontStyle = FontStyle.Italic,
                fontFamily = AppFonts.alibabaSansFamily,
                shadow = Shadow(
                    color = Color(0x66000000),
                    offset = Offset(1.5f, 2.5f),
                    blurRadius = 0f
                ),
                lineHeight = 31.sp
            )
        )
    }
}

/**
 * A full-width 56 dp purple button with no ripple, since indication is null. It calls onClick at
 * most once per 500 ms window.
 */
@Composable
private fun MembershipStartChatButton(
    onClick: () -> Unit
) {
    // true means a tap will be accepted. The first tap swaps it to false, and the launched
    // coroutine sets it back to true after the delay. For taps at 0, 200 and 600 ms, only the
    // first and third reach onClick.
    val isActionInProgress = remember { AtomicBoolean(true) }
    // Remembered so recompositions keep one scope. The reset coroutine runs on the main
    // dispatcher, the same thread as the click handler.
    val viewModelScope = remember { CoroutineScope(Dispatchers.Main) }
    val interactionSource = remember { MutableInteractionSource() }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(Color(0xFF7C2AFF))
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = {
                    // Ignores further taps until 500 ms after a handled one.
                    if (isActionInProgress.compareAndSet(true, false)) {
                        onClick()
                        viewModelScope.launch {
                            delay(500L)
                            isActionInProgress.set(true)
                        }
                    }
                }
            ),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = stringResource(id = StringResources.profile_recommend_character_start_chat),
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal
        )
    }
}

/**
 * Draws a panel image behind two or three rows. The aspect ratio sets the panel's height from its
 * width: at 286 dp wide, three rows give about 178 dp and two rows about 141 dp. Row spacing
 * shrinks from 12 to 6 dp when the third row is present. Rows are padded 32 dp from each side and
 * centred vertically in the box.
 */
@Composable
private fun MembershipBenefitsCard(
    content1: @Composable () -> Unit,
    content2: @Composable () -> Unit,
    content3: (@Composable () -> Unit)? = null
) {
    val isPreview = LocalInspectionMode.current
    val rectangleShape = RectangleShape
    val hasThirdContent = content3 != null
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(if (hasThirdContent) 1.6095891f else 2.025862f),
        contentAlignment = Alignment.Center
    ) {
        // In previews a dark outlined box replaces the panel image.
        if (isPreview) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color(0xFF24212D))
                    .border(1.dp, Color(0xFF454153), rectangleShape)
            )
        } else {
            Image(
                painter = painterResource(id = DrawableRes.member_ic_content_bg),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 32.dp),
            verticalArrangement = Arrangement.spacedBy(if (hasThirdContent) 6.dp else 12.dp),
            horizontalAlignment = Alignment.Start
        ) {
            content1()
            content2()
            // Runs only when given, and passing null is what selects the two-row ratio and spacing
            // above.
            content3?.invoke()
        }
    }
}

/**
 * Shows a white-tinted 13 dp star, the value in large purple digits, then the label taking the
 * rest of the width on up to two lines. The value is printed with toString, so 30 shows as "30"
 * with no grouping or suffix.
 */
@Composable
private fun BenefitRow(
    value: Int,
    label: String
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = DrawableRes.icon_membership_benefit_star),
            contentDescription = null,
            modifier = Modifier.size(13.dp),
            colorFilter = ColorFilter.tint(Color.White)
        )
        Spacer(Modifier.size(12.dp))
        Text(
            text = value.toString(),
            color = Color(0xFF8A2DFF),
            fontSize = 38.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 40.sp,
            maxLines = 1
        )
        Spacer(Modifier.size(8.dp))
        Text(
            text = label,
            modifier = Modifier.weight(1f),
            color = Color.White,
            fontSize = 13.sp,
            fontWeight = FontWeight.SemiBold,
            lineHeight = 17.sp,
            maxLines = 2
        )
    }
}

/**
 * Shared by both cards' surfaces.
 */
private val smallCornerShape = RoundedCornerShape(10.dp)
private val backgroundColor = Color(0xFF373247)

/**
 * Bubble shape for the greeting and subtitle: every corner is rounded 16 dp except top-start,
 * which stays square on the side nearest the avatar.
 */
private val bottomCornerShape = RoundedCornerShape(
    topStart = 0.dp,
    topEnd = 16.dp,
    bottomEnd = 16.dp,
    bottomStart = 16.dp
)

/**
 * Reaches the platform window that hosts the Dialog. Inside a Compose Dialog the view's parent
 * provides it; anywhere else the cast yields null and nothing happens. SideEffect repeats the call
 * after every successful composition of this function.
 */
@Composable
private fun MembershipDialogWindowEffect() {
    val view = LocalView.current
    val dialogWindow = (view.parent as? DialogWindowProvider)?.window
    SideEffect {
        // The overlay draws its own scrim, so the window is not dimmed.
        dialogWindow?.setDimAmount(0f)
    }
}

/**
 * Fills the whole dialog window with the palette colour and centres the card in it. This is the
 * only backdrop, since the window dim is set to zero.
 */
@Composable
private fun MembershipDialogOverlay(content: @Composable () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorPalette.SwatchV),
        contentAlignment = Alignment.Center
    ) {
        content()
    }
}

/**
 * Renders the new-user card inside the preview host with sample data. The avatar URL is never
 * fetched, because the greeting draws the local avatar in inspection mode.
 */
@Preview(
    widthDp = 390,
    heightDp = 800,
    showBackground = true,
    backgroundColor = 0xFF0F0F0F
)
@Composable
private fun MembershipWelcomeNewUserDialogPreview() {
    XinYuTheme(true) {
        MembershipDialogPreviewHost {
            MembershipWelcomeNewUserDialogContent(
                character = ProfileRecommendCharacter(
                    characterId = 1L,
                    characterName = "示例角色",
                    avatar = "https://avatar.example/avatar.png",
                    matchScore = 0
                ),
                conversationCount = 30,
                dreamCount = 30,
                shellCount = 30,
                onStartChat = {}
            )
        }
    }
}

/**
 * Uses the same sample character for the welcome-back card, which takes no counts.
 */
@Preview(
    widthDp = 390,
    heightDp = 800,
    showBackground = true,
    backgroundColor = 0xFF0F0F0F
)
@Composable
private fun MembershipWelcomeBackDialogPreview() {
    XinYuTheme(true) {
        MembershipDialogPreviewHost {
            MembershipWelcomeBackDialogContent(
                character = ProfileRecommendCharacter(
                    characterId = 1L,
                    characterName = "示例角色",
                    avatar = "https://avatar.example/avatar.png",
                    matchScore = 0
                ),
                onStartChat = {}
            )
        }
    }
}

@Composable
private fun MembershipDialogPreviewHost(content: @Composable () -> Unit) {
    Box(
        modifier = Modifier
            .size(width = 390.dp, height = 800.dp)
            .background(Color(0xFF1B1526)),
        contentAlignment = Alignment.Center
    ) {
        // Drawn before content, so the overlay sits behind the card as it does in the real dialog.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(ColorPalette.SwatchV)
        )
        content()
    }
}
