/*
 * Preview body for a single model card: it emits one layout node by hand, giving it a modifier
 * chain, a top-start measure policy, the composition locals and key hash, then draws one sample
 * model inside it with two remembered no-op callbacks.
 */
package com.calnonia.yuliyuli.ui.stardream.llmmodel;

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

public final class LLMPresetCardPreviewContent implements kotlin.jvm.functions.Function2 {
    public static final LLMPresetCardPreviewContent INSTANCE = new LLMPresetCardPreviewContent();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return kotlin.Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int i) {
        // When the low two bits of i equal 2 and the composer can skip, the previous node and card
        // are kept and nothing is emitted.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-20923078, i, -1, "com.calnonia.yuliyuli.ui.stardream.llmmodel.ComposableSingletons$LLMModelScreenKt.lambda-4.<anonymous> (LLMModelScreen.kt:464)");
        }
        Modifier baseModifier = w2_2.d(Modifier.Companion, 1.0f);
        // The chain grows inside out: baseModifier goes into the call that takes
        // ColorPalette.SwatchP, and that result into the call that takes 16 dp.
        Modifier boxModifier = androidx.compose.foundation.layout.o.A(androidx.compose.foundation.j_2.e(app.ui.theme.ColorPalette.SwatchP, baseModifier), Dp.constructor_impl(16));
        MeasurePolicy measurePolicy = androidx.compose.foundation.layout.v_2.c(Alignment.Companion.getTopStart(), false);
        // The 64-bit composite key hash is reduced to an int with Long.hashCode before the node
        // stores it.
        int key1Rotate = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
        CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
        Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer, boxModifier);
        ComposeUiNode.Companion companion = ComposeUiNode.Companion;
        kotlin.jvm.functions.Function0 constructor = companion.getConstructor();
        // A composition without an applier cannot emit nodes, so this is reported through
        // invalidApplier before any node work.
        if (composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        composer.startReusableNode();
        // On first composition the node is created with the ComposeUiNode constructor; on
        // recomposition the existing node is reused, so its state survives.
        if (composer.getInserting()) {
            composer.createNode(constructor);
        } else {
            composer.useNode();
        }
        Composer nodeComposer = Updater.constructor_impl(composer);
        // The helpers write the measure policy, locals, key hash and modifier onto the node
        // through nodeComposer, the Updater form of the same composer.
        XMC.Base.Interface.ComposeHelpers.setMeasurePolicyAndLocals(companion, nodeComposer, measurePolicy, nodeComposer, currentCompositionLocalMap);
        Updater.set_impl_2(nodeComposer, materializedModifier, XMC.Base.Interface.ComposeHelpers.initKeyHashAndModifier(companion, nodeComposer, key1Rotate, nodeComposer));
        LLMModel lLMModel = new LLMModel(90002L, "会员专属预设", "这里是一段关于此模型的特点的介绍，具体文案内容从后台读取，支持在后台进行模型类型和内容的配置", "0.5", "PER_INPUT_TOKEN", 10000, true, true, true, "续订解锁");
        // Each no-op callback sits in its own replace group with a distinct key and is created
        // only when the slot is empty, so both keep stable identities across recompositions.
        composer.startReplaceGroup(360663099);
        Object rememberedValue = composer.rememberedValue();
        Composer.Companion composerCompanion = Composer.Companion;
        if (rememberedValue == composerCompanion.getEmpty()) {
            rememberedValue = (kotlin.jvm.functions.Function0<kotlin.Unit>) () -> kotlin.Unit.INSTANCE;
            composer.updateRememberedValue(rememberedValue);
        }
        kotlin.jvm.functions.Function0 firstAction = (kotlin.jvm.functions.Function0) rememberedValue;
        composer.endReplaceGroup();
        composer.startReplaceGroup(360664059);
        Object secondRemembered = composer.rememberedValue();
        if (secondRemembered == composerCompanion.getEmpty()) {
            secondRemembered = (kotlin.jvm.functions.Function0<kotlin.Unit>) () -> kotlin.Unit.INSTANCE;
            composer.updateRememberedValue(secondRemembered);
        }
        composer.endReplaceGroup();
        LLMModelScreenKt.drawLLMModelItem(lLMModel, false, 0, firstAction, (kotlin.jvm.functions.Function0) secondRemembered, composer, 28080);
        // Closes the node opened by startReusableNode; the two calls must stay paired around the
        // card content.
        composer.endNode();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
