/*
 * Stateless Compose pieces for the membership onboarding page: a header with fallbacks and a
 * benefit list, a selectable plan card, an auto-renewal hint, a divider before the existing-card
 * option and a terms line. Each takes plain values and callbacks and holds no state, so the caller
 * decides which plan is selected and what each click does. Text is white at varying alpha, and
 * AccentColor marks highlights.
 */
package com.calnonia.yuliyuli.ui.member.onboarding

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.ColorPalette
import com.calnonia.yuliyuli.R
import member.model.MemberBenefit

/** 页面顶部的渐变主色 */
internal val HighlightColor = Color(0xFF3A2A5C)

/** 强调色（链接、免费字样） */
internal val AccentColor: Color get() = ColorPalette.Accent

/** 页头：角色名、签名与会员权益 */
@Composable
internal fun MembershipHeader(title: String, subtitle: String, benefits: List<MemberBenefit>) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 16.dp)) {
        // Blank strings, not only empty ones, fall back to the default name and slogan resources,
        // so a title of spaces still shows the default.
        Text(title.ifBlank { stringResource(R.string.new_user_membership_default_name) }, color = Color.White, fontSize = 22.sp, fontWeight = FontWeight.SemiBold)
        Text(subtitle.ifBlank { stringResource(R.string.new_user_membership_default_slogan) }, color = Color.White.copy(alpha = 0.7f), fontSize = 13.sp)
        // With no benefits, neither the spacer nor the benefits title is drawn.
        if (benefits.isNotEmpty()) {
            Spacer(Modifier.height(12.dp))
            Text(stringResource(R.string.new_user_membership_benefits_title), color = Color.White, fontSize = 15.sp)
            benefits.forEach { benefit ->
                Text("· " + benefit.title, color = Color.White, fontSize = 13.sp, modifier = Modifier.padding(top = 6.dp))
                // Descriptions are optional for each benefit. A blank one adds no line, so items
                // can differ in height.
                if (benefit.description.isNotBlank()) {
                    Text(benefit.description, color = Color.White.copy(alpha = 0.6f), fontSize = 12.sp)
                }
            }
        }
    }
}

/** 套餐卡片：周期、价格、推荐角标；选中时描边 */
@Composable
internal fun PlanCard(row: MembershipOnboardingPlanRow, selected: Boolean, onClick: () -> Unit) {
    // clip comes before background, so the fill follows the 12dp corners. Unselected cards get a
    // 0dp transparent border, so only selection changes the outline. clickable comes before
    // padding, so the padded area also takes clicks.
    Column(
        Modifier.width(120.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(Color(0xFF1E1C24))
            .border(if (selected) 2.dp else 0.dp, if (selected) AccentColor else Color.Transparent, RoundedCornerShape(12.dp))
            .clickable(onClick = onClick)
            .padding(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The badge shows only on recommended rows.
        if (row.recommended) {
            Text(stringResource(R.string.new_user_membership_badge_recommended), color = AccentColor, fontSize = 11.sp)
        }
        Text(row.periodLabel, color = Color.White, fontSize = 14.sp)
        Text(row.priceLine, color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.SemiBold)
        // A null subline draws nothing.
        row.subline?.let { Text(it, color = Color.White.copy(alpha = 0.6f), fontSize = 11.sp) }
        // The flag and a non-null badge are both required. The view model sets the flag from a
        // non-blank badge.
        if (row.showDiscountBadge && row.discountBadge != null) {
            Text(row.discountBadge, color = AccentColor, fontSize = 11.sp)
        }
    }
}

/** 自动续费说明 */
@Composable
internal fun AutoRenewalHint(text: String, modifier: Modifier = Modifier) {
    Text(text, modifier = modifier, color = Color.White.copy(alpha = 0.5f), fontSize = 11.sp)
}

/** “已有会员卡”分隔线 */
@Composable
internal fun ExistingMemberDivider(modifier: Modifier = Modifier) {
    // The two dividers have equal weight, so the label stays centred and the lines fill the
    // remaining width on both sides.
    Row(modifier.fillMaxWidth().padding(horizontal = 20.dp), verticalAlignment = Alignment.CenterVertically) {
        HorizontalDivider(Modifier.weight(1f), color = Color.White.copy(alpha = 0.15f))
        Text(stringResource(R.string.new_user_membership_divider_has_card), Modifier.padding(horizontal = 8.dp), color = Color.White.copy(alpha = 0.5f), fontSize = 12.sp)
        HorizontalDivider(Modifier.weight(1f), color = Color.White.copy(alpha = 0.15f))
    }
}

/** 页脚条款：点击链接打开会员服务协议 */
@Composable
internal fun TermsLine(onLinkClick: (String) -> Unit) {
    // The prefix and the link are adjacent Texts centred as a group, and only the link is
    // clickable.
    Row(Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 8.dp), horizontalArrangement = androidx.compose.foundation.layout.Arrangement.Center) {
        Text(stringResource(R.string.new_user_membership_agree_prefix), color = Color.White.copy(alpha = 0.5f), fontSize = 11.sp)
        // A click passes a fixed terms address to onLinkClick, and the caller decides how to open
        // it.
        Text(
            stringResource(R.string.new_user_membership_agree_link),
            Modifier.clickable { onLinkClick("https://www.membership.example/terms.html") },
            color = AccentColor,
            fontSize = 11.sp,
        )
    }
}
