/*
 * Draws one row of a wheel-style list. It looks up the value at the given index, asks
 * labelProvider for its text, and highlights the row whose index equals selectedIndexState's
 * current value.
 */
package com.calnonia.yuliyuli.ui.profile.birthday

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

class ListItemContent(
    private val items: List<Int>,
    private val selectedIndexState: State<Int?>,
    private val labelProvider: (Int) -> String
) {

    @Composable
    operator fun invoke(
        itemScope: LazyItemScope,
        index: Int
    ) {
        // Throws IndexOutOfBoundsException if index is outside items.
        val item = items.get(index)
        // A null selection highlights no row.
        val isSelected = selectedIndexState.value != null && index == selectedIndexState.value
        Box(
            modifier = Modifier.fillMaxWidth().height(
                if (isSelected) wheelItemHeight else toolbarGap
            ),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = labelProvider.invoke(item),
                color = if (isSelected) Color.White else Color.White.copy(alpha = 0.3f),
                fontSize = 15.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center
            )
        }
    }
}
