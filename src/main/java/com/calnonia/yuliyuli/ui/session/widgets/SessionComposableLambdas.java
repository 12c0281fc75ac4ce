/*
 * Holds six shared composable lambda instances, each created once when the class loads and each
 * wrapping a singleton content object. Every one gets its own integer key and passes false as the
 * tracked flag, because the wrapped block is a fixed singleton that never needs its changes
 * tracked.
 */
package com.calnonia.yuliyuli.ui.session.widgets;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SessionComposableLambdas {
    /**
     * The keys are fixed integers that Compose uses to identify each lambda's group. Changing or
     * duplicating one alters that identity.
     */
    public static final ComposableLambda sessionLambda1 = ComposableLambdaKt.composableLambdaInstance(925814348, false, LoadingMoreFooter.INSTANCE);
    public static final ComposableLambda sessionLambda2 = ComposableLambdaKt.composableLambdaInstance(-1271547517, false, NoMoreFooter.INSTANCE);
    public static final ComposableLambda sessionLambda3 = ComposableLambdaKt.composableLambdaInstance(1891964421, false, MomentListContent.INSTANCE);
    public static final ComposableLambda sessionLambda4 = ComposableLambdaKt.composableLambdaInstance(-448227105, false, NoMoreTextLambda.instance);
    public static final ComposableLambda sessionLambda5 = ComposableLambdaKt.composableLambdaInstance(-1108430141, false, LoadingMoreLambda.instance);
    public static final ComposableLambda sessionLambda6 = ComposableLambdaKt.composableLambdaInstance(-395118739, false, SessionFreshNewsContentLambda.instance);
}
