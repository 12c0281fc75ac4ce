/*
 * Preview content that shows the system-message screen with a fixed list. Each invoke builds a
 * fresh SysMessageState from the captured messages and pairs it with an action handler kept in the
 * composition.
 */
package com.calnonia.yuliyuli.ui.session.sysmessage;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.calnonia.yuliyuli.ui.roledetail.viewmodel.RoleStateMapper;

import java.util.List;

import kotlin.Unit;

public final class SysMessageScreenPreviewLambda implements kotlin.jvm.functions.Function2 {
    public final List messages;

    public SysMessageScreenPreviewLambda(List messages) {
        this.messages = messages;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        invoke((Composer) composerArg, ((Number) changedArg).intValue());
        return kotlin.Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int changed) {
        // With the low two bits of changed equal to 2 and the composer skipping, the body is
        // skipped and no state or handler is built.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(-724931793, changed, -1, "com.calnonia.yuliyuli.ui.session.sysmessage.SysMessageScreenPreview.<anonymous> (SysMessageScreen.kt:251)");
        SysMessageState sysMessageState = new SysMessageState(messages, 62);
        composer.startReplaceGroup(1990042941);
        // The handler is created only while the remembered slot is empty, so one RoleStateMapper
        // instance is reused across recompositions. It must implement Function1, or the cast below
        // throws.
        Object rememberedValue = composer.rememberedValue();
        if (rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = new RoleStateMapper(20);
            composer.updateRememberedValue(rememberedValue);
        }
        kotlin.jvm.functions.Function1 onAction = (kotlin.jvm.functions.Function1) rememberedValue;
        composer.endReplaceGroup();
        SysMessageScreenKt.SysMessageScreen(sysMessageState, onAction, composer, 48);
        if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
    }
}
