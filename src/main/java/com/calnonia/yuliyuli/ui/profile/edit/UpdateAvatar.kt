/*
 * Profile-edit action that carries the URI string of a newly chosen avatar.
 */
package com.calnonia.yuliyuli.ui.profile.edit

data class UpdateAvatar(val avatarUri: String) : ProfileEditAction()
