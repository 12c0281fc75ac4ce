/*
 * Restart and slot body for the shell screen, carrying the navigation state, the action callback
 * and the caller's change flags. invoke always returns Unit after the selected call.
 */
package com.calnonia.yuliyuli.ui.shell;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class ShellScreenContent implements Function2 {
    // Selects the body: 0 renders the options grid, any other value recomposes ShellScreen.
    public final int mode;
    public final ShellState2 navState;
    public final Function1 onAction;
    public final int changedFlags;

    public ShellScreenContent(ShellState2 navState, Function1 onAction, int changedFlags, int mode) {
        this.mode = mode;
        this.navState = navState;
        this.onAction = onAction;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int flags = this.mode;
        Composer composer = (Composer) o;
        switch (flags) {
            case 0:
                // Mode 0 passes changedFlags through unchanged and never reads the second
                // argument.
                ShellScreenKt.rerenderRechargeOptionsGrid(navState, onAction, composer, changedFlags);
                break;
            default:
                ((Integer) o1).intValue();
                // Setting bit 1 forces ShellScreen to recompose on restart instead of skipping.
                // The incoming int is unboxed but ignored.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                ShellScreenKt.ShellScreen(navState, onAction, composer, updateChangedFlags);
                break;
        }
        return Unit.INSTANCE;
    }
}
