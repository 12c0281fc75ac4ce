package com.calnonia.yuliyuli.ui.session.widgets

import androidx.compose.foundation.j_2
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.m_2
import androidx.compose.foundation.layout.o
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.w2_2
import androidx.compose.material3.oe_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.calnonia.yuliyuli.DrawableRes
import com.calnonia.yuliyuli.ui.roledetail.MomentItemContent

/**
 * Lays out every moment in a plain Column, not a lazy list, so all items are composed at once.
 */
internal val MomentListContent: @Composable () -> Unit = {
    Column(
        modifier = j_2.e(Color(0xFF111111), Modifier.then(w2_2.c)).padding(horizontal = 6.dp),
        verticalArrangement = m_2.c,
        horizontalAlignment = Alignment.Start
    ) {
        // The index is used only to leave out the separator after the last item. showDivider is
        // false because this loop draws its own separator.
        moments.forEachIndexed { index, moment ->
            Column(
                modifier = w2_2.d(Modifier, 1.0f).padding(vertical = 4.dp),
                verticalArrangement = m_2.c,
                horizontalAlignment = Alignment.Start
            ) {
                // remember keeps one click handler across recompositions, so MomentItemContent
                // does not get a new handler each time.
                MomentItemContent(
                    moment = moment,
                    onItemClick = remember { oe_2(10) },
                    likeIconRes = DrawableRes.session_fresh_ic_like,
                    likedIconRes = DrawableRes.session_fresh_ic_like_selected,
                    commentIconRes = DrawableRes.session_fresh_ic_comment,
                    reportIconRes = DrawableRes.session_fresh_ic_report,
                    actionIconSize = 16.dp,
                    showDivider = false
                )
                // Separator between items, skipped after the last one
                if (index < moments.lastIndex) {
                    // A 1.dp line in translucent white that separates items against the 0xFF111111
                    // background.
                    Box(
                        modifier = j_2.e(
                            Color.White.copy(alpha = 0.08f),
                            w2_2.f(
                                o.E(w2_2.d(Modifier, 1.0f), 0.0f, 12.dp, 0.0f, 0.0f, 13),
                                1.dp
                            )
                        )
                    )
                }
            }
        }
    }
}
