/*
 * Effect that makes the activity return this nickname with RESULT_OK and then finish.
 */
package com.calnonia.yuliyuli.ui.profile.name

data class FinishWithNickname(val nickname: String) : ProfileNameEffect()
