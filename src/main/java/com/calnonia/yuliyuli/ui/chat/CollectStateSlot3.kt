/*
 * Calls updateProcessedTriggerFeedback each time the ttsEnabled flag in the view model state
 * changes.
 */
package com.calnonia.yuliyuli.ui.chat

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

suspend fun BaseChatActivity.collectStateSlot3() {
    viewModel.states.map { it.ttsEnabled }.distinctUntilChanged().collect { updateProcessedTriggerFeedback() }
}
