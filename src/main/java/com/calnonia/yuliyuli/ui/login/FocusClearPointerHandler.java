/*
 * Pointer input handler that keeps a FocusManager and a SoftwareKeyboardController. Each time
 * Compose runs it in a pointer input scope, it wraps both in a b_2 built with the value 12 and
 * passes that, with the continuation, to j2_2.g.
 */
package com.calnonia.yuliyuli.ui.login;

import androidx.compose.foundation.gestures.j2_2;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;
import androidx.compose.ui.platform.SoftwareKeyboardController;
import androidx.compose.ui.text.font.b_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class FocusClearPointerHandler implements PointerInputEventHandler {
    public final FocusManager focusManager;
    public final SoftwareKeyboardController keyboardController;

    public FocusClearPointerHandler(FocusManager focusManager, SoftwareKeyboardController softwareKeyboardController) {
        this.focusManager = focusManager;
        this.keyboardController = softwareKeyboardController;
    }

    @Override // androidx.compose.ui.input.pointer.PointerInputEventHandler
    public final Object invoke(PointerInputScope pointerInputScope, Continuation continuation) {
        Object result = j2_2.g(pointerInputScope, null, null, null, new b_2(12, this.focusManager, this.keyboardController), continuation, 7);
        // A suspended call must return the suspension marker unchanged so the coroutine can resume
        // later; any completed result is reported as Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
