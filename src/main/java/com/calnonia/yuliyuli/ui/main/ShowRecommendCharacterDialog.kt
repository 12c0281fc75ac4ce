/*
 * MainEvent carrying a recommended character, a UserRepositoryImpl instance and a membership flag
 * for its dialog.
 */
package com.calnonia.yuliyuli.ui.main

import com.calnonia.yuliyuli.data.bean.ProfileRecommendCharacter
import com.calnonia.yuliyuli.data.user.repository.UserRepositoryImpl

data class ShowRecommendCharacterDialog(val character: ProfileRecommendCharacter, val userRepository: UserRepositoryImpl, val isMember: Boolean) : MainEvent()
