/*
 * Draws the drawer sheet as a dark surface at full height and 80% of the available width, rounded
 * only on its start-side corners. The title and content are handed to SideDrawerFooterContent.
 */
package com.calnonia.yuliyuli.ui.widgets.view.side

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

class SideDrawerPanel(
    val title: String,
    val content: @Composable ColumnScope.() -> Unit
) {
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        // The empty click handler makes the sheet consume taps, so they are not passed to whatever
        // is drawn beneath it.
        val modifier = Modifier.fillMaxHeight().fillMaxWidth(0.8f).clickable(
            onClick = {}
        )
        Surface(
            modifier = modifier,
            shape = RoundedCornerShape(topStart = 16.dp, bottomStart = 16.dp),
            color = Color(0xFF1C1C1E)
        ) {
            SideDrawerFooterContent(title, content)
        }
    }
}
