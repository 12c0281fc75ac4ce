/*
 * Pointer-input handler for a swipeable session row. Each time the pointer scope starts, it builds
 * a SwipeSettleAction from the row index, the float state and the offset and size states. It hands
 * that action, with three other handlers, to one gesture routine, which suspends while it tracks
 * gestures.
 */
package com.calnonia.yuliyuli.ui.session;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.State;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import app.chat2.SessionItem;
import common.IndexedLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class DragGestureHandler implements PointerInputEventHandler {
    public final State offsetState;
    public final SessionItem onAction;
    public final State sizeState;
    public final int index;
    /**
     * Passed both to SwipeSettleAction and to the last handler built in invoke, so they share one
     * float state with the caller.
     */
    public final MutableFloatState offsetAnimValue;

    public DragGestureHandler(int i, MutableFloatState mutableFloatState, State state, State state2, SessionItem sessionItem) {
        this.offsetState = state;
        this.onAction = sessionItem;
        this.sizeState = state2;
        this.index = i;
        this.offsetAnimValue = mutableFloatState;
    }

    @Override
    public final Object invoke(PointerInputScope pointerInputScope, Continuation continuation) {
        androidx.compose.foundation.gestures.k_2 switchingLambda = new androidx.compose.foundation.gestures.k_2(this.offsetState, this.onAction, this.sizeState, 22);
        SwipeSettleAction swipeSettleAction = new SwipeSettleAction(this.index, this.offsetAnimValue, this.offsetState, this.sizeState, this.onAction);
        Object g = androidx.compose.foundation.gestures.f0_2.g(pointerInputScope, switchingLambda, swipeSettleAction, new IndexedLambda(6), new androidx.compose.animation.core.e0_2(this.index, this.offsetAnimValue), continuation);
        // The suspension marker is passed back unchanged so the caller resumes later; any
        // completed result is turned into Unit.
        return g == CoroutineSingletons.COROUTINE_SUSPENDED ? g : Unit.INSTANCE;
    }
}
