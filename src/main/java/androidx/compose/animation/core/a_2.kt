/*
 * a_2 is a one-argument function whose invoke runs one of two branches, chosen by mode a. Mode 8
 * takes a Job from one state and cancels it if present, sets the dragging state to false and
 * copies the source float state into the target float state. Mode 11 treats the argument as a tap
 * Offset. It maps the offset to a character through the current TextLayoutResult and passes the
 * item of any "moment_comment_role_id" annotation there to the role callback. Otherwise it calls
 * the optional text callback. Any other mode throws IllegalArgumentException.
 */
package androidx.compose.animation.core


import androidx.compose.runtime.FloatState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult








/**
 * The mode in a selects which branch of invoke runs; b to e hold that branch's captured values,
 * and o is the per-call argument.
 */
class a_2(first: Any?, second: Any?, third: Any?, fourth: Any?, mode: Int) : Function1<Any?, Any?> {

    @JvmField val a: Int = mode
    @JvmField val b: Any? = first
    @JvmField val c: Any? = second
    @JvmField val d: Any? = third
    @JvmField val e: Any? = fourth


    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? {
        when (a) {
            8 -> {
                val jobState: State<*> = b as MutableState<*>
                val draggingState = c as MutableState<Any?>
                val sourceState: FloatState = d as MutableFloatState
                val targetState = e as MutableFloatState
                // The Job may be null, and then nothing is cancelled.
                val job = jobState.value as kotlinx.coroutines.Job?
                job?.cancel(null)
                draggingState.value = false
                // The target snaps to the source's current value, so a source of 0.4 leaves the
                // target at 0.4.
                targetState.floatValue = sourceState.floatValue
                return Unit
            }
            11 -> {
                val text = b as AnnotatedString
                val layoutResultState: State<*> = c as MutableState<*>
                val onRoleClick = d as State<*>
                val onTextClick = e as State<*>
                val offset = o as Offset
                // While no layout result is stored, a tap is ignored and neither callback runs.
                val layoutResult = layoutResultState.value as TextLayoutResult?
                if (layoutResult != null) {
                    val position = layoutResult.getOffsetForPosition(offset)
                    // End is capped at the text length: a tap mapped to position 10 in
                    // 10-character text queries the range 10 to 10, not 10 to 11.
                    val end = position + 1
                    val length = text.length
                    // Only the annotation under the tapped character is looked at
                    val range = (text.getStringAnnotations(
                            "moment_comment_role_id",
                            position, if (end > length) length else end
                        )).firstOrNull() as AnnotatedString.Range<*>?
                    if (range != null) {
                        (onRoleClick.value as Function1<Any?, Any?>).invoke(range.item)
                    } else {
                        // A null text callback means a tap outside any role annotation does
                        // nothing.
                        val clickCallback = onTextClick.value as Function0<Any?>?
                        if (clickCallback != null) {
                            clickCallback.invoke()
                        }
                    }
                }
                return Unit
            }
            else -> throw IllegalArgumentException("kind $a")
        }
    }
}
