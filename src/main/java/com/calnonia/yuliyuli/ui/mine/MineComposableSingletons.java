/*
 * Builds eleven ComposableLambda singletons once, at class initialization, each wrapping a
 * composable content object under a fixed key; the false argument marks them as not tracked, so
 * they are shared rather than recreated.
 */
package com.calnonia.yuliyuli.ui.mine;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class MineComposableSingletons {
    /**
     * Unlike the others, lambda1 wraps the object returned by getContent() rather than the
     * INSTANCE itself.
     */
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(2079061258, false, MineExpiredHintLambda.INSTANCE.getContent());
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(1775198107, false, MeScreenPreviewLambda.INSTANCE);
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(-1511565448, false, MineIconPreviewLambda.INSTANCE);
    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(87583610, false, MineSpacerLambda.INSTANCE);
    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(772047370, false, MineTitleLambda.INSTANCE);
    public static final ComposableLambda lambda6 = ComposableLambdaKt.composableLambdaInstance(354063084, false, MineScreenPreviewLambda.INSTANCE);
    public static final ComposableLambda lambda7 = ComposableLambdaKt.composableLambdaInstance(-1316330117, false, MineDefaultScreenLambda.INSTANCE);
    public static final ComposableLambda lambda8 = ComposableLambdaKt.composableLambdaInstance(-1194908538, false, MineVipMenuItemLambda.INSTANCE);
    /**
     * The key here, 1838795883, is the same one MineActionsLambda.invoke passes to
     * traceEventStart, and the -1194908538 in lambda8 likewise matches MineVipMenuItemLambda.
     */
    public static final ComposableLambda lambda9 = ComposableLambdaKt.composableLambdaInstance(1838795883, false, MineActionsLambda.INSTANCE);
    public static final ComposableLambda lambda10 = ComposableLambdaKt.composableLambdaInstance(-668238484, false, MineFrozenCountLambda.INSTANCE);
    public static final ComposableLambda lambda11 = ComposableLambdaKt.composableLambdaInstance(-1002270795, false, MineFrozenClearLambda.INSTANCE);
}
