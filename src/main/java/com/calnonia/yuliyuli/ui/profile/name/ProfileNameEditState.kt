/*
 * Holds an immutable snapshot of the profile-name editor: the current draft, the length bounds,
 * optional text overrides and the archive-rename flag.
 */
package com.calnonia.yuliyuli.ui.profile.name

import mvi.ViewState

data class ProfileNameEditState(
    val draft: String,
    val maxLength: Int,
    val minLength: Int,
    val toolbarTitleOverride: String?,
    val inputHintOverride: String?,
    val saveButtonLabelOverride: String?,
    val isArchiveRename: Boolean
) : ViewState
