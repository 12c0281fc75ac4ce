/*
 * Renders the trial-membership page from a TrialMemberState: TrialMemberScreen picks a full-screen
 * spinner, an empty dark background, a retry panel or the full trial layout. The trial layout
 * stacks a character header, a scrollable benefits card, a highlighted first-time bonus card, a
 * call-to-action button and an agreement line at fixed vertical offsets inside one Box. Every
 * tappable part goes through pressEffect, which drops repeat taps for half a second after a
 * handled one. The bonus card styles the spans marked with double braces in its text, and the
 * benefits card draws its own scroll thumb from the card's ScrollState.
 */
package com.calnonia.yuliyuli.ui.member

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calnonia.yuliyuli.R
import com.calnonia.yuliyuli.ui.widgets.view.CoilCacheAsyncImage
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import member.model.MemberBenefit
import app.ui.theme.ColorPalette
import app.ui.theme.XinYuTheme

/**
 * Page background shared by the loading, fallback, load-failed and trial layouts.
 */
private val backgroundColor = Color(0xFF111114)
private val benefitsTitleColor = Color(0xFFF8F5FF)
private val benefitRowTitleColor = Color(0xFFF5F2FA)
private val benefitRowDescColor = Color(0xFF9A91AE)
private val headerArcStartColor = Color(0xFF453876)
private val headerArcEndColor = Color(0xFF8128FF)
private val ctaStartColor = Color(0xFF792BFF)
private val ctaEndColor = Color(0xFF8B2BFF)
private val firstBenefitStartColor = Color(0xFF7E2CFF)
private val firstBenefitEndColor = Color(0xFFFF2756)
internal val highlightColor = Color(0xFFBE2AAB)

/**
 * Used as the benefits card's height and, plus 15 dp, as the height of the header box that clips
 * the gradient panel behind that card, so changing it moves both.
 */
private val cardWidth = 344.dp
/**
 * Used as the height of the rotated gradient panel in TrialMemberHeader.
 */
private val arcRotation = 354.dp

/**
 * Sample data used only by the trial preview. Because benefitText is not blank,
 * TrialFirstBenefitCard shows it as is and the three numeric bonuses are not used for the text;
 * the double-braced numbers become the bold spans.
 */
private val defaultTrialBenefit = TrialBenefits(
    conversationBonus = 200,
    starDreamBonus = 10,
    shellBonus = 50,
    benefitText = "额外赠送{{200}}对话点、{{10}}次星梦免费体验、{{50}}贝壳（通用货币）"
)

/**
 * Preview-only benefit list; the last three entries have empty descriptions, which TrialBenefitRow
 * still passes to its second Text.
 */
private val trialBenefitItems = listOf(
    MemberBenefit("quota", "每日30条免费对话", "首次开通当日额外赠送200条"),
    MemberBenefit("preset", "会员专属星梦预设", "首次开通额外赠送10次免费体验"),
    MemberBenefit("shell", "首次开通额外赠送50贝壳", "通用货币，开通即到账"),
    MemberBenefit("fresh", "角色每日发布新鲜事", "", ),
    MemberBenefit("memory", "角色记忆你们每一刻", "", ),
    MemberBenefit("proactive", "角色会主动联系你", "", )
)

/**
 * Click without indication; after a handled click further clicks are ignored for 500 ms.
 */
@Composable
private inline fun Modifier.pressEffect(
    noinline enabled: () -> Boolean = { true },
    noinline onClick: () -> Unit
): Modifier {
    // Remembered without keys, so the lock, scope and interaction source survive recomposition and
    // belong to this one call site; each modified element gets its own lock.
    val canClick = remember { AtomicBoolean(true) }
    val scope = remember { CoroutineScope(Dispatchers.Main) }
    val interactionSource = remember { MutableInteractionSource() }
    return clickable(
        interactionSource = interactionSource,
        indication = null,
        onClick = {
            if (enabled() && canClick.compareAndSet(true, false)) {
                // onClick runs before the delay starts, so the 500 ms window counts from the
                // handled tap; for example, taps at 0, 200 and 600 ms run onClick at 0 and 600
                // only.
                onClick()
                scope.launch {
                    delay(500L)
                    canClick.set(true)
                }
            }
        }
    )
}

@Composable
fun TrialMemberScreen(
    state: TrialMemberState,
    onPrimaryClick: () -> Unit,
    onTermsClick: () -> Unit,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier
) {
    // None and Subscribe both show only the empty background; LoadFailed is the only state that
    // wires onRetry, and only Trial uses onPrimaryClick and onTermsClick.
    when (state) {
        TrialMemberState.Loading -> TrialMemberLoading(modifier)

        TrialMemberState.None -> TrialMemberFallback(modifier)

        TrialMemberState.Subscribe -> TrialMemberFallback(modifier)

        TrialMemberState.LoadFailed -> TrialMemberLoadFailed(onRetry, modifier)

        is TrialMemberState.Trial -> TrialMemberTrial(
            benefits = state.benefits,
            benefitItems = state.benefitItems,
            trialDays = state.trialDays,
            trialCtaText = state.trialCtaText,
            characterName = state.characterName,
            heroImageUrl = state.heroImageUrl,
            isTrialButtonEnabled = state.isTrialButtonEnabled,
            onPrimaryClick = onPrimaryClick,
            onTermsClick = onTermsClick,
            modifier = modifier
        )
    }
}

@Composable
private fun TrialAgreement(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Both strings are joined into one annotated text; only the colour differs between prefix and
    // link.
    val prefix = stringResource(R.string.member_trial_agree_prefix)
    val link = stringResource(R.string.member_trial_agree_link)
    val normalStyle = SpanStyle(
        color = ColorPalette.SwatchE,
        fontSize = 11.sp
    )
    val linkStyle = SpanStyle(
        color = Color.White,
        fontSize = 11.sp
    )
    val annotated = buildAnnotatedString {
            withStyle(normalStyle) { append(prefix) }
            withStyle(linkStyle) { append(link) }
        }

    // The press handler sits on the whole Text, so tapping the prefix also calls onClick, not only
    // the link span.
    Text(
        text = annotated,
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 6.dp)
            .pressEffect(onClick = onClick),
        textAlign = TextAlign.Center,
        lineHeight = 16.sp
    )
}

@Composable
private fun TrialBenefitRow(
    iconRes: Int,
    title: String,
    description: String
) {
    Row(
        verticalAlignment = Alignment.Top,
        modifier = Modifier
                .padding(bottom = 13.dp)
    ) {
        // The same 10 dp icon on each row; the 5 dp top padding moves it down toward the first
        // line of the 21 sp title.
        Image(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier
                .padding(top = 5.dp, end = 12.dp)
                .size(10.dp)
        )
        // weight(1f) lets long titles and descriptions wrap in the space left after the icon
        // instead of pushing the row wider.
        Column(
            modifier = Modifier.weight(1f),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = title,
                color = benefitRowTitleColor,
                fontSize = 15.sp,
                fontWeight = FontWeight.SemiBold,
                lineHeight = 21.sp
            )
            Text(
                text = description,
                color = benefitRowDescColor,
                fontSize = 12.sp,
                lineHeight = 18.sp
            )
        }
    }
}

@Composable
private fun TrialBenefitsCard(
    list: List<MemberBenefit>,
    modifier: Modifier = Modifier
) {
    // Created here so the scrolling column and TrialBenefitsScrollIndicator read the same state.
    val scrollState = rememberScrollState()
    // Fixed height (cardWidth) with rounded clipping; the background image is stretched with
    // FillBounds to whatever size the Box measures.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 11.dp)
            .height(cardWidth)
            .clip(RoundedCornerShape(13.dp)),
        contentAlignment = Alignment.TopStart
    ) {
        Image(
            painter = painterResource(R.drawable.common_ic_member_card_bg),
            contentDescription = null,
            modifier = Modifier.matchParentSize(),
            contentScale = ContentScale.FillBounds
        )
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 28.dp, top = 21.dp, end = 24.dp, bottom = 8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.member_trial_benefits_title),
                color = benefitsTitleColor,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 24.sp
            )
            Spacer(modifier = Modifier.height(14.dp))
            // weight(1f) gives the scroll area all the height left after the title and the 14 dp
            // spacer, so a longer list scrolls instead of growing the card.
            Box(
                modifier = Modifier
                    .weight(1f)
            ) {
                // The 8 dp end padding leaves room for the 3 dp thumb drawn at the right edge of
                // the same Box.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(end = 8.dp)
                        .verticalScroll(scrollState),
                    horizontalAlignment = Alignment.Start
                ) {
                    // Every row gets the same star icon; only the title and description come from
                    // the item.
                    list.forEach { b ->
                        TrialBenefitRow(R.drawable.common_ic_litter_star, b.title, b.description)
                    }
                }

                // Declared after the column, so it draws on top of it.
                TrialBenefitsScrollIndicator(
                    scrollState = scrollState,
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .width(3.dp)
                        .fillMaxHeight()
                )
            }
        }
    }
}

@Composable
private fun TrialBenefitsScrollIndicator(
    scrollState: ScrollState,
    modifier: Modifier = Modifier
) {
    // Nothing is drawn when the content fits (maxValue 0) or before layout (viewport 0); this also
    // keeps the divisions below from dividing by zero. These values are Compose state, so reading
    // them here recomposes the indicator when they change.
    if (scrollState.maxValue <= 0 || scrollState.viewportSize <= 0) return

    // Thumb height follows the visible share of the content, its top the scroll progress.
    val onDraw = remember<DrawScope.() -> Unit>(scrollState) {
        {
            // Worked example: viewport 300 px and maxValue 200 give content 500; on a 300 px tall
            // canvas the thumb is 300*300/500 = 180 px, and at value 100 its top is
            // (300-180)*100/200 = 60, halfway down its travel.
            val contentHeight = scrollState.viewportSize + scrollState.maxValue.toFloat()
            val thumbHeight = size.height * scrollState.viewportSize / contentHeight
            val thumbTop = (size.height - thumbHeight) * scrollState.value / scrollState.maxValue
            // A corner radius of half the width rounds the thumb's ends into a pill.
            drawRoundRect(
                color = highlightColor,
                topLeft = Offset(0f, thumbTop),
                size = Size(size.width, thumbHeight),
                cornerRadius = CornerRadius(size.width / 2f)
            )
        }
    }

    // The draw lambda reads scrollState.value only while drawing, so scrolling redraws the thumb
    // without recomposing.
    Canvas(modifier = modifier, onDraw = onDraw)
}

@Composable
private fun TrialCtaButton(
    ctaText: String,
    trialDays: Int,
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // pressEffect gets a lambda over enabled, so taps are ignored while the button is disabled.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(50.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(
                brush = Brush.horizontalGradient(
                    colors = listOf(ctaStartColor, ctaEndColor)
                )
            )
            .pressEffect(enabled = { enabled }, onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        // Disabled doubles as a busy state: a white spinner replaces the label.
        if (enabled) {
            // A blank ctaText falls back to the formatted resource with trialDays; the trial
            // preview passes empty text and 3 days, so it shows that resource formatted with 3.
            val text = if (ctaText.isNotBlank()) ctaText else stringResource(R.string.member_trial_cta, trialDays)
            Text(
                text = text,
                color = Color.White,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )
        } else {
            CircularProgressIndicator(
                modifier = Modifier.size(22.dp),
                color = Color.White,
                strokeWidth = 2.dp
            )
        }
    }
}

@Composable
private fun TrialFirstBenefitCard(
    benefit: TrialBenefits,
    modifier: Modifier = Modifier
) {
    // The outer Box is 10 dp taller than the gradient card to make room for the pointer triangle
    // drawn under it.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(82.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Box(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .fillMaxWidth()
                .height(72.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(
                    brush = Brush.horizontalGradient(
                        colors = listOf(firstBenefitStartColor, firstBenefitEndColor)
                    )
                )
        ) {
            // The 94 dp end padding keeps the text out of most of the right-hand area where the
            // 104 dp gift image sits; the image is declared later and draws over the column.
            Column(
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(start = 25.dp, end = 94.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.member_trial_first_benefit_title),
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                    lineHeight = 21.sp
                )
                val normalColor = Color.White.copy(alpha = 0.9f)
                val bonusColor = Color.White
                // ifBlank is inline, so calling the composable stringResource in its lambda is
                // allowed; the resource is used only when benefitText is blank and is formatted
                // with the three bonuses in order.
                val raw = benefit.benefitText.ifBlank {
                    stringResource(R.string.member_trial_first_benefit_desc, benefit.conversationBonus, benefit.starDreamBonus, benefit.shellBonus)
                }
                // Text between "{{" and "}}" is shown bold; an unclosed "{{" is kept as plain text.
                val annotated = buildAnnotatedString {
                        // Scans raw from i, dropping the markers. Example: 'a{{5}}b' gives start
                        // 1, plain 'a', end 4, bold '5', then i becomes 6 and the remaining 'b' is
                        // added as plain text.
                        var i = 0
                        while (i < raw.length) {
                            val start = raw.indexOf("{{", i)
                            // No further marker: the rest is appended and the loop ends; an empty
                            // raw skips the loop and yields empty text.
                            if (start == -1) {
                                withStyle(SpanStyle(color = normalColor)) {
                                    append(raw.substring(i))
                                }
                                break
                            }
                            // Skipped when a marker starts right at i, as with back-to-back spans,
                            // so no empty plain span is added.
                            if (start > i) {
                                withStyle(SpanStyle(color = normalColor)) {
                                    append(raw.substring(i, start))
                                }
                            }
                            // The search for the closing pair starts after the opening pair, so
                            // '{{}}' yields an empty bold span instead of matching overlapping
                            // braces.
                            val end = raw.indexOf("}}", start + 2)
                            // Example: 'x{{7' appends 'x' as plain text, then '{{7' as plain text
                            // with the markers kept.
                            if (end == -1) {
                                withStyle(SpanStyle(color = normalColor)) {
                                    append(raw.substring(start))
                                }
                                break
                            }
                            withStyle(SpanStyle(
                                color = bonusColor,
                                fontWeight = FontWeight.Bold
                            )
                            ) {
                                append(raw.substring(start + 2, end))
                            }
                            // Jumps past '}}' so the closing braces are not shown.
                            i = end + 2
                        }
                    }

                Text(
                    text = annotated,
                    fontSize = 12.sp,
                    lineHeight = 17.sp
                )
            }

            // Drawn after the text column at 0.58 alpha, so it sits over any text that reaches it.
            Image(
                painter = painterResource(R.drawable.ic_member_first_success_gift),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .size(width = 104.dp, height = 86.dp)
                    .alpha(0.58f),
                contentScale = ContentScale.Fit
            )
        }

        // A 24 by 10 dp triangle placed at y 70 spans 70 to 80 dp, overlapping the 72 dp card by 2
        // dp so no gap shows, and stays inside the 82 dp outer Box.
        Canvas(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .offset(y = 70.dp)
                .size(width = 24.dp, height = 10.dp),
            onDraw = {
                val path = Path().apply {
                    // Top edge across the full width and apex at bottom centre, so it points down.
                    moveTo(0f, 0f)
                    lineTo(size.width, 0f)
                    lineTo(size.width / 2f, size.height)
                    close()
                }
                drawPath(path, color = firstBenefitStartColor)
            }
        )
    }
}

@Composable
private fun TrialMemberFallback(modifier: Modifier = Modifier) {
    // Only the background; no content or callbacks.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(backgroundColor)
    )
}

@Composable
private fun TrialMemberHeader(
    characterName: String,
    heroImageUrl: String,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(350.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Starts at y 122, the same offset TrialMemberTrial gives the benefits card, so the panel
        // sits behind that card; clipToBounds trims the rotated panel to this box.
        Box(
            modifier = Modifier
                .offset(y = 122.dp)
                .fillMaxWidth()
                .height(cardWidth + 15.dp)
                .clipToBounds(),
            contentAlignment = Alignment.TopStart
        ) {

            // Shifted 20 dp right and 13 dp up, then rotated 5 degrees counter-clockwise about its
            // centre, so its edges run at an angle inside the clipping box.
            Box(
                modifier = Modifier
                    .offset(x = 20.dp, y = -13.dp)
                    .width(350.dp)
                    .height(arcRotation)
                    .rotate(-5f)
                    .background(
                        brush = Brush.verticalGradient(
                            colors = listOf(headerArcStartColor, headerArcEndColor)
                        ),
                        shape = RoundedCornerShape(5.dp)
                    )
            )
        }

        // Hero image area, 176 by 224 dp, pinned to the top right.
        Box(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .offset(x = -13.dp, y = 18.dp)
                .width(176.dp)
                .height(224.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // A blank URL falls back to the bundled role image, so the area still shows a picture
            // without a URL.
            if (heroImageUrl.isNotBlank()) {
                CoilCacheAsyncImage(
                    imageUrl = heroImageUrl,
                    modifier = Modifier.fillMaxSize(),
                    scale = ContentScale.Crop
                )
            } else {
                Image(
                    painter = painterResource(R.drawable.icon_role_header),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
            }
        }

        // Declared last, so the name draws above the panel and the image.
        MemberCharacterStoryHeader(
            characterName = characterName,
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(start = 13.dp, top = 46.dp)
        )
    }
}

@Composable
private fun TrialMemberLoadFailed(
    onRetry: () -> Unit,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(backgroundColor),
        contentAlignment = Alignment.Center
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.member_trial_load_failed),
                color = Color.White.copy(alpha = 0.85f),
                fontSize = 14.sp
            )
            Spacer(modifier = Modifier.height(16.dp))
            // The padding comes after pressEffect, so the 32 by 10 dp margin is part of the
            // tappable area, and taps within 500 ms of a handled one do not call onRetry again.
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(20.dp))
                    .background(
                        brush = Brush.horizontalGradient(
                            colors = listOf(ctaStartColor, ctaEndColor)
                        )
                    )
                    .pressEffect(onClick = onRetry)
                    .padding(horizontal = 32.dp, vertical = 10.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(R.string.member_trial_retry),
                    color = Color.White,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold
                )
            }
        }
    }
}

@Composable
private fun TrialMemberLoading(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(backgroundColor),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(color = ColorPalette.SwatchA)
    }
}

@Composable
private fun TrialMemberTrial(
    benefits: TrialBenefits,
    benefitItems: List<MemberBenefit>,
    trialDays: Int,
    trialCtaText: String,
    characterName: String,
    heroImageUrl: String,
    isTrialButtonEnabled: Boolean,
    onPrimaryClick: () -> Unit,
    onTermsClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Children draw in order: grid image, header, benefits card, then the bottom column, each
    // later one above the earlier.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(backgroundColor),
        contentAlignment = Alignment.TopStart
    ) {
        Image(
            painter = painterResource(R.drawable.common_bg_page_grid),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )

        // The insets padding makes every offset below count from the area between the system bars.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .navigationBarsPadding(),
            contentAlignment = Alignment.TopStart
        ) {
            TrialMemberHeader(characterName = characterName, heroImageUrl = heroImageUrl)
            // benefitItems from the state fill the scrolling list; the card's own 11 dp side
            // padding sets its width.
            TrialBenefitsCard(
                list = benefitItems,
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .offset(y = 122.dp)
            )

            // Fixed offset, not flow layout: the card at y 122 with height cardWidth (344 dp) ends
            // at 466 dp, leaving a 24 dp gap above this column, so this 490 dp must change with
            // the card.
            Column(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .fillMaxWidth()
                    .offset(y = 490.dp)
                    .padding(horizontal = 20.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // The whole TrialBenefits is passed in; a blank benefitText switches the card to
                // the resource text built from its bonus numbers.
                TrialFirstBenefitCard(benefits)
                Spacer(modifier = Modifier.height(12.dp))
                TrialCtaButton(
                    ctaText = trialCtaText,
                    trialDays = trialDays,
                    enabled = isTrialButtonEnabled,
                    onClick = onPrimaryClick
                )
                Spacer(modifier = Modifier.height(10.dp))
                // onTermsClick fires from a tap anywhere on the agreement line.
                TrialAgreement(onClick = onTermsClick)
            }
        }
    }
}

/**
 * Each preview renders one state on a 390 by 844 dp canvas inside the app theme with no-op
 * callbacks.
 */
@Preview(showBackground = true, widthDp = 390, heightDp = 844)
@Composable
private fun TrialMemberLoadingPreview() {
    XinYuTheme {
        TrialMemberScreen(
            state = TrialMemberState.Loading,
            onPrimaryClick = {},
            onTermsClick = {},
            onRetry = {}
        )
    }
}

@Preview(showBackground = true, widthDp = 390, heightDp = 844)
@Composable
private fun TrialMemberSubscribePreview() {
    XinYuTheme {
        TrialMemberScreen(
            state = TrialMemberState.Subscribe,
            onPrimaryClick = {},
            onTermsClick = {},
            onRetry = {}
        )
    }
}

/**
 * Uses the file's sample benefit data with an empty CTA text and URL, which shows both fallbacks:
 * the formatted CTA resource and the bundled header image.
 */
@Preview(showBackground = true, widthDp = 390, heightDp = 844)
@Composable
private fun TrialMemberTrialPreview() {
    XinYuTheme {
        TrialMemberScreen(
            state = TrialMemberState.Trial(
                benefits = defaultTrialBenefit,
                benefitItems = trialBenefitItems,
                trialDays = 3,
                trialCtaText = "",
                characterName = "芙宁娜",
                heroImageUrl = "",
                isTrialButtonEnabled = true
            ),
            onPrimaryClick = {},
            onTermsClick = {},
            onRetry = {}
        )
    }
}

@Preview(showBackground = true, widthDp = 390, heightDp = 844)
@Composable
private fun TrialMemberNonePreview() {
    // None renders the same empty background as Subscribe.
    XinYuTheme {
        TrialMemberScreen(
            state = TrialMemberState.None,
            onPrimaryClick = {},
            onTermsClick = {},
            onRetry = {}
        )
    }
}

@Preview(showBackground = true, widthDp = 390, heightDp = 844)
@Composable
private fun TrialMemberLoadFailedPreview() {
    // Shows the retry panel; with the no-op onRetry its button does nothing.
    XinYuTheme {
        TrialMemberScreen(
            state = TrialMemberState.LoadFailed,
            onPrimaryClick = {},
            onTermsClick = {},
            onRetry = {}
        )
    }
}

/** 头图左上角的角色名 */
@Composable
private fun MemberCharacterStoryHeader(characterName: String, modifier: Modifier = Modifier) {
    Text(text = characterName, modifier = modifier, color = Color.White, fontSize = 20.sp, fontWeight = FontWeight.SemiBold)
}
