/*
 * Renders RoleDetailInfoCard with fixed sample values; RoleDetailInfoCardLambdas wraps it as a
 * shared composable lambda. Its two callbacks do nothing. Each is remembered once, so the card
 * receives the same instances on every recomposition.
 */
package com.calnonia.yuliyuli.ui.roledetail;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

public final class RoleDetailInfoCardLambda implements kotlin.jvm.functions.Function2 {
    public static final RoleDetailInfoCardLambda INSTANCE = new RoleDetailInfoCardLambda();

    @Override
    public final Object invoke(Object p1, Object p2) {
        invoke((Composer) p1, ((Number) p2).intValue());
        return kotlin.Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int i) {
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(869554044, i, -1, "com.calnonia.yuliyuli.ui.roledetail.ComposableSingletons$RoleDetailInfoCardKt.lambda-1.<anonymous> (RoleDetailInfoCard.kt:177)");
            }
            // Each callback sits in its own replace group, in its own slot. Remembered values are
            // read by position, so their order must stay the same across recompositions.
            composer.startReplaceGroup(1079575854);
            Object remembered = composer.rememberedValue();
            if (remembered == Composer.Companion.getEmpty()) {
                // The stored callback returns Unit without acting.
                remembered = (kotlin.jvm.functions.Function0<kotlin.Unit>) () -> kotlin.Unit.INSTANCE;
                composer.updateRememberedValue(remembered);
            }
            kotlin.jvm.functions.Function0 cbSubtitle = (kotlin.jvm.functions.Function0) remembered;
            composer.endReplaceGroup();
            composer.startReplaceGroup(1079576910);
            Object remembered2 = composer.rememberedValue();
            if (remembered2 == Composer.Companion.getEmpty()) {
                // Same no-op callback, kept in its own slot so it stays separate from the first
                // one.
                remembered2 = (kotlin.jvm.functions.Function0<kotlin.Unit>) () -> kotlin.Unit.INSTANCE;
                composer.updateRememberedValue(remembered2);
            }
            kotlin.jvm.functions.Function0 cbToy = (kotlin.jvm.functions.Function0) remembered2;
            composer.endReplaceGroup();
            // The card receives seven sample strings, the number 5 and the two remembered
            // callbacks. The default mask 1024 is 1 shifted left by 10, which marks the eleventh
            // parameter, the null here, to take its default value.
            RoleDetailInfoCardKt.RoleDetailInfoCard("陆十一", "大炮轰地球", "天枢区 云顶庄园", 5, "熟络", "INTP", "演员", "给一个最短高度的示意，只有短短的两行文字，一句话", cbSubtitle, cbToy, null, composer, 920350134, 0, 1024);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }
}
