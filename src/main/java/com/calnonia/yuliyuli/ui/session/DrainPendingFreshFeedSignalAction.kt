/*
 * Clears the pending signal only when loading the banner reports success, so after a failed load
 * the signal stays pending for the next drain.
 */
package com.calnonia.yuliyuli.ui.session

import com.calnonia.yuliyuli.pubsub.model.bean.content.StarDreamFreshFeedSignalContent

/** 补拉待处理的 fresh_feed 横幅，成功后清空 mutedState。 */
internal class DrainPendingFreshFeedSignalAction(
    private val vm: SessionViewModel,
    private val content: StarDreamFreshFeedSignalContent,
) {
    suspend fun run() {
        if (vm.loadFreshFeedBanner(content)) {
            vm.messageRepository.pendingFreshFeedSignal.value = null
        }
    }
}
