/*
 * Profile-edit action that carries the edited nickname text.
 */
package com.calnonia.yuliyuli.ui.profile.edit

data class NicknameChanged(val value: String) : ProfileEditAction()
