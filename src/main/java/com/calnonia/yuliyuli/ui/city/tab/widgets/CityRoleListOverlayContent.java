/*
 * Content lambda for the role filter drawer. It reads the selected index and id from composition
 * state, remembers the callbacks the drawer needs, and shows showRoleFilterDrawer with them. The
 * caller owns the index, id and expanded states and shares them with each RoleSelectionAction, so
 * reset, apply and close write the same state the drawer reads.
 */
package com.calnonia.yuliyuli.ui.city.tab.widgets;

import androidx.compose.foundation.layout.w2_2;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import java.util.List;

public final class CityRoleListOverlayContent implements Function2 {
    public final List roles;
    public final Function2 onConfirm;
    public final MutableState selectedIndexState;
    public final MutableState selectedIdState;
    public final MutableState expandedState;

    public CityRoleListOverlayContent(List list, Function2 function2, MutableState mutableState, MutableState mutableState2, MutableState mutableState3) {
        this.roles = list;
        this.onConfirm = function2;
        this.selectedIndexState = mutableState;
        this.selectedIdState = mutableState2;
        this.expandedState = mutableState3;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int i) {
        // Skips the whole drawer when the low two bits of the mask equal 2 and the composer allows
        // skipping.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1020826221, i, -1, "com.calnonia.yuliyuli.ui.city.tab.widgets.CityRoleListOverlay.<anonymous>.<anonymous> (CityRoleListOverlay.kt:153)");
        }
        MutableState mutableState = this.selectedIndexState;
        // Both states are read here, inside composition, which subscribes this lambda to them, so
        // a change to the selected index or id recomposes the drawer.
        int intValue = ((Number) mutableState.getValue()).intValue();
        MutableState mutableState2 = this.selectedIdState;
        Long checkedId = (Long) mutableState2.getValue();
        // Each remembered callback sits in its own replace group with a fixed key. The groups must
        // keep this order and stay balanced with endReplaceGroup, or remembered slots would be
        // matched to the wrong values.
        composer.startReplaceGroup(968092543);
        Object rememberedValue = composer.rememberedValue();
        Composer.Companion companion = Composer.Companion;
        // The index and id callbacks depend only on the state objects held by this lambda, so each
        // is built only when its slot is empty and reused afterwards.
        if (rememberedValue == companion.getEmpty()) {
            rememberedValue = new androidx.compose.foundation.text.k0_2(mutableState, 7);
            composer.updateRememberedValue(rememberedValue);
        }
        Function1 onIndexChanged = (Function1) rememberedValue;
        composer.endReplaceGroup();
        composer.startReplaceGroup(968094683);
        Object rememberedValue2 = composer.rememberedValue();
        if (rememberedValue2 == companion.getEmpty()) {
            rememberedValue2 = new androidx.compose.foundation.text.k0_2(mutableState2, 8);
            composer.updateRememberedValue(rememberedValue2);
        }
        Function1 onIdChanged = (Function1) rememberedValue2;
        composer.endReplaceGroup();
        composer.startReplaceGroup(968099450);
        Function2 onConfirm = this.onConfirm;
        // changed is computed before rememberedValue is read, so the onConfirm comparison is
        // recorded and the slot is read on every pass. A new onConfirm rebuilds the reset action;
        // otherwise the stored one is reused.
        boolean changed = composer.changed(onConfirm);
        Object rememberedValue3 = composer.rememberedValue();
        MutableState mutableState3 = this.expandedState;
        if (changed || rememberedValue3 == companion.getEmpty()) {
            // Kind 0 makes this the reset action.
            RoleSelectionAction roleSelectionAction = new RoleSelectionAction(onConfirm, mutableState, mutableState2, mutableState3, 0);
            composer.updateRememberedValue(roleSelectionAction);
            rememberedValue3 = roleSelectionAction;
        }
        Function0 onReset = (Function0) rememberedValue3;
        composer.endReplaceGroup();
        composer.startReplaceGroup(968108144);
        // A second comparison of onConfirm is needed because each changed call tracks its own slot
        // within its group.
        boolean changed2 = composer.changed(onConfirm);
        Object rememberedValue4 = composer.rememberedValue();
        if (changed2 || rememberedValue4 == companion.getEmpty()) {
            // Kind 1 makes this the apply action.
            RoleSelectionAction roleSelectionAction2 = new RoleSelectionAction(onConfirm, mutableState, mutableState2, mutableState3, 1);
            composer.updateRememberedValue(roleSelectionAction2);
            rememberedValue4 = roleSelectionAction2;
        }
        Function0 onApply = (Function0) rememberedValue4;
        composer.endReplaceGroup();
        composer.startReplaceGroup(968114409);
        Object rememberedValue5 = composer.rememberedValue();
        if (rememberedValue5 == companion.getEmpty()) {
            // The close callback is built only from the expanded state, so, like the index and id
            // callbacks, it is created once when its slot is empty.
            rememberedValue5 = new androidx.compose.foundation.text.e0_2(mutableState3, 7);
            composer.updateRememberedValue(rememberedValue5);
        }
        Function0 onClose = (Function0) rememberedValue5;
        composer.endReplaceGroup();
        Modifier modifier = Modifier.Companion.then(w2_2.c);
        // Argument order matters: roles, index, id, the two change callbacks, then reset, apply
        // and close, followed by the modifier and composer.
        CityRoleListOverlayKt.showRoleFilterDrawer(this.roles, intValue, checkedId, onIndexChanged, onIdChanged, onReset, onApply, onClose, modifier, composer);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
