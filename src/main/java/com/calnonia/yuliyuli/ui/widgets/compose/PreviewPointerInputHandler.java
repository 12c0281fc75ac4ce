/*
 * Pointer input handler for the preview that hands pointer events to j2_2.g. It passes a k_2 built
 * from the shared scale, last-scale and offset state, plus an OutsideTapDismiss for taps. The
 * scale state is given to both, so the tap check sees the same zoom level that the k_2 receives.
 */
package com.calnonia.yuliyuli.ui.widgets.compose;

import androidx.compose.foundation.gestures.j2_2;
import androidx.compose.foundation.gestures.k_2;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class PreviewPointerInputHandler implements PointerInputEventHandler {
    public final State scale;
    public final MutableFloatState lastScale;
    public final MutableState offset;
    public final float width;
    public final float height;
    public final Function0 onOutsideTap;

    public PreviewPointerInputHandler(State state, MutableFloatState mutableFloatState, MutableState mutableState, float width, float height, Function0 onOutsideTap) {
        this.scale = state;
        this.lastScale = mutableFloatState;
        this.offset = mutableState;
        this.width = width;
        this.height = height;
        this.onOutsideTap = onOutsideTap;
    }

    @Override
    public final Object invoke(PointerInputScope pointerInputScope, Continuation continuation) {
        // The OutsideTapDismiss receives the same width, height, callback and scale as this
        // handler, so its hit area matches the dimensions given here.
        Object result = j2_2.g(pointerInputScope, new k_2(this.scale, this.lastScale, this.offset, 26), null, null, new OutsideTapDismiss(this.width, this.height, this.onOutsideTap, this.scale), continuation, 6);
        // The coroutine suspension marker is returned unchanged so the caller can resume later.
        // Any other result completes with Unit.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
