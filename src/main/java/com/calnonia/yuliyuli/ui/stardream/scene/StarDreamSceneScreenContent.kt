/*
 * Renders the scene list body from the given state, forwarding onIntent unchanged and supplying a
 * modifier built only from c.
 */
package com.calnonia.yuliyuli.ui.stardream.scene

import androidx.compose.foundation.layout.c
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun StarDreamSceneScreenContent(
    state: StarDreamSceneState,
    onIntent: (Any?) -> Unit,
) {
    showStarDreamSceneListBodyDefault(
        state = state,
        onIntent = onIntent,
        modifier = Modifier
            .then(c),
    )
}
