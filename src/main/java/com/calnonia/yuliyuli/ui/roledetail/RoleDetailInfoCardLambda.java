package com.calnonia.yuliyuli.ui.roledetail;

import androidx.compose.material3.oe_2;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

/**
 * Sample call of RoleDetailInfoCard with fixed text and numbers and two remembered callbacks.
 */
public final class RoleDetailInfoCardLambda implements ch.n_2 {
    public static final RoleDetailInfoCardLambda INSTANCE = new RoleDetailInfoCardLambda();

    @Override
    public final Object invoke(Object p1, Object p2) {
        invoke((Composer) p1, ((Number) p2).intValue());
        return kotlin.s_2.a;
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
            // Both callbacks sit in one replace group, each in its own slot. Remembered values are
            // read by position, so their order must stay the same across recompositions.
            composer.startReplaceGroup(1079575854);
            Object remembered = composer.rememberedValue();
            if (remembered == Composer.Companion_2.getEmpty()) {
                remembered = new oe_2(10);
                composer.updateRememberedValue(remembered);
            }
            ch.a_2 cbSubtitle = (ch.a_2) remembered;
            Object remembered2 = androidx.compose.ui.input.pointer.a_2.e(composer, 1079576910);
            if (remembered2 == Composer.Companion_2.getEmpty()) {
                remembered2 = new oe_2(10);
                composer.updateRememberedValue(remembered2);
            }
            ch.a_2 cbToy = (ch.a_2) remembered2;
            composer.endReplaceGroup();
            // The argument order matters: the eight fixed values come first, then the subtitle and
            // toy callbacks, then null before the composer.
            RoleDetailInfoCardKt.RoleDetailInfoCard("陆十一", "大炮轰地球", "天枢区 云顶庄园", 5, "熟络", "INTP", "演员", "给一个最短高度的示意，只有短短的两行文字，一句话", cbSubtitle, cbToy, null, composer, 920350134, 0, 1024);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }
}
