/*
 * Preview body for the model screen: it builds a fixed LLMModelState with two sample models,
 * remembers one ShellActionCallback as the event handler and renders LLMModelScreen with both.
 */
package com.calnonia.yuliyuli.ui.stardream.llmmodel;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.calnonia.yuliyuli.ui.shell.ShellActionCallback;


public final class LLMModelScreenPreviewContent implements kotlin.jvm.functions.Function2 {
    public static final LLMModelScreenPreviewContent INSTANCE = new LLMModelScreenPreviewContent();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return kotlin.Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int i) {
        // Boxed once and passed for both id arguments of the state, matching the id of the first
        // sample model.
        Long presetId = 90001L;
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-856588695, i, -1, "com.calnonia.yuliyuli.ui.stardream.llmmodel.ComposableSingletons$LLMModelScreenKt.lambda-3.<anonymous> (LLMModelScreen.kt:418)");
        }
        // The two models differ in price text, unit string and two of their three flags, and only
        // the second carries a non-null label, so both variants appear.
        LLMModelState lLMModelState = new LLMModelState(774, presetId, presetId, kotlin.collections.CollectionsKt.listOf(new LLMModel[]{new LLMModel(90001L, "DeepSeek R1 模型", "这里是一段关于此模型的特点的介绍，具体文案内容从后台读取，支持在后台进行模型类型和容量配置", "35", "PER_MESSAGE", 10000, false, true, false, null), new LLMModel(90002L, "会员专属预设", "这里是一段关于此模型的特点的介绍，具体文案内容从后台读取，支持在后台进行模型类型和容量配置", "0.5", "PER_INPUT_TOKEN", 10000, true, true, true, "续订解锁")}), true);
        composer.startReplaceGroup(-1047112997);
        Object rememberedValue = composer.rememberedValue();
        // The callback is created only on first composition, when the slot holds Composer's empty
        // marker; later recompositions read back the same instance, so the screen receives a
        // stable handler.
        if (rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = new ShellActionCallback(21);
            composer.updateRememberedValue(rememberedValue);
        }
        composer.endReplaceGroup();
        LLMModelScreenKt.LLMModelScreen(lLMModelState, (kotlin.jvm.functions.Function1) rememberedValue, composer, 48);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
