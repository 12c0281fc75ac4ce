package com.calnonia.yuliyuli.ui.roledetail

import androidx.compose.runtime.internal.ComposableLambda

/**
 * The function types are star-projected, so callers must cast them before invoking.
 */
class MomentsSectionArgs(
    val moments: List<*>,
    val onMomentCommentInputClick: Function1<*, *>,
    val onMomentLikeClick: Function1<*, *>,
    val onCommentLineClick: Function2<*, *, *>,
    val commentOverlay: ComposableLambda,
    val dismissCommentComposerAfterSuccess: Function1<*, *>,
)
