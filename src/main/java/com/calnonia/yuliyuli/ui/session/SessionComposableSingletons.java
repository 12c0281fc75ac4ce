/*
 * Holds the session screen's fixed composable lambdas. Each one is built once when the class
 * loads, by wrapping a shared INSTANCE with composableLambdaInstance under its own key.
 */
package com.calnonia.yuliyuli.ui.session;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SessionComposableSingletons {
    /**
     * The false argument creates the lambda untracked. Its key 52382962 is the same trace key that
     * AddIconComposable uses inside its body.
     */
    public static final ComposableLambda ADD_ICON_LAMBDA = ComposableLambdaKt.composableLambdaInstance(52382962, false, AddIconComposable.INSTANCE);
    public static final ComposableLambda SESSION_HEADER_LAMBDA = ComposableLambdaKt.composableLambdaInstance(-1028887333, false, SessionHeaderItem.INSTANCE);
    public static final ComposableLambda SESSION_LOADING_ITEM_LAMBDA = ComposableLambdaKt.composableLambdaInstance(487609144, false, SessionLoadingItem.INSTANCE);
    public static final ComposableLambda RETRY_BUTTON_LABEL_LAMBDA = ComposableLambdaKt.composableLambdaInstance(-1822244760, false, RetryButtonLabel.INSTANCE);
    public static final ComposableLambda EMPTY_SESSION_LIST_ITEM_LAMBDA = ComposableLambdaKt.composableLambdaInstance(108426160, false, EmptySessionListItem.INSTANCE);
    public static final ComposableLambda LOADING_ITEM_LAMBDA = ComposableLambdaKt.composableLambdaInstance(1546479025, false, LoadingItem.instance);
}
