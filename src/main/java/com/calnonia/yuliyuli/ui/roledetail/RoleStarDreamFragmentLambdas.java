/*
 * Holds two ComposableLambda singletons built once at class load, keyed 324411279 and 358691064,
 * wrapping GuideCharacterEvent.INSTANCE and RoleStarDreamContentPreview.INSTANCE; both are created
 * untracked.
 */
package com.calnonia.yuliyuli.ui.roledetail;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract /* synthetic */ class RoleStarDreamFragmentLambdas {
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(324411279, false, GuideCharacterEvent.INSTANCE);
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(358691064, false, RoleStarDreamContentPreview.INSTANCE);
}
