/*
 * Routes one composable preview by number: invoke casts its first argument to the Composer, picks
 * a preview function by kind and passes changed through as it is, except in the default branch.
 * The second invoke argument is ignored and the result is always Unit.
 */
package com.calnonia.yuliyuli.ui.stardream.llmmodel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.calnonia.yuliyuli.ui.stardream.scene.StarDreamSceneEventCardKt;
import com.calnonia.yuliyuli.ui.stardream.scene.StarDreamSceneScreenKt;
import com.calnonia.yuliyuli.ui.widgets.dialog.DualActionDialogKt;
import com.calnonia.yuliyuli.ui.widgets.view.side.SideDrawerKt;

public final class ComposablePreviewDispatcher implements kotlin.jvm.functions.Function2 {
    /**
     * Selects the branch in invoke; values 0 to 7 map to named previews and anything else falls
     * through to the side drawer preview.
     */
    public final int kind;
    public final int changed;

    // The first argument is the changed flags, the second selects the preview
    public ComposablePreviewDispatcher(int changed, int kind) {
        this.kind = kind;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        // Example: new ComposablePreviewDispatcher(0, 6) reaches case 6 and calls
        // showDeletePreview(composer, 0).
        switch (i) {
            case 0:
                LLMModelScreenKt.previewLLMModelScreen(composer, this.changed);
                break;
            case 1:
                StarDreamSceneEventCardKt.updatePreviewEventCardNoAvatars(composer, this.changed);
                break;
            case 2:
                StarDreamSceneEventCardKt.updatePreviewEventCardFull(composer, this.changed);
                break;
            case 3:
                StarDreamSceneEventCardKt.updatePreviewEventCardExpired(composer, this.changed);
                break;
            case 4:
                StarDreamSceneScreenKt.showScreenPreview(composer, this.changed);
                break;
            case 5:
                StarDreamSceneScreenKt.showMemberLockedPreview(composer, this.changed);
                break;
            case 6:
                DualActionDialogKt.showDeletePreview(composer, this.changed);
                break;
            case 7:
                DualActionDialogKt.showNewArchivePreview(composer, this.changed);
                break;
            default:
                // Only this branch alters the flags, setting the lowest bit of changed before
                // updateChangedFlags; for example changed 0 becomes 0 | 1 = 1 before that call.
                SideDrawerKt.SideDrawerPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
