/*
 * Does the same work as DrainPendingFreshFeedSignalAction, but launches it in the view model scope
 * instead of suspending the caller.
 */
package com.calnonia.yuliyuli.ui.session

import androidx.lifecycle.viewModelScope
import com.calnonia.yuliyuli.pubsub.model.bean.content.StarDreamFreshFeedSignalContent
import kotlinx.coroutines.launch

/**
 * 处理 fresh_feed 横幅信号：加载横幅，成功后清空 mutedState。
 */
internal fun FreshFeedSignalHandler(
    vm: SessionViewModel,
    content: StarDreamFreshFeedSignalContent,
) {
    vm.viewModelScope.launch {
        if (vm.loadFreshFeedBanner(content)) {
            vm.messageRepository.pendingFreshFeedSignal.value = null
        }
    }
}
