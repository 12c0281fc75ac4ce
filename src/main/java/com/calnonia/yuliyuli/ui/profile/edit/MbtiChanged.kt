/*
 * Profile-edit action that carries the newly chosen MBTI value.
 */
package com.calnonia.yuliyuli.ui.profile.edit

data class MbtiChanged(val value: String) : ProfileEditAction()
