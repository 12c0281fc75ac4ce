/*
 * Holds everything the profile edit form draws, as one immutable ViewState that is replaced as a
 * whole rather than changed.
 */
package com.calnonia.yuliyuli.ui.profile.edit

import com.calnonia.yuliyuli.data.bean.UserGender
import mvi.ViewState

/**
 * Only saveRequesting has a default.
 */
data class ProfileEditState(
    val nickname: String?,
    val avatar: String?,
    val isAvatarUploading: Boolean,
    val gender: UserGender?,
    val birthYear: Int?,
    val birthMonth: Int?,
    val birthDay: Int?,
    val mbti: String?,
    val worldIdentity: String?,
    val btnEnable: Boolean,
    val saveRequesting: Boolean = false,
) : ViewState
