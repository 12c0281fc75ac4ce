/*
 * Box, Column and Row wrappers that pass their arguments through unchanged and only add a skew to
 * the modifier. applySkew turns the angles into shear factors once, then draws the content on a
 * canvas that is saved, skewed and restored around it. The skew changes drawing only, not
 * measurement or layout, so children keep their unskewed bounds and touch areas.
 */
package com.calnonia.yuliyuli.ui.widgets.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import kotlin.math.tan

@Composable
fun SkewBox(
    modifier: Modifier = Modifier,
    skewX: Float = 0f,
    skewY: Float = 0f,
    alignment: Alignment = Alignment.TopStart,
    propagateMinConstraints: Boolean = false,
    content: @Composable BoxScope.() -> Unit
) {
    Box(
        modifier = modifier.applySkew(skewX, skewY),  // 应用倾斜修饰符
        contentAlignment = alignment,  // 内容对齐方式
        propagateMinConstraints = propagateMinConstraints,  // 是否传播最小约束
        content = content
    )
}

@Composable
fun SkewColumn(
    modifier: Modifier = Modifier,
    skewX: Float = 0f,
    skewY: Float = 0f,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,  // 垂直排列方式
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,  // 水平对齐方式
    content: @Composable ColumnScope.() -> Unit
) {
    Column(
        modifier = modifier.applySkew(skewX, skewY),  // 应用倾斜修饰符
        verticalArrangement = verticalArrangement,  // 垂直排列方式
        horizontalAlignment = horizontalAlignment,  // 水平对齐方式
        content = content
    )
}

@Composable
fun SkewRow(
    modifier: Modifier = Modifier,
    skewX: Float = 0f,
    skewY: Float = 0f,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,  // 水平排列方式
    verticalAlignment: Alignment.Vertical = Alignment.Top,  // 垂直对齐方式
    content: @Composable RowScope.() -> Unit
) {
    Row(
        modifier = modifier.applySkew(skewX, skewY),  // 应用倾斜修饰符
        horizontalArrangement = horizontalArrangement,  // 水平排列方式
        verticalAlignment = verticalAlignment,  // 垂直对齐方式
        content = content
    )
}

/**
 * Angles are in degrees, with skewX shearing along x and skewY along y; if both are zero, no draw
 * modifier is added. For example, skewX 45 gives a tangent of about 1, so a point 10 px down
 * shifts about 10 px right.
 */
fun Modifier.applySkew(skewX: Float, skewY: Float): Modifier {
    if (skewX == 0f && skewY == 0f) {
        return this  // 如果不需要倾斜，返回原 modifier
    }
    // 角度转弧度后取正切，作为画布的倾斜系数
    val tanX = tan(skewX * 0.017453292f)
    val tanY = tan(skewY * 0.017453292f)
    // The skew is appended with then, so draw modifiers placed earlier in the chain, such as a
    // background, draw outside the skew and are not sheared.
    return this.then(
        Modifier.drawWithContent {
            drawIntoCanvas { canvas ->
                canvas.nativeCanvas.save()
                canvas.nativeCanvas.skew(tanX, tanY)
                drawContent()
                // Restore pairs with the save above so the shear does not leak into anything drawn
                // after this content.
                canvas.nativeCanvas.restore()
            }
        }
    )
}
