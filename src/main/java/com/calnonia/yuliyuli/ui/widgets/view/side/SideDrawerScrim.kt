/*
 * Full-screen translucent black backdrop that calls onDismiss when tapped. It can only be invoked
 * from within an AnimatedVisibilityScope.
 */
package com.calnonia.yuliyuli.ui.widgets.view.side

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

class SideDrawerScrim(
    val onDismiss: () -> Unit
) {
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        // indication = null suppresses the ripple, and the remembered interaction source survives
        // recomposition.
        val modifier = Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.5f)).clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClick = onDismiss
        )
        Box(modifier = modifier)
    }
}
