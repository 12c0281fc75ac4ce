/*
 * Provides one shared pointer-input handler. For each call, it suspends inside
 * awaitPointerEventScope with a fresh block.
 */
package com.calnonia.yuliyuli.ui.city.tab.widgets;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class CityMapPointerHandler implements PointerInputEventHandler {
    public static final CityMapPointerHandler INSTANCE = new CityMapPointerHandler();

    @Override // androidx.compose.ui.input.pointer.PointerInputEventHandler
    public final Object invoke(PointerInputScope pointerInputScope, Continuation<? super kotlin.Unit> continuation) {
        Object result = pointerInputScope.awaitPointerEventScope(new CityMapKt$CityMap$3$2$1$1(2, null), continuation);
        // COROUTINE_SUSPENDED must be returned unchanged so the coroutine machinery can resume
        // this call later. Any other result means the scope completed at once, and Unit is
        // returned.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return kotlin.Unit.INSTANCE;
    }
}
