package com.calnonia.yuliyuli.ui.widgets.dialog;

/**
 * Binds one letter to a callback that takes a letter, giving a no-argument action that reports
 * that letter.
 */
public final class CharSelectCallback implements ch.a_2 {
    public final int branch;
    public final ch.k_2 callback;
    public final char letter;

    /**
     * The argument order here is callback, letter, branch, which differs from the order in which
     * the fields are declared.
     */
    public CharSelectCallback(ch.k_2 callback, char letter, int branch) {
        this.branch = branch;
        this.callback = callback;
        this.letter = letter;
    }

    @Override
    public final Object invoke() {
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
