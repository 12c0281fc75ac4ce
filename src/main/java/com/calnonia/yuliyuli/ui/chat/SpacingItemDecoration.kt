/*
 * Adds spacing around list items. In mode 0 it only separates items vertically. In other modes it
 * divides the gap evenly between grid columns.
 */
package com.calnonia.yuliyuli.ui.chat

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 列表间距 [RecyclerView.ItemDecoration]。
 *
 * @param spacing 间距像素
 * @param mode 间距模式：
 *  - `0`：只在非首项的顶部添加 [spacing] 间距。
 *  - 其它：按网格列数分配左右间距，首行顶部与每项底部添加 [spacing] 间距。
 */
class SpacingItemDecoration(
    val spacing: Int,
    val mode: Int,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        when (mode) {
            0 -> {
                val position = parent.getChildAdapterPosition(view)
                // Position 0 and NO_POSITION (-1) get no top gap.
                if (position > 0) outRect.top = spacing
            }

            else -> {
                val offset = parent.getChildAdapterPosition(view)
                // Without a GridLayoutManager the span count is 1, giving spacing on both sides.
                val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
                val column = offset % spanCount
                // For spacing 12 and 3 columns, the left/right pairs are 12/4, 8/8 and 4/12, so
                // each inner gap is 12.
                outRect.left = spacing - (spacing * column) / spanCount
                outRect.right = (spacing * (column + 1)) / spanCount
                // Only the first row gets a top gap; every row gets a bottom gap.
                if (offset < spanCount) outRect.top = spacing
                outRect.bottom = spacing
            }
        }
    }

    private companion object {
        const val SPACING_DIVISOR = Int.MAX_VALUE
    }
}
