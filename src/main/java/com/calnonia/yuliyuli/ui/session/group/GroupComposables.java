/*
 * Holds one static composable lambda, created once at class load and wrapping
 * GroupFriendsSpacerLambda.INSTANCE, which every caller shares.
 */
package com.calnonia.yuliyuli.ui.session.group;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class GroupComposables {
    public static final ComposableLambda content = ComposableLambdaKt.composableLambdaInstance(-1866443265, false, GroupFriendsSpacerLambda.INSTANCE);
}
