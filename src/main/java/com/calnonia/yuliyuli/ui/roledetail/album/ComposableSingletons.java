/*
 * Holds three composable lambdas created once at class load, each wrapping a singleton
 * (LoadingIndicatorItem and the two RoleAlbumScreen previews), so all users of a field share one
 * instance.
 */
package com.calnonia.yuliyuli.ui.roledetail.album;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {
    public static final ComposableLambda RoleAlbumLambda1 = ComposableLambdaKt.composableLambdaInstance(1583319005, false, LoadingIndicatorItem.INSTANCE);
    public static final ComposableLambda RoleAlbumLambda2 = ComposableLambdaKt.composableLambdaInstance(-1130233211, false, RoleAlbumPreviewWithItems.INSTANCE);
    public static final ComposableLambda RoleAlbumLambda3 = ComposableLambdaKt.composableLambdaInstance(490264962, false, RoleAlbumPreviewEmpty.INSTANCE);
}
