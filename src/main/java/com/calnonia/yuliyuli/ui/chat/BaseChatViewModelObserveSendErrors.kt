/*
 * Turns every send error message into an ErrorEffect for the screen to show.
 */
package com.calnonia.yuliyuli.ui.chat

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun BaseChatViewModel.observeSendErrors() {
    viewModelScope.launch {
        uiState.sendErrors.collect {
            sendEffect(ErrorEffect(it))
        }
    }
}
