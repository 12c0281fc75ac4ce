/*
 * Draws a sample new-save confirmation dialog for previews: visible, cancelable, two message
 * lines, and two buttons that both use the primary colour with white text. The untyped invoke
 * unboxes its arguments and calls the composable overload. That overload remembers three no-op
 * callbacks, builds the buttons and passes them to DualActionDialogKt. Unlike the delete preview,
 * the cancel button is passed first, as the primary button, and the confirm button second.
 */
package com.calnonia.yuliyuli.ui.widgets.dialog;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;

import java.util.List;

import app.ui.theme.ColorPalette;

// Preview content of the dual-action dialog that asks whether to start a new save.
public final class DualActionDialogPreviewLambda1 implements kotlin.jvm.functions.Function2 {
    /**
     * The class is stateless and this single instance is the one DialogComposableSingletons wraps.
     */
    public static final DualActionDialogPreviewLambda1 INSTANCE = new DualActionDialogPreviewLambda1();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Casts the boxed Composer and the Number changed mask for the typed overload, then
        // returns Unit.
        invoke((Composer) obj, ((Number) obj2).intValue());
        return kotlin.Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int changed) {
        // The body is skipped only when the low two bits of changed read 2 and the composer is in
        // skipping mode.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            // The key here must stay equal to the one used in DialogComposableSingletons so that
            // trace events and the lambda line up.
            ComposerKt.traceEventStart(-1640290530, changed, -1,
                    "com.calnonia.yuliyuli.ui.widgets.dialog.ComposableSingletons$XinyuComposeDualActionDialogKt.lambda-1.<anonymous> (XinyuComposeDualActionDialog.kt:215)");
        }
        // Two message lines passed as the options list, rebuilt on each pass that is not skipped.
        List options = kotlin.collections.CollectionsKt.listOf(new String[]{"\u5f00\u542f\u65b0\u5b58\u6863\u4e4b\u540e \u4f60\u5c06\u4ece\u5934\u4e0e\u89d2\u8272\u76f8\u9047",
                "\u5f53\u524d\u5b58\u6863\u4f1a\u88ab\u4fdd\u5b58\uff0c\u53ef\u968f\u65f6\u5207\u6362"});
        long buttonColor = ColorPalette.primaryColor;
        Color.Companion colorCompanion = Color.Companion;
        long cancelTextColor = colorCompanion.getWhite_0d7_KjU();
        // Each of the three replace groups has its own key, so each remembered callback keeps its
        // own slot across recompositions.
        composer.startReplaceGroup(-897672288);
        Object cancelRemembered = composer.rememberedValue();
        Composer.Companion composerCompanion = Composer.Companion;
        // The first composition finds the slot at Composer.Empty and stores a new lambda there.
        // Later passes return that same instance, so the button receives an identical callback
        // each time.
        if (cancelRemembered == composerCompanion.getEmpty()) {
            cancelRemembered = (kotlin.jvm.functions.Function0<kotlin.Unit>) () -> kotlin.Unit.INSTANCE;
            composer.updateRememberedValue(cancelRemembered);
        }
        kotlin.jvm.functions.Function0 onCancel = (kotlin.jvm.functions.Function0) cancelRemembered;
        composer.endReplaceGroup();
        XinyuComposeDialogButton cancelButton = new XinyuComposeDialogButton("\u53d6\u6d88", buttonColor, cancelTextColor, onCancel);
        long confirmTextColor = colorCompanion.getWhite_0d7_KjU();
        composer.startReplaceGroup(-897665120);
        Object confirmRemembered = composer.rememberedValue();
        if (confirmRemembered == composerCompanion.getEmpty()) {
            confirmRemembered = (kotlin.jvm.functions.Function0<kotlin.Unit>) () -> kotlin.Unit.INSTANCE;
            composer.updateRememberedValue(confirmRemembered);
        }
        kotlin.jvm.functions.Function0 onConfirm = (kotlin.jvm.functions.Function0) confirmRemembered;
        composer.endReplaceGroup();
        // The confirm button gets its own white text colour value but the same background colour
        // as cancel.
        XinyuComposeDialogButton confirmButton = new XinyuComposeDialogButton("\u786e\u8ba4\u5f00\u542f", buttonColor, confirmTextColor, onConfirm);
        composer.startReplaceGroup(-897663520);
        Object dismissRemembered = composer.rememberedValue();
        if (dismissRemembered == composerCompanion.getEmpty()) {
            dismissRemembered = (kotlin.jvm.functions.Function0<kotlin.Unit>) () -> kotlin.Unit.INSTANCE;
            composer.updateRememberedValue(dismissRemembered);
        }
        kotlin.jvm.functions.Function0 onDismiss = (kotlin.jvm.functions.Function0) dismissRemembered;
        composer.endReplaceGroup();
        // After the buttons come the dismiss callback and false for both dismissOnTouch and
        // dismissOnBack. The final two ints take the changed and default positions.
        DualActionDialogKt.XinyuComposeDualActionDialog(true, "\u786e\u8ba4\u8981\u5f00\u542f\u65b0\u5b58\u6863\u5417\uff1f", options,
                true, cancelButton, confirmButton, onDismiss, false, false, composer, 1576374, 384);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
