package com.calnonia.yuliyuli.ui.session.sysmessage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class SysMessageViewModel(
    private val sysMessageRepository: SysMessageRepository,
    private val messageRepository: MessageRepository,
) : ViewModel() {
    /**
     * Serializes paging and new-message merges so state reads and emits from different coroutines
     * never interleave. This Mutex is not reentrant.
     */
    private val mutex = Mutex()

    init {
        viewModelScope.launch {
            messageRepository.systemNotificationSignalFlow
                .collect { signal ->
                    if (signal != null) {
                        fetchAndMergeNewMessages()
                    }
                }
        }
    }

    /**
     * 页面启动时加载首屏历史
     */
    fun onScreenStarted() {
        viewModelScope.launch {
            loadInitialHistory()
        }
    }

    /**
     * 重试首页
     */
    fun onRetry() {
        viewModelScope.launch {
            // Flags are reset first so the screen leaves the failed state while the reload runs.
            emit { it.copy(isInitialLoading = true, isInitialLoadFailed = false) }
            loadInitialHistory()
        }
    }

    /**
     * 加载更多
     */
    fun onLoadOlder() {
        viewModelScope.launch {
            mutex.withLock {
                val currentState = state.value
                val cursor = currentState.nextHistoryCursor ?: return@withLock
                // Checked inside the lock, so two quick load-more calls start at most one request.
                if (!currentState.hasMoreOlder || currentState.isLoadingMore) return@withLock

                emit { it.copy(isLoadingMore = true) }
                val response = sysMessageRepository.api.getHistory(1, cursor, 20)
                if (response.isSuccess() && response.data != null) {
                    val newHistoryPage = response.data!!
                    val newUiMessages =
                        ArrayList(newHistoryPage.messages.map { toUiMessage(it) })

                    // The older page is appended after the existing messages. The response's
                    // hasMore and cursor replace the previous values.
                    emit {
                        it.copy(
                            messages = it.messages + newUiMessages,
                            isLoadingMore = false,
                            hasMoreOlder = newHistoryPage.hasMore,
                            nextHistoryCursor = newHistoryPage.nextCursor
                        )
                    }
                } else {
                    // 加载更多历史失败，不影响已有数据，仅重置 isLoadingMore 标志
                    emit { it.copy(isLoadingMore = false) }
                }
            }
        }
    }

    /**
     * 消费首屏成功后积压的最后一条系统通知信号，并只补拉新消息。
     */
    fun drainPendingSysMessageSignal() {
        viewModelScope.launch {
            mutex.withLock {
                val currentSignal = messageRepository.systemNotificationSignalFlow.value
                    ?: return@withLock
                logger.e(
                    "首屏成功后消费积压系统通知信号 messageId=${currentSignal.messageId}",
                    true
                )
                // Cleared before fetching so the signal is consumed once. The collector skips the
                // null this emits.
                messageRepository.mutableSystemNotificationSignal.value = null
                // The lock is already held here. Calling the locking fetchAndMergeNewMessages
                // would suspend forever on the non-reentrant Mutex.
                fetchAndMergeNewMessagesUnlocked()
            }
        }
    }

    /**
     * 在互斥区间内拉取并合并新消息
     */
    private suspend fun fetchAndMergeNewMessages() {
        mutex.withLock {
            fetchAndMergeNewMessagesUnlocked()
        }
    }
}
