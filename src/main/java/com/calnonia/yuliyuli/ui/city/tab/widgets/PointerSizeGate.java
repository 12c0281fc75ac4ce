/*
 * Pointer input handler that starts a gesture routine on the pointer scope only once a stored size
 * is known. It passes that routine the handler list and the size and offset states, so those
 * states are shared with it.
 */
package com.calnonia.yuliyuli.ui.city.tab.widgets;

import androidx.compose.foundation.gestures.j2_2;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;
import androidx.compose.ui.unit.IntSize;

import java.util.List;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class PointerSizeGate implements PointerInputEventHandler {
    /**
     * Holds an IntSize, and while either dimension is zero no routine is started.
     */
    public final MutableState sizeState;
    public final List dragHandlers;
    public final MutableState offsetState;

    public PointerSizeGate(MutableState sizeState, List dragHandlers, MutableState offsetState) {
        this.sizeState = sizeState;
        this.dragHandlers = dragHandlers;
        this.offsetState = offsetState;
    }

    @Override // androidx.compose.ui.input.pointer.PointerInputEventHandler
    public final Object invoke(PointerInputScope pointerInputScope, kotlin.coroutines.Continuation continuation) {
        // Gestures are only detected once the measured width and height are both positive
        long packedSize = ((IntSize) this.sizeState.getValue()).unbox_impl();
        // An IntSize packs the width into the upper 32 bits and the height into the lower 32. For
        // example, width 1080 with height 0 passes this check but fails the next one, so no
        // routine starts and Unit is returned.
        if (((int) (packedSize >> 32)) > 0) {
            long packedSizeForHeight = ((IntSize) this.sizeState.getValue()).unbox_impl();
            if (((int) (packedSizeForHeight & 4294967295L)) > 0) {
                Object result = j2_2.g(pointerInputScope, null, null, null, new androidx.compose.foundation.gestures.k_2(this.dragHandlers, this.sizeState, this.offsetState, 17), continuation, 7);
                // When the call suspends, COROUTINE_SUSPENDED must be passed up so that the
                // caller's continuation resumes later. Any finished result collapses to Unit.
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : kotlin.Unit.INSTANCE;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
