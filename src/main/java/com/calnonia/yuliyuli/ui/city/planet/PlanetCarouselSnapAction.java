/*
 * Callback that asks settleTo to move the carousel to a fixed targetIndex, using the same
 * position, drag and settle state as the drag callbacks. It does nothing while a drag is in
 * progress. It also does nothing when the index derived from position already equals the target,
 * so repeated calls for the same target start no new settle.
 */
package com.calnonia.yuliyuli.ui.city.planet;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PlanetCarouselSnapAction implements Function0 {
    public final int targetIndex;
    public final MutableState dragging;
    public final MutableFloatState position;
    public final List planets;
    public final Function1 onPlanetSelected;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final MutableState settleState;
    public final MutableFloatState dragStartPosition;

    public PlanetCarouselSnapAction(int targetIndex, MutableState dragging, MutableFloatState position, List planets, Function1 onPlanetSelected, kotlinx.coroutines.CoroutineScope scope, MutableState settleState, MutableFloatState dragStartPosition) {
        this.targetIndex = targetIndex;
        this.dragging = dragging;
        this.position = position;
        this.planets = planets;
        this.onPlanetSelected = onPlanetSelected;
        this.scope = scope;
        this.settleState = settleState;
        this.dragStartPosition = dragStartPosition;
    }

    @Override
    public final Object invoke() {
        // dragging must hold a non-null Boolean, because unboxing a null value in the check below
        // throws NullPointerException.
        MutableState dragging = this.dragging;
        // Only snap to the target while no drag is in progress and it is not already shown.
        if (!(Boolean) dragging.getValue()) {
            MutableFloatState position = this.position;
            // The index comes from the live position rather than from dragStartPosition, so the
            // check compares the target with what is shown now.
            int currentIndex = eh.a_2.P(position.getFloatValue());
            int targetIndex = this.targetIndex;
            if (targetIndex != currentIndex) {
                // targetIndex is passed to settleTo as given, without going through t1_2.j as the
                // drag-end paths do.
                SwitchPlanetCarouselKt.settleTo(targetIndex, position, this.dragStartPosition, this.settleState, dragging, this.onPlanetSelected, this.planets, this.scope);
            }
        }
        return Unit.INSTANCE;
    }
}
