/*
 * Guide action carrying the URI string of the new avatar.
 */
package com.calnonia.yuliyuli.ui.profile.guide

data class UpdateAvatar(val avatarUri: String) : GuideAction()
