/*
 * Draws a sample delete-confirmation dialog for previews: visible, cancelable, one message line, a
 * danger-coloured delete button first and a neutral cancel button second. The untyped invoke
 * unboxes the Composer and the changed mask and forwards to the composable overload. That overload
 * keeps three no-op callbacks in remembered slots, wraps two of them in buttons and hands
 * everything to DualActionDialogKt. Its trace key matches the key DialogComposableSingletons
 * registers for this body.
 */
package com.calnonia.yuliyuli.ui.widgets.dialog;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;

import java.util.List;

import app.ui.theme.ColorPalette;

// Preview content of the dual-action dialog that confirms deleting a save.
public final class DeleteArchiveDialogPreviewLambda2 implements kotlin.jvm.functions.Function2 {
    /**
     * The object holds no state, so this one instance is what DialogComposableSingletons wraps.
     */
    public static final DeleteArchiveDialogPreviewLambda2 INSTANCE = new DeleteArchiveDialogPreviewLambda2();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Compose calls this untyped form, passing the Composer and the changed mask boxed as a
        // Number.
        invoke((Composer) obj, ((Number) obj2).intValue());
        return kotlin.Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int changed) {
        // When the low two bits of changed equal 2 and the composer allows skipping, nothing has
        // changed since the last pass, so the group is skipped and the earlier output is kept.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            // Events are recorded only while a trace is active; this start pairs with
            // traceEventEnd at the end of the method.
            ComposerKt.traceEventStart(918012821, changed, -1,
                    "com.calnonia.yuliyuli.ui.widgets.dialog.ComposableSingletons$XinyuComposeDualActionDialogKt.lambda-2.<anonymous> (XinyuComposeDualActionDialog.kt:244)");
        }
        // The one-element list is passed as the dialog's options argument and is rebuilt on every
        // pass that is not skipped.
        List options = kotlin.collections.CollectionsKt.listOf("\u5220\u9664\u540e\u8be5\u5b58\u6863\u7684\u6240\u6709\u804a\u5929\u8bb0\u5f55\uff0c\u661f\u68a6\u56de\u5fc6\u90fd\u5c06\u88ab\u6c38\u4e45\u6d88\u9664\uff0c\u65e0\u6cd5\u6062\u590d");
        long deleteColor = ColorPalette.dangerColor;
        Color.Companion colorCompanion = Color.Companion;
        long deleteTextColor = colorCompanion.getWhite_0d7_KjU();
        // Each callback sits in its own replace group with a distinct key, so on recomposition its
        // remembered slot is found again and does not collide with the other two.
        composer.startReplaceGroup(609908225);
        Object deleteRemembered = composer.rememberedValue();
        Composer.Companion composerCompanion = Composer.Companion;
        // Composer.Empty marks a slot that was never filled, so the lambda is created only on the
        // first composition and the same instance is reused after that, keeping the button's
        // callback identity stable.
        if (deleteRemembered == composerCompanion.getEmpty()) {
            deleteRemembered = (kotlin.jvm.functions.Function0<kotlin.Unit>) () -> kotlin.Unit.INSTANCE;
            composer.updateRememberedValue(deleteRemembered);
        }
        kotlin.jvm.functions.Function0 onDelete = (kotlin.jvm.functions.Function0) deleteRemembered;
        composer.endReplaceGroup();
        // The delete button pairs the danger colour with white text. The cancel button below uses
        // the neutral colour.
        XinyuComposeDialogButton deleteButton = new XinyuComposeDialogButton("\u5220\u9664", deleteColor, deleteTextColor, onDelete);
        long cancelColor = ColorPalette.neutralColor;
        long cancelTextColor = colorCompanion.getWhite_0d7_KjU();
        composer.startReplaceGroup(609915297);
        Object cancelRemembered = composer.rememberedValue();
        if (cancelRemembered == composerCompanion.getEmpty()) {
            cancelRemembered = (kotlin.jvm.functions.Function0<kotlin.Unit>) () -> kotlin.Unit.INSTANCE;
            composer.updateRememberedValue(cancelRemembered);
        }
        kotlin.jvm.functions.Function0 onCancel = (kotlin.jvm.functions.Function0) cancelRemembered;
        composer.endReplaceGroup();
        XinyuComposeDialogButton cancelButton = new XinyuComposeDialogButton("\u53d6\u6d88", cancelColor, cancelTextColor, onCancel);
        composer.startReplaceGroup(609916897);
        Object dismissRemembered = composer.rememberedValue();
        if (dismissRemembered == composerCompanion.getEmpty()) {
            dismissRemembered = (kotlin.jvm.functions.Function0<kotlin.Unit>) () -> kotlin.Unit.INSTANCE;
            composer.updateRememberedValue(dismissRemembered);
        }
        kotlin.jvm.functions.Function0 onDismiss = (kotlin.jvm.functions.Function0) dismissRemembered;
        composer.endReplaceGroup();
        // In order, the arguments are: visible true, the title, the lines, cancelable true, delete
        // as the primary button, cancel as the secondary, the dismiss callback, and false for
        // dismissOnTouch and dismissOnBack. The last two ints fill the changed and default slots
        // that DualActionDialogRecomposer also fills.
        DualActionDialogKt.XinyuComposeDualActionDialog(true, "\u786e\u8ba4\u5220\u9664\u5417\uff1f", options, true, deleteButton, cancelButton, onDismiss, false,
                false, composer, 1576374, 384);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
