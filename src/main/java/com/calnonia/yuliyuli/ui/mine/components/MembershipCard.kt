/*
 * Renders the membership card on the My page and picks one of three layouts from the summary's
 * effective status: active (1), expired (2), or not subscribed for null or any other value. The
 * active layout shows the title, an optional expiry badge, the remaining count and, when a daily
 * claim is available, a claim button and hint. The expired layout first turns the frozen count
 * plus a clear time or a days-left value into a ClearState, or into no state at all, and then
 * ExpiredMemberSubtitleText renders that state as a subtitle. Every layout sends taps on any part
 * of the card to the single onCardClick callback.
 */
package com.calnonia.yuliyuli.ui.mine.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.calnonia.yuliyuli.R
import com.calnonia.yuliyuli.XinyuApplication
import com.calnonia.yuliyuli.data.bean.MemberSummary
import com.calnonia.yuliyuli.member.manager.currentServerTime
import app.ui.theme.ColorPalette

/**
 * My 页会员卡片：按 effectiveStatus 展示激活（1）、过期（2）或未开通样式。
 * - 过期：根据 frozen_clear_time 与冻结条数，展示倒计时文案或冻结文案，或都不展示。
 */
@Composable
fun MembershipCard(
    summary: MemberSummary?,
    onCardClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // A null summary gives a null status here, so it lands in the else branch together with any
    // status other than 1 or 2.
    when (summary?.getEffectiveStatus()) {
        1 -> MembershipActiveCard(summary = summary, onCardClick = onCardClick, modifier = modifier)
        // The !! cannot fail, because a non-null status of 2 can only come from a non-null
        // summary.
        2 -> MembershipExpiredCard(summary = summary!!, onCardClick = onCardClick, modifier = modifier)
        else -> MembershipInactiveCard(
            onCardClick = onCardClick,
            modifier = modifier,
        )
    }
}

@Composable
private fun MembershipInactiveCard(
    onCardClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .roundCorners(12f)
            .clickable(onClick = onCardClick),
        shape = RoundedCornerShape(12.dp),
        color = Color(0xFF1C1C1C),
    ) {
       // The carousel is given three fixed preview drawables and takes no data from the summary,
       // so this card looks the same for every user.
       SimpleCarousel(images = listOf(R.drawable.gold_bg_preview, R.drawable.mine_member_bg2_preview, R.drawable.mine_member_bg3_preview))
    }
}

@Preview(showBackground = true, backgroundColor = 0xFF0F0F0F)
@Composable
private fun MembershipInactiveCardPreview() {
    Box(Modifier.fillMaxWidth().background(ColorPalette.PageBackground).padding(16.dp)) {
        MembershipInactiveCard(onCardClick = {})
    }
}

@Composable
private fun MembershipActiveCard(
    summary: MemberSummary,
    onCardClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // A blank expireTime counts as missing, so neither an empty badge nor an empty format argument
    // is ever produced.
    val expireTime = summary.expireTime?.takeIf { it.isNotBlank() }
    // stringResource is only called when a non-blank expiry exists; otherwise expireLabel stays
    // null and the badge further down is skipped.
    val expireLabel = expireTime?.let { stringResource(R.string.mine_vip_expire, it) }
    // The conversation count is preferred, then the SMS count, and 0 is shown when both are null,
    // so the number text is never "null".
    val displaySmsNum = summary.remainingConversationCount
        ?: summary.remainingSmsCount
        ?: 0
    // A server-provided statusText takes priority over the local default title.
    val cardTitle = summary.statusText ?: stringResource(R.string.mine_vip_title)
    val claimAvailable = summary.dailyClaimAvailable
    // May be null; the button falls back to the localized default label when it is.
    val buttonLabel = summary.dailyClaimButtonText

    // The outer Box carries the click handler, so taps on the title, the count or the claim button
    // below all go to onCardClick.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 120.dp)
            .clip(RoundedCornerShape(8.dp))
            .clickable { onCardClick() },
    ) {
        // matchParentSize makes the background image follow the size set by the Column instead of
        // setting the card's height itself, and Crop fills that area.
        Image(
            painter = painterResource(id = R.drawable.icon_mine_vip_bg),
            contentDescription = null,
            modifier = Modifier.matchParentSize(),
            contentScale = ContentScale.Crop,
        )
        Column(modifier = Modifier.fillMaxWidth().heightIn(min = 120.dp)) {
            Row(
                modifier = Modifier.fillMaxWidth(),
            ) {
                // weight(1f) lets the title row take all width left over by the expiry badge,
                // which keeps the badge at the right edge and cuts a long title to one line with
                // an ellipsis.
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 12.dp, top = 10.dp, end = 8.dp),
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.mine_ic_vip_title),
                        contentDescription = null,
                        modifier = Modifier.size(42.dp),
                    )
                    Spacer(modifier = Modifier.width(6.dp))
                    Text(
                        text = cardTitle,
                        color = Color.White,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
                if (expireLabel != null) {
                    // Only the top-end and bottom-start corners are rounded, so the badge follows
                    // the card's clipped top-right corner.
                    Surface(
                        shape = RoundedCornerShape(topStart = 0.dp, topEnd = 8.dp, bottomEnd = 0.dp, bottomStart = 8.dp),
                        color = Color.Black.copy(alpha = 0.2f),
                    ) {
                        Text(
                            text = expireLabel,
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.height(12.dp))
            // Bottom alignment keeps the claim button on the baseline area of the large count
            // instead of centring it against the two-line label.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 12.dp, end = 12.dp, bottom = 12.dp),
                verticalAlignment = Alignment.Bottom,
            ) {
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = stringResource(R.string.mine_vip_sms_remaining),
                        color = Color.White.copy(alpha = 0.75f),
                        fontSize = 12.sp,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                    Spacer(modifier = Modifier.height(2.dp))
                    Row(modifier = Modifier.fillMaxWidth()) {
                        // The count and its unit are separate Texts, and the unit's 12dp top
                        // padding pushes it down beside the 32sp number.
                        Text(
                            text = "$displaySmsNum",
                            color = Color.White,
                            fontSize = 32.sp,
                            fontWeight = FontWeight.Bold,
                            maxLines = 1,
                            lineHeight = 40.sp,
                        )
                        Text(
                            text = stringResource(R.string.mine_vip_sms_tiao),
                            modifier = Modifier.padding(start = 4.dp, top = 12.dp),
                            color = Color.White.copy(alpha = 0.75f),
                            fontSize = 12.sp,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                        )
                    }
                }

                // Comparing with == true treats a null dailyClaimAvailable the same as false.
                if (claimAvailable==true) {
                    // The button Box has no click handler of its own, so tapping it fires the
                    // card's onCardClick.
                    Box(modifier = Modifier
                        .padding(end = 8.dp)
                        .roundCorners(8f)
                        .background(ColorPalette.Accent)
                        .padding(horizontal = 12.dp, vertical = 6.dp))
                    {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Text(
                                text = buttonLabel ?: stringResource(R.string.mine_vip_go_claim),
                                color = Color.White,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Medium,
                            )
                            Spacer(modifier = Modifier.width(4.dp))
                            Image(
                                painter = painterResource(id = R.drawable.common_ic_button_nav_arrow_right),
                                contentDescription = null,
                                modifier = Modifier.size(14.dp),
                            )
                        }
                    }
                }
            }
        }
        // This hint is drawn in the outer Box rather than in the Column, so it overlays the card
        // at the bottom-end corner, lifted 54dp from the bottom edge; it uses the same
        // availability check as the button.
        if (claimAvailable==true) {
            Row(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(end = 20.dp, bottom = 54.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A radius of 999 on a 5dp box makes the indicator a circle.
                Box(
                    modifier = Modifier
                        .size(5.dp)
                        .roundCorners(999f)
                        .background(ColorPalette.Indicator),
                )
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text = stringResource(R.string.mine_vip_can_claim_today),
                    color = Color.White.copy(alpha = 0.55f),
                    fontSize = 12.sp,
                    maxLines = 1,
                )
            }
        }
    }
}

@Preview(showBackground = true, backgroundColor = 0xFF0F0F0F)
@Composable
private fun MembershipActiveCardPreview() {
    Box(Modifier.fillMaxWidth().background(ColorPalette.PageBackground).padding(16.dp)) {
        val previewSummary = MemberSummary(
            expireTime = "2026-06-30",
            status = 1,
            statusText = "会员",
            summaryText = "今日剩余 380 条",
            remainingSmsCount = 380,
            dailyClaimAvailable = true,
            dailyClaimButtonText = "立即领取",
        )
        MembershipActiveCard(summary = previewSummary, onCardClick = {})
    }
}

@Composable
private fun MembershipExpiredCard(
    summary: MemberSummary,
    onCardClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // A count of zero or less leads to no subtitle at all, whatever the clear time says.
    val frozenCount = summary.getEffectiveFrozenCount()
    val frozenClearTimeMs = summary.frozenClearTimeMs
    val application = XinyuApplication.instance
    // All remaining time is measured against this value, not against the device clock.
    val nowMs = currentServerTime()
    val frozenDaysLeft = summary.getEffectiveFrozenDaysLeft()
    // Cases in order: no frozen items gives null; a missing or non-positive clear time uses
    // frozenDaysLeft, showing a countdown if it is 0..7 and frozen-only otherwise; a clear time
    // already reached gives null; otherwise the whole days remaining decide, with 0..7 giving a
    // countdown and anything larger giving frozen-only.
    val showClearCountdown: ClearState? = if (frozenCount <= 0) {
        null
    } else {
        val clearTime = frozenClearTimeMs
        if (clearTime == null || clearTime <= 0L) {
            // Any value outside 0..7, negative ones included, falls back to the frozen-only text
            // rather than being dropped.
            val days = frozenDaysLeft.takeIf { it in 0..7 }
            if (days != null) ClearCountdownState(frozenCount, days) else FrozenOnlyState(frozenCount)
        } else {
            val diffMs = clearTime - nowMs
            if (diffMs <= 0L) {
                null
            } else {
                // 86,400,000 ms in one day.
                val msPerDay = 24L * 60L * 60L * 1000L
                // Subtracting 1 ms before dividing means an exact multiple of a day counts one
                // fewer. For example, diffMs = 86,400,000 gives 0 days, diffMs = 86,400,001 gives
                // 1, and 2.5 days gives 2. Since diffMs is at least 1 here, days is never
                // negative.
                val days = ((diffMs - 1L) / msPerDay)
                    .coerceAtMost(Int.MAX_VALUE.toLong())
                    .toInt()
                if (days in 0..7) {
                    ClearCountdownState(frozenCount, days)
                } else {
                    FrozenOnlyState(frozenCount)
                }
            }
        }
    }

    Surface(
        modifier = modifier
            .fillMaxWidth()
            .roundCorners(12f)
            .clickable(onClick = onCardClick),
        shape = RoundedCornerShape(12.dp),
        color = Color(0xFF1E1C24),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 14.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The weighted Box keeps the chevron at the right edge even when there is no subtitle
            // and the Box is empty.
            Box(modifier = Modifier.weight(1f)) {
                if (showClearCountdown != null) {
                    ExpiredMemberSubtitleText(
                        state = showClearCountdown,
                    )
                }
            }
            Spacer(modifier = Modifier.width(8.dp))
            Icon(
                imageVector = Icons.Filled.ChevronRight,
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = Color.White.copy(alpha = 0.55f),
            )
        }
    }
}

/**
 * Because the interface is sealed, the when in ExpiredMemberSubtitleText needs no else branch, and
 * any new state must be handled there before the code compiles.
 */
private sealed interface ClearState
private data class FrozenOnlyState(val count: Int) : ClearState
private data class ClearCountdownState(val count: Int, val days: Int) : ClearState

@Composable
private fun ExpiredMemberSubtitleText(
    state: ClearState,
) {
    when (state) {
        is FrozenOnlyState -> {
            Text(
                text = stringResource(R.string.mine_vip_frozen_subtitle_you_have, state.count),
                color = Color.White.copy(alpha = 0.55f),
                fontSize = 12.sp,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
        }
        is ClearCountdownState -> {
            // The count and the day count are formatted separately, so the two parts can be styled
            // differently in the annotated string.
            val frozenLine = stringResource(R.string.mine_vip_frozen_subtitle_count, state.count)
            val daysLine = stringResource(R.string.mine_vip_frozen_clear_countdown, state.days)
            val annotated = buildAnnotatedString {
                // The separator is placed inside the dimmed span, so only the countdown text gets
                // the accent colour.
                withStyle(style = SpanStyle(color = Color.White.copy(alpha = 0.55f))) {
                    append(frozenLine)
                    append(" · ")
                }
                withStyle(style = SpanStyle(color = ColorPalette.Accent)) {
                    append(daysLine)
                }
            }
            Text(
                text = annotated,
                fontSize = 12.sp,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}

@Preview(showBackground = true, backgroundColor = 0xFF0F0F0F)
@Composable
private fun MembershipExpiredCardWithCountdownPreview() {
    Box(Modifier.fillMaxWidth().background(ColorPalette.PageBackground).padding(16.dp)) {
        // The clear time is 604,800,000 ms ahead. With no clock difference, (604,800,000 − 1) /
        // 86,400,000 = 6, which is within 0..7, so the countdown subtitle shows 6.
        val previewSummary = MemberSummary(
            status = 2,
            statusText = "会员已过期",
            frozenConversationCount = 680,
            frozenClearTimeMs = System.currentTimeMillis() + 604_800_000L,
            renewButtonText = "立即续订",
        )
        MembershipExpiredCard(summary = previewSummary, onCardClick = {})
    }
}

@Preview(showBackground = true, backgroundColor = 0xFF0F0F0F)
@Composable
private fun MembershipExpiredCardFrozenOnlyPreview() {
    Box(Modifier.fillMaxWidth().background(ColorPalette.PageBackground).padding(16.dp)) {
        // The clear time is 777,600,000 ms ahead, and (777,600,000 − 1) / 86,400,000 = 8, which is
        // above 7, so only the frozen-count subtitle appears.
        val previewSummary = MemberSummary(
            status = 2,
            statusText = "会员已过期",
            frozenConversationCount = 680,
            frozenClearTimeMs = System.currentTimeMillis() + 777_600_000L,
            renewButtonText = "立即续订",
        )
        MembershipExpiredCard(summary = previewSummary, onCardClick = {})
    }
}

@Preview(showBackground = true, backgroundColor = 0xFF0F0F0F)
@Composable
private fun MembershipExpiredCardFrozenAfterSevenDaysPreview() {
    Box(Modifier.fillMaxWidth().background(ColorPalette.PageBackground).padding(16.dp)) {
        // 距清零超过 7 天：仅展示冻结条数文案
        val previewSummary = MemberSummary(
            status = 2,
            statusText = "会员已过期",
            frozenConversationCount = 680,
            frozenClearTimeMs = System.currentTimeMillis() + 777_600_000L,
            renewButtonText = "立即续订",
        )
        // The summary uses the same 777,600,000 ms offset as the frozen-only preview, so it traces
        // to 8 days and the frozen-only subtitle.
        MembershipExpiredCard(summary = previewSummary, onCardClick = {})
    }
}
