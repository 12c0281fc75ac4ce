/*
 * Runs tap detection for a piece of annotated text as a suspending pointer-input handler, with
 * only press and tap actions supplied.
 */
package com.calnonia.yuliyuli.ui.roledetail;

import androidx.compose.foundation.gestures.TapGestureDetectorKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;
import androidx.compose.ui.text.AnnotatedString;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Pointer input for styled text. It delegates gesture handling to detectTapGestures with the text, pressed
 * state, offset and scale.
 */
public final /* synthetic */ class RoleStarPointerHandler implements PointerInputEventHandler {
    public final AnnotatedString text;
    public final MutableState pressed;
    public final State offsetState;
    public final State scaleState;

    public RoleStarPointerHandler(AnnotatedString annotatedString, MutableState mutableState, State state, State state2) {
        this.text = annotatedString;
        this.pressed = mutableState;
        this.offsetState = state;
        this.scaleState = state2;
    }

    @Override
    public final Object invoke(PointerInputScope pointerInputScope, Continuation continuation) {
        // Double tap and long press are passed as null, the press handler returns at once, and
        // each tap goes to an a_2 object built from the four captured fields.
        Object result = TapGestureDetectorKt.detectTapGestures(pointerInputScope, null, null, (pressScope, offset, cont) -> kotlin.Unit.INSTANCE, (kotlin.jvm.functions.Function1) new androidx.compose.animation.core.a_2(this.text, this.pressed, this.offsetState, this.scaleState, 11), continuation);
        // If detectTapGestures suspends, the suspension marker is returned so the coroutine
        // machinery resumes later; a completed call yields Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : kotlin.Unit.INSTANCE;
    }
}
