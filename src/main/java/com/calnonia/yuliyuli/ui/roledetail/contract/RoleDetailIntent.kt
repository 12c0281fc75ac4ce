/*
 * Collects every action the role detail screen and its tabs send to RoleDetailViewModel in one
 * sealed hierarchy, so a when over RoleDetailIntent can be exhaustive.
 */
package com.calnonia.yuliyuli.ui.roledetail.contract

import id.RoleDetailAction

/** Actions that the role detail tabs send to RoleDetailViewModel. */
sealed class RoleDetailIntent : RoleDetailAction() {
    /** Reloads the detail without showing the loader. */
    object Refresh : RoleDetailIntent()

    /** Clears the not-found and failed flags and loads again. */
    object RetryLoad : RoleDetailIntent()

    /** Reloads the first moments page while the list stays visible. */
    object RefreshMoments : RoleDetailIntent()

    /**
     * Carries only an Int position, not a moment id.
     */
    data class LikeClick(val momentIndex: Int) : RoleDetailIntent()

    /** Opens the star dream scene of a moment. */
    data class MomentLineClick(val momentIndex: Int) : RoleDetailIntent()

    object NavigateToAlbum : RoleDetailIntent()

    /** Voice preview tap on the intro card. */
    object NavigateToIntro : RoleDetailIntent()

    /** The screen has cleared the draft of a posted comment. */
    object CommentPostAcknowledged : RoleDetailIntent()
}
