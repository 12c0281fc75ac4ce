/*
 * Shared singleton composable body that renders RoleStarDreamContent with fixed sample data: a
 * RoleStarDreamState holding one RoleStarDreamRecallItem with id "1" and an empty list, plus a
 * remembered ArchiveFallbackTransform as its Function1 argument. Its trace key matches the one
 * registered for lambda2 in RoleStarDreamFragmentLambdas.
 */
package com.calnonia.yuliyuli.ui.roledetail;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.calnonia.yuliyuli.data.roledetail.model.RoleStarDreamRecallItem;
import com.calnonia.yuliyuli.ui.mine.archivemanager.ArchiveFallbackTransform;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import id.RoleStarDreamState;

import kotlin.collections.EmptyList;

public final /* synthetic */ class RoleStarDreamContentPreview implements Function2 {
    public static final RoleStarDreamContentPreview INSTANCE = new RoleStarDreamContentPreview();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return kotlin.Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int i) {
        // The body runs unless the low two bits of i are 2 and the composer allows skipping; e.g.
        // i = 2 while skipping jumps to the group end.
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress())
                ComposerKt.traceEventStart(358691064, i, -1, "com.calnonia.yuliyuli.ui.roledetail.ComposableSingletons$RoleStarDreamFragmentKt.lambda-2.<anonymous> (RoleStarDreamFragment.kt:471)");
            RoleStarDreamState state = new RoleStarDreamState(253, null,
                    kotlin.collections.CollectionsKt.listOf(new RoleStarDreamRecallItem("1", "\u5348\u591c\u98de\u884c", null, null, null, null, null, null, EmptyList.INSTANCE, 236, null)));
            // The replace group wraps the remember step; on first composition rememberedValue
            // returns Empty, so a new transform is stored and then reused on later recompositions
            // instead of being rebuilt.
            composer.startReplaceGroup(-1768724091);
            Object remembered = composer.rememberedValue();
            if (remembered == Composer.Companion.getEmpty()) {
                remembered = new ArchiveFallbackTransform(22);
                composer.updateRememberedValue(remembered);
            }

            composer.endReplaceGroup();
            RoleStarDreamComposables.RoleStarDreamContent(state, ((Function1) remembered), null, composer, 48, 4);
            if (ComposerKt.isTraceInProgress())
                ComposerKt.traceEventEnd();
        } else {
            composer.skipToGroupEnd();
        }
    }
}
