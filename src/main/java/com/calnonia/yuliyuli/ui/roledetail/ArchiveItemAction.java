/*
 * A restart callback that re-invokes one of two composables with the arguments captured at the
 * first call. The variant value chooses between the voice preview button and the app theme. The
 * same stored flags and content object feed whichever branch runs.
 */
package com.calnonia.yuliyuli.ui.roledetail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.ui.theme.ThemeKt;

public final class ArchiveItemAction implements kotlin.jvm.functions.Function2 {
    // Selects which composable is re-invoked on recomposition.
    public final int variant;
    public final boolean firstFlag;
    public final boolean secondFlag;
    // A Modifier for variant 0, the theme content otherwise.
    public final Object content;
    public final int changed;
    public final int defaults;

    /**
     * The variant comes last here but is the field that decides the branch. The other values are
     * stored only to be replayed unchanged.
     */
    public ArchiveItemAction(boolean firstFlag, boolean secondFlag, Object content, int changed, int defaults, int variant) {
        this.variant = variant;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object changedValue) {
        // The changedValue argument from the runtime is ignored, and only the stored flags are
        // used. Any variant other than 0 takes the theme branch.
        switch (variant) {
            case 0:
                {
                    // The stored content is cast by variant. A content object of the wrong type
                    // throws ClassCastException here, when the callback runs rather than when it
                    // is built.
                    Modifier modifier = (Modifier) this.content;
                    RoleAboutFragmentKt.callRoleVoicePreviewButton(this.firstFlag, this.secondFlag, modifier, (Composer) composer, this.changed, this.defaults);
                    break;
                }
            default:
                {
                    kotlin.jvm.functions.Function2 themeContent = (kotlin.jvm.functions.Function2) this.content;
                    // The lowest bit is set before updateChangedFlags adjusts the flags for the
                    // restarted call. For example, a stored changed of 0 becomes 1. The voice
                    // preview branch passes its flags unmodified.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    ThemeKt.XinYuTheme(this.firstFlag, this.secondFlag, themeContent, (Composer) composer, updateChangedFlags, this.defaults);
                    break;
                }
        }
        return kotlin.Unit.INSTANCE;
    }
}
