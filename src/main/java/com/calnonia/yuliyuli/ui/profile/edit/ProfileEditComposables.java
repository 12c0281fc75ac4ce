/*
 * Holds one static composable lambda, created once when the class loads, that wraps
 * SaveButtonLambda.INSTANCE.
 */
package com.calnonia.yuliyuli.ui.profile.edit;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ProfileEditComposables {
    public static final ComposableLambda contentLambda = ComposableLambdaKt.composableLambdaInstance(347793835, false, SaveButtonLambda.INSTANCE);
}
