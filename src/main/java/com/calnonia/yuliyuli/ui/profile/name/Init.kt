/*
 * First intent the activity sends, carrying the launch settings it read and normalised from its
 * Intent extras.
 */
package com.calnonia.yuliyuli.ui.profile.name

data class Init(
        val nickname: String?,
        val maxLength: Int,
        val minLength: Int,
        val toolbarTitleOverride: String?,
        val inputHintOverride: String?,
        val saveButtonLabelOverride: String?,
        val isArchiveRename: Boolean
    ) : ProfileNameEditIntent()
