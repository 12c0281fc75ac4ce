/*
 * Renders a sample RoleAboutIntroCard inside a single layout node, as a stateless Compose lambda
 * held in one shared instance. The boxed invoke unboxes the change flags and calls the composable
 * invoke, which can skip. Otherwise it opens a node, sets a measure policy, composition locals and
 * a modifier on it, and remembers a no-op callback. It then passes that callback, fixed sample
 * text, five tags, the id "preview" and an IDLE voice status to RoleAboutIntroCard.
 */
package com.calnonia.yuliyuli.ui.roledetail;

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

import com.calnonia.yuliyuli.ui.roledetail.contract.RoleVoicePreviewStatus;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RoleAboutIntroCardPreview implements Function2 {
    /**
     * The class keeps no per-call state, so one shared instance serves any caller.
     */
    public static final RoleAboutIntroCardPreview INSTANCE;

    static {
        INSTANCE = new RoleAboutIntroCardPreview();
    }

    @Override
    public final Object invoke(final Object composer, final Object changed) {
        // The second argument must be a Number. Its int value carries the Compose change flags
        // into the typed overload.
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int n) {
        // When the low two bits equal 2 and the composer reports skipping, the whole group is
        // skipped and nothing below runs. Any other flag value falls through and composes.
        if ((n & 0x3) == 0x2) {
            if (composer.getSkipping()) {
                composer.skipToGroupEnd();
                return;
            }
        }
        // The start and end of the trace sit behind the same check, so trace events are emitted in
        // pairs and only while tracing is on.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(324731728, n, -1, "com.calnonia.yuliyuli.ui.roledetail.ComposableSingletons$RoleAboutFragmentKt.lambda-2.<anonymous> (RoleAboutFragment.kt:1215)");
        }
        final Modifier modifier = w2_2.s(Modifier.Companion, Dp.constructor_impl(375));
        final Modifier modifier2 = androidx.compose.foundation.j_2.e(ColorKt.Color(4279308561L), modifier);
        final float startPadding = Dp.constructor_impl(16);
        final float topPadding = Dp.constructor_impl(8);
        final float endPadding = Dp.constructor_impl(16);
        final float bottomPadding = Dp.constructor_impl(16);
        final MeasurePolicy measurePolicy = androidx.compose.foundation.layout.v_2.c(Alignment.Companion.getTopStart(), false);
        // The key hash of the current composition position is folded from long to int before it is
        // stored on the node.
        final int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
        final CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
        // The modifier chain built above is resolved against this composer before it is set on the
        // node.
        final Modifier materializeModifier = ComposedModifierKt.materializeModifier(composer, androidx.compose.foundation.layout.o.D(modifier2, startPadding, topPadding, endPadding, bottomPadding));
        final ComposeUiNode.Companion companion = ComposeUiNode.Companion;
        final Function0<ComposeUiNode> constructor = companion.getConstructor();
        // A missing applier is reported through invalidApplier before any node work begins.
        if (composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        composer.startReusableNode();
        // On first composition a new node is created with the ComposeUiNode constructor. On
        // recomposition the existing node is reused instead.
        if (composer.getInserting()) {
            composer.createNode(constructor);
        }
        else {
            composer.useNode();
        }
        final Composer nodeComposer = Updater.constructor_impl(composer);
        XMC.Base.Interface.ComposeHelpers.setMeasurePolicyAndLocals(companion, nodeComposer, measurePolicy, nodeComposer, currentCompositionLocalMap);
        Updater.set_impl_2(nodeComposer, materializeModifier, XMC.Base.Interface.ComposeHelpers.initKeyHashAndModifier(companion, nodeComposer, compositeKeyHash, nodeComposer));
        // The replace group brackets the remembered slot, so the read and write below stay at a
        // fixed position in the composition.
        composer.startReplaceGroup(-2070240632);
        // The Empty sentinel marks the first composition. A no-op lambda is stored then, and later
        // recompositions return that same instance, so the card always receives an identical
        // callback.
        Object rememberedAction = composer.rememberedValue();
        if (rememberedAction == Composer.Companion.getEmpty()) {
            rememberedAction = (kotlin.jvm.functions.Function0<kotlin.Unit>) () -> kotlin.Unit.INSTANCE;
            composer.updateRememberedValue(rememberedAction);
        }
        composer.endReplaceGroup();
        // All content values are literals for the preview. The last arguments hand this composer
        // and its flag ints on to the card.
        RoleAboutFragmentKt.RoleAboutIntroCard("\u3010\u4eba\u5458\u59d3\u540d\u3011\u9648\u590d\u793c\n\n\u3010\u516c\u5f00\u8eab\u4efd\u3011JF\u00b7\u6770\u6590\u900a\u96c6\u56e2\u6838\u5fc3\u9ad8\u7ba1\n\n\u3010\u4eba\u5458\u6863\u6848\u3011\n45\u5c81\uff0c\u6e2f\u5c9b\u5bb6\u65cf\u96c6\u56e2\u201cJF\u00b7\u6770\u6590\u900a\u201d\u5546\u4e1a\u5e1d\u56fd\u7684\u638c\u8235\u8005\u4e4b\u4e00\uff0c\u5e38\u5e74\u5c45\u4e8e\u6e7e\u533a\u534a\u5c71\u8c6a\u5b85\u3002", kotlin.collections.CollectionsKt.listOf(new String[]{"\u90fd\u5e02", "\u7ec5\u58eb\u6e29\u592b", "\u9738\u9053\u603b\u88c1", "\u51b7\u6f20", "\u5f3a\u5236\u5ea6"}), "preview", "\u540d\u5229\u573a\u7684\u89c4\u5219\u6211\u719f\uff0c\u4f46\u4eca\u665a\uff0c\u6211\u53ea\u60f3\u966a\u7740\u4f60\u3002", RoleVoicePreviewStatus.IDLE, null, (Function0) rememberedAction, null, composer, 1797558, 128);
        // Closes the node opened by startReusableNode, and the two calls must stay balanced.
        composer.endNode();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
