/*
 * Shows a full-screen modal reminder over a dimmed backdrop. It draws a layered card stack (a
 * tilted gradient backdrop, a hero image, a title image and a member card with an avatar, a name,
 * a speech bubble, an optional status banner, a footnote and a primary button), with a secondary
 * text button below it. All content comes from SubscriptionExpiryReminderState, and taps go back
 * out only as intents through onIntent. The member card reports its measured height into
 * cardHeightDp, and that value sizes the backdrop on the next composition, so the first frame uses
 * a fixed fallback height. Each button ignores repeat taps until a coroutine re-arms it 500 ms
 * later.
 */
package com.calnonia.yuliyuli.ui.member.subscriptionreminder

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
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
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
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex

import app.ui.theme.ColorPalette
import app.ui.theme.XinYuTheme

import com.calnonia.yuliyuli.DrawableRes
import com.calnonia.yuliyuli.ui.mine.components.roundedClip
import com.calnonia.yuliyuli.ui.widgets.view.CoilCacheAsyncImage

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Only the top-start corner is square. This shape is used for the white speech bubble beside the
 * avatar.
 */
private val CardShape = RoundedCornerShape(topStart = 0.dp, topEnd = 12.dp, bottomEnd = 12.dp, bottomStart = 12.dp)
private val PillShape = RoundedCornerShape(20.dp)
/**
 * Added to the measured card height to get the backdrop height. For example, a 300 dp card gives a
 * 315 dp backdrop.
 */
private val ExpiryHeroPillOverlap = 15.dp

/**
 * Fills whatever size the caller's modifier gives it. A blank URL (empty or whitespace only) shows
 * the bundled icon_role_header drawable instead of loading a remote image. Both branches crop to
 * fill.
 */
@Composable
private fun SubscriptionReminderHeroLayer(avatarUrl: String, modifier: Modifier = Modifier) {
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        if (avatarUrl.isNotBlank()) {
            CoilCacheAsyncImage(
                imageUrl = avatarUrl,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                scale = ContentScale.Crop,
            )
        } else {
            Image(
                painter = painterResource(DrawableRes.icon_role_header),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
        }
    }
}

/**
 * The whole layer, including its rounded clip and gradient, is rotated 12 degrees about its
 * centre. Rotation in graphicsLayer changes drawing only, not layout, so the tilted corners stick
 * out past its bounds without moving any sibling.
 */
@Composable
private fun SkewedPurpleBackdrop(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .graphicsLayer { transformOrigin = TransformOrigin(0.5f, 0.5f); rotationZ = (12).toFloat() }
            .roundedClip(4.dp)
            .background(
                Brush.verticalGradient(
                    colors = listOf(Color(0xFF3B3266), Color(0xFF7C2AFF)),
                ),
            ),
    )
}

/**
 * Holds no screen data of its own. The only local state is the measured card height and the tap
 * gates, so the caller owns the state and reacts to the two button intents.
 */
@Composable
fun SubscriptionExpiryReminderScreen(state: SubscriptionExpiryReminderState, onIntent: (SubscriptionExpiryReminderIntent) -> Unit) {
    val titleImageRes = state.titleImageRes
    val density = LocalDensity.current
    // Zero means the card has not been measured yet.
    var cardHeightDp by remember { mutableStateOf(0.dp) }
    // Before measurement this is 209 dp. Once the card reports, say, 320 dp, the backdrop becomes
    // 335 dp. The card has no height modifier and is sized by its content and width, so resizing
    // the backdrop from it does not change the card's own height.
    val heroBoxHeightDp = if (cardHeightDp > 0.dp) cardHeightDp + ExpiryHeroPillOverlap else 209.dp

    // The 0xB3 alpha is about 70 % black, laid over whatever is behind the screen. Centring places
    // the column in the middle of the screen.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xB3000000)),
        contentAlignment = Alignment.Center,
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // 75% of the screen width, and as tall as the space left in the Column once the spacer
            // and secondary button are measured. All stacked layers below take their size from
            // this box.
            Box(
                modifier = Modifier
                    .fillMaxWidth(0.75f)
                    .weight(1f, fill = false),
                contentAlignment = Alignment.TopStart,
            ) {
                // These are fixed sizes, so the hero does not scale with the 75 % width box.
                val heroWidth = 200.dp
                val heroHeight = 230.dp
                // The backdrop is centred vertically in the box and then shifted 40 dp down. Its
                // zIndex of 0 draws it under every other layer.
                SkewedPurpleBackdrop(
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .height(heroBoxHeightDp)
                        .align(Alignment.Center)
                        .offset(y = 40.dp)
                        .zIndex(0f),
                )
                // The hero is pinned to the top-end corner and then nudged 15 dp right and 16 dp
                // up, past the box edges. Its zIndex of 1 draws it above the backdrop but below
                // the card pill at 2.
                SubscriptionReminderHeroLayer(
                    avatarUrl = state.heroImageUrl,
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .width(heroWidth)
                        .height(heroHeight)
                        .offset(x = 15.dp, y = (-16).dp)
                        .zIndex(1f),
                )
                // This is the visible title. Its zIndex of 5 draws it over the hero and the card.
                // The 120 dp end padding keeps it out of the right-hand area where the hero sits.
                Box(
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .padding(end = 120.dp)
                        .align(Alignment.TopStart)
                        .zIndex(5f),
                    contentAlignment = Alignment.CenterStart,
                ) {
                    Image(
                        painter = painterResource(id = titleImageRes),
                        contentDescription = null,
                        contentScale = ContentScale.Fit,
                    )
                }
                // The card pill fills the whole box and is clipped to a 20 dp radius. It draws
                // above the hero, which still shows through any transparent part.
                Box(
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .fillMaxHeight()
                        .clip(PillShape)
                        .zIndex(2f),
                    contentAlignment = Alignment.TopStart,
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth(1f)
                            .fillMaxHeight()
                            .zIndex(3f),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // This invisible copy of the title has the same end padding as the visible
                        // one, so it takes up the same height. It pushes the card down to start
                        // below the title, with a further 20 dp gap. The visible title is drawn as
                        // a separate sibling so that it can layer above the hero.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth(1f)
                                .padding(end = 120.dp, bottom = 20.dp),
                            contentAlignment = Alignment.CenterStart,
                        ) {
                            // Alpha 0 hides the image but keeps its measured size.
                            Image(
                                painter = painterResource(id = titleImageRes),
                                contentDescription = null,
                                modifier = Modifier.alpha(0f),
                                contentScale = ContentScale.Fit,
                            )
                        }
                        // The remembered lambda converts the reported pixel height to dp. For
                        // example, 960 px at density 3 gives 320 dp. Storing the height triggers a
                        // recomposition that resizes the backdrop. The lambda is rebuilt only when
                        // density changes.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth(1f)
                                .onSizeChanged(remember(density) { { size: IntSize -> cardHeightDp = with(density) { size.height.toDp() } } }),
                            contentAlignment = Alignment.TopStart,
                        ) {
                            // matchParentSize stretches the background to the size set by the text
                            // column, so the image adds nothing to the card's measured height.
                            // FillBounds ignores the image's aspect ratio.
                            Image(
                                painter = painterResource(id = DrawableRes.common_ic_member_card_bg),
                                contentDescription = null,
                                modifier = Modifier.matchParentSize(),
                                contentScale = ContentScale.FillBounds,
                            )
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth(1f)
                                    .padding(16.dp),
                                verticalArrangement = Arrangement.spacedBy(12.dp),
                                horizontalAlignment = Alignment.Start,
                            ) {
                                // The 30 dp top padding keeps the avatar row clear of the card's
                                // top edge area.
                                Row(
                                    modifier = Modifier.padding(top = 30.dp),
                                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                                    verticalAlignment = Alignment.CenterVertically,
                                ) {
                                    // The avatar is a 52 dp circle with a 2 dp white ring. The
                                    // clip comes before the border, so the image stays inside the
                                    // ring's circle.
                                    Box(
                                        modifier = Modifier
                                            .size(52.dp)
                                            .clip(CircleShape)
                                            .border(2.dp, Color.White, CircleShape),
                                        contentAlignment = Alignment.TopStart,
                                    ) {
                                        // A blank avatar URL shows a plain dark fill instead of a
                                        // broken image.
                                        if (state.avatarUrl.isNotBlank()) {
                                            CoilCacheAsyncImage(
                                                imageUrl = state.avatarUrl,
                                                contentDescription = null,
                                                modifier = Modifier.fillMaxSize(),
                                                scale = ContentScale.Crop,
                                            )
                                        } else {
                                            Box(modifier = Modifier
                                                .fillMaxSize()
                                                .background(Color(0xFF2A2840)))
                                        }
                                    }
                                    // The weight takes the row width left over after the avatar
                                    // and the 10 dp gap, so a long speech text wraps instead of
                                    // overflowing.
                                    Column(
                                        modifier = Modifier.weight(1f),
                                        verticalArrangement = Arrangement.spacedBy(6.dp),
                                        horizontalAlignment = Alignment.Start,
                                    ) {
                                        Row(
                                            horizontalArrangement = Arrangement.spacedBy(6.dp),
                                            verticalAlignment = Alignment.CenterVertically,
                                        ) {
                                            Text(
                                                text = state.roleName,
                                                color = Color.White,
                                                fontSize = 15.sp,
                                                fontWeight = FontWeight.Medium,
                                            )
                                            // This is an 8 dp coloured dot drawn right after the
                                            // role name.
                                            Box(
                                                modifier = Modifier
                                                    .size(8.dp)
                                                    .clip(CircleShape)
                                                    .background(ColorPalette.SwatchN),
                                            )
                                        }
                                        // The padding comes after the clip and background, so the
                                        // white fill covers the 14 by 10 dp inset around the text.
                                        Box(
                                            modifier = Modifier.clip(CardShape).background(Color.White)
                                                .padding(horizontal = 14.dp, vertical = 10.dp),
                                            contentAlignment = Alignment.TopStart,
                                        ) {
                                            Text(
                                                text = state.speechText,
                                                color = Color(0xFF111111),
                                                fontSize = 14.sp,
                                                lineHeight = 20.sp,
                                            )
                                        }
                                    }
                                }
                                // The banner is composed only when the state asks for it. When it
                                // is absent, the spacedBy gap closes up and the footnote moves up.
                                if (state.showStatusBanner) {
                                    Box(
                                        modifier = Modifier
                                            .fillMaxWidth(1f)
                                            .roundedClip(10.dp)
                                            .background(Color(0xFF151320))
                                            .border(1.dp, Color(0x33FFFFFF), RoundedCornerShape(10.dp))
                                            .padding(12.dp),
                                        contentAlignment = Alignment.Center,
                                    ) {
                                        // Bottom alignment lines up the lower edges of the 14 sp
                                        // labels and the 22 sp number, not their baselines.
                                        Row(verticalAlignment = Alignment.Bottom) {
                                            Text(
                                                text = state.statusBannerLeading,
                                                color = Color.White,
                                                fontSize = 14.sp,
                                            )
                                            // A null number drops this Text and its 2 dp padding
                                            // entirely, so the leading and trailing text sit side
                                            // by side. A value of 3 renders as a bold "3" between
                                            // them.
                                            state.statusBannerNumber?.let { n ->
                                                Text(
                                                    text = "$n",
                                                    modifier = Modifier.padding(horizontal = 2.dp),
                                                    color = ColorPalette.SwatchB,
                                                    fontSize = 22.sp,
                                                    fontWeight = FontWeight.Bold,
                                                )
                                            }
                                            Text(
                                                text = state.statusBannerTrailing,
                                                color = Color.White,
                                                fontSize = 14.sp,
                                            )
                                        }
                                    }
                                }
                                Row(
                                    modifier = Modifier.fillMaxWidth(1f),
                                    verticalAlignment = Alignment.Top,
                                ) {
                                    // The small top padding here and the 3 dp on the footnote
                                    // place the glyph level with the footnote's first line.
                                    Text(
                                        text = "\u24D8",
                                        modifier = Modifier.padding(top = 1.dp, end = 4.dp),
                                        color = ColorPalette.SwatchE,
                                        fontSize = 12.sp,
                                    )
                                    // The weight lets the footnote wrap inside the width left
                                    // after the glyph.
                                    Text(
                                        text = state.infoFootnote,
                                        modifier = Modifier.weight(1f).padding(top = 3.dp),
                                        color = ColorPalette.SwatchE,
                                        fontSize = 12.sp,
                                        lineHeight = 17.sp,
                                    )
                                }
                                // The gate and scope are remembered, so the gate keeps its value
                                // across recompositions. A tap during the 500 ms window is
                                // therefore still blocked after the screen recomposes.
                                val primaryClickReady = remember { AtomicBoolean(true) }
                                // The Main dispatcher runs the re-arm on the UI thread, the same
                                // thread that delivers clicks.
                                val primaryClickScope = remember { CoroutineScope(Dispatchers.Main) }
                                // An explicit interaction source is passed together with a null
                                // indication, so the button shows no ripple or press highlight.
                                val primaryInteractionSource = remember { MutableInteractionSource() }
                                // Modifier order matters here. The clip and background make the
                                // rounded fill, and clickable comes before padding, so the whole
                                // padded area takes taps.
                                Box(
                                    modifier = Modifier
                                        .fillMaxWidth(1f)
                                        .roundedClip(12.dp)
                                        .background(ColorPalette.SwatchA)
                                        .clickable(interactionSource = primaryInteractionSource, indication = null) {
                                            // Ignores further taps for 500 ms after a click.
                                            if (primaryClickReady.getAndSet(false)) {
                                                // getAndSet returns true only for the first tap
                                                // after re-arming. For example, taps at 0, 200 and
                                                // 600 ms fire at 0 ms and 600 ms, and the 200 ms tap
                                                // sees false and is dropped.
                                                onIntent(PrimaryButtonClicked)
                                                // Re-arms the gate after the delay. Until then,
                                                // every tap hits the false branch and does nothing.
                                                primaryClickScope.launch {
                                                    delay(500L)
                                                    primaryClickReady.set(true)
                                                }
                                            }
                                        }
                                        .padding(vertical = 14.dp),
                                    contentAlignment = Alignment.Center,
                                ) {
                                    Row(
                                        horizontalArrangement = Arrangement.spacedBy(6.dp),
                                        verticalAlignment = Alignment.CenterVertically,
                                    ) {
                                        // SemiBold 16 sp white text is followed by the arrow
                                        // drawable, with a 6 dp gap between them.
                                        Text(
                                            text = state.primaryButtonText,
                                            color = Color.White,
                                            fontSize = 16.sp,
                                            fontWeight = FontWeight.SemiBold,
                                        )
                                        Image(
                                            painter = painterResource(id = DrawableRes.common_ic_button_nav_arrow_right),
                                            contentDescription = null,
                                            contentScale = ContentScale.Crop,
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Fixed-size children such as this spacer are measured before the weighted box, so the
            // box gets only the height left after this 18 dp gap and the secondary text.
            Spacer(modifier = Modifier.height(18.dp))
            // This gate is separate from the primary button's, so a tap on one button does not
            // block the other.
            val secondaryClickReady = remember { AtomicBoolean(true) }
            val secondaryClickScope = remember { CoroutineScope(Dispatchers.Main) }
            val secondaryInteractionSource = remember { MutableInteractionSource() }
            // clickable comes before padding, so the 24 by 8 dp padding around the text also takes
            // taps.
            Text(
                text = state.secondaryButtonText,
                modifier = Modifier
                    .clickable(interactionSource = secondaryInteractionSource, indication = null) {
                        // Ignores further taps for 500 ms after a click.
                        if (secondaryClickReady.getAndSet(false)) {
                            // Sends the secondary intent once per 500 ms window, using the same
                            // getAndSet gate as the primary button.
                            onIntent(SecondaryButtonClicked)
                            secondaryClickScope.launch {
                                delay(500L)
                                secondaryClickReady.set(true)
                            }
                        }
                    }
                    .padding(horizontal = 24.dp, vertical = 8.dp),
                color = ColorPalette.SwatchE,
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * Each preview renders the screen at 390 by 700 dp on a dark background, with a different sample
 * state and a no-op intent handler.
 */
@Preview(backgroundColor = 0xFF12121A, showBackground = true, widthDp = 390, heightDp = 700)
@Composable
fun PreviewExpiringSoon() {
    XinYuTheme {
        SubscriptionExpiryReminderScreen(state = SubscriptionReminderPreviewData.expiringSoonState(), onIntent = {})
    }
}

/**
 * This preview uses the expiry-day sample state.
 */
@Preview(backgroundColor = 0xFF12121A, showBackground = true, widthDp = 390, heightDp = 700)
@Composable
fun PreviewExpiryDay() {
    XinYuTheme {
        SubscriptionExpiryReminderScreen(state = SubscriptionReminderPreviewData.expiryDayState(), onIntent = {})
    }
}

/**
 * This preview uses the frozenClearTomorrow sample state.
 */
@Preview(backgroundColor = 0xFF12121A, showBackground = true, widthDp = 390, heightDp = 700)
@Composable
fun PreviewFrozenClearTomorrow() {
    XinYuTheme {
        SubscriptionExpiryReminderScreen(state = SubscriptionReminderPreviewData.frozenClearTomorrowState(), onIntent = {})
    }
}
