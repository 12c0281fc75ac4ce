/*
 * Holds the one shared ComposableLambda for the login content, backed by
 * LoginScreenLambda.INSTANCE.
 */
package com.calnonia.yuliyuli.ui.login;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/** 登录页的 Compose 单例 lambda */
public abstract class LoginComposables {
    /**
     * Key -1985273909 identifies this lambda, and the false argument marks it as untracked.
     */
    public static final ComposableLambda loginContent =
            ComposableLambdaKt.composableLambdaInstance(-1985273909, false, LoginScreenLambda.INSTANCE);
}
