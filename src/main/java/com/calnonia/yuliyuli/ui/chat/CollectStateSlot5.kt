/*
 * When pendingOpenerPath becomes null, posts a scroll-to-bottom to the main thread and refreshes
 * UI states; a non-null path leads to no scroll.
 */
package com.calnonia.yuliyuli.ui.chat

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

suspend fun BaseChatActivity.collectStateSlot5() {
    viewModel.states.map { it.pendingOpenerPath }.distinctUntilChanged().collect { pendingOpenerPath ->
        val handler = android.os.Handler(android.os.Looper.getMainLooper())
        val throttledScrollRunnable = Runnable {
            // Checked again when the posted runnable runs, since the activity may have died in
            // between.
            if (isActivityAlive && pendingOpenerPath == null) scrollToBottom(true)
        }
        if (pendingOpenerPath != null) {
            handler.removeCallbacks(throttledScrollRunnable)
        } else {
            handler.post(throttledScrollRunnable)
            updateUiStates()
        }
    }
}
