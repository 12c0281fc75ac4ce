/*
 * Renders the new-user membership purchase page as a stateless composable: everything it shows
 * comes from MembershipOnboardingState, and every tap is reported through onAction as an
 * OnboardingAction instead of being handled here. The caller owns the ScrollState, so it can read
 * or drive the scroll position. Content runs top to bottom in one scrolling column: header, plan
 * picker, auto-renew hint, a subscribe button for the selected plan, an optional card-redeem
 * section with a help link, and a terms footer. The footer opens memberServiceTermsH5Url when it
 * is non-blank, and otherwise falls back to the link that TermsLine passes in.
 */
package com.calnonia.yuliyuli.ui.member.onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calnonia.yuliyuli.ui.mine.components.throttleClick
import com.calnonia.yuliyuli.R
import com.calnonia.yuliyuli.ui.mine.components.roundedClip
import app.ui.theme.ColorPalette.PrimaryColor
import app.ui.theme.ColorPalette.SecondaryTextColor
import androidx.compose.foundation.layout.statusBarsPadding

/**
 * 新人购买会员页主屏
 */
@Composable
fun MembershipOnboardingScreen(
    modifier: Modifier,
    scrollState: ScrollState,
    state: MembershipOnboardingState,
    onAction: (OnboardingAction) -> Unit
) {
  // The gradient gets three evenly spaced stops and the first two share a color, so the top half
  // stays solid and only the lower half fades to the dark tone.
  Box(
    modifier = modifier.fillMaxSize()

      .background(
        brush = Brush.verticalGradient(
          // 顶部向下过渡到深色底。
          colors = listOf(
            HighlightColor,
            HighlightColor,
            Color(0xFF12121A)
          )
        )
      ),
    contentAlignment = Alignment.TopStart
  ) {
    // 背景网格（ContentScale.Crop）。
    Image(
      painterResource(R.drawable.common_bg_page_grid), null,
      contentScale = ContentScale.Crop,
      modifier = Modifier.fillMaxSize()
    )
    // Status bar padding comes after verticalScroll, so it is part of the scrolled content and
    // moves with it rather than staying pinned.
    Column(
      modifier = Modifier.fillMaxSize().fillMaxWidth().verticalScroll(scrollState, enabled = true).statusBarsPadding(),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
    ) {

      MembershipHeader(state.characterName, state.characterSlogan, state.benefits)

      Spacer(Modifier.height(12.dp))

      Text(text = stringResource(R.string.new_user_membership_section_plans),
        fontSize = 16.sp,
        fontWeight = FontWeight.SemiBold,
        color = Color.White,
        modifier = Modifier.padding(horizontal = 20.dp, vertical = 8.dp))


      // Loading takes priority: while isLoadingProducts is true only the spinner shows, even if
      // planRows already has rows. An empty list renders nothing here, leaving the section heading
      // above with no cards.
      when {
        state.isLoadingProducts -> {
          Row(
            modifier = Modifier.fillMaxWidth().padding(all = 24.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
          ) {
            CircularProgressIndicator(
              modifier = Modifier.size(28.dp),
              color = PrimaryColor,
              strokeWidth = 2.dp
            )
          }
        }
        state.planRows.isEmpty() -> Unit
        else -> {
          val rows = state.planRows
          val selectedIndex = state.selectedPlanIndex
          val onPick = onAction
          LazyRow(
            contentPadding = PaddingValues(horizontal = 20.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
          ) {
            // Cards are addressed by position, so SelectPlan carries the row index and selection
            // is a plain index comparison. One card is marked when selectedPlanIndex is in 0 until
            // rows.size, and none otherwise.
            items(count = rows.size) { index ->
              val row = rows[index]
              PlanCard(
                row = row,
                selected = index == selectedIndex,
                onClick = { onPick(SelectPlan(index)) }
              )
            }
          }
        }
      }

      Spacer(Modifier.height(8.dp))

      AutoRenewalHint(
        text = stringResource(R.string.new_user_membership_autorenew_hint),
        modifier = Modifier.padding(horizontal = 20.dp, vertical = 2.dp)
      )

      // getOrNull turns an out-of-range index such as -1 into null, so the subscribe button is
      // left out instead of throwing. This lookup ignores isLoadingProducts, so the button still
      // shows during loading if planRows is non-empty.
      val selectedRow: MembershipOnboardingPlanRow? = state.planRows.getOrNull(state.selectedPlanIndex)
      if (selectedRow != null) {
        // sortKey picks the billing unit: 1 is week, 2 month, 3 quarter and 4 year. Any other
        // value falls back to month.
        val unitText = when (selectedRow.sortKey) {
          1 -> stringResource(R.string.new_user_membership_unit_week)
          2 -> stringResource(R.string.new_user_membership_unit_month)
          3 -> stringResource(R.string.new_user_membership_unit_quarter)
          4 -> stringResource(R.string.new_user_membership_unit_year)
          else -> stringResource(R.string.new_user_membership_unit_month)
        }
        // The label is built in two formatting passes. First, formattedPrice and the unit fill the
        // per-unit string, and then that result fills the subscribe string. For a row with sortKey
        // 4, the year unit sits next to the price before the whole phrase is wrapped.
        val priceLabel = stringResource(
          R.string.new_user_membership_subscribe_cta,
          stringResource(R.string.new_user_membership_cta_per_unit, selectedRow.formattedPrice, unitText)
        )
        // 订阅按钮：主色填充 + 12dp 圆角。
        Box(
          modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 12.dp)
            .height(52.dp)
            .roundedClip(12.dp)
            .background(PrimaryColor)
            .throttleClick { onAction(SubscribeClick) },
          contentAlignment = Alignment.Center
        ) {
          Text(text = priceLabel,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
            color = Color.White)
        }
      }

      Spacer(Modifier.height(8.dp))

      // The redeem button and help link appear only when showCardCode is set. When it is off, a
      // 4dp spacer stands in for the whole section before the footer.
      if (state.showCardCode) {
        com.calnonia.yuliyuli.ui.member.onboarding.ExistingMemberDivider(Modifier.padding(vertical = 8.dp))
        // 兑换按钮：1dp 主色描边 + 12dp 圆角。
        Box(
          modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 4.dp)
            .height(48.dp)
            .roundedClip(12.dp)
            .border(
              width = 1.dp,
              color = PrimaryColor,
              shape = RoundedCornerShape(12.dp)
            )
            .throttleClick { onAction(RedeemCardClick) },
          contentAlignment = Alignment.Center
        ) {
          Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
          ) {
            Image(
              painter = painterResource(R.drawable.member_ic_quan),
              contentDescription = null,
              modifier = Modifier.size(14.dp)
            )
            Spacer(Modifier.width(6.dp))
            Text(
              text = stringResource(R.string.new_user_membership_redeem_cta),
              fontSize = 15.sp,
              color = Color.White
            )
          }
        }

        // 帮助说明：灰字中夹强调色字样。
        val helpUrl = state.memberCardHelpH5Url
        // A null or blank help URL hides the help line and leaves a 4dp gap, so ClickOpenHelpH5 is
        // only wired up when the URL is non-blank. orEmpty below just turns the nullable field
        // into a String.
        if (helpUrl.isNullOrBlank()) {
          Spacer(Modifier.height(4.dp))
        } else {
          // The three spans share a 13sp size. Only the middle phrase uses AccentColor, and the
          // prefix and suffix around it use the secondary text color.
          val annotated = buildAnnotatedString {
            withStyle(SpanStyle(color = SecondaryTextColor, fontSize = 13.sp)) {
              append(stringResource(R.string.new_user_membership_help_prefix))
            }
            withStyle(SpanStyle(color = AccentColor, fontSize = 13.sp)) {
              append(stringResource(R.string.new_user_membership_help_free))
            }
            withStyle(SpanStyle(color = SecondaryTextColor, fontSize = 13.sp)) {
              append(stringResource(R.string.new_user_membership_help_suffix))
            }
          }
          Box(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 4.dp).height(48.dp),
            contentAlignment = Alignment.Center
          ) {
            Row(
              modifier = Modifier,
              horizontalArrangement = Arrangement.Center,
              verticalAlignment = Alignment.CenterVertically
            ) {
              // Only the text carries the click handler. The arrow icon beside it is decorative
              // and does not respond to taps.
              Text(text = annotated,
                textAlign = TextAlign.Center,
                modifier = Modifier.padding(vertical = 10.dp)
                  .throttleClick { onAction(ClickOpenHelpH5(state.memberCardHelpH5Url.orEmpty())) })
              Spacer(Modifier.width(3.dp))
              Image(
                painter = painterResource(R.drawable.common_ic_right_go),
                contentDescription = null,
                modifier = Modifier.size(14.dp)
              )
            }

          }
        }
      } else {
        Spacer(Modifier.height(4.dp))
      }

      // 页脚条款。
      TermsLine(onLinkClick = { link -> onAction(ClickOpenTermsH5(state.memberServiceTermsH5Url?.takeIf { it.isNotBlank() } ?: link)) })
      Spacer(Modifier.height(32.dp))
    }
  }
}
