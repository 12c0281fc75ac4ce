/*
 * Stores every argument of one PullRefreshLazyColumnKt.PullRefreshLazyColumn_EVJuX4I call so that
 * the call can be replayed later with a new Composer. invoke casts its first argument to Composer
 * and passes the stored values through unchanged. The kind field selects a switch branch, but both
 * branches make the same call.
 */
package com.calnonia.yuliyuli.ui.roledetail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class PullRefreshLazyColumnContent implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final boolean enabled;
    public final kotlin.jvm.functions.Function0 onRefresh;
    public final Modifier modifier;
    public final boolean refreshing;
    public final androidx.compose.foundation.lazy.LazyListState listState;
    public final long backgroundColor;
    public final long contentColor;
    public final kotlin.jvm.functions.Function1 content;
    /**
     * Changed-flag bitmask captured from the first call. On each replay 1 is ORed into it and the
     * result passes through updateChangedFlags.
     */
    public final int changedFlags;
    /**
     * Default-parameter mask, passed on unchanged with every replay.
     */
    public final int defaultFlags;

    public PullRefreshLazyColumnContent(boolean enabled, kotlin.jvm.functions.Function0 onRefresh, Modifier modifier, boolean refreshing, androidx.compose.foundation.lazy.LazyListState listState, long backgroundColor, long contentColor, kotlin.jvm.functions.Function1 content, int changedFlags, int defaultFlags, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.onRefresh = onRefresh;
        this.modifier = modifier;
        this.refreshing = refreshing;
        this.listState = listState;
        this.backgroundColor = backgroundColor;
        this.contentColor = contentColor;
        this.content = content;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Any kind value, 0 or otherwise, leads to the same call.
        switch (this.kind) {
            case 0:
                ((Integer) p2).intValue();
                // Setting the low bit of the changed flags is the Compose signal to recompose the
                // callee rather than skip it.
                PullRefreshLazyColumnKt.PullRefreshLazyColumn_EVJuX4I(this.enabled, this.onRefresh, this.modifier, this.refreshing, this.listState, this.backgroundColor, this.contentColor, this.content, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                break;
            default:
                ((Integer) p2).intValue();
                PullRefreshLazyColumnKt.PullRefreshLazyColumn_EVJuX4I(this.enabled, this.onRefresh, this.modifier, this.refreshing, this.listState, this.backgroundColor, this.contentColor, this.content, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
