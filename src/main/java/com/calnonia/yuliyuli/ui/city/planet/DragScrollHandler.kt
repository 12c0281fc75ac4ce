/*
 * Converts pointer drag deltas in pixels into a fractional item offset held in shared Compose
 * state, clamped to the items' index range. It is invoked with a PointerInputChange and a Float
 * delta, and it always returns Unit.
 */
package com.calnonia.yuliyuli.ui.city.planet

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputChange

class DragScrollHandler(
    val pixelsPerStep: Float,
    val items: List<*>,
    val dragEnabled: MutableState<Boolean>,
    val offset: MutableFloatState,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(arg1: Any?, arg2: Any?): Any? {
        val change = arg1 as PointerInputChange
        val dragDelta = arg2 as Float
        // The offset moves only while dragEnabled is false. Otherwise the change is left
        // unconsumed and the offset is untouched.
        if (!dragEnabled.value) {
            change.consume()
            // The sign is flipped, so a delta of 120 with pixelsPerStep 60 moves the offset back
            // by 2 items.
            val consumedSteps = -(dragDelta / pixelsPerStep)
            // Keep the offset within the list's index range; a list of at most one item pins it to 0.
            val lastIndex = items.lastIndex
            offset.floatValue = if (lastIndex > 0) {
                (offset.floatValue + consumedSteps).coerceIn(0f, lastIndex.toFloat())
            } else {
                0f
            }
        }
        return Unit
    }
}
