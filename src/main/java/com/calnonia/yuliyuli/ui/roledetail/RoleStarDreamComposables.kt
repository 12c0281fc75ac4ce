/*
 * Renders a paged list of star-dream recall items in Compose and turns taps on its cards into
 * intents. RoleStarDreamContent reads a RoleStarDreamState and picks one of three bodies: a
 * first-page spinner, an empty-state panel, or a column of StarDreamMemoryCard rows with a paging
 * footer. Each card formats its endTime through parseTimestampMillis and reports a click through
 * onIntent as OpenRecallDetail, dropping repeat taps for 500 ms. OverlappingAvatars and
 * StarDreamMemoryActionButton draw only from their own parameters and share no state with the
 * list.
 */
package com.calnonia.yuliyuli.ui.roledetail

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calnonia.yuliyuli.R
import com.calnonia.yuliyuli.data.roledetail.model.RoleStarDreamRecallItem
import com.calnonia.yuliyuli.ui.widgets.view.CoilCacheAsyncImage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import id.OpenRecallDetail
import id.RoleStarDreamIntent
import id.RoleStarDreamState
import app.ui.theme.ColorPalette
import app.ui.theme.XinYuTheme
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Draws up to three circular avatars in a row, each overlapping the one before it, with an
 * optional "+N" badge for the avatars left out.
 */
@Composable
internal fun OverlappingAvatars(
    avatarUrls: List<String>,
    modifier: Modifier = Modifier,
    avatarSize: Dp = 30.dp,
    overlap: Dp = 10.dp,
    showMoreBadge: Boolean = false,
) {
    // Blank URLs are dropped before counting, so they never take a slot or add to the badge count;
    // ["a", " ", "b"] shows two avatars.
    val validAvatarUrls = avatarUrls.filter { it.isNotBlank() }
    val displayedAvatarUrls = validAvatarUrls.take(3)
    // With nothing to show, a Spacer of one avatar width keeps the caller's layout from shifting.
    if (displayedAvatarUrls.isEmpty()) {
        Spacer(modifier = Modifier.width(avatarSize))
        return
    }

    // Each avatar starts this far to the right of the previous one; with the defaults, 30.dp -
    // 10.dp = 20.dp.
    val stepSize = avatarSize - overlap

    // The width covers the last avatar's start plus one full avatar; for three avatars at the
    // defaults, 20 × 2 + 30 = 70.dp.
    Box(
        modifier = modifier
            .width(stepSize * (displayedAvatarUrls.size - 1) + avatarSize)
            .height(avatarSize),
        contentAlignment = Alignment.TopStart,
    ) {
        // Offsets come from start padding rather than from a Row, so later avatars are drawn on
        // top of earlier ones; at the defaults they start at 0, 20 and 40.dp.
        displayedAvatarUrls.forEachIndexed { index, url ->
            Box(
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(start = stepSize * index)
                    .size(avatarSize)
                    .clip(CircleShape),
                contentAlignment = Alignment.Center,
            ) {
                CoilCacheAsyncImage(
                    url,
                    Modifier.fillMaxSize(),
                    scale = ContentScale.Crop,
                )
            }
        }

        // The badge appears only when the caller asks for it and some valid URLs were cut off;
        // five valid URLs with three shown gives "+2".
        if (showMoreBadge && validAvatarUrls.size > displayedAvatarUrls.size) {
            Box(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .size(18.dp)
                    .clip(CircleShape)
                    .background(Color(0xFF2F2B42)),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = "+${validAvatarUrls.size - displayedAvatarUrls.size}",
                    color = Color.White,
                    fontSize = 8.sp,
                    fontWeight = FontWeight.Bold,
                    maxLines = 1,
                )
            }
        }
    }
}

/**
 * Chooses the panel body from the loading flag and the item count, then adds a footer that
 * reflects the paging state. Each card's tap is wrapped in OpenRecallDetail and handed to
 * onIntent.
 */
@Composable
fun RoleStarDreamContent(
    state: RoleStarDreamState,
    onIntent: (RoleStarDreamIntent) -> Unit,
    modifier: Modifier = Modifier,
) {
    val items = state.items
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(Color.Transparent)
            .padding(top = 8.dp, end = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The minimum height keeps the panel the same size whether it shows the spinner, the empty
        // state or a short list. Only the top-start corner stays square.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 272.dp)
                .clip(RoundedCornerShape(topStart = 0.dp, topEnd = 16.dp, bottomEnd = 16.dp, bottomStart = 16.dp))
                .background(colorResource(R.color.ucrop_color_ebony_clay)),
            contentAlignment = Alignment.TopStart,
        ) {
            // The full spinner shows only while the first page loads with nothing yet on screen;
            // if items already exist, the list stays visible during that load.
            if (state.isPage1Loading && items.isEmpty()) {
                Box(
                    modifier = Modifier.fillMaxWidth().padding(vertical = 32.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(32.dp),
                        color = Color(0xFF8A2BE2),
                        strokeWidth = 2.dp,
                    )
                }
            } else if (items.isEmpty()) {
                RoleStarDreamEmptyState(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp, vertical = 32.dp),
                )
            } else {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 13.dp, end = 13.dp, top = 13.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Each item is composed up front in a plain Column, and the click lambda
                    // captures its own item so the intent carries the tapped entry.
                    items.forEach { item ->
                        StarDreamMemoryCard(
                            item = item,
                            onClick = { onIntent(OpenRecallDetail(item)) },
                        )
                    }
                    // A paging spinner takes precedence over the end-of-list text. When more pages
                    // exist and none is loading, no footer is drawn.
                    if (state.isPaginating) {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(16.dp),
                            contentAlignment = Alignment.Center,
                        ) {
                            CircularProgressIndicator(
                                modifier = Modifier.size(24.dp),
                                color = Color(0xFF8A2BE2),
                                strokeWidth = 2.dp,
                            )
                        }
                    } else if (!state.hasMore && items.isNotEmpty()) {
                        Text(
                            text = "没有更多了",
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(16.dp),
                            color = Color.White.copy(alpha = 0.4f),
                            fontSize = 12.sp,
                            textAlign = TextAlign.Center,
                        )
                    }
                }
            }
        }
    }
}

/* Preview */

@Preview(showBackground = true, backgroundColor = 0xFF1A1A1A)
@Composable
private fun RoleStarDreamEmptyPreview() {
    // First-page loading is off, so the spinner branch is skipped.
    XinYuTheme {
        RoleStarDreamContent(
            state = RoleStarDreamState(isPage1Loading = false),
            onIntent = {},
        )
    }
}

@Preview(showBackground = true, backgroundColor = 0xFF1A1A1A)
@Composable
private fun RoleStarDreamListPreview() {
    XinYuTheme {
        // No avatar URLs are given, so the preview needs no network images.
        val items = listOf(
            RoleStarDreamRecallItem(
                starDreamId = "1",
                title = "猫咪妹妹的十日之约",
                endTime = System.currentTimeMillis().toString(),
                characterNames = listOf(
                    "海月",
                    "暖暖",
                    "橙藕",
                ),
            ),
            RoleStarDreamRecallItem(
                starDreamId = "2",
                title = "第34号星梦备忘录",
                endTime = System.currentTimeMillis().toString(),
                characterNames = listOf(
                    "燕致",
                    "小梦",
                ),
            ),
        )
        // With hasMore set to false, the end-of-list text appears below the two cards. The endTime
        // values are millisecond strings that parseTimestampMillis can read.
        RoleStarDreamContent(
            state = RoleStarDreamState(
                isPage1Loading = false,
                items = items,
                hasMore = false,
            ),
            onIntent = {},
        )
    }
}

/**
 * Draws a fixed 92 by 34 dp button. The label sits between two small star images, and the
 * background image is stretched to fill the button.
 */
@Composable
internal fun StarDreamMemoryActionButton(text: String, modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .width(92.dp)
            .height(34.dp),
        contentAlignment = Alignment.Center,
    ) {
        // matchParentSize lets the background follow the Box bounds without changing the Box's own
        // size.
        Image(
            painter = painterResource(R.drawable.role_star_dream_memory_button_bg),
            contentDescription = null,
            modifier = Modifier.matchParentSize(),
            contentScale = ContentScale.FillBounds,
        )
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(R.drawable.role_star_dream_memory_button_star),
                contentDescription = null,
                modifier = Modifier.size(4.dp),
            )
            // Long labels are cut to one line with an ellipsis, since the button's width never
            // grows.
            Text(
                text = text,
                modifier = Modifier.padding(horizontal = 4.dp),
                color = Color.White,
                fontSize = 13.sp,
                fontWeight = FontWeight.SemiBold,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            Image(
                painter = painterResource(R.drawable.role_star_dream_memory_button_star),
                contentDescription = null,
                modifier = Modifier.size(4.dp),
            )
        }
    }
}

/**
 * Draws one fixed-height card with the recall title and its formatted end date, and reports taps
 * through onClick.
 */
@Composable
private fun StarDreamMemoryCard(
    item: RoleStarDreamRecallItem,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // When endTime is missing or not numeric, the date line is shown empty instead of failing;
    // "abc" gives null, so dateText is "".
    val dateText = parseTimestampMillis(item.endTime)?.let {
        // The pattern puts year, month and day in that order with literal characters between them,
        // formatted under the device's default locale.
        SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault()).format(Date(it))
    } ?: ""
    // The flag and the scope are remembered so they survive recomposition. Otherwise each redraw
    // would reset the tap guard.
    val clickEnabled = remember { AtomicBoolean(true) }
    val clickScope = remember { CoroutineScope(Dispatchers.Main) }
    // A dedicated interaction source paired with a null indication turns off the press ripple on
    // the card.
    val interactionSource = remember { MutableInteractionSource() }
    BoxWithConstraints(
        modifier = modifier
            .fillMaxWidth()
            .height(112.dp)
            .clickable(interactionSource = interactionSource, indication = null) {
                // Ignore repeated taps until the 500 ms window has passed
                if (clickEnabled.compareAndSet(true, false)) {
                    // compareAndSet lets only the first tap through; a second tap 200 ms later
                    // sees false and is dropped.
                    onClick()
                    // Re-enabling runs on the main dispatcher after the delay, so the card accepts
                    // taps again 500 ms after a click gets through.
                    clickScope.launch {
                        delay(500L)
                        clickEnabled.set(true)
                    }
                }
            },
    ) {
        Column(modifier = Modifier.fillMaxSize().padding(12.dp)) {
            Text(
                text = item.title,
                color = Color.White,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            Text(
                text = dateText,
                color = Color.White.copy(alpha = 0.6f),
                fontSize = 12.sp,
            )
        }
    }
}

/**
 * Shows a centered image, a title and a subtitle, with the text taken from string resources.
 */
@Composable
private fun RoleStarDreamEmptyState(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(R.drawable.role_about_cat),
            contentDescription = null,
            modifier = Modifier.size(width = 72.dp, height = 56.dp),
        )
        // These spacers set the vertical gaps: 20.dp from the image to the title, then 8.dp to the
        // subtitle.
        Spacer(modifier = Modifier.height(20.dp))
        Text(
            text = stringResource(R.string.role_star_dream_empty_title),
            color = Color.White,
            fontSize = 15.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
            lineHeight = 22.sp,
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = stringResource(R.string.role_star_dream_empty_subtitle),
            color = ColorPalette.TextSecondary,
            fontSize = 13.sp,
            textAlign = TextAlign.Center,
            lineHeight = 19.sp,
        )
    }
}

/** endTime arrives as epoch milliseconds in text; null when missing or not a number. */
private fun parseTimestampMillis(value: String?): Long? = value?.trim()?.toLongOrNull()
