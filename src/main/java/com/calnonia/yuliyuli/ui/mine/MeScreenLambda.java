/*
 * Replays a MeScreen or header-section composable call with a captured MineState and Function1
 * callback when Compose recomposes that scope, and one class serves both calls, chosen by classId.
 */
package com.calnonia.yuliyuli.ui.mine;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class MeScreenLambda implements kotlin.jvm.functions.Function2 {
    public final int classId;
    public final MineState state;
    public final kotlin.jvm.functions.Function1 callback;
    public final int flags;

    /**
     * The third constructor argument becomes flags and the fourth becomes classId, so callers must
     * pass them in that order.
     */
    public MeScreenLambda(MineState mineState, kotlin.jvm.functions.Function1 callback, int i, int i2) {
        this.classId = i2;
        this.state = mineState;
        this.callback = callback;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        Integer num = (Integer) o1;
        // classId 0 recomposes MeScreen, any other value the header section
        switch (this.classId) {
            case 0:
                num.intValue();
                MineScreenKt.MeScreen(this.state, this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            default:
                num.intValue();
                // Here flags go through unchanged, without the forced-recomposition bit that the
                // MeScreen branch adds.
                MineScreenKt.renderMeHeaderSection(this.state, this.callback, composer, this.flags);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
