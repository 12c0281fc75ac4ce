/*
 * Draws text inside a Box skewed through applySkew. When an outline width is given, the same text
 * is first drawn as a stroke, then painted over by the plain fill. Both Text calls share
 * textModifier, alignment, overflow and line limit, so the two passes lay out identically and the
 * fill sits over the inner half of the stroke.
 */
package com.calnonia.yuliyuli.ui.widgets.view

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun SkewText(
    text: String,
    modifier: Modifier = Modifier,
    textModifier: Modifier = Modifier,
    skewX: Float = 0f,
    skewY: Float = 0f,
    style: TextStyle = TextStyle.Default,
    maxLines: Int = Int.MAX_VALUE,
    textAlign: TextAlign? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    outlineWidth: Dp? = null,
    color: Color = Color(0xFF111111)
) {
    // Everything inside this Box is drawn through the skew (degrees, as SkewRow/SkewColumn take them).
    val skewedModifier = modifier.applySkew(skewX, skewY)

    Box(
        modifier = skewedModifier,
        contentAlignment = Alignment.TopStart
    ) {
        // Outline pass, drawn beneath the filled text
        if (outlineWidth != null && outlineWidth > 0.dp) {
            // Stroke takes its width in pixels, so the dp value is converted with the current
            // density.
            val strokeWidthPx = with(LocalDensity.current) { outlineWidth.toPx() }
            Text(
                text = text,
                modifier = textModifier,
                style = style.copy(
                    color = color,
                    drawStyle = Stroke(width = strokeWidthPx, join = StrokeJoin.Round)
                ),
                textAlign = textAlign,
                overflow = overflow,
                maxLines = maxLines
            )
        }
        // The fill pass uses the style unchanged, so its colour comes from style, while the
        // outline uses the color parameter.
        Text(
            text = text,
            modifier = textModifier,
            style = style,
            textAlign = textAlign,
            overflow = overflow,
            maxLines = maxLines
        )
    }
}
