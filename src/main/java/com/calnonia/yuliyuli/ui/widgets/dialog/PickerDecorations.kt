/*
 * Supplies the shared look of the profile picker dialogs: a two-colour palette for doodles, a dark
 * vertical background gradient, a four-pointed sparkle drawn on a Canvas, and an action button
 * whose only style is a horizontal purple gradient. The sparkle takes its size from the caller's
 * modifier, and the button dims and stops taking taps while disabled.
 */
package com.calnonia.yuliyuli.ui.widgets.dialog

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Colour of a decorative doodle. */
enum class ColorDoodleTone(val color: Color) {
    PURPLE(Color(0xFF7C2AFF)),
    SWATCH_A(Color(0xFFB89CFF)),
}

/** Plain placeholder decorations of the profile picker dialogs. */
object Doodles {
    /** Dark vertical gradient behind the picker card. */
    fun yuliDialogBackgroundBrush(): Brush =
        Brush.verticalGradient(listOf(Color(0xFF2B2440), Color(0xFF141414)))

    /** A four-pointed sparkle filling [modifier]'s bounds. */
    @Composable
    fun DoodleSparkle(modifier: Modifier = Modifier, tone: ColorDoodleTone) {
        // The sparkle scales to whatever size the modifier gives; a zero-size canvas draws
        // nothing.
        Canvas(modifier = modifier) {
            val cx = size.width / 2
            val cy = size.height / 2
            val path = Path().apply {
                // Each curve runs from one edge midpoint to the next with the centre as its
                // control point, pulling the sides inward into a star; e.g. in a 20×20 box the
                // tips are (10,0), (20,10), (10,20) and (0,10).
                moveTo(cx, 0f)
                quadraticTo(cx, cy, size.width, cy)
                quadraticTo(cx, cy, cx, size.height)
                quadraticTo(cx, cy, 0f, cy)
                quadraticTo(cx, cy, cx, 0f)
                close()
            }
            drawPath(path, tone.color)
        }
    }
}

enum class ButtonStyle {
    GRADIENT_PRIMARY,
}

/** Full-width action button; while [enabled] is false it is dimmed and ignores taps. */
@Composable
fun StandardButton(
    text: String,
    style: ButtonStyle,
    onClick: () -> Unit,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    radius: Dp,
) {
    // The when is exhaustive over ButtonStyle, so a new style will not compile until it gets a
    // brush here.
    val background = when (style) {
        ButtonStyle.GRADIENT_PRIMARY -> Brush.horizontalGradient(listOf(Color(0xFF7C2AFF), Color(0xFFB89CFF)))
    }
    // alpha comes before background, so the dimming also fades the gradient and the text; padding
    // comes after clickable, so the whole padded box takes taps.
    Box(
        modifier = modifier
            .alpha(if (enabled) 1f else 0.4f)
            .background(background, RoundedCornerShape(radius))
            .clickable(enabled = enabled, onClick = onClick)
            .padding(vertical = 14.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(text = text, color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Bold)
    }
}
