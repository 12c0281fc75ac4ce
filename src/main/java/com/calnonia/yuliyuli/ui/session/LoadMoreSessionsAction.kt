/*
 * Loads the next page of sessions and stores whether more remain. A failure is only logged. The
 * loading-more flag and UI state are cleared in every case.
 */
package com.calnonia.yuliyuli.ui.session

internal class LoadMoreSessionsAction(private val vm: SessionViewModel) {
    suspend fun run() {
        try {
            val hasMore = vm.messageRepository.loadMoreSessions()
            vm.dispatch { it.copy(hasMore = hasMore) }
        } catch (e: Exception) {
            vm.logger.warn("loadMoreSessions failed: ${e.message}")
        } finally {
            vm.loadingMore.set(false)
            vm.dispatch { it.copy(isLoadingMore = false) }
        }
    }
}
