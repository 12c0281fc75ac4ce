/*
 * Paints a painter at full width along the bottom edge of the draw area, either above or below the
 * layout's own content; invoke picks the order and drawPainter sizes and places it.
 */
package com.calnonia.yuliyuli.ui.roledetail

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.painter.Painter

class ContentPainterDrawer(
    val painter: Painter,
    val mode: Int,
) : Function1<ContentDrawScope, Unit> {
    override fun invoke(target: ContentDrawScope) {
        // Mode 0 puts the painter on top of the content; any other value draws it underneath.
        if (mode == 0) {
            target.drawContent()
            drawPainter(target)
        } else {
            drawPainter(target)
            target.drawContent()
        }
    }

    /** 按绘制区域宽度等比缩放 painter，并贴底绘制。 */
    private fun drawPainter(drawScope: ContentDrawScope) {
        val size = painter.intrinsicSize
        val width = size.width
        val height = size.height

        // NaN or infinite intrinsic sizes, such as an unspecified size, fail these checks, and
        // then nothing is painted.
        if (width > 0f && height > 0f &&
            kotlin.math.abs(width) <= Float.MAX_VALUE &&
            kotlin.math.abs(height) <= Float.MAX_VALUE
        ) {
            // Height keeps the painter's aspect ratio: a 200x100 painter in a 400x600 area gets
            // height 200 and top offset 400.
            val scaledHeight = drawScope.size.width * height / width
            val topOffset = drawScope.size.height - scaledHeight

            drawScope.drawContext.transform.translate(left = 0f, top = topOffset)

            // The finally block undoes the translation so later drawing is not shifted, even if
            // draw throws.
            try {
                with(painter) {
                    drawScope.draw(Size(drawScope.size.width, scaledHeight))
                }
            } finally {
                drawScope.drawContext.transform.translate(left = -0f, top = -topOffset)
            }
        }
    }
}
