/*
 * Provides two Compose building blocks for the birth-year dialog: a rounded card whose shadow,
 * stroke and extra tint are each switched on by a flag, and a clickable capsule button. Both clip
 * their content to the given shape before drawing backgrounds.
 */
package com.calnonia.yuliyuli.ui.widgets.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

// Stand-ins for the planet-style card and capsule button the birth-year dialog uses; the app's own
// bodies are not in the tree (no PlanetComponent/CapsuleButton stands in any file). Colours are
// placeholders to review.

/** Light rounded card (the dialog draws black year text on it) with optional shadow, stroke and light fill; content sits in innerContainerModifier. */
@Composable
internal fun PlanetComponent(
    modifier: Modifier = Modifier,
    shape: Shape,
    shadowEnabled: Boolean = false,
    shadowColor: Color = Color.Black,
    fillShadowEnabled: Boolean = false,
    strokeEnabled: Boolean = false,
    strokeColor: Color = Color.Transparent,
    fillBackgroundEnabled: Boolean = false,
    innerContainerModifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    // Either shadow flag gives the same 8 dp shadow in shadowColor; it comes before clip, so it
    // draws outside the shape instead of being cut off.
    val shadowed = if (shadowEnabled || fillShadowEnabled) {
        modifier.shadow(8.dp, shape, ambientColor = shadowColor, spotColor = shadowColor)
    } else modifier
    // The border is chained after both fills, so it draws on top of them.
    val stroked = if (strokeEnabled) Modifier.border(1.dp, strokeColor, shape) else Modifier
    // The base fill is always the fixed light grey; fillBackgroundEnabled only adds a faint 6%
    // white layer over it.
    Box(
        shadowed.clip(shape)
            .background(Color(0xFFF4F4F7))
            .then(if (fillBackgroundEnabled) Modifier.background(Color.White.copy(alpha = 0.06f)) else Modifier)
            .then(stroked)
    ) {
        // innerContainerModifier applies to an inner box, so padding set there does not shrink the
        // shadow, fill or stroke.
        Box(innerContainerModifier) { content() }
    }
}

/** Filled capsule with centred text; the whole shape is clickable. */
@Composable
internal fun CapsuleButton(
    modifier: Modifier = Modifier,
    text: String,
    fontSize: TextUnit,
    shape: Shape,
    containerColor: Color,
    contentColor: Color,
    onClick: () -> Unit,
) {
    // clip comes before background and clickable, so both the fill and the tap ripple stay inside
    // the shape.
    Box(modifier.clip(shape).background(containerColor).clickable(onClick = onClick), contentAlignment = Alignment.Center) {
        Text(text, color = contentColor, fontSize = fontSize, fontWeight = FontWeight.Medium)
    }
}
