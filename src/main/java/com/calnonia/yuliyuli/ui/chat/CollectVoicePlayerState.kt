/*
 * Pushes the voice player's ids, playing flag and playing index into the chat adapter whenever any
 * of these three values changes.
 */
package com.calnonia.yuliyuli.ui.chat

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

suspend fun BaseChatActivity.collectVoicePlayerState() {
    voicePlayer.state.map { it.ids to it.isPlaying to it.playingIndex }
        .distinctUntilChanged()
        .collect {
            if (!isActivityAlive) return@collect
            // Values are read again from state.value, the latest state, rather than from the
            // emitted nested pair.
            chatAdapter.playingVoiceIds = voicePlayer.state.value.ids
            chatAdapter.isVoicePlaying = voicePlayer.state.value.isPlaying
            chatAdapter.playingVoiceIndex = voicePlayer.state.value.playingIndex
        }
}
