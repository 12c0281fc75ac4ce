/*
 * networkLoaded first restores cached sessions and records their count, then loads from the
 * network. That count decides what the fallback shows.
 */
package com.calnonia.yuliyuli.ui.session

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout

/**
 * 加载会话列表（网络优先，超时或失败时降级到缓存）。
 * 15 秒超时。
 */
internal class LoadSessionsAction(private val vm: SessionViewModel) {
    suspend fun run() {
        // Declared outside the timeout block so the catch branches can still read the cache count
        // after cancellation.
        val countRef = Ref.IntRef()
        try {
            val success = withTimeout(15_000) {
                networkLoaded(vm, countRef)
            }
            if (success) {
                vm.dispatch { it.copy(loginError = null, hasMore = vm.messageRepository.hasMore) }
            } else {
                // The network load returned false, so the fallback is told whether any cached
                // sessions were restored.
                vm.showCacheFallback(countRef.element > 0)
            }
        } catch (e: TimeoutCancellationException) {
            vm.logger.warn("loadSessions timeout after 15000ms")
            // On timeout or error, a list already held in UI state also counts as cached content.
            vm.showCacheFallback(countRef.element > 0 || vm.uiState.value.messageList.isNotEmpty())
        } catch (e: Exception) {
            vm.logger.warn("loadSessions failed: ${e.message}")
            vm.showCacheFallback(countRef.element > 0 || vm.uiState.value.messageList.isNotEmpty())
        } finally {
            vm.sessionsLoading.set(false)
            vm.dispatch { it.copy(isRefreshing = false) }
        }
    }
}
