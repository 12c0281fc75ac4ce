/*
 * Decides whether another page should be requested, from a list state, three paging flags and a
 * filter-visibility state captured at construction. invoke returns true only when all of these
 * hold: the filter state is false, the layout object's n is nonzero, listState.d() is false, the
 * last entry of the layout's k list has index a of at least n - 1, hasNextPage is true, and
 * neither isLoading nor hasError is set. The three booleans are fixed when the object is built, so
 * fresh values need a new instance.
 */
package com.calnonia.yuliyuli.ui.session.widgets;

import androidx.compose.foundation.lazy.c0_2;
import androidx.compose.foundation.lazy.d0_2;
import androidx.compose.foundation.lazy.q_2;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.MutableState;

import java.util.List;


import kotlin.jvm.functions.Function0;

public final class LoadMoreCheck implements Function0 {
    public final LazyListState listState;
    public final boolean hasNextPage;
    public final boolean isLoading;
    public final boolean hasError;
    public final MutableState isFilterVisible;

    public LoadMoreCheck(LazyListState listState, boolean hasNextPage, boolean isLoading, boolean hasError, MutableState isFilterVisible) {
        this.listState = listState;
        this.hasNextPage = hasNextPage;
        this.isLoading = isLoading;
        this.hasError = hasError;
        this.isFilterVisible = isFilterVisible;
    }

    // True when the last item is visible and another page may be requested.
    @Override
    public final Object invoke() {
        boolean result;
        // A visible filter returns false before the list layout is read at all.
        if (!((Boolean) isFilterVisible.getValue()).booleanValue()) {
            LazyListState listState = this.listState;
            c0_2 layoutInfo = (c0_2) listState.j();
            int itemCount = layoutInfo.n;
            if (itemCount != 0) {
                q_2 lastVisibleItem = (q_2) kotlin.collections.CollectionsKt.lastOrNull((List) layoutInfo.k);
                // An empty k list gives -1, which is below itemCount - 1 for any nonzero count, so
                // the result is false.
                int index = lastVisibleItem != null ? ((d0_2) lastVisibleItem).a : -1;
                if (!listState.d()) {
                    result = true;
                    // Example: with itemCount 20, a last index of 19 passes this check and 18
                    // fails. Any one of the three flags can also veto the request.
                    if (index < itemCount - 1 || !hasNextPage || isLoading || hasError) {
                        result = false;
                    }
                } else {
                    result = false;
                }
            } else {
                result = false;
            }
        } else {
            result = false;
        }
        return result;
    }
}
