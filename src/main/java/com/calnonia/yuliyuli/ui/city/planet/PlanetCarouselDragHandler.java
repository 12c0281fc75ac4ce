/*
 * Pointer-input handler for the planet carousel that hands the pointer scope and four callbacks to
 * f0_2.g and adapts the coroutine result. All callbacks receive the same MutableState and
 * MutableFloatState objects held here, so a write made by one is read by the others.
 * PlanetDragSettleAction and PlanetCarouselSettleAction both end by calling
 * SwitchPlanetCarouselKt.settleTo with an index derived from the drag.
 */
package com.calnonia.yuliyuli.ui.city.planet;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;

public final class PlanetCarouselDragHandler implements PointerInputEventHandler {
    public final MutableState settleState;
    public final MutableState dragging;
    public final MutableFloatState position;
    public final MutableFloatState dragStartPosition;
    /**
     * Passed only to PlanetDragSettleAction, which compares the distance dragged since the start
     * against it.
     */
    public final float swipeThreshold;
    public final List planets;
    public final Function1 onPlanetSelected;
    public final kotlinx.coroutines.CoroutineScope scope;
    /**
     * Passed only to DragScrollHandler, together with the planets list, the dragging flag and the
     * position.
     */
    public final float itemWidth;

    public PlanetCarouselDragHandler(MutableState settleState, MutableState dragging, MutableFloatState position, MutableFloatState dragStartPosition, float swipeThreshold, List planets, Function1 onPlanetSelected, kotlinx.coroutines.CoroutineScope scope, float itemWidth) {
        this.settleState = settleState;
        this.dragging = dragging;
        this.position = position;
        this.dragStartPosition = dragStartPosition;
        this.swipeThreshold = swipeThreshold;
        this.planets = planets;
        this.onPlanetSelected = onPlanetSelected;
        this.scope = scope;
        this.itemWidth = itemWidth;
    }

    /**
     * When f0_2.g suspends, the suspension marker is returned unchanged so the calling coroutine
     * resumes later. Any other result is replaced by Unit.
     */
    @Override
    public final Object invoke(PointerInputScope pointerInputScope, Continuation continuation) {
        Object result = androidx.compose.foundation.gestures.f0_2.g(pointerInputScope,
                new androidx.compose.animation.core.a_2(this.settleState, this.dragging, this.position, this.dragStartPosition, 8),
                new PlanetDragSettleAction(this.swipeThreshold, this.position, this.dragStartPosition, this.settleState, this.dragging, this.onPlanetSelected, this.planets, this.scope),
                new PlanetCarouselSettleAction(this.planets, this.dragStartPosition, this.onPlanetSelected, this.scope, this.position, this.settleState, this.dragging),
                new DragScrollHandler(this.itemWidth, this.planets, this.dragging, this.position), continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
