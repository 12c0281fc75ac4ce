/*
 * Implements one callable whose captured values b to f are cast to whatever the mode a expects.
 * Mode 0 folds queued mouse-wheel deltas into a running sum and target. Mode 1 totals one axis of
 * an item's packed placeable sizes. Mode 2 draws content and then a cursor line. Mode 3 copies
 * text input settings into a target object. Modes 4 and 5 add items to a LazyListScope, and any
 * other mode forwards to Endpoint.c. Callers must pair each mode with matching captures, since a
 * mismatch fails at one of the casts.
 */
package androidx.compose.foundation.gestures

import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import com.calnonia.yuliyuli.ui.city.planet.PlanetItemLambda
import com.calnonia.yuliyuli.ui.city.planet.PlanetListLambda
import com.calnonia.yuliyuli.ui.city.tab.widgets.WidgetItemContent
import com.calnonia.yuliyuli.ui.stardream.llmmodel.LlmModelLambda
import com.calnonia.yuliyuli.ui.stardream.scene.SceneComposables
import com.calnonia.yuliyuli.ui.stardream.scene.SceneExtraItemContent
import com.calnonia.yuliyuli.ui.stardream.scene.SceneItemContent
import com.calnonia.yuliyuli.ui.stardream.scene.SceneListState
import com.calnonia.yuliyuli.ui.stardream.scene.SceneLockedEntry
import com.calnonia.yuliyuli.ui.stardream.scene.SceneSectionHeader
import io.ktor.client.engine.cio.Endpoint
import io.ktor.network.sockets.Connection
import io.ktor.network.sockets.InetSocketAddress
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.ByteWriteChannel
import kotlin.jvm.internal.Ref
import kotlin.math.floor

/** Function object shared by several call sites; [a] selects which behaviour runs. */
class f1_2(
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val d: Any?,
    @JvmField val e: Any?,
    @JvmField val f: Any?,
    @JvmField val a: Int
) : (Any?) -> Any? {

    /**
     * Fixes the mode to 1 and discards extra.
     */
    constructor(
        b: ArrayList<Int>?,
        c: Ref.IntRef,
        d: List<*>,
        e: ((Any?) -> Any?)?,
        extra: Int,
        f: androidx.compose.foundation.lazy.grid.z_2
    ) : this(b, c, d, e, f, 1)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (a) {
            0 -> {
                val logic = b as MouseWheelScrollingLogic
                val sumRef = c as Ref.ObjectRef<e1_2>
                val targetRef = d as Ref.FloatRef
                val scrollingLogic = e as i2_2
                val resultRef = f as Ref.BooleanRef
                val value = p1 as Float
                // Drains every delta queued on logic.e without suspending; each one is recorded in
                // the trackers and added to the running sum.
                val next = MouseWheelScrollingLogic.e(logic.e)
                if (next != null) {
                    logic.f(next)
                    val sum = sumRef.element.a(next)
                    sumRef.element = sum
                    targetRef.element = scrollingLogic.i(scrollingLogic.e(sum.a))
                    // resultRef is set to the negation of d1_2.a applied to the new target minus
                    // p1, and it stays unchanged when nothing was queued.
                    resultRef.element = !d1_2.a(targetRef.element - value)
                }
                // Returns true only if at least one queued delta was consumed.
                return next != null
            }
            1 -> {
                val sizes = b as MutableList<Int>?
                val counter = c as Ref.IntRef
                val items = d as List<*>
                val onMeasured = e as ((Any?) -> Any?)?
                val grid = f as androidx.compose.foundation.lazy.grid.z_2
                val item = p1 as androidx.compose.foundation.lazy.layout.s1_2
                // An item with no placeables contributes a total of 0.
                val count = item.e?.placeablesCount ?: 0
                var total = 0
                // Vertical grids sum the low 32 bits of each packed value, and other orientations
                // sum the high 32 bits; for example, low halves of 40 and 60 give 100.
                for (i in 0 until count) {
                    // Packed size: width in the high 32 bits, height in the low 32 bits.
                    total += (if (grid.r == Orientation.Vertical) item.e(i) and 0xffffffffL else item.e(i) shr 32).toInt()
                }
                if (sizes != null) {
                    sizes.add(total)
                }
                // onMeasured runs only on the call where counter already equals items.size, and
                // only when sizes is non-null; every earlier call just increments counter.
                if (counter.element == items.size) {
                    if (onMeasured != null && sizes != null) {
                        onMeasured.invoke(androidx.compose.foundation.lazy.grid.d0_2(sizes))
                    }
                } else {
                    counter.element++
                }
                return Unit
            }
            2 -> {
                val cursorState = b as androidx.compose.foundation.text.input.internal.s_2
                val offsetMapping = c as OffsetMapping
                val value = d as TextFieldValue
                val textState = e as androidx.compose.foundation.text.d2_2
                val brush = f as Brush
                val scope = p1 as ContentDrawScope
                scope.drawContent()
                // An alpha of 0 skips the cursor entirely, leaving only the drawn content.
                val alpha = cursorState.c.floatValue
                if (alpha != 0.0f) {
                    val transformedOffset = offsetMapping.originalToTransformed(value.selection.start)
                    // Without a layout result, the cursor falls back to an empty rect at the
                    // origin.
                    val cursorRect = textState.d()?.a?.getCursorRect(transformedOffset)
                        ?: Rect(0.0f, 0.0f, 0.0f, 0.0f)
                    // The pixel value of p2_2.a is rounded down with 1 as the minimum, so 0.6 px
                    // still draws 1 px and 2.7 px draws 2 px.
                    var strokeWidth = floor(with(scope) { androidx.compose.foundation.text.p2_2.a.toPx() })
                    if (strokeWidth < 1.0f) {
                        strokeWidth = 1.0f
                    }
                    val halfWidth = strokeWidth / 2
                    var x = cursorRect.left + halfWidth
                    // x is clamped so the whole stroke stays inside the drawing width; if the
                    // width is narrower than the stroke, the lower clamp wins and x becomes
                    // halfWidth.
                    val maxX = scope.size.width - halfWidth
                    if (x > maxX) {
                        x = maxX
                    }
                    if (x < halfWidth) {
                        x = halfWidth
                    }
                    // Odd stroke widths are centered on a half pixel to stay crisp.
                    val lineX = if (strokeWidth.toInt() % 2 == 1) {
                        // Example: a width of 1 at x = 10.3 gives 10.5, while a width of 2 at x =
                        // 10.3 rounds to 10.
                        floor(x) + 0.5f
                    } else {
                        Math.rint(x.toDouble()).toFloat()
                    }
                    scope.drawLine(
                        brush,
                        Offset(lineX, cursorRect.top),
                        Offset(lineX, cursorRect.bottom),
                        strokeWidth = strokeWidth,
                        alpha = alpha
                    )
                }
                return Unit
            }
            3 -> {
                val value = b as TextFieldValue
                val holder = c as androidx.compose.foundation.text.input.internal.b_2
                val imeOptions = d as ImeOptions
                val onValueChange = e as (Any?) -> Any?
                val onImeAction = f as (Any?) -> Any?
                val target = p1 as androidx.compose.foundation.text.input.internal.m0_2
                // When holder.a is null, target.e, f and g are all set to null, while the value,
                // options and callbacks are still copied.
                val node = holder.a
                target.h = value
                target.i = imeOptions
                target.c = onValueChange
                target.d = onImeAction
                target.e = if (node != null) (node as androidx.compose.foundation.text.input.internal.h0_2).b else null
                target.f = if (node != null) (node as androidx.compose.foundation.text.input.internal.h0_2).c else null
                // Read through currentValueOf, so it is the LocalViewConfiguration value visible
                // at that node.
                target.g = if (node != null) {
                    (node as androidx.compose.foundation.text.input.internal.h0_2).currentValueOf(LocalViewConfiguration)
                } else {
                    null
                }
                return Unit
            }
            4 -> {
                val items = b as List<Any?>
                val selected = c as List<Any?>
                val onFirst = d as (Any?) -> Any?
                val onSecond = e as (Any?) -> Any?
                val onThird = f as (Any?) -> Any?
                val scope = p1 as androidx.compose.foundation.lazy.LazyListScope
                // keyFactory looks up each index in items and passes the element to
                // PlanetItemLambda(9), so each key is computed only when requested.
                val itemKey = PlanetItemLambda(9)
                val size = items.size
                val keyFactory = { index: Int -> (itemKey as (Any?) -> Any).invoke((items as List<*>)[index]) }
                val contentType = PlanetListLambda(items, 2)
                // The row content is built from the whole items and selected lists plus the three
                // callbacks, and every row shares it.
                val content = composableLambdaInstance(
                    802480018, true,
                    WidgetItemContent(items, selected, onFirst, onSecond, onThird)
                )
                (scope as androidx.compose.foundation.lazy.LazyListScope).items(size, keyFactory, contentType, content)
                return Unit
            }
            5 -> {
                val items = b as List<Any?>
                val extraItems = c as List<Any?>
                val state = d as SceneListState
                val onItemClick = e as (Any?) -> Any?
                val title = f as String?
                val scope = p1 as androidx.compose.foundation.lazy.LazyListScope
                // Each section is added only when its list is non-empty, and the leading item goes
                // in before the main rows.
                if (!items.isEmpty()) {
                    scope.item(key = null, content = SceneComposables.leadingItem)
                    val itemKey = LlmModelLambda(3)
                    val size = items.size
                    val keyFactory = { index: Int -> (itemKey as (Any?) -> Any).invoke((items as List<*>)[index]) }
                    val contentType = PlanetListLambda(items, 11)
                    val content = composableLambdaInstance(
                        802480018, true,
                        SceneItemContent(onItemClick, items)
                    )
                    (scope as androidx.compose.foundation.lazy.LazyListScope).items(size, keyFactory, contentType, content)
                }
                if (!extraItems.isEmpty()) {
                    // The header receives items, not extraItems, together with title.
                    scope.item(key = null, content = composableLambdaInstance(-416722754, true, SceneSectionHeader(items, title)))
                    val itemKey = LlmModelLambda(4)
                    val size = extraItems.size
                    val keyFactory = { index: Int -> (itemKey as (Any?) -> Any).invoke((extraItems as List<*>)[index]) }
                    val contentType = PlanetListLambda(extraItems, 12)
                    val content = composableLambdaInstance(
                        802480018, true,
                        SceneExtraItemContent(onItemClick, extraItems)
                    )
                    (scope as androidx.compose.foundation.lazy.LazyListScope).items(size, keyFactory, contentType, content)
                }
                // Fixed string keys give the locked entry and the load-more footer stable
                // identities, while the other single items pass a null key.
                if (state.showLockedEntry) {
                    scope.item(key = "stardream_member_locked_entry", content = composableLambdaInstance(-1453733155, true, SceneLockedEntry(onItemClick, items)))
                }
                if (state.showLoadMore) {
                    scope.item(key = "stardream_load_more_footer", content = SceneComposables.loadMoreFooter)
                }
                // The trailing item is added on every call, even when both lists are empty.
                scope.item(key = null, content = SceneComposables.trailingItem)
                return Unit
            }
            else -> {
                // Every mode other than 0 to 5 lands here, treating p1 as a Throwable and
                // returning whatever Endpoint.c returns.
                return Endpoint.c(
                    b as ByteReadChannel, c as ByteWriteChannel, d as Connection,
                    e as Endpoint, f as InetSocketAddress, p1 as Throwable
                )
            }
        }
    }
}
