/*
 * Shape whose bottom-right corner drops by width times skew; for example, skew 0.1 on a 200 px
 * wide box lowers that corner 20 px.
 */
package com.calnonia.yuliyuli.ui.widgets.view

import androidx.compose.foundation.shape.GenericShape
import androidx.compose.ui.graphics.Shape

// 创建倾斜后的轮廓
fun skewShape(skew: Float): Shape = GenericShape { size, _ ->
    val offset = size.width * skew  // 偏移量
    moveTo(0f, 0f)  // 左上角
    lineTo(size.width, 0f)  // 右上角
    lineTo(size.width, size.height + offset)  // 右下，向下偏移
    lineTo(0f, size.height)  // 左下
    close()
}
