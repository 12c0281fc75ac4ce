/*
 * Renders one row of a lazy moments list: the class is itself a composable lambda taking the item
 * scope and a position, so a list builder can pass an instance as its item content. For the given
 * index it reads the moment from items, builds the click, like, report, comment, text, action and
 * preview callbacks, and hands them to MomentItemContent with fixed icons and the footer actions
 * turned off. Each callback is wrapped in remember, keyed by the values it captures, so it is
 * rebuilt only when those change. A thin divider follows the row while the index is below the last
 * index of moments.
 */
package com.calnonia.yuliyuli.ui.session.widgets

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.q2_2
import androidx.compose.material3.x7
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.calnonia.yuliyuli.DrawableRes
import com.calnonia.yuliyuli.ui.member.onboarding.ItemClickAction
import com.calnonia.yuliyuli.ui.roledetail.MomentItem
import com.calnonia.yuliyuli.ui.roledetail.MomentItemContent
import com.calnonia.yuliyuli.ui.roledetail.MomentsSectionArgs
import com.calnonia.yuliyuli.ui.roledetail.album.RoleAlbumItemAction
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement

class MomentListItem(
    private val items: List<MomentItem>,
    private val onItemClick: (MomentItem) -> Unit,
    private val onToggleLike: (MomentItem, Boolean) -> Unit,
    private val sectionArgs: MomentsSectionArgs,
    private val context: Context,
    private val onMomentAction: (Int) -> Unit,
    private val moments: List<Any?>,
    private val previewIndexState: MutableState<Any?>,
    private val previewVisibleState: MutableState<Any?>
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The index must be valid for items, or this lookup throws IndexOutOfBoundsException, even
        // though the divider check below measures moments instead.
        val item = items[index]
        // The 4dp vertical padding on each row leaves 8dp between neighbouring rows, plus the
        // divider.
        val modifier = Modifier.fillMaxWidth(1.0f).padding(vertical = 4.dp)
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The remember keys list exactly the captured values, so a changed item or handler
            // yields a new callback instead of one holding a stale moment.
            val itemClick = remember(onItemClick, item) { x7(4, onItemClick, item) }
            val toggleLike = remember(item, onToggleLike) { x7(5, item, onToggleLike) }
            val reportClick = remember(sectionArgs, index) { ItemClickAction(sectionArgs, index, 2) }
            // Keyed only on context, so every row gets the same instance whatever its index.
            val toggleComments = remember(context) { q2_2(context, 2) }
            val textDoubleTap = remember(sectionArgs, index) { LongValueCallback(sectionArgs, index) }
            val momentAction = remember(item, context) { x7(6, item, context) }
            val commentsLongClick = remember(onMomentAction, index) { ItemClickAction(onMomentAction, index, 1) }
            // Keyed only on index, so the two preview states captured at first composition stay in
            // use even if new state objects arrive for the same index.
            val previewClick = remember(index) {
                RoleAlbumItemAction(index, previewIndexState, previewVisibleState)
            }
            MomentItemContent(
                item = item,
                onItemClick = itemClick,
                onToggleLike = toggleLike,
                onReportClick = reportClick,
                onToggleComments = toggleComments,
                onTextDoubleTap = textDoubleTap,
                onMomentAction = momentAction,
                onCommentsLongClick = commentsLongClick,
                onPreviewClick = previewClick,
                likeIconRes = DrawableRes.session_fresh_ic_like,
                likedIconRes = DrawableRes.session_fresh_ic_like_selected,
                commentIconRes = DrawableRes.session_fresh_ic_comment,
                reportIconRes = DrawableRes.session_fresh_ic_report,
                actionBottomPadding = 16.dp,
                showFooterActions = false
            )
            // Divider below every item except the last one
            if (index < moments.lastIndex) {
                // The divider is 1dp tall, sits after 12dp of top padding and is white at 8%
                // alpha. With three moments, lastIndex is 2, so rows 0 and 1 get a divider and row
                // 2 does not. With an empty moments list, lastIndex is -1 and no row gets one.
                Box(
                    modifier = ((Modifier.fillMaxWidth(1.0f).padding(top = 12.dp)).height(1.dp)).background(Color.White.copy(alpha = 0.08f))
                ) {}
            }
        }
    }
}
