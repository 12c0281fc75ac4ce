/*
 * Holds four composable lambdas, each built once under a fixed key around the stateless INSTANCE
 * of a MembershipSuccessLambda class. lambda2 and lambda4 read lambda1 and lambda3 when they are
 * invoked, not when this class is initialized.
 */
package com.calnonia.yuliyuli.ui.member;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class MembershipSuccessDialogSingletons {
   public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(702662442, false, MembershipSuccessLambda1.INSTANCE);
   public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(-135429277, false, MembershipSuccessLambda2.INSTANCE);
   public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(-1984923002, false, MembershipSuccessLambda3.INSTANCE);
   public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(1364535213, false, MembershipSuccessLambda4.INSTANCE);
}
