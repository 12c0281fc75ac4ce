/*
 * Renders a horizontally scrolling strip of character cards and widens the card whose id equals
 * expandedCharacterId to show an intro panel with action buttons. CityRegionCharacterStrip owns
 * the LazyRow and its scroll state and builds one RegionCharacterCard per character. Whenever the
 * expanded id or the list changes, it calls adjustLazyRowItemIntoViewIfNeeded to bring that card
 * on screen. Each card animates its width, image size, name spacing and name font between
 * collapsed and expanded values using the shared tween specs. It draws CharacterAvatar and, only
 * while expanded, CharacterIntroPanel. Expansion is not stored here; the caller passes it in and
 * is told of taps through the callbacks.
 */
package com.calnonia.yuliyuli.ui.city.tab.widgets

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.foundation.Image
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.times
import app.compose.ext.debouncedClick
import com.calnonia.yuliyuli.R
import com.calnonia.yuliyuli.data.bean.RegionCharacter
import com.calnonia.yuliyuli.data.bean.StarDreamEvent
import com.calnonia.yuliyuli.data.bean.displayFigureImageUrl
import com.calnonia.yuliyuli.data.bean.displayIntro
import com.calnonia.yuliyuli.data.roledetail.model.RoleCurrentStarDream
import com.calnonia.yuliyuli.ui.city.planet.clipWithRadius
import com.calnonia.yuliyuli.ui.widgets.view.CoilCacheAsyncImage
import kotlin.math.abs
import kotlin.math.tan

private val stripPadding = 6.dp
/**
 * Target widths for the whole card row; RegionCharacterCard animates between them, so the
 * collapsed card is exactly as wide as the collapsed image.
 */
private val collapsedCardWidth = 70.dp
private val expandedCardWidth = 226.dp

/**
 * Collapsed avatar size; the expanded pair below grows it to 100 by 181 while the card grows from
 * 70 to 226.
 */
private val collapsedImageWidth = 70.dp
private val collapsedImageHeight = 127.dp
private const val stripMaxWidth = 440

/**
 * Fraction of the avatar height covered by the card background, here 101 / 127 ≈ 0.795.
 * CharacterAvatar multiplies it by the current animated height, so the expanded 181dp avatar gets
 * a background about 144dp tall.
 */
private val backgroundHeightRatio: Float = 101.dp / collapsedImageHeight
private val expandedImageWidth = 100.dp
private val expandedImageHeight = 181.dp

private val nameMaxWidth = expandedCardWidth - expandedImageWidth - 6.dp

/**
 * Used as tween durations in milliseconds for the intro panel's fade and horizontal expand/shrink.
 * They are much shorter than the 240 ms size tweens, so the panel appears and vanishes while the
 * card is still resizing.
 */
private const val exitOffset = 80
private const val enterOffset = 80
/**
 * Shared by every Dp animation in a card so width, image size and spacer stay in step; the font
 * tween below uses the same timing.
 */
private val cardSizeSpec: TweenSpec<Dp> = tween(durationMillis = 240, easing = FastOutSlowInEasing)
private val nameFontSpec: TweenSpec<Float> = tween(durationMillis = 240, easing = FastOutSlowInEasing)

/**
 * 城市地点列表底部角色展示条，支持横向滑动和展开态介绍卡片。
 */
@Composable
fun CityRegionCharacterStrip(
    characters: List<RegionCharacter>,
    expandedCharacterId: Long?,
    onCharacterClick: (RegionCharacter) -> Unit,
    onDetailClick: (RegionCharacter) -> Unit,
    onChatClick: (RegionCharacter) -> Unit,
    onContinueStarDreamClick: (StarDreamEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    // An empty list emits nothing at all, not even an empty row, so the caller's modifier takes no
    // space.
    if (characters.isEmpty()) return
    BoxWithConstraints(modifier = modifier.fillMaxWidth()) {
        // Remembered inside BoxWithConstraints, so the scroll position survives recomposition of
        // the strip as long as this call site stays in the composition.
        val listState = rememberLazyListState()
        // Keyed on both the expanded id and the list, so the scroll adjustment reruns when a
        // different card expands or the characters change. Any change of either key cancels the
        // previous run.
        LaunchedEffect(expandedCharacterId, characters) {
            // When expandedCharacterId is null or not in the list, indexOfFirst returns -1. For
            // example, with the compact preview's null id the adjust call receives -1.
            val targetIndex = characters.indexOfFirst { it.id == expandedCharacterId }
            adjustLazyRowItemIntoViewIfNeeded(listState, targetIndex)
        }
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            state = listState,
            horizontalArrangement = Arrangement.spacedBy(34.dp),
            contentPadding = PaddingValues(horizontal = 16.dp)
        ) {
            // Items are keyed by id, so ids must be unique within the list because LazyRow rejects
            // duplicate keys. The key also keeps each card's animation state attached to its
            // character when the list reorders.
            items(characters, key = { it.id }) { character ->
                RegionCharacterCard(
                    character = character,
                    isExpanded = expandedCharacterId == character.id,
                    onCharacterClick = {
                        onCharacterClick(character)
                    },
                    onDetailClick = { onDetailClick(character) },
                    onChatClick = { onChatClick(character) },
                    onContinueStarDreamClick = {
                        (character.starDreamEvent ?: character.currentStarDream?.let { StarDreamEvent(eventId = it.eventId.orEmpty()) })
                            ?.let { onContinueStarDreamClick(it) }
                    }
                )
            }
        }
    }
}

/**
 * 角色头像。
 * 布局：角色背景 + 角色图
 */
@Composable
private fun CharacterAvatar(
    url: String,
    isStarDream: Boolean,
    width: Dp,
    height: Dp
) {
    // The clipped box fixes the avatar at the animated size. The background, the image and the
    // badge all lay out inside it, with the badge drawn last so it sits on top.
    Box(
        modifier = Modifier
            .size(width, height)
            .clipWithRadius(10),
        contentAlignment = Alignment.TopStart
    ) {
        // A blank url draws neither the background nor the character image, leaving only the badge
        // if isStarDream is set.
        if (url.isNotBlank()) {
            Image(
                painter = painterResource(R.drawable.planet_bg_region_character_card),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(backgroundHeightRatio * height) // 高度大于width，不足部分以背景填充
                    .align(Alignment.BottomCenter),
                contentScale = ContentScale.FillBounds
            )
            val imageModifier = Modifier.fillMaxSize()
            // -5° 的正切，用于把角色图裁剪成斜切的平行四边形
            val skewTan = tan(-0.08726646f)
            CoilCacheAsyncImage(
                imageUrl = url,
                modifier = imageModifier.clip(GenericShape { size, _ ->
                    val shift = abs(size.height * skewTan)
                    moveTo(shift, 0f)
                    lineTo(size.width, 0f)
                    lineTo(size.width - shift, size.height)
                    lineTo(0f, size.height)
                    close()
                }),
                scale = ContentScale.FillHeight
            )
        }
        // The badge is anchored bottom-end. The outer padding keeps it off the corner, rotation
        // tilts it to match the skewed art, and the inner horizontal padding sits inside the
        // purple background so the pill hugs its text plus icon.
        if (isStarDream) {
            // 处于星梦中
            Row(
                modifier = Modifier
                    .padding(end = 7.52.dp, bottom = 10.74.dp)
                    .rotate(-5f)
                    .background(Color(0xFF7C2AFF), RoundedCornerShape(4.dp))
                    .height(16.dp)
                    .wrapContentWidth()
                    .padding(horizontal = 4.dp)
                    .align(Alignment.BottomEnd),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(1.22.dp)
            ) {
                Text(
                    text = stringResource(R.string.city_character_star_dream_badge),
                    color = Color.White,
                    fontSize = 8.sp,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center,
                    lineHeight = 8.sp,
                )
                Image(painter = painterResource(R.drawable.planet_ic_stardream_logo), contentDescription = null, modifier = Modifier.size(8.85.dp, 6.79.dp))
            }
        }
    }
}

/**
 * 角色介绍面板，包括介绍文字和“详情”/“开始聊天”/“继续XXX”按钮。
 */
@Composable
private fun CharacterIntroPanel(
    intro: String,
    isStarDream: Boolean,
    onDetailClick: () -> Unit,
    onChatClick: () -> Unit,
    onContinueStarDreamClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Fixed total height. The intro box takes the top 96.46dp and the button row is pinned to the
    // bottom, so the two overlap slightly rather than stack.
    Box(
        modifier = modifier.height(135.21.dp)
    ) {
        Box(
            modifier = Modifier.fillMaxWidth().height(96.46.dp).align(Alignment.TopCenter)
        ) {
            Image(
                painter = painterResource(R.drawable.planet_bg_region_character_profile),
                contentDescription = null,
                modifier = Modifier
                    .matchParentSize(),
                contentScale = ContentScale.FillBounds
            )

            // The rotation is applied after padding, so the whole text block tilts within the
            // padded area of the profile background.
            Column(
                modifier = Modifier.matchParentSize().padding(start = 7.78.dp, top = 10.63.dp, end = 7.83.dp, bottom = 13.77.dp).rotate(-5f),
                horizontalAlignment = Alignment.Start,
            ) {
                Row(modifier = Modifier.padding(start = 3.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(2.dp)) {
                    Image(painter = painterResource(R.drawable.common_ic_star_info_logo), contentDescription = null, modifier = Modifier.size(5.dp))
                    Text(text = stringResource(R.string.role_about_intro), color = Color.White, fontSize = 9.sp, fontWeight = FontWeight.SemiBold)
                }

                // A blank intro is replaced by a single space so the Text still occupies one line
                // instead of collapsing. Longer intros are cut to four lines with an ellipsis.
                Text(text = intro.ifBlank { " " }, color = Color.White, fontSize = 9.sp, lineHeight = 11.sp, overflow = TextOverflow.Ellipsis, maxLines = 4)
            }
        }
        // Both buttons take weight 1f and so split the row width equally. The second button's
        // extra bottom padding lifts it 5dp above the first, and bottom alignment keeps the first
        // on the baseline.
        Row(
            modifier = Modifier.fillMaxWidth().align(Alignment.BottomCenter),
            horizontalArrangement = Arrangement.spacedBy(4.92.dp),
            verticalAlignment = Alignment.Bottom
        ) {
            // 详情按钮
            Box(
                modifier = Modifier.weight(1f).height(37.71.dp).debouncedClick(onClickCallback = onDetailClick),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(R.drawable.planet_bg_region_character_detail_btn),
                    contentDescription = null,
                    modifier = Modifier.matchParentSize(),
                    contentScale = ContentScale.FillBounds
                )
                Text(text = stringResource(R.string.city_character_detail), color = Color(0xFF2F2B42), fontSize = 13.71.sp, fontWeight = FontWeight.SemiBold, modifier = Modifier.padding(end = 4.89.dp, bottom = 0.16.dp).rotate(-5f))
            }

            // 开始聊天/继续XXX 按钮
            Box(
                modifier = Modifier.padding(bottom = 5.dp).weight(1f).height(37.71.dp).debouncedClick(
                    onClickCallback = if (isStarDream) onContinueStarDreamClick else onChatClick
                ),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(R.drawable.planet_bg_region_character_confirm_btn),
                    contentDescription = null,
                    modifier = Modifier.matchParentSize(),
                    contentScale = ContentScale.FillBounds
                )
                Text(
                    text = stringResource(if (isStarDream) R.string.role_detail_continue_star_dream else R.string.role_detail_private_chat), color = Color.White, fontSize = if (isStarDream) 11.sp else 13.71.sp, fontWeight = FontWeight.SemiBold,
                    modifier = Modifier
                        .padding(end = 2.34.dp, bottom = 0.16.dp)
                        .rotate(-5f)
                )
            }
        }
    }
}

/**
 * 角色卡片。
 * 布局：Row[ 角色区, 展开区 ]
 */
@Composable
private fun RegionCharacterCard(
    character: RegionCharacter,
    isExpanded: Boolean,
    onCharacterClick: () -> Unit,
    onDetailClick: () -> Unit,
    onChatClick: () -> Unit,
    onContinueStarDreamClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // All five values animate independently from their current value whenever isExpanded flips, so
    // an interrupted toggle reverses smoothly from mid-transition.
    val cardWidth by animateDpAsState(
        targetValue = if (isExpanded) expandedCardWidth else collapsedCardWidth,
        animationSpec = cardSizeSpec,
        label = "cardWidth"
    )
    val imageWidth by animateDpAsState(
        targetValue = if (isExpanded) expandedImageWidth else collapsedImageWidth,
        animationSpec = cardSizeSpec,
        label = "imgW"
    )
    val imageHeight by animateDpAsState(
        targetValue = if (isExpanded) expandedImageHeight else collapsedImageHeight,
        animationSpec = cardSizeSpec,
        label = "imgH"
    )
    val nameSpacerHeight by animateDpAsState(
        targetValue = if (isExpanded) 2.86.dp else 2.dp,
        animationSpec = cardSizeSpec,
        label = "nameSpacerH"
    )
    // The animated float is applied directly as sp, moving from 16 to 22.86 when expanded.
    val nameFontPx by animateFloatAsState(
        targetValue = if (isExpanded) 22.86f else 16f,
        animationSpec = nameFontSpec,
        label = "nameFontPx"
    )

    // The row width is animated, while the avatar column measures to its own content and the intro
    // panel fills what remains. When expanded that is roughly 226 − 100 = 126dp, assuming the name
    // does not widen the column.
    Row(
        modifier = modifier.width(cardWidth),
        verticalAlignment = Alignment.Bottom,
    ) {
        // 角色区 头像 + 名字
        Column(
            modifier = Modifier.debouncedClick(onClickCallback = onCharacterClick),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            CharacterAvatar(
                character.displayFigureImageUrl(),
                (character.currentStarDream != null || character.starDreamEvent != null),
                imageWidth,
                imageHeight,
            )
            Spacer(modifier = Modifier.height(nameSpacerHeight))
            // 角色名
            Text(
                text = character.nickname,
                color = Color.White,
                fontSize = nameFontPx.sp,
                fontWeight = FontWeight.SemiBold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                modifier = Modifier.rotate(-5f)
            )
        }

        // 展开区 角色信息 + 按钮组, 切换时的隐显动画
        AnimatedVisibility(
            visible = isExpanded,
            enter = fadeIn(tween(enterOffset, easing = FastOutSlowInEasing)) + expandHorizontally(tween(enterOffset, easing = FastOutSlowInEasing), expandFrom = Alignment.Start),
            exit = fadeOut(tween(exitOffset, easing = FastOutSlowInEasing)) + shrinkHorizontally(tween(exitOffset, easing = FastOutSlowInEasing), shrinkTowards = Alignment.Start),
        ) {
            // 角色介绍面板, 包括介绍 + 按钮组
            CharacterIntroPanel(
                character.displayIntro(),
                (character.currentStarDream != null || character.starDreamEvent != null),
                onDetailClick,
                onChatClick,
                onContinueStarDreamClick,
                modifier = Modifier
            )
        }
    }
}

/**
 * Must be called from a coroutine, here the strip's LaunchedEffect. It reads layoutInfo as last
 * measured when it runs and either jumps to an off-screen target or nudges a partly visible one
 * fully into the viewport. All offsets are in pixels.
 */
suspend fun adjustLazyRowItemIntoViewIfNeeded(listState: LazyListState, targetIndex: Int) {
    val layoutInfo = listState.layoutInfo
    val targetVisible = layoutInfo.visibleItemsInfo.find { it.index == targetIndex }

    // No visible item has this index: either the target is off screen or it is -1.
    if (targetVisible == null) {
        // 目标 item 不可见，直接跳转
        if (layoutInfo.visibleItemsInfo.isNotEmpty()) {
            // Bounds of the visible run of indices. A target outside them is jumped to with
            // scrollToItem, which brings it to the leading edge.
            val firstVisible = layoutInfo.visibleItemsInfo.minOf { it.index }
            val lastVisible = layoutInfo.visibleItemsInfo.maxOf { it.index }

            if (targetIndex >= 0 && (targetIndex < firstVisible || targetIndex > lastVisible)) {
                // A -1 target matches no item and leaves the scroll position as it is.
                listState.scrollToItem(targetIndex.coerceAtLeast(0))
            }
        }
    } else {
        // 目标 item 可见，进行越界校准
        val itemEnd = targetVisible.offset + targetVisible.size
        val viewportEnd = layoutInfo.viewportEndOffset
        val offset = targetVisible.offset
        val viewportStart = layoutInfo.viewportStartOffset

        // A visible target may still be clipped at either end. If neither end is clipped, no
        // scroll is issued.
        if (itemEnd > viewportEnd || offset < viewportStart) {
            // Runs as a scroll mutation at Default priority, so it goes through the list state's
            // mutation handling rather than setting the position directly.
            listState.scroll(MutatePriority.Default) {
                if (itemEnd > viewportEnd) {
                    // Positive delta moves content left by the overflow. For example, offset 300
                    // and size 226 against a viewport end of 480 give itemEnd 526 and a scroll of
                    // 46.
                    scrollBy((itemEnd - viewportEnd).toFloat())
                } else if (offset < viewportStart) {
                    // Negative delta moves content right by the amount the item starts before the
                    // viewport. The else-if means only the right-edge case is handled when both
                    // ends overflow.
                    scrollBy((offset - viewportStart).toFloat())
                }
            }
        }
    }
}

/**
 * Null expanded id: every card is collapsed and the adjust call receives -1.
 */
@Composable
@Preview(showBackground = true, backgroundColor = 0xFF111111, name = "全部收起")
private fun CityRegionCharacterStripCompactPreview() {
    CityRegionCharacterStrip(
        characters = sampleCharacters,
        expandedCharacterId = null,
        onCharacterClick = {},
        onDetailClick = {},
        onChatClick = {},
        onContinueStarDreamClick = {}
    )
}

/**
 * Expands id 2, which has no star dream, so the panel shows the chat label.
 */
@Composable
@Preview(showBackground = true, backgroundColor = 0xFF111111, name = "第2张展开")
private fun CityRegionCharacterStripExpandedPreview() {
    CityRegionCharacterStrip(
        characters = sampleCharacters,
        expandedCharacterId = 2L,
        onCharacterClick = {},
        onDetailClick = {},
        onChatClick = {},
        onContinueStarDreamClick = {}
    )
}

/**
 * Expands id 1, which has a currentStarDream, so the card shows the badge and the continue button.
 */
@Composable
@Preview(showBackground = true, backgroundColor = 0xFF111111, name = "带星梦角色展开")
private fun CityRegionCharacterStripStarDreamPreview() {
    CityRegionCharacterStrip(
        characters = sampleCharacters,
        expandedCharacterId = 1L,
        onCharacterClick = {},
        onDetailClick = {},
        onChatClick = {},
        onContinueStarDreamClick = {}
    )
}

/**
 * Ids 1 and 3 carry a currentStarDream and ids 2 and 4 do not, so the previews exercise both badge
 * states. No sample sets a starDreamEvent.
 */
private val sampleCharacters = listOf(
    RegionCharacter(
        id = 1L,
        nickname = "林婉儿",
        introduction = "天性活泼开朗的少女，喜欢探险和结交朋友，对未知世界充满好奇。",
        currentStarDream = RoleCurrentStarDream(eventId = "evt_001", title = "星梦·春"),
    ),
    RegionCharacter(
        id = 2L,
        nickname = "墨渊上神",
        introduction = "上古神祇，性情淡泊却心怀天下。在漫长的岁月中守护着这片大陆。",
        currentStarDream = null,
    ),
    RegionCharacter(
        id = 3L,
        nickname = "白月初",
        introduction = "神秘的东方术士，精通符咒与阵法。外表冷酷内心温柔。",
        currentStarDream = RoleCurrentStarDream(eventId = "evt_003", title = "星梦·秋"),
    ),
    RegionCharacter(
        id = 4L,
        nickname = "云韵",
        introduction = "云岚宗少宗主，天资卓越，剑术无双，肩负宗门复兴使命。",
        currentStarDream = null,
    ),
)
