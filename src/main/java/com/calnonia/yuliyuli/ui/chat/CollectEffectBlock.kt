/*
 * Collects chat effects only while the activity is at least STARTED, restarting collection on each
 * return to that state.
 */
package com.calnonia.yuliyuli.ui.chat

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun BaseChatActivity.collectEffectBlock() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectEffectFlow()
    }
}
