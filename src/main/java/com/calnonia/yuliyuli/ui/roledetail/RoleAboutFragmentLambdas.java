/*
 * Builds five ComposableLambda singletons once, when the class is initialized. Each one wraps the
 * shared INSTANCE of a stateless content class under a fixed key. Callers reuse these objects
 * rather than creating new lambdas on every composition.
 */
package com.calnonia.yuliyuli.ui.roledetail;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class RoleAboutFragmentLambdas {
    public static final ComposableLambda firstLambda;
    public static final ComposableLambda secondLambda;
    public static final ComposableLambda thirdLambda;
    public static final ComposableLambda fourthLambda;
    public static final ComposableLambda momentHeaderLambda;

    static {
        firstLambda = ComposableLambdaKt.composableLambdaInstance(904712102, false, RetryButtonLambda.INSTANCE);
        secondLambda = ComposableLambdaKt.composableLambdaInstance(324731728, false, RoleAboutIntroCardPreview.INSTANCE);
        thirdLambda = ComposableLambdaKt.composableLambdaInstance(-171842841, false, RoleAboutBlockPreview.INSTANCE);
        fourthLambda = ComposableLambdaKt.composableLambdaInstance(1605019875, false, RoleAboutTagsPreview.INSTANCE);
        // This key matches the key that RoleAboutMomentHeader passes to traceEventStart, so the
        // wrapper and its body share one identity.
        ComposableLambda headerLambda = ComposableLambdaKt.composableLambdaInstance(-1656880479, false, RoleAboutMomentHeader.INSTANCE);
        momentHeaderLambda = headerLambda;
    }
}
