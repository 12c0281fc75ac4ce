/*
 * Shows the fresh feed toast for the given signal content in a coroutine on the view model scope.
 */
package com.calnonia.yuliyuli.ui.chat

import androidx.lifecycle.viewModelScope
import com.calnonia.yuliyuli.pubsub.model.bean.content.StarDreamFreshFeedSignalContent
import kotlinx.coroutines.launch

fun BaseChatViewModel.onChatScreenBecameVisible(content: StarDreamFreshFeedSignalContent) {
    viewModelScope.launch {
        showFreshFeedToast(content)
    }
}
