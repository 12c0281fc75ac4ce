/*
 * Four composable lambdas built once when the class loads, each with its own fixed key and a
 * shared singleton content object as its body.
 */
package com.calnonia.yuliyuli.ui.stardream.llmmodel;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class LLMModelComposableSingletons {
    /**
     * The false argument makes each lambda untracked, so it records no recompose scope of its own.
     */
    public static final ComposableLambda LLMModelScreenLambda = ComposableLambdaKt.composableLambdaInstance(1576492764, false, LLMModelHintItem.INSTANCE);
    public static final ComposableLambda LLMModelCardLambda = ComposableLambdaKt.composableLambdaInstance(-104616493, false, LLMModelSpacerItem.INSTANCE);
    public static final ComposableLambda PresetPreviewLambda = ComposableLambdaKt.composableLambdaInstance(-856588695, false, LLMModelScreenPreviewContent.INSTANCE);
    public static final ComposableLambda PresetCardLambda = ComposableLambdaKt.composableLambdaInstance(-20923078, false, LLMPresetCardPreviewContent.INSTANCE);
}
