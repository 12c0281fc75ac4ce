/*
 * Middle layer of the login page, running inside the theme. It calls Surface_T9BRK9s with a
 * modifier and a remembered content lambda, and that lambda carries the activity and the collected
 * login State on to LoginActivity$showLoginPage$1$1$1.
 */
package com.calnonia.yuliyuli.ui.login;

import androidx.compose.foundation.layout.w2_2;
import androidx.compose.material3.zj;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

/**
 * 登录页：用 Surface 包裹页面内容
 */
public final class LoginPageSurfaceContent implements kotlin.jvm.functions.Function2 {
    public final LoginActivity activity;
    /**
     * The State produced by collectAsState in LoginPageContent. It is handed unchanged, with
     * activity, to the inner content lambda.
     */
    public final State loginState;

    public LoginPageSurfaceContent(LoginActivity loginActivity, State state) {
        this.activity = loginActivity;
        this.loginState = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument must be a Number, and its int value becomes the changed mask.
        invoke((Composer) obj, ((Number) obj2).intValue());
        return kotlin.Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int changed) {
        // Same skip rule as LoginPageContent: when the low two bits equal 2 and the composer is
        // skipping, it jumps to the group end and emits nothing new.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            // Trace key 535869390 equals the key LoginPageContent gives rememberComposableLambda
            // for this content.
            ComposerKt.traceEventStart(535869390, changed, -1, "com.calnonia.yuliyuli.ui.login.LoginActivity.showLoginPage.<anonymous>.<anonymous> (LoginActivity.kt:527)");
        }
        // Key -928806999 identifies the inner content lambda across recompositions. The other
        // arguments are passed as given.
        zj.Surface_T9BRK9s(Modifier.Companion.then(w2_2.c), null, 0L, 0L, 0.0f, 0.0f, null, ComposableLambdaKt.rememberComposableLambda(-928806999, true, new LoginActivity$showLoginPage$1$1$1(this.activity, this.loginState), composer, 54), composer, 12582918, 126);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
