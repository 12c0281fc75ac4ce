/*
 * Refreshes UI states whenever the user role, AI role, manual scroll flag or listening mode
 * changes.
 */
package com.calnonia.yuliyuli.ui.chat

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

suspend fun BaseChatActivity.collectStateSlot7() {
    viewModel.states.map {
        // Lists compare element by element, so distinctUntilChanged drops emissions where all four
        // values are equal.
        listOf(it.userRole, it.aiRole, it.isManualScroll, it.activeListeningMode)
    }.distinctUntilChanged().collect {
        if (isActivityAlive) {
            updateUiStates()
        }
    }
}
