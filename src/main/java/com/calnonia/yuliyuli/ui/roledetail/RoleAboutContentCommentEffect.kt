/*
 * Runs a one-shot reaction when the posted-comment moment index is non-null: it closes that
 * moment's composer, then tells the view model the success was handled.
 */
package com.calnonia.yuliyuli.ui.roledetail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.calnonia.yuliyuli.ui.roledetail.contract.RoleDetailIntent
import id.RoleDetailState

/**
 * 角色详情关于页：评论发送成功后，按动态下标调用 [MomentsSectionArgs.dismissCommentComposerAfterSuccess]，并回执该结果。
 */
@Composable
internal fun RoleAboutContentCommentEffect(
    state: RoleDetailState,
    args: MomentsSectionArgs,
    onAction: (RoleDetailIntent) -> Unit
) {
    // Keyed on the index, so the effect restarts only when the index changes, not on every
    // recomposition.
    LaunchedEffect(state.commentPostSuccessMomentIndex) {
        val momentIdx = state.commentPostSuccessMomentIndex
        if (momentIdx != null) {
            args.dismissCommentComposerAfterSuccess(momentIdx)
            onAction(RoleDetailIntent.CommentPostAcknowledged)
        }
    }
}
