/*
 * Copies loading and speech settings from each distinct state into the activity. It then may start
 * streamed speech, stop playback after a voice switch, or sync the send button.
 */
package com.calnonia.yuliyuli.ui.chat

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

suspend fun BaseChatActivity.collectStateSlot4() {
    viewModel.states.map { Triple(it.isLoading, it.ttsEnabled, it.ttsVoiceId to (it.ttsModelType to it.ttsLanguageType)) }
        .distinctUntilChanged()
        .collect {
            // Captured before ttsVoiceId is reassigned, so the check further down can detect a
            // voice switch.
            val previousVoiceId = ttsVoiceId
            val isLoading = it.first
            val ttsEnabled = it.second
            ttsVoiceId = it.third.first
            ttsModelType = it.third.second.first
            ttsLanguageType = it.third.second.second
            feedbackRepository.onLoadingStateChanged(isLoading)
            if (ttsEnabled && !isLoading) {
                viewModelLifecycleScope.launch { conversationPresenter.speakStreamedTtsIfNeeded() }
            }
            if (ttsEnabled && previousVoiceId != ttsVoiceId && player.isSpeaking()) {
                stopBackendTts()
                // The cursor position is clamped to the new, possibly shorter, text length so that
                // setSelection stays in range.
                val currentCursorPos = binding.inputBar.editText.selectionStart.coerceAtLeast(0)
                binding.inputBar.editText.setText(cleanTextForEditable(binding.inputBar.editText.text.toString()))
                binding.inputBar.editText.setSelection(currentCursorPos.coerceAtMost(binding.inputBar.editText.text.length))
            }
            // applySendButtonState runs only when the button's enabled state differs from
            // !isLoading.
            if (binding.inputBar.sendButton.isEnabled != !isLoading) {
                applySendButtonState(enabled = !isLoading, isReset = samePair.left)
            }
        }
}
