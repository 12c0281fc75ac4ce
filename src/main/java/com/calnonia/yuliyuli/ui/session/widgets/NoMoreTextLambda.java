/*
 * Draws the no-more-content message: a single layout node whose only child is centered text loaded
 * from string resources. The shared INSTANCE carries no state, so each call renders the same
 * content. invoke emits the node by hand. It gathers the composite key hash, composition locals
 * and materialized modifier before creating or reusing the node. It then sets the node's measure
 * policy, locals and modifier, emits the text and closes the node.
 */
package com.calnonia.yuliyuli.ui.session.widgets;

import androidx.compose.foundation.layout.v_2;
import androidx.compose.foundation.layout.w2_2;
import androidx.compose.material3.cl;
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
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;

import XMC.Base.Interface.XMCBase;

import app.ui.theme.ColorPalette;

import com.calnonia.yuliyuli.StringResources;

import kotlin.Unit;

public final class NoMoreTextLambda implements kotlin.jvm.functions.Function2 {
    public static final NoMoreTextLambda INSTANCE = new NoMoreTextLambda();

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
        if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(-448227105, changed, -1, "com.calnonia.yuliyuli.ui.session.widgets.ComposableSingletons$SessionFreshNewsKt.lambda-4.<anonymous> (SessionFreshNews.kt:581)");
        Modifier companion = Modifier.Companion;
        Modifier fillMaxSize = companion.then(w2_2.c);
        Modifier background = androidx.compose.foundation.j_2.e(ColorKt.Color(4279308561L), fillMaxSize);
        MeasurePolicy measurePolicy = v_2.c(Alignment.Companion.getCenter(), false);
        // The 64-bit composite key is folded to an int with Long.hashCode before it is handed to
        // the node setup.
        int currentCompositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
        CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
        Modifier materialized = ComposedModifierKt.materializeModifier(composer, background);
        ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
        kotlin.jvm.functions.Function0 factory = nodeCompanion.getConstructor();
        // A missing applier means no node can be emitted, so invalidApplier is called and
        // composition fails.
        if (composer.getApplier() == null) ComposablesKt.invalidApplier();
        composer.startReusableNode();
        // The node is created from the factory only while inserting; on recomposition the existing
        // node is reused in place.
        if (composer.getInserting()) composer.createNode(factory);
        else composer.useNode();
        Composer safetySet = Updater.constructor_impl(composer);
        XMCBase.setMeasurePolicyAndLocals(nodeCompanion, safetySet, measurePolicy, safetySet, localMap);
        Updater.set_impl_2(safetySet, materialized, XMCBase.initKeyHashAndModifier(nodeCompanion, safetySet, currentCompositeKeyHash, safetySet));
        String text = StringResources_androidKt.stringResource(StringResources.role_about_moments_no_more, composer, 0);
        long textColor = ColorPalette.TextSecondary;
        long fontSize = TextUnitKt.getSp(12);
        // box_impl wraps this int in a TextAlign object, the form the text call takes for this
        // argument.
        int center = TextAlign.Companion.getCenter_e0LSkKk();
        // The text gets its own modifier chain, built from the companion with 1.0F and Dp 16,
        // separate from the modifier materialized for the node.
        cl.Text_Nvy7gAk(text, androidx.compose.foundation.layout.o.A(w2_2.d(companion, 1.0F), Dp.constructor_impl(16)), textColor,
                null, fontSize, null, null, null, 0L, null, TextAlign.box_impl(center), 0L, 0, false, 0, 0, null,
                null, composer, 25008, 0, 261096);
        // endNode closes the node opened by startReusableNode, and the text above becomes its only
        // child.
        composer.endNode();
        if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
    }
}
