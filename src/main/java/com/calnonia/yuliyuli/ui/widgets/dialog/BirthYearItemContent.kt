/*
 * Renders one year row of a wheel picker and fades it by how far its center sits from the middle
 * of the viewport. The row reads the shared LazyListState's layout during composition, so its tint
 * updates as the list scrolls.
 */
package com.calnonia.yuliyuli.ui.widgets.dialog

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import kotlin.math.abs

@Composable
fun BirthYearItemContent(
    index: Int,
    years: List<Int>,
    listState: LazyListState,
    itemHeightPx: Int,
) {
    val year = years[index]
    val layoutInfo = listState.layoutInfo
    // Null when this row is not currently laid out in the viewport, and such a row gets the
    // dimmest alpha.
    val item = layoutInfo.visibleItemsInfo.firstOrNull { it.index == index }
    // Items fade out the further they are from the middle of the wheel
    val alpha = if (item == null) {
        0.3f
    } else {
        val wheelCenter = (layoutInfo.viewportStartOffset + layoutInfo.viewportEndOffset) / 2f
        val distance = abs(item.size / 2f + item.offset - wheelCenter)
        // Alpha falls linearly from 1 at the center down to a floor of 0.3 at 55% of a row away.
        // With itemHeightPx 100, a 27.5px offset gives 1 - 0.5 * 0.7 = 0.65.
        1f - (distance / (itemHeightPx * 0.55f)).coerceIn(0f, 1f) * 0.7f
    }

    Box(
        modifier = Modifier
            .fillMaxWidth(1f)
            .height(ItemHeight),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = year.toString(),
            color = Color.White.copy(alpha = alpha),
            fontSize = 15.sp,
            fontWeight = FontWeight.Normal,
        )
    }
}
