/*
 * Fills the activity with a surface painted in a top-to-bottom gradient between two ColorPalette
 * colors. It hosts the scene body inside it, seeded with the region id the activity was opened
 * with.
 */
package com.calnonia.yuliyuli.ui.stardream.scene

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.c
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import app.ui.theme.ColorPalette

@Composable
internal fun StarDreamSceneActivityContent(
    activity: StarDreamSceneActivity,
) {
    Surface(
        modifier = Modifier
            .then(c)
            .background(
                brush = Brush.verticalGradient(
                    listOf(
                        ColorPalette.gradientTop,
                        ColorPalette.gradientBottom,
                    )
                )
            ),
    ) {
        // Only openRegionId is read from the activity here; nothing else of it reaches the body.
        StarDreamSceneActivityBody(
            initialRegionId = activity.openRegionId,
        )
    }
}
