/*
 * Composable lambda that re-invokes one of two login composables with the captured state, action
 * callback, keyboard controller and changed flags: variant 0 calls LoginFormContent, and any other
 * value calls LoginDialogContent.
 */
package com.calnonia.yuliyuli.ui.login;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.platform.SoftwareKeyboardController;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class LoginFieldLambda implements Function2 {

    public final int variant;
    public final LoginState state;
    public final Function1 onAction;
    public final SoftwareKeyboardController keyboardController;
    public final int changed;

    /**
     * Watch the argument order: i is the changed flags and i2 is the variant selector.
     */
    public LoginFieldLambda(LoginState loginState, Function1 valueCallback2, SoftwareKeyboardController softwareKeyboardController, int i, int i2) {
        this.variant = i2;
        this.state = loginState;
        this.onAction = valueCallback2;
        this.keyboardController = softwareKeyboardController;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                // The boxed int from the caller is only type-checked; the stored changed value is
                // forwarded in its place, so both branches run with the flags captured at
                // construction.
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                LoginScreenKt.LoginFormContent(this.state, this.onAction, this.keyboardController, composer, this.changed);
                break;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                LoginScreenKt.LoginDialogContent(this.state, this.onAction, this.keyboardController, composer2, this.changed);
                break;
        }
        return Unit.INSTANCE;
    }
}
