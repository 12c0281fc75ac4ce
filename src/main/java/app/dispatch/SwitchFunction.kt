/*
 * Bundles many small callbacks into one class that implements several interfaces at once, so one
 * constructor can serve every callback site. Each interface method reads the fixed id to pick a
 * delegate, and ids a method does not list fall through to its else branch; several methods ignore
 * id entirely. Most methods only forward to library helpers, but the selection method takes the
 * previous selection and the raw drag input and builds an updated selection from them. No state is
 * shared beyond id, which never changes after construction.
 */
package app.dispatch

import app.dispatch.b_2
import app.dispatch.d0_2
import app.dispatch.d_2
import app.dispatch.e_2
import app.dispatch.g_2
import app.dispatch.j0_2
import androidx.compose.animation.core.Easing
import androidx.compose.foundation.text.selection.CrossStatus
import androidx.compose.foundation.text.selection.m0_2
import androidx.compose.foundation.text.selection.u_2
import androidx.compose.foundation.text.selection.v_2
import androidx.compose.foundation.text.selection.w_2
import androidx.compose.foundation.text.selection.x_2
import androidx.compose.runtime.ShouldPauseCallback
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.colorspace.ColorSpaces
import androidx.compose.ui.graphics.colorspace.DoubleFunction
import androidx.compose.ui.graphics.colorspace.Rgb
import androidx.compose.ui.layout.LayoutNodeSubcompositionsState
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextInclusionStrategy
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.ExoTimeoutException
import com.google.common.base.Function
import com.google.common.collect.ImmutableList
import com.google.firebase.datatransport.TransportRegistrar

/** Shared implementation of several small callbacks; [id] selects the behaviour. */
class SwitchFunction(@JvmField val id: Int) :
    t3.p_2, Easing, DoubleFunction, ShouldPauseCallback,
    TextInclusionStrategy, VisualTransformation, Function<Any?, Any?>, z2.j_2, pa.d_2 {

    /**
     * Ids 11 to 16 map to six ColorSpaces functions, for example 14 to ColorSpaces.c; any other
     * id, 0 included, reaches Rgb.f.
     */
    override fun invoke(value: Double): Double {
        return when (id) {
            11 -> ColorSpaces.a(value)
            12 -> ColorSpaces.e(value)
            13 -> ColorSpaces.f(value)
            14 -> ColorSpaces.c(value)
            15 -> ColorSpaces.b(value)
            16 -> ColorSpaces.d(value)
            else -> Rgb.f(value)
        }
    }

    override fun invoke(player: Any?) {
        // A null or differently typed argument fails this cast with an exception before any id is
        // checked.
        val listener = player as w2.e0_2
        when (id) {
            // Only id 26 reports a timeout error, with the fixed type and code shown; every other
            // id calls k.
            26 -> {
                val cause = ExoTimeoutException("Player release timed out.")
                listener.n(ExoPlaybackException(2, cause, 1003))
            }
            else -> listener.k()
        }
    }

    override fun apply(input: Any?): Any? {
        // Ignores id; any input that is not a z2.s_2 fails the cast.
        return e3.g_2(input as z2.s_2)
    }

    override fun transform(fraction: Float): Float {
        // Identity easing for every id: 0.25 stays 0.25.
        return fraction
    }

    override fun c(): Array<t3.m_2> {
        // Ids 0 to 4 each get a one-element array holding a new instance; every other id gets
        // b5.d_2, and no array is shared between calls.
        return when (id) {
            0 -> arrayOf<t3.m_2>(b_2())
            1 -> arrayOf<t3.m_2>(d_2())
            2 -> arrayOf<t3.m_2>(e_2())
            3 -> arrayOf<t3.m_2>(d0_2())
            4 -> {
                val timestampAdjuster = z2.v_2(0L)
                val list = ImmutableList.of<Any>()
                val readerFactory = g_2(list)
                val parserFactory: p.e_2 = q4.g_2.r
                arrayOf<t3.m_2>(j0_2(1, parserFactory, timestampAdjuster, readerFactory))
            }
            else -> arrayOf<t3.m_2>(b5.d_2())
        }
    }

    fun computeSelection(raw: m0_2): w_2? {
        // Ids 6 to 9 are handled directly; any other id adjusts the previous selection from the
        // drag input.
        when (id) {
            6 -> {
                val state = raw.d as u_2
                return w_2(
                    state.a(state.a), state.a(state.b), state.b() == CrossStatus.CROSSED
                )
            }

            7 -> {
                val state = raw.d as u_2
                return x2.b_2.t(
                    w_2(state.a(state.a), state.a(state.b), state.b() == CrossStatus.CROSSED),
                    raw,
                )
            }

            8 -> return x2.b_2.b(raw, x_2.c)

            9 -> return x2.b_2.b(raw, x_2.b)

            else -> {
                var prevSelection = raw.c as w_2?
                if (prevSelection == null) {
                    prevSelection = x2.b_2.b(raw, x_2.c)
                } else {
                    var end = prevSelection.b
                    var start = prevSelection.a
                    val state = raw.d as u_2
                    val moved: v_2
                    val newEnd: v_2
                    // Only the anchor on the side being dragged is recomputed.
                    if (raw.b) {
                        moved = x2.b_2.g(raw, state, start)
                        newEnd = end
                        end = start
                        start = moved
                    } else {
                        newEnd = x2.b_2.g(raw, state, end)
                        moved = newEnd
                    }
                    // If the dragged anchor did not change, the previous selection object is
                    // returned as is and t is not called.
                    if (moved != end) {
                        // Example: with status COLLAPSED, start.b 8 and newEnd.b 3 count as
                        // crossed, while any other status apart from CROSSED gives false.
                        val isCrossed = state.b() == CrossStatus.CROSSED ||
                            (state.b() == CrossStatus.COLLAPSED && start.b > newEnd.b)
                        prevSelection = x2.b_2.t(w_2(start, newEnd, isCrossed), raw)
                    }
                }
                return prevSelection
            }
        }
    }

    override fun f(container: pa.p_2): Any? {
        // Ignores id and forwards the container.
        return TransportRegistrar.c(container)
    }

    override fun filter(text: AnnotatedString): TransformedText {
        // Ignores id.
        return VisualTransformation.Companion.a(text)
    }

    override fun isIncluded(bounds: Rect, other: Rect): Boolean {
        // Id 19 uses c, id 20 uses a, and every other id uses b.
        return when (id) {
            19 -> TextInclusionStrategy.Companion.c(bounds, other)
            20 -> TextInclusionStrategy.Companion.a(bounds, other)
            else -> TextInclusionStrategy.Companion.b(bounds, other)
        }
    }

    override fun shouldPause(): Boolean {
        // Ignores id.
        return LayoutNodeSubcompositionsState.a()
    }
}
