/*
 * Turns a one-argument callback plus a fixed letter into a no-argument callback, so a handler that
 * receives no input can still report the letter it stands for.
 */
package com.calnonia.yuliyuli.ui.widgets.dialog;

public final class CharSelectCallback implements kotlin.jvm.functions.Function0 {
    public final int branch;
    public final kotlin.jvm.functions.Function1 callback;
    public final char letter;

    public CharSelectCallback(kotlin.jvm.functions.Function1 callback, char letter, int branch) {
        this.branch = branch;
        this.callback = callback;
        this.letter = letter;
    }

    @Override
    public final Object invoke() {
        // Both branches make the same call with the boxed letter and return Unit.
        switch (this.branch) {
            case 0:
                this.callback.invoke(this.letter);
                return kotlin.Unit.INSTANCE;
            default:
                this.callback.invoke(this.letter);
                return kotlin.Unit.INSTANCE;
        }
    }
}
