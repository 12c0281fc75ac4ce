/*
 * Renders every moment in a plain Column, each wrapped in its own vertically padded Column with a
 * thin separator between neighbours. Because it uses forEachIndexed rather than a lazy list, all
 * moments are composed at once. Each entry delegates to MomentItemContent with the session
 * fresh-news icons at 16dp and its built-in divider turned off.
 */
package com.calnonia.yuliyuli.ui.session.widgets

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.calnonia.yuliyuli.DrawableRes
import com.calnonia.yuliyuli.ui.roledetail.MomentItemContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement

internal val MomentListContent: @Composable () -> Unit = {
    Column(
        modifier = (Modifier.then(Modifier.fillMaxSize())).background(Color(0xFF111111)).padding(horizontal = 6.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // With three moments lastIndex is 2, so separators follow index 0 and index 1 only.
        moments.forEachIndexed { index, moment ->
            Column(
                modifier = Modifier.fillMaxWidth(1.0f).padding(vertical = 4.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // showDivider is false, which leaves the Box below as the only separator. Clicks
                // do nothing, and remember keeps the same empty lambda across recompositions.
                MomentItemContent(
                    moment = moment,
                    onItemClick = remember { {} },
                    likeIconRes = DrawableRes.session_fresh_ic_like,
                    likedIconRes = DrawableRes.session_fresh_ic_like_selected,
                    commentIconRes = DrawableRes.session_fresh_ic_comment,
                    reportIconRes = DrawableRes.session_fresh_ic_report,
                    actionIconSize = 16.dp,
                    showDivider = false
                )
                // Separator between items, skipped after the last one
                if (index < moments.lastIndex) {
                    // The 12dp top padding comes before height and background, so the Box is 13dp
                    // tall but paints only a 1dp line of white at 8% alpha below the gap.
                    Box(
                        modifier = ((Modifier.fillMaxWidth(1.0f).padding(top = 12.dp)).height(1.dp)).background(Color.White.copy(alpha = 0.08f))
                    )
                }
            }
        }
    }
}
