/*
 * Answers, as a Boolean, whether another page may be requested for a LazyListState and its UI
 * state. Mode 0 reads an InteractiveState and any other mode reads a SysMessageState.
 */
package com.calnonia.yuliyuli.ui.interactive;

import androidx.compose.foundation.lazy.c0_2;
import androidx.compose.foundation.lazy.d0_2;
import androidx.compose.foundation.lazy.q_2;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.State;

import com.calnonia.yuliyuli.ui.session.sysmessage.SysMessageState;

import java.util.List;

// True when the list is scrolled to its end and more items can be loaded.
public final class ListEndReachedCheck implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final State uiState;
    public final LazyListState listState;

    public ListEndReachedCheck(State state, LazyListState listState, int mode) {
        this.mode = mode;
        this.uiState = state;
        this.listState = listState;
    }

    @Override
    public final Object invoke() {
        boolean reached;
        switch (this.mode) {
            case 0:
                InteractiveState interactiveState = (InteractiveState) this.uiState.getValue();
                // The loading flags are checked first, so the list layout is read only when a load
                // could actually start.
                if (interactiveState.hasMore && !interactiveState.isLoadingMore && !interactiveState.isLoading && !interactiveState.items.isEmpty()) {
                    c0_2 layoutInfo = (c0_2) this.listState.j();
                    if (!((List) layoutInfo.k).isEmpty() && layoutInfo.n > 0) {
                        // Reached means the a field of the last element of k is at least n - 1.
                        // With n = 20, a = 19 gives true and a = 18 gives false.
                        if (((d0_2) (q_2) kotlin.collections.CollectionsKt.last((List) layoutInfo.k)).a < layoutInfo.n - 1) {
                            reached = false;
                        } else {
                            reached = true;
                        }
                    } else {
                        reached = false;
                    }
                } else {
                    reached = false;
                }
                return Boolean.valueOf(reached);
            default:
                SysMessageState sysMessageState = (SysMessageState) this.uiState.getValue();
                c0_2 sysLayoutInfo = (c0_2) this.listState.j();
                int totalCount = sysLayoutInfo.n;
                q_2 lastItem = (q_2) kotlin.collections.CollectionsKt.lastOrNull((List) sysLayoutInfo.k);
                // An empty k yields -1, so with n = 1 the test -1 >= -1 passes and only the
                // loading flags decide.
                int lastIndex = lastItem != null ? ((d0_2) lastItem).a : -1;
                // This mode triggers one item earlier than mode 0: with n = 20, a last index of 18
                // already counts.
                return Boolean.valueOf(totalCount > 0 && lastIndex >= totalCount - 2 && sysMessageState.hasMoreOlder && !sysMessageState.isLoadingMore && !sysMessageState.isLoadingInitial);
        }
    }
}
