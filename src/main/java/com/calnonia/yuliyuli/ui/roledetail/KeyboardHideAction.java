/*
 * Wraps a callback so that the soft keyboard is hidden first and the wrapped action runs
 * afterwards, exposed as a Kotlin Function0 that returns Unit.
 */
package com.calnonia.yuliyuli.ui.roledetail;

import androidx.compose.ui.platform.SoftwareKeyboardController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class KeyboardHideAction implements Function0 {
    public final int variant;
    public final SoftwareKeyboardController keyboardController;
    public final Function0 action;

    public KeyboardHideAction(final SoftwareKeyboardController keyboardController, final Function0 action, final int variant) {
        this.variant = variant;
        this.keyboardController = keyboardController;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // Every variant value, 0 or any other, behaves the same way. Hiding happens only when a
        // controller was supplied, and a null controller just skips it. The action is then always
        // invoked.
        switch (variant) {
            default: {
                final SoftwareKeyboardController keyboardController = this.keyboardController;
                if (keyboardController != null) {
                    keyboardController.hide();
                }
                this.action.invoke();
                return Unit.INSTANCE;
            }
            case 0: {
                final SoftwareKeyboardController keyboardController2 = this.keyboardController;
                if (keyboardController2 != null) {
                    keyboardController2.hide();
                }
                this.action.invoke();
                return Unit.INSTANCE;
            }
        }
    }
}
