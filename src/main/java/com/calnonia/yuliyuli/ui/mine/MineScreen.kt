/*
 * Compose UI for the mine page: MeScreen lays out a lazy list of header, membership card, balance,
 * archive and banner sections, and turns every tap into a MineIntent passed to onIntent. State
 * flows down only as MineUiState, and nothing here keeps state beyond pager positions. All menu
 * rows share one ClickMenu lambda that carries each row's code. A banner tap is mapped from its
 * page index back to that banner's link.
 */
package com.calnonia.yuliyuli.ui.mine

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import com.calnonia.yuliyuli.R
import com.calnonia.yuliyuli.data.bean.BannerInfoVo

/** 我的页面：头部、会员卡、贝壳余额、存档管理与活动轮播 */
@Composable
fun MeScreen(state: MineUiState, onIntent: (MineIntent) -> Unit) {
    // The page is fetched each time the screen enters the composition.
    LaunchedEffect(Unit) { onIntent(MineIntent.LoadMePage) }
    val onMenuClick: (Int) -> Unit = { code -> onIntent(MineIntent.ClickMenu(code)) }
    LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(16.dp)) {
        item { renderMeHeaderSection(state, onIntent) }
        // The spacer and the card share one item, so the 16 dp gap scrolls with the card.
        item { Spacer(Modifier.height(16.dp)); MembershipCardItem(state, onMenuClick) }
        item { BalanceMenuItem(state, onMenuClick) }
        item { ArchiveMenuItem(onMenuClick) }
        item {
            // The callback gets only a page index, which is looked up again in bannerList. An
            // index out of range or an entry that is not a BannerInfoVo yields a ClickBanner with
            // an empty link instead of a crash.
            MenuListSection(state) { index ->
                val banner = state.bannerList.getOrNull(index) as? BannerInfoVo
                onIntent(ClickBanner(banner?.bannerLinkUrl.orEmpty()))
            }
        }
    }
}

/** 头部：头像、昵称、UID（点击复制）与设置入口 */
@Composable
fun renderMeHeaderSection(state: MineUiState, onIntent: (MineIntent) -> Unit) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // The avatar and the nickname both send ClickProfile, so either one opens profile editing.
        AsyncImage(
            model = state.avatarUrl,
            contentDescription = null,
            modifier = Modifier.size(64.dp).clip(CircleShape).clickable { onIntent(MineIntent.ClickProfile) },
            contentScale = ContentScale.Crop,
        )
        Spacer(Modifier.width(12.dp))
        Column(Modifier.weight(1f)) {
            // A nickname that is empty or only whitespace shows the unset-nickname string instead.
            Text(
                state.nickname.ifBlank { stringResource(R.string.mine_unset_nickname) },
                Modifier.clickable { onIntent(MineIntent.ClickProfile) },
                fontSize = 18.sp,
            )
            // The clickable Row wraps the whole UID row, so a tap anywhere on it copies state.uid.
            Row(Modifier.clickable { onIntent(ClickToCopyUid(state.uid)) }) { MeHeaderUidRow(state) }
        }
        // Padding follows clickable in the chain, so the 8 dp around the gear glyph is part of the
        // tap area.
        Text("⚙", Modifier.clickable { onIntent(MineIntent.OpenSettings) }.padding(8.dp), fontSize = 20.sp)
    }
}

/** 菜单行：图标、标题与可选的尾部文字 */
@Composable
fun LazyItemScope.MeMenuItem(
    title: String,
    @DrawableRes iconRes: Int,
    trailing: String? = null,
    onClick: () -> Unit,
) {
    // Here too clickable comes before the vertical padding, so the 14 dp above and below belongs
    // to the tap target.
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(painterResource(iconRes), null, Modifier.size(24.dp))
        Spacer(Modifier.width(12.dp))
        Text(title, Modifier.weight(1f))
        // A null trailing value draws no gray text at all, while an empty string still emits an
        // empty Text.
        if (trailing != null) Text(trailing, color = Color.Gray)
    }
}

/** 活动轮播：images 为 null 时不显示；点击回调页码 */
@Composable
fun renderMineBannerCarouselDefault(images: List<Any>?, onItemClick: (Int) -> Unit) {
    // A null list draws nothing, whereas an empty list still creates a pager with zero pages.
    if (images == null) return
    val pagerState = rememberPagerState { images.size }
    // An entry that is not a BannerInfoVo gives a null model, so its page shows no image but still
    // reports its index when tapped.
    HorizontalPager(pagerState, Modifier.fillMaxWidth().height(120.dp).clip(RoundedCornerShape(10.dp))) { page ->
        AsyncImage(
            model = (images[page] as? BannerInfoVo)?.bannerImageUrl,
            contentDescription = null,
            modifier = Modifier.fillMaxSize().clickable { onItemClick(page) },
            contentScale = ContentScale.Crop,
        )
    }
}
