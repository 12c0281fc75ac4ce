/*
 * Wraps another no-argument callback and returns Unit after calling it, whichever branch is set.
 */
package com.calnonia.yuliyuli.ui.widgets.dialog;

public final class Function0Delegate implements kotlin.jvm.functions.Function0 {
    public final int branch;
    public final kotlin.jvm.functions.Function0 callback;

    public Function0Delegate(int branch, kotlin.jvm.functions.Function0 callback) {
        this.branch = branch;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.branch) {
            case 0:
                // The field is never null-checked, so a null callback throws NullPointerException
                // here.
                this.callback.invoke();
                break;
            default:
                this.callback.invoke();
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
