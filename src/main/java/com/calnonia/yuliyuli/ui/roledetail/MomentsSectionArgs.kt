package com.calnonia.yuliyuli.ui.roledetail

import androidx.compose.runtime.Composable

/**
 * The moments card's local list and composer callbacks (rememberMomentsCardLocalState). Moments are
 * keyed by MomentItem.id; the overlay draws the comment composer.
 */
class MomentsSectionArgs(
    val moments: List<MomentItem>,
    val onCommentInputClick: (Int) -> Unit,
    val onLikeClick: (String) -> Unit,
    val onCommentLineClick: (String, MomentCommentLine?) -> Unit,
    val commentOverlay: @Composable () -> Unit,
    val dismissCommentComposerAfterSuccess: (Int) -> Unit,
)
