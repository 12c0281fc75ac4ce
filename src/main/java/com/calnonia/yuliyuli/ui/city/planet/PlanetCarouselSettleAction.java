/*
 * Callback that settles the carousel onto an item chosen from where the current drag began, not
 * from where the pointer is now. It turns dragStartPosition into an index with eh.a_2.P and passes
 * that index and the last index of planets through t1_2.j. It then calls settleTo with the result
 * and the shared state.
 */
package com.calnonia.yuliyuli.ui.city.planet;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.util2.t1_2;

public final class PlanetCarouselSettleAction implements Function0 {
    public final List planets;
    public final MutableFloatState dragStartPosition;
    public final Function1 onPlanetSelected;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final MutableFloatState position;
    public final MutableState settleState;
    public final MutableState dragging;

    public PlanetCarouselSettleAction(List planets, MutableFloatState dragStartPosition, Function1 onPlanetSelected, kotlinx.coroutines.CoroutineScope scope, MutableFloatState position, MutableState settleState, MutableState dragging) {
        this.planets = planets;
        this.dragStartPosition = dragStartPosition;
        this.onPlanetSelected = onPlanetSelected;
        this.scope = scope;
        this.position = position;
        this.settleState = settleState;
        this.dragging = dragging;
    }

    @Override
    public final Object invoke() {
        List planetList = SwitchPlanetCarouselKt.planets;
        MutableFloatState dragStartPosition = this.dragStartPosition;
        int index = eh.a_2.P(dragStartPosition.getFloatValue());
        List planets = this.planets;
        // getLastIndex returns -1 for an empty planets list, and t1_2.j then receives that value
        // as its second argument.
        SwitchPlanetCarouselKt.settleTo(t1_2.j(index, CollectionsKt.getLastIndex(planets)), this.position, dragStartPosition, this.settleState, this.dragging, this.onPlanetSelected, planets, this.scope);
        return Unit.INSTANCE;
    }
}
