/*
 * Wraps the banner carousel in a Box and passes banner taps straight to onAction.
 */
package com.calnonia.yuliyuli.ui.mine

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

@Composable
fun LazyItemScope.MenuListSection(
    state: MineUiState,
    onAction: (Int) -> Unit,
) {
    Box {
        val bannerImages = state.bannerList
        // An empty bannerList is passed as null instead of an empty list.
        renderMineBannerCarouselDefault(
            images = if (bannerImages.isEmpty()) null else bannerImages,
            onItemClick = onAction
        )
    }
}
