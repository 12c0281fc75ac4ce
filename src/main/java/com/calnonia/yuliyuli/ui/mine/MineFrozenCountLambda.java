/*
 * Shared composable that places the expired-member card without a countdown, with a fixed count
 * label and a do-nothing click handler, inside one layout node. It builds the modifier chain and
 * measure policy, opens a reusable node, creates or reuses it, applies policy, composition locals,
 * key hash and modifier, composes the card and closes the node.
 */
package com.calnonia.yuliyuli.ui.mine;

import androidx.compose.foundation.layout.w2_2;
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
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import app.ui.theme.ColorPalette;
import XMC.Base.Interface.ComposeHelpers;

public final class MineFrozenCountLambda implements kotlin.jvm.functions.Function2 {
    public static final MineFrozenCountLambda INSTANCE = new MineFrozenCountLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int i) {
        // Returns early only when the low two bits equal 2 and the composer allows skipping; mask
        // 3 always runs the body.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-668238484, i, -1, "com.calnonia.yuliyuli.ui.mine.ComposableSingletons$MineScreenKt.lambda-10.<anonymous> (MineScreen.kt:964)");
        }
        // Three chained steps start from Modifier.Companion and each takes the previous result, so
        // reordering them changes the final modifier.
        Modifier fillModifier = w2_2.d(Modifier.Companion, 1.0f);
        Modifier backgroundModifier = androidx.compose.foundation.j_2.e(ColorPalette.SwatchP, fillModifier);
        Modifier paddedModifier = androidx.compose.foundation.layout.o.A(backgroundModifier, Dp.constructor_impl(16));
        MeasurePolicy measurePolicy = androidx.compose.foundation.layout.v_2.c(Alignment.Companion.getTopStart(), false);
        // The long composite key hash is folded to an int here, then written to the node by
        // initKeyHashAndModifier.
        int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
        CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
        Modifier materialized = ComposedModifierKt.materializeModifier(composer, paddedModifier);
        ComposeUiNode.Companion companion = ComposeUiNode.Companion;
        kotlin.jvm.functions.Function0 constructor = companion.getConstructor();
        // Checks for an applier before the node is opened and calls invalidApplier when there is
        // none.
        if (composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        composer.startReusableNode();
        // Creates the node while inserting and otherwise reuses the one already in the slot table;
        // both paths reach the same setters.
        if (composer.getInserting()) {
            composer.createNode(constructor);
        } else {
            composer.useNode();
        }
        Composer constructor_impl = Updater.constructor_impl(composer);
        ComposeHelpers.setMeasurePolicyAndLocals(companion, constructor_impl, measurePolicy, constructor_impl, currentCompositionLocalMap);
        Updater.set_impl_2(constructor_impl, materialized, ComposeHelpers.initKeyHashAndModifier(companion, constructor_impl, hashCode, constructor_impl));
        // The handler is remembered in its own replace group: it is built only when the slot still
        // holds the Empty sentinel, so recompositions hand the card the same lambda instance.
        composer.startReplaceGroup(-1692046039);
        Object rememberedValue = composer.rememberedValue();
        if (rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = (kotlin.jvm.functions.Function0<kotlin.Unit>) () -> kotlin.Unit.INSTANCE;
            composer.updateRememberedValue(rememberedValue);
        }
        composer.endReplaceGroup();
        MineScreenKt.renderMeVipExpiredCardWithoutCountdown("你有 680 条冻结中", (kotlin.jvm.functions.Function0) rememberedValue, composer);
        // Ends the node opened by startReusableNode; removing either call would unbalance the
        // composer.
        composer.endNode();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
