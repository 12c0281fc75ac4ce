/*
 * Holds one ComposableLambda for each preview body, each built once when the class loads and then
 * shared.
 */
package com.calnonia.yuliyuli.ui.widgets.dialog;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class DialogComposableSingletons {
    /**
     * Its key equals the key DualActionDialogPreviewLambda1 passes to traceEventStart.
     */
    public static final ComposableLambda createArchiveDialogLambda = ComposableLambdaKt.composableLambdaInstance(-1640290530, false, DualActionDialogPreviewLambda1.INSTANCE);
    /**
     * Keyed the same way to match DeleteArchiveDialogPreviewLambda2.
     */
    public static final ComposableLambda deleteArchiveDialogLambda = ComposableLambdaKt.composableLambdaInstance(918012821, false, DeleteArchiveDialogPreviewLambda2.INSTANCE);
}
