/*
 * Preview content for the star dream screen. The typed invoke builds a fresh RoleStarDreamState
 * and remembers one ArchiveFallbackTransform as the callback. It then renders RoleStarDreamContent
 * with both, and the untyped Function2 entry simply forwards to it.
 */
package com.calnonia.yuliyuli.ui.roledetail;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.calnonia.yuliyuli.ui.mine.archivemanager.ArchiveFallbackTransform;

public final class GuideCharacterEvent implements kotlin.jvm.functions.Function2 {
    public static final GuideCharacterEvent INSTANCE = new GuideCharacterEvent();

    public GuideCharacterEvent() {
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return kotlin.Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int changed) {
        // Nothing is re-run when the low two bits of changed are 2 and the composer is skipping.
        // Any other pattern, such as changed 0, rebuilds the preview.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(324411279, changed, -1, "com.calnonia.yuliyuli.ui.roledetail.ComposableSingletons$RoleStarDreamFragmentKt.lambda-1.<anonymous> (RoleStarDreamFragment.kt:460)");
        }
        id.RoleStarDreamState roleStarDreamState = new id.RoleStarDreamState(255, null, null);
        // The replace group gives the transform its own remembered slot. It is created only while
        // that slot holds the empty marker, and later passes reuse the same instance.
        composer.startReplaceGroup(1018673636);
        Object result = composer.rememberedValue();
        if (result == Composer.Companion.getEmpty()) {
            result = new ArchiveFallbackTransform(21);
            composer.updateRememberedValue(result);
        }
        composer.endReplaceGroup();
        // The remembered object is handed over as a Function1 callback. The defaults mask 4 sets
        // only bit 2, the null third argument, so the callee uses its own default there.
        RoleStarDreamComposables.RoleStarDreamContent(roleStarDreamState, (kotlin.jvm.functions.Function1) result, null, composer, 48, 4);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
