/*
 * Configures a dialog's Window when invoked, with the constructor's int picking one of three
 * setups: 0 removes dimming, 1 sets the keyboard mode, and any other value turns off window
 * animations. Every setup stretches the window to full size on a transparent background. A null
 * window makes the call do nothing, and it still returns Unit.
 */
package com.calnonia.yuliyuli.ui.member;

import android.view.Window;

import kotlin.jvm.functions.Function0;

public final class DialogWindowConfigurer implements Function0 {
    public final int variant;
    public final Window window;

    public DialogWindowConfigurer(Window window, int i) {
        this.variant = i;
        this.window = window;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                {
                    // Full-screen transparent window without dimming
                    Window window = this.window;
                    if (window != null) {
                        // -1 is MATCH_PARENT for both width and height, so the window fills the
                        // screen in both directions.
                        window.setLayout(-1, -1);
                        window.setBackgroundDrawableResource(android.R.color.transparent);
                        window.clearFlags(2);
                        window.setDimAmount(0.0f);
                        // Integer.MIN_VALUE is FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, which must be
                        // set for the status and navigation bar colours below to apply; colour 0
                        // has zero alpha.
                        window.addFlags(Integer.MIN_VALUE);
                        window.setStatusBarColor(0);
                        window.setNavigationBarColor(0);
                    }
                    return kotlin.Unit.INSTANCE;
                }
            case 1:
                {
                    // Full-screen transparent window that resizes for the soft keyboard
                    Window window2 = this.window;
                    // Unlike variant 0, this setup leaves the dim flag, dim amount and bar colours
                    // as they were and only adds the input mode.
                    if (window2 != null) {
                        window2.setLayout(-1, -1);
                        window2.setBackgroundDrawableResource(android.R.color.transparent);
                        window2.addFlags(Integer.MIN_VALUE);
                        window2.setSoftInputMode(16);
                    }
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    // Full-screen transparent window without window animations
                    Window window3 = this.window;
                    if (window3 != null) {
                        window3.setLayout(-1, -1);
                        window3.setWindowAnimations(0);
                        window3.setBackgroundDrawableResource(android.R.color.transparent);
                        window3.addFlags(Integer.MIN_VALUE);
                        window3.setStatusBarColor(0);
                    }
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
