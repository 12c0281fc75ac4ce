/*
 * Preview content for the role friends screen with data filled in. It builds two sample unlocked
 * relationship items and three locked slots and renders RoleFriendsContent with them.
 * MemberSuccessEvent wraps the singleton as a ComposableLambda under the same key as its trace
 * event.
 */
package com.calnonia.yuliyuli.ui.roledetail;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.calnonia.yuliyuli.ui.city.planet.PlanetUtils;

import java.util.ArrayList;
import java.util.List;

public final class RoleFriendsPreviewLambda implements kotlin.jvm.functions.Function2 {
    public static final RoleFriendsPreviewLambda INSTANCE = new RoleFriendsPreviewLambda();

    public RoleFriendsPreviewLambda() {
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return kotlin.Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int changed) {
        // The body is skipped only when the low two bits of changed are 2 and the composer is
        // skipping. For example, changed 2 skips, while changed 1 redraws the preview.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(19051699, changed, -1, "com.calnonia.yuliyuli.ui.roledetail.ComposableSingletons$RoleFriendsFragmentKt.lambda-2.<anonymous> (RoleFriendsFragment.kt:461)");
        }
        // The two items are built from literal values. The second passes null as its fifth
        // argument, so the preview covers an item with that field missing.
        List previewRelationships = kotlin.collections.CollectionsKt.listOf(new UnlockedRelationshipItem[]{new UnlockedRelationshipItem(true, "1", "", "十一", "同事", "曾经的同事，在酒吧相识的一个陌生人"), new UnlockedRelationshipItem(true, "2", "", "新野", null, "曾经的同事，在酒吧相识的一个陌生人")});
        // The capacity matches the three slots added by the loop, so the list needs no resizing.
        ArrayList<LockedRelationshipSlot> lockedSlots = new ArrayList<>(3);
        for (int index = 0; index < 3; index++) {
            lockedSlots.add(new LockedRelationshipSlot(PlanetUtils.concatInt(index, "p")));
        }
        // The changed flags are 0 here, and the defaults mask 60 (binary 111100) marks the four
        // null arguments as defaulted.
        RoleFriendsKt.RoleFriendsContent(previewRelationships, lockedSlots, null, null, null, null, composer, 0, 60);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
