/*
 * Function that, when invoked, configures a given dialog window; kind picks a switch branch, but
 * both branches run the same steps.
 */
package com.calnonia.yuliyuli.ui.widgets.dialog;

import android.view.Window;

public final class WindowSetup implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final int kind;
    public final Window window;

    public WindowSetup(Window window, int kind) {
        this.kind = kind;
        this.window = window;
    }

    // Makes the window full screen and transparent, drawing behind the system bars.
    @Override
    public final kotlin.Unit invoke() {
        int i = this.kind;
        Window window = this.window;
        switch (i) {
            case 0:
                // A null window is skipped and invoke still returns Unit.
                if (window != null) {
                    // -1 is MATCH_PARENT for both width and height.
                    window.setLayout(-1, -1);
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                    // Integer.MIN_VALUE is the 0x80000000 bit, FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS,
                    // which lets the window paint the bar colors set next.
                    window.addFlags(Integer.MIN_VALUE);
                    // Color 0 is fully transparent ARGB.
                    window.setStatusBarColor(0);
                    window.setNavigationBarColor(0);
                }
                return kotlin.Unit.INSTANCE;
            default:
                if (window != null) {
                    window.setLayout(-1, -1);
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                    window.addFlags(Integer.MIN_VALUE);
                    window.setStatusBarColor(0);
                    window.setNavigationBarColor(0);
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
