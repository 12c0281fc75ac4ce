/*
 * Preview content for the role detail title bar. It remembers two no-op callbacks and passes them
 * as the back and more handlers to RoleDetailTitleBar. RoleDetailTitleBarSingletons holds the
 * single instance as a ComposableLambda under the same key used for tracing here.
 */
package com.calnonia.yuliyuli.ui.roledetail;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

public final class RoleDetailTitleBarPreviewLambda implements kotlin.jvm.functions.Function2 {
    public static final RoleDetailTitleBarPreviewLambda INSTANCE = new RoleDetailTitleBarPreviewLambda();

    public RoleDetailTitleBarPreviewLambda() {
    }

    /**
     * The runtime calls this untyped entry. It unboxes the flags into the typed overload and
     * returns Unit.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return kotlin.Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int changed) {
        // The low two bits equal to 2, together with a skipping composer, mean nothing needs
        // redrawing. For example, changed 6 skips, since 6 & 3 is 2.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-91302206, changed, -1, "com.calnonia.yuliyuli.ui.roledetail.ComposableSingletons$RoleDetailTitleBarKt.lambda-1.<anonymous> (RoleDetailTitleBar.kt:84)");
        }
        // Each replace group scopes one remembered callback, so the same instances are reused
        // across recompositions. A new one is built only while its slot is still empty.
        composer.startReplaceGroup(-1054011055);
        Object result = composer.rememberedValue();
        Composer.Companion companion = Composer.Companion;
        if (result == companion.getEmpty()) {
            // The callback only returns Unit, so taps on the previewed bar do nothing.
            result = (kotlin.jvm.functions.Function0<kotlin.Unit>) () -> kotlin.Unit.INSTANCE;
            composer.updateRememberedValue(result);
        }
        kotlin.jvm.functions.Function0 onBackClick = (kotlin.jvm.functions.Function0) result;
        composer.endReplaceGroup();
        composer.startReplaceGroup(-1054010031);
        Object result2 = composer.rememberedValue();
        if (result2 == companion.getEmpty()) {
            result2 = (kotlin.jvm.functions.Function0<kotlin.Unit>) () -> kotlin.Unit.INSTANCE;
            composer.updateRememberedValue(result2);
        }
        kotlin.jvm.functions.Function0 onMoreClick = (kotlin.jvm.functions.Function0) result2;
        composer.endReplaceGroup();
        // The defaults mask 4 sets only bit 2, the null modifier, so RoleDetailTitleBar falls back
        // to its own default modifier.
        RoleDetailTitleBarKt.RoleDetailTitleBar(onBackClick, onMoreClick, null, composer, 54, 4);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
