/*
 * Top composable of the login page. It collects the view model's uiState as Compose State and
 * passes it, with the activity, to LoginPageSurfaceContent inside XinYuTheme. The value goes down
 * as the State object, not as a value read here.
 */
package com.calnonia.yuliyuli.ui.login;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.theme.ThemeKt;

/**
 * 登录页：收集登录状态并套用 XinYuTheme
 */
public final class LoginPageContent implements kotlin.jvm.functions.Function2 {
    public final LoginActivity activity;

    public LoginPageContent(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Bridges the generic Function2 call. The second argument must be a Number, and its int
        // value becomes the changed mask.
        invoke((Composer) obj, ((Number) obj2).intValue());
        return kotlin.Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int changed) {
        // Skips when the low two bits of changed equal 2 and the composer allows skipping. For
        // example, changed = 2 skips, while changed = 0 or 3 runs the body.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-523282417, changed, -1, "com.calnonia.yuliyuli.ui.login.LoginActivity.showLoginPage.<anonymous> (LoginActivity.kt:525)");
        }
        int stability = LoginActivity.$stable;
        // collectAsState subscribes to uiState while this call stays in composition, so each new
        // value updates loginState.
        State loginState = SnapshotStateKt.collectAsState(this.activity.getLoginViewModel().uiState, null, composer, 0, 1);
        // Key 535869390 is the same key that LoginPageSurfaceContent.invoke uses for its trace
        // event.
        ThemeKt.XinYuTheme(false, false, ComposableLambdaKt.rememberComposableLambda(535869390, true, new LoginPageSurfaceContent(this.activity, loginState), composer, 54), composer, 384, 3);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
