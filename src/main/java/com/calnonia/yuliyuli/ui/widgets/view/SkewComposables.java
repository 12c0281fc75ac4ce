/*
 * Holds one shared composable lambda, keyed 1576829421 and created untracked, wrapping
 * HdMapViewerContent.INSTANCE and built once when the class loads.
 */
package com.calnonia.yuliyuli.ui.widgets.view;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SkewComposables {
   public static final ComposableLambda composableLambda = ComposableLambdaKt.composableLambdaInstance(1576829421, false, HdMapViewerContent.INSTANCE);
}
