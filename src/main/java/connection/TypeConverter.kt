/*
 * One Function1 whose behaviour is fixed by variant at construction and chosen by a when on every
 * invoke. Most variants convert Compose geometry or unit values into vector-like values and back,
 * in pairs such as 8/9, 10/11, 12/13, 14/15, 16/17 and 18/19. Others configure a JsonBuilder, run
 * a function or drawContent, mark semantics as indeterminate progress, or read composition locals.
 * The argument is cast to whatever the variant expects, so a mismatch throws ClassCastException,
 * and any variant outside 0 to 28 takes the else branch.
 */
package connection

import androidx.compose.animation.core.j_2
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.m_2
import androidx.compose.foundation.gestures.f0_2
import androidx.compose.foundation.p2_2
import androidx.compose.foundation.s1_2
import androidx.compose.foundation.t1_2
import androidx.compose.runtime.CompositionLocalAccessorScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.progressBarRangeInfo
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import kotlinx.serialization.json.JsonBuilder

/**
 * 按 [variant] 选择的一组单参数转换函数
 */
class TypeConverter(val variant: Int) : Function1<Any?, Any?> {
    override operator fun invoke(p1: Any?): Any? {
        return when (variant) {
            0 -> {
                (p1 as JsonBuilder).apply {
                    coerceInputValues = true
                    explicitNulls = true
                }
                Unit
            }
            1 -> {
                p1 as androidx.compose.animation.core.g_2
                Unit
            }
            2 -> {
                (p1 as Function0<Any?>).invoke()
                Unit
            }
            3 -> j_2(p1 as Float)
            // The Int is widened to Float before wrapping.
            4 -> j_2((p1 as Int).toFloat())
            // toInt truncates toward zero, so 2.9 becomes 2 and -2.9 becomes -2.
            5 -> (p1 as j_2).a.toInt()
            6 -> j_2((p1 as Dp).value)
            7 -> Dp((p1 as j_2).a)
            8 -> {
                val offset = p1 as DpOffset
                // x and y are Dp values, so only their raw floats are stored.
                AnimationVector2D(offset.x.value, offset.y.value)
            }
            9 -> {
                val vector = p1 as AnimationVector2D
                DpOffset(Dp(vector.a), Dp(vector.b))
            }
            10 -> {
                val size = p1 as Size
                AnimationVector2D(size.width, size.height)
            }
            11 -> {
                val vector = p1 as AnimationVector2D
                Size(vector.a, vector.b)
            }
            12 -> {
                val offset = p1 as Offset
                AnimationVector2D(offset.x, offset.y)
            }
            13 -> {
                val vector = p1 as AnimationVector2D
                Offset(vector.a, vector.b)
            }
            14 -> {
                val offset = p1 as IntOffset
                AnimationVector2D(offset.x.toFloat(), offset.y.toFloat())
            }
            15 -> {
                val vector = p1 as AnimationVector2D
                // Math.round rounds halves upward: 2.5 becomes 3 and -2.5 becomes -2.
                IntOffset(Math.round(vector.a), Math.round(vector.b))
            }
            16 -> {
                val size = p1 as IntSize
                AnimationVector2D(size.width.toFloat(), size.height.toFloat())
            }
            17 -> {
                val vector = p1 as AnimationVector2D
                // 负值截断为 0
                IntSize(Math.round(vector.a).coerceAtLeast(0), Math.round(vector.b).coerceAtLeast(0))
            }
            18 -> {
                val rect = p1 as Rect
                // Stored in left, top, right, bottom order, which variant 19 reads back as a, b,
                // c, d.
                m_2(rect.left, rect.top, rect.right, rect.bottom)
            }
            19 -> {
                val vector = p1 as m_2
                Rect(vector.a, vector.b, vector.c, vector.d)
            }
            20 -> (p1 as j_2).a
            21 -> {
                (p1 as ContentDrawScope).drawContent()
                Unit
            }
            22 -> {
                p1 as Placeable.PlacementScope
                Unit
            }
            23 -> {
                p1 as Long
                Unit
            }
            24 -> {
                val scope = p1 as CompositionLocalAccessorScope
                androidx.compose.foundation.g_2.b
                val context = with(scope) { LocalContext.currentValue }
                val density = with(scope) { LocalDensity.currentValue }
                // When this local holds no s1_2 the result is null; otherwise context, density and
                // the two config fields are passed to f_2.
                val config = with(scope) { t1_2.a.currentValue } as s1_2?
                if (config != null) {
                    androidx.compose.foundation.f_2(context, density, config.a, config.b)
                } else {
                    null
                }
            }
            25 -> {
                (p1 as SemanticsPropertyReceiver).progressBarRangeInfo = ProgressBarRangeInfo.Indeterminate
                Unit
            }
            26 -> p2_2(p1 as Int)
            27 -> {
                p1 as Offset
                throw NullPointerException()
            }
            28 -> {
                // The feature check runs against the Context of the current composition, so the
                // choice is made on each invoke.
                val context = with(p1 as CompositionLocalAccessorScope) { LocalContext.currentValue }
                // 电视设备（leanback）使用另一套实现
                if (!context.packageManager.hasSystemFeature("android.software.leanback")) {
                    androidx.compose.foundation.gestures.f_2.c
                } else {
                    androidx.compose.foundation.gestures.i.b
                }
            }
            else -> {
                p1 as Offset
                f0_2.a
                Unit
            }
        }
    }
}
