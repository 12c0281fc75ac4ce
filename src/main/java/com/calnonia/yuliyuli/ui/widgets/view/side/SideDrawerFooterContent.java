/*
 * Draws a vertical stack whose first child is a box holding the title as bold white 18sp text,
 * followed by whatever the caller's content function emits. The title and content function are
 * captured once, and invoke emits two nested UI nodes: the column, then the header box inside it.
 * The content runs only after the box is closed, so it becomes the column's next child.
 */
package com.calnonia.yuliyuli.ui.widgets.view.side;

import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.v_2;
import androidx.compose.foundation.layout.w2_2;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlin.Unit;

public final class SideDrawerFooterContent implements Function2 {
    public final Function3 $actions;
    public final String $title;

    /**
     * Arguments arrive as title then content, and each is kept unchanged for every later invoke.
     */
    public SideDrawerFooterContent(String str, Function3 composableContentFunction) {
        this.$actions = composableContentFunction;
        this.$title = str;
    }

    // Column with a 64dp centered title header followed by the caller's content
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int i) {
        // Skips the whole body only when the low two bits of i equal 2 and the composer reports
        // that skipping is allowed; otherwise both nodes are emitted again.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-670314021, i, -1, "com.calnonia.yuliyuli.ui.widgets.view.side.SideDrawerContent.<anonymous>.<anonymous>.<anonymous> (SideDrawer.kt:312)");
        }
        Modifier modifier = Modifier.Companion;
        // Modifier for the outer column, built by the library helpers on top of the shared
        // modifier; it is materialized against this composer before being set on the node.
        Modifier modifierU = androidx.compose.foundation.layout.o.u(androidx.compose.foundation.layout.o.F(modifier.then(w2_2.c)));
        Alignment.Companion alignment = Alignment.Companion;
        MeasurePolicy measurePolicyColumn = ColumnKt.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.INSTANCE.getTop(), alignment.getStart(), composer, 0);
        int currentCompositeKeyHashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
        CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
        Modifier modifierMaterializeModifier = ComposedModifierKt.materializeModifier(composer, modifierU);
        ComposeUiNode.Companion companion = ComposeUiNode.Companion;
        kotlin.jvm.functions.Function0 constructor = companion.getConstructor();
        // Emitting UI nodes requires an applier; without one the library reports an invalid
        // applier.
        if (composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        composer.startReusableNode();
        // On first composition a new node is created; on recomposition the existing node at this
        // position is reused instead.
        if (composer.getInserting()) {
            composer.createNode(constructor);
        } else {
            composer.useNode();
        }
        Composer nodeComposer = Updater.constructor_impl(composer);
        XMC.Base.Interface.ComposeHelpers.setMeasurePolicyAndLocals(companion, nodeComposer, measurePolicyColumn, nodeComposer, currentCompositionLocalMap);
        // Measure policy, composition locals, key hash and modifier are written onto the node
        // before any child is emitted.
        Updater.set_impl_2(nodeComposer, modifierMaterializeModifier, XMC.Base.Interface.ComposeHelpers.initKeyHashAndModifier(companion, nodeComposer, currentCompositeKeyHashCode, nodeComposer));
        // Header box modifier: the shared modifier with a 1.0f fraction and a 64dp size, giving
        // the header's dimensions.
        Modifier modifierF = w2_2.f(w2_2.d(modifier, 1.0f), Dp.constructor_impl(64));
        MeasurePolicy measurePolicyC = v_2.c(alignment.getCenter(), false);
        int currentCompositeKeyHashCode2 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
        CompositionLocalMap currentCompositionLocalMap2 = composer.getCurrentCompositionLocalMap();
        Modifier modifierMaterializeModifier2 = ComposedModifierKt.materializeModifier(composer, modifierF);
        kotlin.jvm.functions.Function0 constructor2 = companion.getConstructor();
        if (composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        composer.startReusableNode();
        if (composer.getInserting()) {
            composer.createNode(constructor2);
        } else {
            composer.useNode();
        }
        Composer nodeComposer2 = Updater.constructor_impl(composer);
        XMC.Base.Interface.ComposeHelpers.setMeasurePolicyAndLocals(companion, nodeComposer2, measurePolicyC, nodeComposer2, currentCompositionLocalMap2);
        Updater.set_impl_2(nodeComposer2, modifierMaterializeModifier2, XMC.Base.Interface.ComposeHelpers.initKeyHashAndModifier(companion, nodeComposer2, currentCompositeKeyHashCode2, nodeComposer2));
        Color.Companion companion2 = Color.Companion;
        // Title is drawn white, 18sp and bold, with every other text parameter left null or zero.
        TextKt.Text_Nvy7gAk(this.$title, null, companion2.getWhite_0d7_KjU(), null, TextUnitKt.getSp(18), null, FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 1597824, 0, 262058);
        // Closes the header box first, so the content below is added to the column rather than
        // inside the header.
        composer.endNode();
        // Content receives the column scope, so it can use column-only modifiers, with 6 as its
        // change flags.
        this.$actions.invoke(ColumnScopeInstance.INSTANCE, composer, 6);
        // Closes the outer column node opened above.
        composer.endNode();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Untyped entry point: casts the arguments to Composer and Number and delegates to the
        // typed invoke.
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
