/*
 * Captures every argument of LoginOptionButton so the button can be composed again later by
 * calling this Function2 with a Composer. The incoming int is ignored, and the stored changed and
 * defaults flags are forwarded unchanged.
 */
package com.calnonia.yuliyuli.ui.login;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class LoginScreenLambda implements Function2 {
    public final Modifier modifier;
    public final int iconResId;
    public final int textResId;
    public final String text;
    /**
     * Compose color carried in its packed long form and passed through as is.
     */
    public final long textColor;
    public final Function0 onClick;
    public final int changed;
    /**
     * Bitmask passed as the defaults argument of LoginOptionButton, kept separate from changed.
     */
    public final int defaults;

    public LoginScreenLambda(Modifier modifier, int iconResId, int textResId, String text, long textColor, Function0 onClick, int changed, int defaults) {
        this.modifier = modifier;
        this.iconResId = iconResId;
        this.textResId = textResId;
        this.text = text;
        this.textColor = textColor;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer c = (Composer) obj;
        ((Integer) obj2).getClass();
        LoginScreenKt.LoginOptionButton(this.modifier, this.iconResId, this.textResId, this.text, this.textColor, this.onClick, c, this.changed, this.defaults);
        return Unit.INSTANCE;
    }
}
