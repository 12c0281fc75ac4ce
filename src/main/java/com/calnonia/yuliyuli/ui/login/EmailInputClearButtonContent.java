/*
 * Draws a clear icon for the email input only while LoginState.email is non-empty. It is a
 * composable lambda: the generic Function2 invoke unboxes the Composer and the changed-flags int
 * and forwards them to the typed invoke. The typed invoke reads state and wraps callback into a
 * remembered Function0, which is handed to the icon's modifier.
 */
package com.calnonia.yuliyuli.ui.login;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.a0_2;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import com.calnonia.yuliyuli.DrawableRes;
import com.calnonia.yuliyuli.StringResources;
import com.calnonia.yuliyuli.ui.city.chronicle.ChronicleNavigation;
import kotlin.Unit;

public final class EmailInputClearButtonContent implements Function2 {
    /**
     * Read on every composition; only the length of email is used, to decide whether the icon is
     * shown.
     */
    public final LoginState state;
    public final Function1 callback;

    public EmailInputClearButtonContent(LoginState LoginState, Function1 valueCallback2) {
        this.state = LoginState;
        this.callback = valueCallback2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The second argument arrives boxed, and converting through Number accepts any numeric
        // box; Unit is returned because the composable itself returns nothing.
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int i) {
        // Skips the whole body when the low two bits of the flags equal 2 and the composer allows
        // skipping, so the previous output is kept; for example i = 6 gives 6 & 3 = 2.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-54148275, i, -1, "com.calnonia.yuliyuli.ui.login.EmailInputDialogContent.<anonymous> (LoginScreen.kt:462)");
        }
        // An empty email emits neither the icon nor the remembered handler.
        if (this.state.email.length() > 0) {
            Painter painterResource = PainterResources_androidKt.painterResource(DrawableRes.common_ic_input_clear, composer, 0);
            String stringResource = StringResources_androidKt.stringResource(StringResources.input_clear_hint, composer, 0);
            Modifier.Companion companion = Modifier.Companion;
            composer.startReplaceGroup(-1901736567);
            Function1 callback = this.callback;
            boolean changed = composer.changed(callback);
            Object rememberedValue = composer.rememberedValue();
            // The handler is rebuilt only when callback changed since the last composition or
            // nothing was stored yet, so the modifier otherwise keeps receiving the same instance.
            if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new ChronicleNavigation(callback, 28);
                composer.updateRememberedValue(rememberedValue);
            }
            Function0 onClear = (Function0) rememberedValue;
            composer.endReplaceGroup();
            ImageKt.Image(painterResource, stringResource, a0_2.d(companion, false, null, onClear, 15), null, null, 0.0f, null, composer, Painter.$stable, 120);
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
