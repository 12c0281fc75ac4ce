/*
 * Renders the role detail loading state: a full-screen dark column with the title bar on top and a
 * centered spinner in the space below. Both callbacks go straight to RoleDetailTitleBar, so back
 * and action stay usable while loading. The screen keeps no state and has no way to end loading
 * itself; the caller swaps it out.
 */
package com.calnonia.yuliyuli.ui.roledetail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.calnonia.yuliyuli.ColorRes

/**
 * 角色详情页加载态。
 */
@Composable
fun RoleDetailLoadingScreen(
    onBackClick: () -> Unit,
    onActionClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier is applied first, then fillMaxSize and the hard-coded dark background,
    // the same colour RoleDetailNotFoundScreen uses.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(Color(0xFF0F0F0F)),
        horizontalAlignment = Alignment.Start,
    ) {
        RoleDetailTitleBar(
            onBackClick = onBackClick,
            onActionClick = onActionClick,
        )

        // 内容区域填充剩余空间
        androidx.compose.foundation.layout.Box(
            modifier = Modifier.weight(1f).fillMaxWidth(),
            contentAlignment = Alignment.Center,
        ) {
            // No progress value is passed, so the indicator spins indefinitely.
            CircularProgressIndicator(
                modifier = Modifier.size(36.dp),
                color = colorResource(ColorRes.color_7C2AFF),
                strokeWidth = 3.dp,
            )
        }
    }
}
