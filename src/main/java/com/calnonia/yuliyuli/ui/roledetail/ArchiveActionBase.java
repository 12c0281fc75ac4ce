/*
 * Preview content for the role friends screen. MemberSuccessEvent wraps the stateless singleton as
 * a ComposableLambda. Each composition runs the typed invoke, which renders RoleFriendsContent
 * with an empty relationship list and two locked slots.
 */
package com.calnonia.yuliyuli.ui.roledetail;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.calnonia.yuliyuli.ui.city.planet.PlanetUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.EmptyList;

public final class ArchiveActionBase implements kotlin.jvm.functions.Function2 {
    public static final ArchiveActionBase INSTANCE = new ArchiveActionBase();

    public ArchiveActionBase() {
    }

    /**
     * This is the untyped entry the runtime calls. It unboxes the change flags, runs the
     * composable overload and always returns Unit.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return kotlin.Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int changed) {
        // The body is skipped when the low two bits of changed equal 2 and the composer allows
        // skipping. For example, changed 2 skips, while changed 0 or 3 re-runs the body.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(149846769, changed, -1, "com.calnonia.yuliyuli.ui.roledetail.ComposableSingletons$RoleFriendsFragmentKt.lambda-3.<anonymous> (RoleFriendsFragment.kt:489)");
        }
        List previewRelationships = EmptyList.INSTANCE;
        ArrayList<LockedRelationshipSlot> lockedSlots = new ArrayList<>(2);
        // Each locked slot gets its argument from PlanetUtils.concatInt, using index 0 and then 1.
        for (int index = 0; index < 2; index++) {
            lockedSlots.add(new LockedRelationshipSlot(PlanetUtils.concatInt(index, "p")));
        }
        // The defaults mask 60 is binary 111100, so bits 2 to 5 are set. These match the four null
        // arguments, and the callee falls back to its own defaults for them.
        RoleFriendsKt.RoleFriendsContent(previewRelationships, lockedSlots, null, null, null, null, composer, 6, 60);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
