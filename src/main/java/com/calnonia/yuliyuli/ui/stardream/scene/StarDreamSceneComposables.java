/*
 * Three static composable lambdas created once, when the class is initialized, and shared by every
 * use. headerLambda wraps SpacerItem12, bodyLambda wraps LoadingIndicatorItem, and footerLambda
 * wraps SpacerItem24. Each is created with a fixed key and false as the second argument.
 */
package com.calnonia.yuliyuli.ui.stardream.scene;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class StarDreamSceneComposables {

    public static final ComposableLambda headerLambda = ComposableLambdaKt.composableLambdaInstance(-345031595, false, SpacerItem12.INSTANCE);
    public static final ComposableLambda bodyLambda = ComposableLambdaKt.composableLambdaInstance(1804223740, false, LoadingIndicatorItem.INSTANCE);

    public static final ComposableLambda footerLambda = ComposableLambdaKt.composableLambdaInstance(-856491952, false, SpacerItem24.INSTANCE);

}
