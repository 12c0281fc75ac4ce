package com.calnonia.yuliyuli.ui.chat

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch

private fun BaseChatActivity.collectVoicePlayerState() {
    lifecycleScope.launch {
        // Collection stops when the activity drops below STARTED and restarts on return.
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            voicePlayer.state.collect { }
        }
    }
}
