/*
 * Wraps one of three handlers in a single () -> Unit, chosen by kind, using four untyped slots
 * plus a State. The real types of the slots and the State depend on kind. Kind 0 resets a float
 * state and may clear a session, kind 1 reports the list entry at the centred item, and any other
 * kind ends a seek drag. Arguments must match the types each branch casts to, or invoke throws
 * ClassCastException.
 */
package com.calnonia.yuliyuli.ui.session

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.calnonia.yuliyuli.ui.widgets.dialog.findCenteredItemKey
import app.chat2.SessionItem

class SessionActionCallback(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val state: State<*>,
    val kind: Int
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                val id = first as String
                val session = second as SessionItem
                val callback = third as (Any?) -> Any?
                val consumeExpandBubble = fourth as () -> Unit
                (state as MutableFloatState).floatValue = 0.0f
                // The callback gets null only when id equals the session's id. consumeExpandBubble
                // still runs in both cases, after the float is reset to 0.
                if (id == session.id) {
                    callback(null)
                }
                consumeExpandBubble()
            }
            1 -> {
                val listState = first as LazyListState
                val list = second as List<*>
                val callback = third as (Int) -> Any?
                val consumeExpandBubble = fourth as () -> Unit
                val sourceExpandedBubble = state as MutableIntState
                val centeredItemKey = listState.layoutInfo.findCenteredItemKey()
                val idx = centeredItemKey
                // The centred item key is used as an index into list. If there is no key, or it
                // lies outside the list, the current sourceExpandedBubble value is passed instead.
                // For example, with a 3-entry list and key 5, the callback gets
                // sourceExpandedBubble.intValue.
                callback(if (idx == null || idx !in list.indices) sourceExpandedBubble.intValue else (list[idx] as Number).toInt())
                consumeExpandBubble()
            }
            else -> {
                val isSeekLocked = first as State<*>
                val player = second as State<*>
                val fraction = third as MutableState<*>
                val seekDragging = fourth as MutableState<Boolean>
                val startMs = (isSeekLocked.value as Number).toLong()
                // The value of isSeekLocked is read as a Long. When it is 0 or less, no seek is
                // made. Otherwise fraction is clamped to 0..1 and scaled: with 8000, a fraction of
                // 0.25 seeks to 2000 and 1.4 seeks to 8000.
                if (startMs > 0) {
                    (player.value as (Long) -> Any?).invoke(((fraction.value as Number).toFloat().coerceIn(0.0f, 1.0f) * startMs).toLong())
                }
                // The drag flag is cleared and the final callback runs whether or not a seek
                // happened.
                seekDragging.value = false
                (state.value as () -> Unit).invoke()
            }
        }
    }
}
