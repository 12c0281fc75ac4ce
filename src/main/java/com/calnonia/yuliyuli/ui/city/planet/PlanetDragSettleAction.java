/*
 * Callback that ends a carousel drag by choosing the item to settle on from how far the position
 * moved since the drag began. A move of at least swipeThreshold in either direction steps exactly
 * one item from dragStartPosition, while a shorter move returns to the start. The chosen value
 * goes through eh.a_2.P and, with the last index of planets, through t1_2.j before settleTo runs
 * with the shared state.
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

public final class PlanetDragSettleAction implements Function0 {
    public final float swipeThreshold;
    public final List planets;
    public final MutableFloatState position;
    public final MutableFloatState dragStartPosition;
    public final Function1 onPlanetSelected;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final MutableState settleState;
    public final MutableState dragging;

    public PlanetDragSettleAction(float swipeThreshold, MutableFloatState position, MutableFloatState dragStartPosition, MutableState settleState, MutableState dragging, Function1 onPlanetSelected, List planets, kotlinx.coroutines.CoroutineScope scope) {
        this.swipeThreshold = swipeThreshold;
        this.planets = planets;
        this.position = position;
        this.dragStartPosition = dragStartPosition;
        this.onPlanetSelected = onPlanetSelected;
        this.scope = scope;
        this.settleState = settleState;
        this.dragging = dragging;
    }

    @Override
    public final Object invoke() {
        List planetList = SwitchPlanetCarouselKt.planets;
        MutableFloatState position = this.position;
        float floatValue = position.getFloatValue();
        MutableFloatState dragStartPosition = this.dragStartPosition;
        // delta is positive when the position grew since the drag started. Example: start 2.0,
        // position 2.4 and threshold 0.3 give delta 0.4, so the first branch sets target to 3.0.
        // Position 1.9 gives delta -0.1, and target stays 2.0.
        float delta = floatValue - dragStartPosition.getFloatValue();
        float threshold = this.swipeThreshold;
        float startValue;
        float signum;
        float target;
        // Move one item in the drag direction once the drag passes the threshold, else stay.
        if (delta >= threshold) {
            startValue = dragStartPosition.getFloatValue();
            // With a threshold of 0, a delta of 0 enters this branch; signum(0) is 0, so target
            // equals the start.
            signum = Math.signum(delta);
            target = signum + startValue;
        } else if (!(delta <= -threshold)) {
            target = dragStartPosition.getFloatValue();
        } else {
            startValue = dragStartPosition.getFloatValue();
            signum = Math.signum(delta);
            target = signum + startValue;
        }
        int index = eh.a_2.P(target);
        List planets = this.planets;
        SwitchPlanetCarouselKt.settleTo(t1_2.j(index, CollectionsKt.getLastIndex(planets)), position, dragStartPosition, this.settleState, this.dragging, this.onPlanetSelected, planets, this.scope);
        return Unit.INSTANCE;
    }
}
