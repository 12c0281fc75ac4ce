/*
 * Holds the content of a two-button dialog and, when invoked inside a composition, draws it as a
 * centred rounded card over a dark scrim that fills the available space. The class lays out only
 * this frame. The title, messages, close flag and both buttons pass unchanged to
 * DualActionDialogContent, and each button carries its own colours and click handler.
 */
package com.calnonia.yuliyuli.ui.widgets.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.theme.ColorPalette.DialogSurfaceColor

/**
 * Dimmed full-screen backdrop with a centered, rounded dialog surface
 * holding the title, messages and the two action buttons.
 */
class XinyuComposeDualActionDialog(
    val title: String,
    val messages: List<String>,
    val showClose: Boolean,
    val primaryButton: XinyuComposeDialogButton,
    val secondaryButton: XinyuComposeDialogButton,
) {

    /**
     * As an operator invoke, an instance is called like a composable function, for example
     * dialog() inside composable code.
     */
    @Composable
    operator fun invoke() {
        // Dim the background
        Box(
            modifier = Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.8f)),
            contentAlignment = Alignment.Center,
        ) {
            // The card width is the space left after 24dp per side, capped at 320dp. A 400dp-wide
            // screen leaves 352dp, so the cap wins and the card is 320dp wide, while a 300dp
            // screen gives 252dp.
            Surface(
                modifier = Modifier.padding(horizontal = 24.dp).widthIn(max = 320.dp).fillMaxWidth(1f),
                shape = RoundedCornerShape(12.dp),
                color = DialogSurfaceColor,
                content = {
                    DualActionDialogContent(
                        title = title,
                        messages = messages,
                        showClose = showClose,
                        primaryButton = primaryButton,
                        secondaryButton = secondaryButton
                    )
                }
            )
        }
    }
}
