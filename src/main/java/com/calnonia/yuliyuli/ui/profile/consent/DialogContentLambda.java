/*
 * Defers a call to one of two composables, chosen by variant, with every argument captured at
 * construction. The two constructors differ only in whether the Function0 or the Modifier comes
 * first. That order alone sets variant, so the overload a caller picks decides which composable
 * later runs.
 */
package com.calnonia.yuliyuli.ui.profile.consent;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import com.calnonia.yuliyuli.ui.widgets.dialog.DualActionDialogKt;

public final class DialogContentLambda implements Function2 {
    // 0: consent action button, otherwise: dialog action chip
    public final int variant;
    public final Function0 $onAction;
    public final long $secondaryColor;
    public final String $text;
    public final long $textColor;
    /**
     * $$changed and $$default are passed unchanged as the last two arguments of whichever
     * composable is called.
     */
    public final int $$changed;
    public final int $$default;
    public final Modifier $modifier;

    /**
     * Callback-before-modifier order selects variant 1, which routes to showDialogActionChip.
     */
    public DialogContentLambda(String str, long j, long j2, Function0 lambda, Modifier modifier, int i, int i2) {
        this.variant = 1;
        this.$text = str;
        this.$textColor = j;
        this.$secondaryColor = j2;
        this.$onAction = lambda;
        this.$modifier = modifier;
        this.$$changed = i;
        this.$$default = i2;
    }

    /**
     * Modifier-before-callback order selects variant 0, which routes to DataConsentActionButton.
     */
    public DialogContentLambda(String str, long j, long j2, Modifier modifier, Function0 lambda, int i, int i2) {
        this.variant = 0;
        this.$text = str;
        this.$textColor = j;
        this.$secondaryColor = j2;
        this.$modifier = modifier;
        this.$onAction = lambda;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is ignored, and only the Composer is used. Both targets receive the
        // captured values in the same order.
        Composer composer = (Composer) obj;
        switch (this.variant) {
            case 0:
                DataConsentComposables.DataConsentActionButton(this.$text, this.$textColor, this.$secondaryColor, this.$modifier, this.$onAction, composer, this.$$changed, this.$$default);
                break;
            default:
                DualActionDialogKt.showDialogActionChip(this.$text, this.$textColor, this.$secondaryColor, this.$modifier, this.$onAction, composer, this.$$changed, this.$$default);
                break;
        }
        return Unit.INSTANCE;
    }
}
