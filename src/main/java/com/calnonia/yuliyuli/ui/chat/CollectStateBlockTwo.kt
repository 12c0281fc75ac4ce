/*
 * Starts or stops the speaking animation as isSpeaking changes; distinctUntilChanged limits the
 * calls to real changes.
 */
package com.calnonia.yuliyuli.ui.chat

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

internal suspend fun BaseChatActivity.collectStateBlockTwo() {
    viewModel.state
        .map { it.isSpeaking }
        .distinctUntilChanged()
        .collect { enable ->
            if (enable) {
                startSpeakAnimation()
            } else {
                stopSpeakAnimation()
            }
        }
}
