/*
 * Draws a discover-list carousel plus two footer rows that show "loading more" and "no more
 * content" text. CarouselItem builds a pager with a very large page count so it can keep paging
 * forward, and it reads the current image as the page index modulo the image count. Two coroutine
 * effects advance the shared pager state: a one-off nudge after 300 ms, and a loop that advances
 * one page every scrollOffset milliseconds. The indicator dots read the same pager state, so they
 * track both automatic and manual paging.
 */
package com.calnonia.yuliyuli.ui.mine.components

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calnonia.yuliyuli.R
import com.calnonia.yuliyuli.data.bean.CarouselImage
import com.calnonia.yuliyuli.data.bean.DiscoverItem
import kotlinx.coroutines.delay
import androidx.compose.foundation.layout.Arrangement

/**
 * 轮播图组件
 * 动效：
 * - 自动轮播（默认每 5 秒切换）
 * - 指示点动画（当前页高亮）
 */
@Composable
fun CarouselItem(
    carousel: DiscoverItem.Carousel,
    modifier: Modifier = Modifier,
    onItemClick: ((CarouselImage) -> Unit)? = null,
    scrollOffset: Long = 5000,
    animationSpec: AnimationSpec<Float> = tween(800)
) {
    // Only ever set to true, so the effect keyed on it runs once on entry and is not relaunched
    // when layout repositions the box.
    var isAutoScrolling by remember { mutableStateOf(true) }
    
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(10.dp))
            .onGloballyPositioned {
                isAutoScrolling = true
            }
    ) {
        // 轮播图内容
        if (carousel.images.isEmpty()) {
            // Box is inline, so this return leaves CarouselItem itself, and nothing inside the
            // clipped box is composed when there are no images.
            return
        }
        
        // 模拟无限轮播（使用大数字实现）
        val totalCount = carousel.images.size * 1000
        // Starting mid-range leaves room to page both ways. For 3 images, totalCount is 3000 and
        // initialPage is 1500, and 1500 % 3 = 0 maps to the first image.
        val initialPage = totalCount / 2
        
        val pagerState = rememberPagerState(
            initialPage = initialPage,
            pageCount = { totalCount }
        )
        
        // 可自动滚动时，延迟 300ms 后切换到下一页
        LaunchedEffect(isAutoScrolling) {
            // A single image never scrolls, which matches userScrollEnabled and the hidden dots
            // below.
            if (isAutoScrolling && carousel.images.size > 1) {
                delay(300)
                
                // There is no wrap to zero; the page keeps growing, and the size*1000 range leaves
                // roughly size*500 steps of headroom from the start.
                val nextPage = pagerState.currentPage + 1
                pagerState.animateScrollToPage(
                    nextPage,
                    animationSpec = tween(400)
                )
            }
        }
        
        // 自动轮播（按 scrollOffset 间隔切换一页）
        LaunchedEffect(carousel.id, scrollOffset) {
            // This loop runs until the effect leaves composition, and it restarts with a fresh
            // delay whenever carousel.id or scrollOffset changes. With the default of 5000 it
            // advances once every five seconds.
            while (true) {
                delay(scrollOffset)
                // The size is checked on each pass rather than before the loop, so a list that
                // grows to two or more images starts paging without a restart.
                if (carousel.images.size > 1) {
                    val nextPage = pagerState.currentPage + 1
                    // This uses the caller's animationSpec, which defaults to tween(800), unlike
                    // the fixed 400 ms tween of the initial nudge.
                    pagerState.animateScrollToPage(
                        nextPage,
                        animationSpec = animationSpec
                    )
                }
            }
        }
        
        // Each page is given the whole image list and the click callback, not the page index.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .aspectRatio(carousel.aspectRatio),
            userScrollEnabled = carousel.images.size > 1
        ) { page ->
            CarouselPage(
                carouselImages = carousel.images,
                onItemClick = onItemClick
            )
        }
        
        // 指示点
        if (carousel.images.size > 1) {
            Row(
                modifier = Modifier
                    .align(androidx.compose.ui.Alignment.BottomCenter)
                    .padding(end = 3.dp, bottom = 8.dp),
                verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                // One dot is drawn per real image, not per virtual page. The active dot is
                // currentPage modulo the image count, so page 1501 with 3 images highlights index
                // 1.
                repeat(carousel.images.size) { index ->
                    val isActive = index == pagerState.currentPage % carousel.images.size
                    
                    // With the default spec, the alpha fades between 0.8 for the active dot and
                    // 0.3 for the others, while the size and corner radius switch at once.
                    val alpha by animateFloatAsState(
                        targetValue = if (isActive) 0.8f else 0.3f
                    )
                    
                    Box(
                        modifier = Modifier
                            .padding(horizontal = 2.dp)
                            .size(if (isActive) 6.dp else 4.dp)
                            .clip(RoundedCornerShape(if (isActive) 2.dp else 1.dp))
                            .background(
                                Color.White.copy(alpha = alpha)
                            )
                    )
                }
            }
        }
    }
}

/**
 * 轮播图单个页面
 */
@Composable
private fun CarouselPage(
    carouselImages: List<CarouselImage>,
    onItemClick: ((CarouselImage) -> Unit)? = null
) {
}

/**
 * 加载更多项
 */
@Composable
fun LoadingMoreItem(
    modifier: Modifier = Modifier
) {
    // This is a full-width padded row with centred secondary-coloured text, meant as the list
    // footer while the next page loads.
    Box(
        modifier = modifier
            .fillMaxWidth(1f)
            .padding(16.dp),
        contentAlignment = androidx.compose.ui.Alignment.Center
    ) {
        Text(
            text = stringResource(R.string.mine_loading_more),
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }
}

/**
 * 没有更多数据项
 */
@Composable
fun NoMoreDataItem(
    modifier: Modifier = Modifier
) {
    // This has the same layout as LoadingMoreItem and differs only in its text resource, for when
    // paging has ended.
    Box(
        modifier = modifier
            .fillMaxWidth(1f)
            .padding(16.dp),
        contentAlignment = androidx.compose.ui.Alignment.Center
    ) {
        Text(
            text = stringResource(R.string.mine_no_more_content),
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }
}
