/*
 * Dispatches on the fixed integer `a` to one of fourteen unrelated behaviours: coroutine launch on
 * tap, float state updates from drag deltas, semantics setters, background and layer drawing, a
 * bottom-strip clip path, a show call, and default styles for link annotations. Each branch casts
 * the captured `b` and the argument `o` unchecked, so a mismatched pair throws ClassCastException.
 * Branches 8 and 9 work together: 8 builds a new instance with kind 9 that captures the recorded
 * layer, and that instance then draws it with content.
 */
package androidx.compose.material3

import androidx.compose.runtime.State
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorProducer
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.addOutline
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.unit.Dp
import callback.ValueCallback2
import shapes.ShapeKey

/** Merged single-argument lambda capturing one object; [a] selects the branch. */
class p1_2(@JvmField val b: Any?, @JvmField val a: Int) : ValueCallback2 {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? {
        // Only kinds 0 through 12 are matched explicitly; every other value falls to the last
        // branch, which still casts both `b` and `o`.
        return when (a) {
            0 -> {
                val node = b as r1_2
                val offset = o as Offset
                // Launches a coroutine in the node's own scope, handing it the node and the tapped
                // offset.
                kotlinx.coroutines.c0_2.D(
                    node.coroutineScope, null, null,
                    `ClockDialNode$pointerInputTapNode$1$2$1`(node, offset, null), 3
                )
                Unit
            }
            1 -> {
                val b1 = b as m0_2
                val floatValue = o as Float
                val state = (b1 as n8_2).a as p0
                // Subtracts the incoming delta from the current value, so 10f with a delta of 2.5f
                // passes 7.5f to `b`.
                state.b(state.d.floatValue - floatValue)
                Unit
            }
            2 -> {
                val b1 = b as o0
                val floatValue = ((o as androidx.compose.animation.core.g_2).e.value as Number).toFloat()
                (b1 as p0).b(floatValue)
                Unit
            }
            3 -> {
                val pair = b as Pair<*, *>
                (o as SemanticsPropertyReceiver).contentDescription = pair.first as String
                Unit
            }
            4 -> {
                val list = b as List<CustomAccessibilityAction>
                (o as SemanticsPropertyReceiver).customActions = list
                Unit
            }
            5 -> {
                val b1 = b as vh
                val floatValue = o as Float
                val state: yn = b1.l.state
                // Adds the delta to the current value, so 10f with a delta of 3f passes 13f to
                // `b`.
                state.b(state.c.floatValue + floatValue)
                Unit
            }
            6 -> {
                val state = b as State<*>
                val drawScope = o as DrawScope
                val color = state.value as Color
                // An unspecified colour skips drawing entirely rather than filling the rect.
                if (color != Color.Unspecified) {
                    drawScope.drawRect(color)
                }
                Unit
            }
            7 -> {
                val b1 = b as bo
                val floatValue = o as Float
                val state: yn = b1.r.state
                state.b(state.c.floatValue + floatValue)
                Unit
            }
            8 -> {
                val colorProducer = b as ColorProducer?
                val cacheDrawScope = o as CacheDrawScope
                // The layer comes from the cache scope, so it is recorded once per cache build
                // rather than on every frame.
                val layer = cacheDrawScope.obtainGraphicsLayer()
                with(cacheDrawScope) {
                    layer.record(
                        block = androidx.compose.foundation.text.selection.e0_2(20) as ContentDrawScope.() -> Unit
                    )
                }
                // A tint is applied only when a producer was captured; with null the layer draws
                // in its recorded colours.
                if (colorProducer != null) {
                    layer.colorFilter = ColorFilter.tint(colorProducer())
                }
                // The draw block is the kind-9 branch of this class, holding the layer so each
                // frame only replays it.
                cacheDrawScope.onDrawWithContent(p1_2(layer, 9) as ContentDrawScope.() -> Unit)
            }
            9 -> {
                val layer = b as GraphicsLayer
                (o as ContentDrawScope).drawLayer(layer)
                Unit
            }
            10 -> {
                val b1 = b as h9_2
                val scope = o as CacheDrawScope
                // Converts the Dp value to pixels using the cache scope's density.
                val toPx = with(scope) { (b1.x.d() as Dp).toPx() }
                val path = Path()
                val w: Shape? = b1.w
                path.addOutline(
                    (w ?: lh_2.a(b1.currentValueOf(lh_2.a) as kh_2, ShapeKey.OUTLINE))
                        .createOutline(scope.size, scope.layoutDirection, scope)
                )
                val path1 = Path()
                // A strip of `toPx` height along the bottom edge; a height of 100 with `toPx` 2
                // gives top 98 and bottom 100.
                path1.addRect(
                    Rect(0.0f, scope.size.height - toPx, scope.size.width, scope.size.height)
                )
                // Intersecting keeps only the part of the outline that lies inside the bottom
                // strip.
                val path2 = path1.and(path)
                scope.onDrawWithContent(m7_2(2, path2, b1) as ContentDrawScope.() -> Unit)
            }
            11 -> {
                val b1 = b as ja_2
                b1.show()
                gb_2(b1, 0)
            }
            12 -> {
                val textLinkStyles = b as TextLinkStyles
                var range = o as AnnotatedString.Range<AnnotatedString.Annotation>
                val item = range.item
                // Only links without their own styles receive the captured defaults; links that
                // already have styles are returned as they are.
                if (item is LinkAnnotation.Url) {
                    if (item.styles == null) {
                        return range.copy(item.copy(styles = textLinkStyles))
                    }
                }
                // A Url item has already returned above, so this path handles Clickable items and
                // any other annotation, which come back unchanged.
                if (item is LinkAnnotation.Clickable) {
                    if (item.styles == null) {
                        range = range.copy(item.copy(styles = textLinkStyles))
                    }
                }
                range
            }
            else -> {
                // The fallback branch passes the value and the captured object to `wo` and returns
                // its result.
                val b1 = b as androidx.compose.animation.core.h
                val value = o as WideNavigationRailValue
                wo(value, b1)
            }
        }
    }
}
