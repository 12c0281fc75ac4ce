/*
 * Maps kinds 16 to 20 to a copy of the given StarDreamDetailState with one loading flag set or
 * cleared, and any other kind to null; for those kinds p1 must be that state, or the cast throws.
 */
package com.calnonia.yuliyuli.ui.shell

import com.calnonia.yuliyuli.ui.stardream.detail.StarDreamDetailState

// Out of the build: kinds 16 to 20 of ShellActionCallback. They set StarDreamDetailState.isLoading/isRefreshing,
// which the star-dream detail state no longer has (it keeps loadState); no built code constructs these kinds.
internal fun shellActionCallbackDeadKinds(kind: Int, p1: Any): Any? = when (kind) {
        16 -> (p1 as StarDreamDetailState).copy(isLoading = true)
        17 -> (p1 as StarDreamDetailState).copy(isLoading = false)
        18 -> (p1 as StarDreamDetailState).copy(isRefreshing = true)
        19 -> (p1 as StarDreamDetailState).copy(isRefreshing = false)
        20 -> (p1 as StarDreamDetailState).copy(isRefreshing = false)
    else -> null
}
