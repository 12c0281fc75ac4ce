/*
 * A restart callback shared by three header-style composables that take the same argument shape:
 * two Function0 handlers, a modifier and two flag words. The variant picks the loading screen, the
 * role detail title bar or the session header bar. Each branch sets the lowest bit of the stored
 * changed flags and updates them before the call.
 */
package com.calnonia.yuliyuli.ui.roledetail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.calnonia.yuliyuli.ui.session.SessionScreenKt;

public final class ListBuilder2 implements kotlin.jvm.functions.Function2 {
    // Selects which composable is re-invoked on recomposition.
    public final int variant;
    /**
     * This handler goes first and onSwitchActorMode second in every branch. Their meaning depends
     * on the composable the variant selects.
     */
    public final kotlin.jvm.functions.Function0 onBack;
    public final kotlin.jvm.functions.Function0 onSwitchActorMode;
    public final Modifier modifier;
    public final int changed;
    public final int defaults;

    public ListBuilder2(kotlin.jvm.functions.Function0 function0, kotlin.jvm.functions.Function0 function02, Modifier modifier, int changed, int defaults, int variant) {
        this.variant = variant;
        this.onBack = function0;
        this.onSwitchActorMode = function02;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object changedValue) {
        // Only 0 and 1 are matched explicitly. Any other value, such as 2 or -1, renders
        // SessionHeaderBar.
        switch (this.variant) {
            case 0:
                {
                    // For example, a stored changed of 4 becomes 5 before updateChangedFlags
                    // adjusts it for the restarted call.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    RoleDetailLoadingScreenKt.RoleDetailLoadingScreen(this.onBack, this.onSwitchActorMode, this.modifier, (Composer) composer, updateChangedFlags, this.defaults);
                    break;
                }
            case 1:
                {
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    RoleDetailTitleBarKt.RoleDetailTitleBar(this.onBack, this.onSwitchActorMode, this.modifier, (Composer) composer, updateChangedFlags, this.defaults);
                    break;
                }
            default:
                {
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    SessionScreenKt.SessionHeaderBar(this.onBack, this.onSwitchActorMode, this.modifier, (Composer) composer, updateChangedFlags, this.defaults);
                    break;
                }
        }
        return kotlin.Unit.INSTANCE;
    }
}
