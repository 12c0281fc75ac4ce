/*
 * Fetches this character again by id and copies its profile and favor level fields into the view
 * model.
 */
package com.calnonia.yuliyuli.ui.chat

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun BaseChatViewModel.refreshCharacterLevel() {
    viewModelScope.launch {
        val query = characterRepository.queryCharactersByIds(listOf(characterId))
        // Any non-success result or empty list returns early and leaves every field as it was.
        val character = (query as? ApiResult.Success)?.data?.dataList?.firstOrNull() ?: return@launch
        characterName = character.name
        characterAvatarUrl = character.avatarUrl
        publicId = character.publicId ?: ""
        characterLevel = character.favorLevel
        totalRounds = character.totalRounds
    }
}
