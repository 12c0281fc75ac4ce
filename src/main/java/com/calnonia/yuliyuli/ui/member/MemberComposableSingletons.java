/*
 * Holds five ComposableLambda wrappers, built once when the class loads, each around a stateless
 * singleton body; the false argument marks them untracked. The int passed with each one is its
 * group key, and the key of trialMemberScreenLambda, -898191372, is the same value
 * TrialMemberScreenLambda passes to its trace start.
 */
package com.calnonia.yuliyuli.ui.member;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class MemberComposableSingletons {
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-1389135669, false, TrialMemberScreenLambda1.INSTANCE);
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(-276179227, false, TrialMemberScreenLambda2.INSTANCE);
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(-1623791975, false, TrialMemberScreenLambda3.INSTANCE);
    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(-1773023383, false, TrialMemberScreenLambda4.INSTANCE);
    public static final ComposableLambda trialMemberScreenLambda = ComposableLambdaKt.composableLambdaInstance(-898191372, false, TrialMemberScreenLambda.INSTANCE);
}
