/*
 * Draws a footer laid out by a row measure policy with centered arrangement and vertical
 * centering; it shows a progress indicator, a spacer and a loading-more text from string
 * resources. The shared INSTANCE has no fields, so every call renders the same content. invoke
 * emits one layout node by hand. It gathers the composite key hash, the current composition locals
 * and the materialized modifier, then creates or reuses the node and sets its measure policy,
 * locals and modifier. Last, it emits the three children and closes the node with endNode.
 */
package com.calnonia.yuliyuli.ui.session.widgets;

import androidx.compose.foundation.layout.p2_2;
import androidx.compose.foundation.layout.w2_2;
import androidx.compose.foundation.layout.y2_2;
import androidx.compose.material3.cl;
import androidx.compose.material3.ee_2;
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
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;

import XMC.Base.Interface.XMCBase;

import app.ui.theme.ColorPalette;

import com.calnonia.yuliyuli.StringResources;

import kotlin.Unit;

public final class LoadingMoreLambda implements kotlin.jvm.functions.Function2 {
    public static final LoadingMoreLambda INSTANCE = new LoadingMoreLambda();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        invoke((Composer) composerArg, ((Number) changedArg).intValue());
        return kotlin.Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int changed) {
        // When the low two bits of changed equal 2 and the composer is skipping, no node is
        // touched and the previous output stays.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(-1108430141, changed, -1, "com.calnonia.yuliyuli.ui.session.widgets.ComposableSingletons$SessionFreshNewsKt.lambda-5.<anonymous> (SessionFreshNews.kt:609)");
        Modifier.Companion companion = Modifier.Companion;
        Modifier fillMaxWidth = w2_2.d(companion, 1.0F);
        Modifier modifier = androidx.compose.foundation.layout.o.A(androidx.compose.foundation.j_2.e(ColorKt.Color(4279308561L),
                fillMaxWidth), Dp.constructor_impl(16));
        MeasurePolicy rowMeasurePolicy = p2_2.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.INSTANCE.getCenter(), Alignment.Companion.getCenterVertically(), composer, 54);
        // Long.hashCode folds the 64-bit composite key into the int that the node setup takes.
        int currentCompositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
        CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
        Modifier materialized = ComposedModifierKt.materializeModifier(composer, modifier);
        ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
        kotlin.jvm.functions.Function0 factory = nodeCompanion.getConstructor();
        // Without an applier no node can be emitted, so invalidApplier is called and composition
        // fails here.
        if (composer.getApplier() == null) ComposablesKt.invalidApplier();
        composer.startReusableNode();
        // On the first composition the node is built from the constructor factory. On later passes
        // the existing node at this position is reused, so its identity and children persist.
        if (composer.getInserting()) composer.createNode(factory);
        else composer.useNode();
        Composer safetySet = Updater.constructor_impl(composer);
        XMCBase.setMeasurePolicyAndLocals(nodeCompanion, safetySet, rowMeasurePolicy, safetySet, localMap);
        Updater.set_impl_2(safetySet, materialized, XMCBase.initKeyHashAndModifier(nodeCompanion, safetySet, currentCompositeKeyHash, safetySet));
        // Children emitted between startReusableNode and endNode become children of this node in
        // call order: indicator, spacer, text. Reordering these calls reorders them in the row.
        ee_2.CircularProgressIndicator_4lLiAd8(w2_2.n(companion, Dp.constructor_impl(22)), ColorPalette.Primary,
                Dp.constructor_impl(2), 0L, 0, 0.0F, composer, 438, 56);
        y2_2.Spacer(w2_2.n(companion, Dp.constructor_impl(10)), composer, 6);
        cl.Text_Nvy7gAk(StringResources_androidKt.stringResource(StringResources.role_about_moments_loading_more, composer, 0),
                null, ColorPalette.TextSecondary, null, TextUnitKt.getSp(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                null, composer, 24960, 0, 262122);
        // endNode must pair with the startReusableNode above; an early return between them would
        // leave the node open.
        composer.endNode();
        if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
    }
}
