/*
 * Draws a container node that holds the member renew header. invoke emits the node by hand: it
 * reads the composite key hash, composition locals and materialized modifier, creates or reuses
 * the node, and sets its measure policy, locals and modifier. It then emits the header, with a
 * callback held in a remembered group, and closes the node. INSTANCE has no fields, so each call
 * renders the same content.
 */
package com.calnonia.yuliyuli.ui.session.widgets;

import androidx.compose.foundation.layout.v_2;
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
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.unit.Dp;

import XMC.Base.Interface.XMCBase;

import kotlin.Unit;

public final class SessionFreshNewsContentLambda implements kotlin.jvm.functions.Function2 {
    public static final SessionFreshNewsContentLambda INSTANCE = new SessionFreshNewsContentLambda();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        invoke((Composer) composerArg, ((Number) changedArg).intValue());
        return kotlin.Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int changed) {
        // The body is skipped when the low two bits of changed equal 2 and the composer is
        // skipping.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(-395118739, changed, -1, "com.calnonia.yuliyuli.ui.session.widgets.ComposableSingletons$SessionFreshNewsKt.lambda-6.<anonymous> (SessionFreshNews.kt:641)");
        Modifier.Companion companion = Modifier.Companion;
        Modifier fillMaxWidth = w2_2.d(companion, 1.0F);
        Modifier modifier = androidx.compose.foundation.layout.o.A(androidx.compose.foundation.j_2.e(ColorKt.Color(4279308561L),
                fillMaxWidth), Dp.constructor_impl(10));
        // The measure policy is built with top-start alignment rather than center, through the
        // same v_2.c call used for the no-more message.
        MeasurePolicy measurePolicy = v_2.c(Alignment.Companion.getTopStart(), false);
        // Long.hashCode folds the 64-bit composite key into an int for the node setup.
        int currentCompositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
        CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
        Modifier materialized = ComposedModifierKt.materializeModifier(composer, modifier);
        ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
        kotlin.jvm.functions.Function0 factory = nodeCompanion.getConstructor();
        // Without an applier, invalidApplier is called and composition fails before any node is
        // emitted.
        if (composer.getApplier() == null) ComposablesKt.invalidApplier();
        composer.startReusableNode();
        // The node is created from the constructor factory only while inserting; otherwise the
        // existing node is reused.
        if (composer.getInserting()) composer.createNode(factory);
        else composer.useNode();
        Composer safetySet = Updater.constructor_impl(composer);
        XMCBase.setMeasurePolicyAndLocals(nodeCompanion, safetySet, measurePolicy, safetySet, localMap);
        Updater.set_impl_2(safetySet, materialized, XMCBase.initKeyHashAndModifier(nodeCompanion, safetySet, currentCompositeKeyHash, safetySet));
        // The replace group with key -567994392 gives the remembered slot a fixed position, so the
        // same callback is found on every pass.
        composer.startReplaceGroup(-567994392);
        // The empty callback is built only while the slot is empty. onClick therefore keeps one identity
        // across recompositions and never marks the header's argument as changed.
        Object rememberedValue = composer.rememberedValue();
        if (rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = (kotlin.jvm.functions.Function0<kotlin.Unit>) () -> kotlin.Unit.INSTANCE;
            composer.updateRememberedValue(rememberedValue);
        }
        kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) rememberedValue;
        composer.endReplaceGroup();
        // The header receives the remembered onClick and its own modifier, which is built from the
        // companion separately from the node's modifier.
        SessionFreshNewsKt.showMemberRenewHeader(onClick, w2_2.d(companion, 1.0F), composer, 54);
        // endNode closes the node opened above, leaving the header as its only child.
        composer.endNode();
        if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
    }
}
