/*
 * Singleton composable content that lays out one box node and draws a VIP member gradient card
 * inside it, fed with sampleMineUiState and two remembered no-op click handlers. The Function2
 * invoke unboxes its arguments for the typed invoke, which either skips or emits the node, fills
 * it and closes it. Its trace key is the key that lambda9 registers in MineComposableSingletons.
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

public final class MineActionsLambda implements kotlin.jvm.functions.Function2 {
    public static final MineActionsLambda INSTANCE = new MineActionsLambda();

    @Override
    public final Object invoke(Object composer, Object num) {
        invoke((Composer) composer, ((Number) num).intValue());
        return kotlin.Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int i) {
        // When the low two bits of i equal 2 and the Composer allows skipping, nothing has
        // changed, so skipToGroupEnd is used; otherwise the box is composed.
        if (((i & 3) == 2 && composer.getSkipping()) ? false : true) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1838795883, i, -1, "com.calnonia.yuliyuli.ui.mine.ComposableSingletons$MineScreenKt.lambda-9.<anonymous> (MineScreen.kt:940)");
            }
            // Full-width padded box hosting the VIP member card
            Modifier modifier = w2_2.d(Modifier.Companion, 1.0F);
            Modifier boxModifier = androidx.compose.foundation.layout.o.A(androidx.compose.foundation.j_2.e(colors.AppColors.cardBackground,
                    modifier), Dp.constructor_impl(16));
            MeasurePolicy policy = androidx.compose.foundation.layout.v_2.c(Alignment.Companion.getTopStart(), false);
            // Key hash, locals and materialized modifier are read from the outer composer before
            // startReusableNode and then written onto the node.
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer, boxModifier);
            ComposeUiNode.Companion companion = ComposeUiNode.Companion;
            kotlin.jvm.functions.Function0 constructor = companion.getConstructor();
            // A node can only be emitted through an applier, so a missing one goes to
            // invalidApplier before any node call.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // On first composition a new node is built from the ComposeUiNode constructor, and
            // later passes reuse the node that already exists.
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Composer nodeComposer = Updater.constructor_impl(composer);
            // Measure policy, locals, modifier and key hash are set through the node composer on
            // every run of the body, so a change also reaches a reused node.
            XMC.Base.Interface.ComposeNodes.setMeasurePolicyAndLocals(companion, nodeComposer, policy, nodeComposer, currentCompositionLocalMap);
            Updater.set_impl_2(nodeComposer, materializedModifier, XMC.Base.Interface.ComposeNodes.updateCompositeKeyHash(companion, nodeComposer, hashCode, nodeComposer));
            // The card is given sampleMineUiState here, not state passed in from outside.
            MineState sampleMineUiState = MineScreenKt.sampleMineUiState();
            composer.startReplaceGroup(721446671);
            Object rememberedValue = composer.rememberedValue();
            Composer.Companion composerCompanion = Composer.Companion;
            // Each handler is created once and stored in the slot table, so later recompositions
            // get the same no-op lambda back.
            if (rememberedValue == composerCompanion.getEmpty()) {
                rememberedValue = (kotlin.jvm.functions.Function0<kotlin.Unit>) () -> kotlin.Unit.INSTANCE;
                composer.updateRememberedValue(rememberedValue);
            }
            kotlin.jvm.functions.Function0 function0 = (kotlin.jvm.functions.Function0) rememberedValue;
            // The second remember sits in a nested replace group, so both groups are closed, inner
            // first, before the card is drawn.
            composer.startReplaceGroup(721447791);
            Object obj = composer.rememberedValue();
            if (obj == composerCompanion.getEmpty()) {
                obj = (kotlin.jvm.functions.Function0<kotlin.Unit>) () -> kotlin.Unit.INSTANCE;
                composer.updateRememberedValue(obj);
            }
            kotlin.jvm.functions.Function0 function02 = (kotlin.jvm.functions.Function0) obj;
            composer.endReplaceGroup();
            composer.endReplaceGroup();
            MineScreenKt.renderMeVipMemberGradientCardDefault(sampleMineUiState, function0, function02, composer);
            // endNode closes the node opened by startReusableNode; without it the node group would
            // stay unbalanced.
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }
}
