/*
 * Callback for a successful sign-in AuthResult. It stops the activity from resetting on stop, logs
 * the Firebase user id and sends AppleSignInSuccess to the login view model. The two variants run
 * the same steps and differ only in the log prefix.
 */
package com.calnonia.yuliyuli.ui.login;

import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseUser;
import com.calnonia.yuliyuli.core.util.log.LogTagLogin;

/**
 * 登录成功回调
 */
public final class LoginSuccessHandler implements kotlin.jvm.functions.Function1 {
    public final int variant;
    public final LoginActivity activity;

    public LoginSuccessHandler(LoginActivity loginActivity, int variant) {
        this.variant = variant;
        this.activity = loginActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be an AuthResult, and anything else fails the cast with
        // ClassCastException.
        AuthResult authResult = (AuthResult) obj;
        switch (this.variant) {
            case 0: {
                LoginActivity loginActivity = this.activity;
                // Cleared before the view model is told, so the flag is already off when
                // handleIntent runs.
                loginActivity.setShouldResetOnStop(false);
                FirebaseUser user = authResult.getUser();
                // getUser may return null. The id is then null, and StringBuilder writes it as the
                // text null after the prefix.
                String str2 = user != null ? user.getUid() : null;
                StringBuilder sb2 = new StringBuilder("苹果登录成功( pending ): ");
                sb2.append(str2);
                LogTagLogin.INSTANCE.info(sb2.toString(), false);
                // Both variants send the same AppleSignInSuccess.INSTANCE.
                loginActivity.getLoginViewModel().handleIntent(AppleSignInSuccess.INSTANCE);
                return kotlin.Unit.INSTANCE;
            }
            // Any variant other than 0 lands here, and only the log prefix differs from case 0.
            default: {
                LoginActivity loginActivity2 = this.activity;
                loginActivity2.setShouldResetOnStop(false);
                FirebaseUser user = authResult.getUser();
                String str3 = user != null ? user.getUid() : null;
                StringBuilder sb3 = new StringBuilder("苹果登录成功: ");
                sb3.append(str3);
                LogTagLogin.INSTANCE.info(sb3.toString(), false);
                loginActivity2.getLoginViewModel().handleIntent(AppleSignInSuccess.INSTANCE);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
