/*
 * Keeps a newest-first list of system message rows in view state and fills it from three sources:
 * a first page of history, older pages fetched by cursor, and newer messages fetched after the
 * highest id already shown. Every step that reads and rewrites the list runs under one Mutex, so a
 * first-page load, an older page and a merge of new messages never interleave. A fetch of newer
 * messages runs whenever the repository's system-notification signal flow emits a non-null value.
 * After a first page loads successfully, any signal still held in that flow is read, cleared and
 * turned into one fetch of newer messages.
 */
package com.calnonia.yuliyuli.ui.session.sysmessage

import androidx.lifecycle.viewModelScope
import mvi.BaseViewModel
import com.calnonia.yuliyuli.core.util.log.LogTagMessageCenter
import com.calnonia.yuliyuli.data.message.repository.MessageRepositoryImpl
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.sysmessage.model.SysMessageDto
import app.sysmessage.model.SysMessagePayload

@HiltViewModel
class SysMessageViewModel @Inject constructor(
    private val sysMessageRepository: SysMessageRepository,
    val messageRepository: MessageRepositoryImpl,
) : BaseViewModel<SysMessageState, Nothing>() {

    private var hasLoaded = false
    /**
     * Shared by loadInitialHistory, fetchAndMergeNewMessages, onLoadOlder and
     * drainPendingSysMessageSignal; a kotlinx Mutex is not reentrant, so code already holding it
     * must call fetchAndMergeNewMessagesUnlocked rather than fetchAndMergeNewMessages.
     */
    private val mutex = Mutex()
    val logger = LogTagMessageCenter
    private val zoneId: ZoneId = ZoneId.systemDefault()
    /**
     * Month-day and 24-hour time in the device zone with no year, e.g. a createdAt that falls on
     * March 5 at 14:07 local time gives "03-05 14:07".
     */
    private val timeFormatter = DateTimeFormatter.ofPattern("MM-dd HH:mm")
        .withLocale(Locale.getDefault())

    /**
     * 首屏加载成功前为 false；首屏成功后置 true，并处理暂存的系统消息信号。
     */
    val acceptSysMsgSignalUpdates = java.util.concurrent.atomic.AtomicBoolean(false)


    /**
     * Starts the first-page load as soon as the view model is created; the signal collector in the
     * later init block is launched after this one, in declaration order.
     */
    init {
        viewModelScope.launch {
            loadInitialHistory()
        }
    }

    override fun createInitialState(): SysMessageState = SysMessageState()

    /**
     * Expects the caller to hold mutex; it asks for up to 20 messages newer than the largest id in
     * the list and prepends only ids not already present.
     */
    suspend fun fetchAndMergeNewMessagesUnlocked() {
        val state = state.value
        // 当前列表中的最大 ID
        val afterId = state.items.maxOfOrNull { it.id } ?: 0L
        logger.debug("getNewMessages 请求 afterId=$afterId listSize=${state.items.size}",isLocalFileLog = true)
        // 调用 getNewMessages
        val newRes = sysMessageRepository.getNewMessages(afterId = afterId, limit = 20)

        // A failed call, or a success with null data, leaves the list unchanged and only logs the
        // code.
        if (newRes.isSuccess() && newRes.data != null) {
            var newMessageDtoList = newRes.data?.messages
            // A null messages list is not caught here; it maps to an empty list and then returns
            // at the uniqueNew check.
            if (newMessageDtoList?.isEmpty() == true) {
                logger.debug("getNewMessages 返回空列表 afterId=$afterId",isLocalFileLog = true)
                return
            }

            // 去重合并
            val newMessages = newMessageDtoList?.map { toUiMessage(it) } ?: emptyList()
            val sortedMessages = newMessages.sortedBy { it.id }
            // Read again from current state rather than the snapshot above, so the filter uses the
            // list as it is right before merging.
            val existingIds = this.state.value.items.map { it.id }.toSet()

            // Example: the list holds ids 5 to 1 and the response has 4, 6, 5, 7. After sorting
            // that is 4, 5, 6, 7, so only 6 and 7 are new; they go before 5, newest first.
            val uniqueNew = sortedMessages.filter { it.id !in existingIds }
            if (uniqueNew.isEmpty()) {
                logger.debug(
                    "getNewMessages 返回 ${sortedMessages.size} 条均与当前列表重复，跳过合并",
                    isLocalFileLog = true
                )
                return
            }
            logger.info("getNewMessages 合并 ${uniqueNew.size} 条新系统消息", isLocalFileLog = true)


            // 新消息按从新到旧插到列表顶部（列表从新到旧）
            updateState { it.copy(items = uniqueNew.reversed() + it.items) }
        } else {
            logger.warn("getNewMessages 失败: ${newRes.code}")
        }
    }


    /**
     * 在互斥锁内拉取并合并新消息，与 [loadInitialHistory] 串行执行。
     */
    suspend fun fetchAndMergeNewMessages() {
        mutex.withLock {
            fetchAndMergeNewMessagesUnlocked()
        }
    }

    /**
     * Replaces the whole list with the first page of type 1 messages, 20 at most; the Boolean
     * returned from the locked block decides, after the lock is released, whether signal updates
     * are switched on.
     */
    suspend fun loadInitialHistory() {
        val loaded = mutex.withLock {
            updateState { it.copy(isLoadingInitial = true, errorMessage = null) }
            val result = sysMessageRepository.getSystemMessages(type = 1, limit = 20)
            val data = result.data
            if (result.isSuccess() && data != null) {
                val items = ArrayList(data.messages.map { dto ->
                    toUiMessage(dto)
                })
                updateState { s ->
                    SysMessageUpdate.InitialLoaded(
                        items = items,
                        hasMoreOlder = data.hasMore,
                        nextHistoryCursor = data.nextCursor
                    )(s)
                }
                true
            } else {
                // On failure only the loading flag and error change, so rows already in state stay
                // visible.
                updateState { it.copy(isLoadingInitial = false, errorMessage = result.message) }
                false
            }
        }
        // The pending-signal drain takes mutex itself, which is why it runs only here, after
        // withLock has returned.
        if (loaded) {
            acceptSysMsgSignalUpdates.set(true)
            viewModelScope.launch {
                drainPendingSysMessageSignal()
            }
        } else {
            // acceptSysMsgSignalUpdates keeps whatever value it already had when the first page
            // fails.
            logger.error(
                "系统消息首屏失败，暂不开启信号增量 acceptSignalUpdates=false",
                true,
            )
        }
    }


    /**
     * Missing or blank title, link text and link URL become null rather than empty strings.
     */
    private fun toUiMessage(dto: SysMessageDto): SysMessageRowUi {
        val payload: SysMessagePayload? = dto.payload
        // Body falls back from content to subtitle and then to a dash, so it is never blank. A missing
        // createdAt gives an empty dateLabel.
        val body = payload?.content?.trim().orEmpty()
            .ifBlank { payload?.subtitle?.trim().orEmpty() }
            .ifBlank { "—" }
        return SysMessageRowUi(
            id = dto.id,
            title = payload?.title?.trim()?.takeIf { it.isNotEmpty() },
            dateLabel = dto.createdAt?.let { ms ->
                Instant.ofEpochMilli(ms).atZone(zoneId).format(timeFormatter)
            } ?: "",
            body = body,
            linkText = payload?.linkText?.trim()?.takeIf { it.isNotEmpty() },
            linkUrl = payload?.linkUrl?.trim()?.takeIf { it.isNotEmpty() },
        )
    }

    /**
     * Each non-null emission triggers one locked fetch; collect waits for that fetch to finish
     * before taking the next value.
     */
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
            // Clears any previous error before the reload starts.
            updateState { it.copy(isLoadingInitial = true, errorMessage = null) }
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
                // Nothing happens when there is no cursor, no older page, or an older page is
                // already loading.
                val cursor = currentState.nextHistoryCursor ?: return@withLock
                if (!currentState.hasMoreOlder || currentState.isLoadingMore) return@withLock

                updateState { it.copy(isLoadingMore = true) }
                // Uses the same type 1 and page size 20 as the first page, starting from the
                // cursor the last page returned.
                val response = sysMessageRepository.api.getMessageHistory(1, cursor, 20)
                if (response.isSuccess() && response.data != null) {
                    val newHistoryPage = response.data!!
                    val newUiMessages =
                        ArrayList(newHistoryPage.messages.map { toUiMessage(it) })

                    // Older messages go to the end because the list runs newest to oldest; cursor
                    // and hasMore are replaced by this page's values.
                    updateState {
                        it.copy(
                            items = it.items + newUiMessages,
                            isLoadingMore = false,
                            hasMoreOlder = newHistoryPage.hasMore,
                            nextHistoryCursor = newHistoryPage.nextCursor
                        )
                    }
                } else {
                    // 加载更多历史失败，不影响已有数据，仅重置 isLoadingMore 标志
                    updateState { it.copy(isLoadingMore = false) }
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
                // A null value means no signal is waiting, so the lock is released without
                // fetching.
                val currentSignal = messageRepository.systemNotificationSignalFlow.value
                    ?: return@withLock
                logger.error(
                    "首屏成功后消费积压系统通知信号 messageId=${currentSignal.messageId}",
                    true
                )
                // Clears the held signal through the repository's mutable holder before fetching;
                // the fetch runs with the lock still held, so it uses the unlocked variant.
                messageRepository.mutableSystemNotificationSignal.value = null
                fetchAndMergeNewMessagesUnlocked()
            }
        }
    }
}
