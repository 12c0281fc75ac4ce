/*
 * Runs the state collectors only while the activity is at least STARTED, and restarts them each
 * time it returns to that state.
 */
package com.calnonia.yuliyuli.ui.chat

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun BaseChatActivity.collectStates() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectStateSlots(this@collectStates)
    }
}
