/*
 * Runs a chat screen's state and effects for one session, with subclasses supplying the intents it
 * doesn't handle itself. Construction reads the session from saved state, registers a listener and
 * a handler with the message repository, loads the first page and starts collectors that fold
 * repository and user flows into ChatState. Intents arrive through handleIntent. Two pending
 * signals, a fresh-feed banner and a role relation popup, are acted on only while isForeground is
 * set, each under its own mutex, and are rechecked against the repository's pending value around
 * every network call. onCleared undoes the registrations made in init.
 */
package com.calnonia.yuliyuli.ui.chat

import android.os.SystemClock
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import mvi.BaseViewModel
import com.calnonia.yuliyuli.R
import com.calnonia.yuliyuli.core.repository.XinYuResult
import com.calnonia.yuliyuli.core.util.log.LogTagChat as ChatLogger
import com.calnonia.yuliyuli.data.analytics.repository.AnalyticsRepositoryImpl
import com.calnonia.yuliyuli.data.api.ApiService
import com.calnonia.yuliyuli.data.bean.FreshBannerDetailRsp
import com.calnonia.yuliyuli.data.feed.repository.FeedRepositoryImpl
import com.calnonia.yuliyuli.data.message.model.ClaimRoleRelationUpgradePopupResp
import com.calnonia.yuliyuli.data.message.model.RoleRelationUpgradePopupVo
import com.calnonia.yuliyuli.data.message.repository.MessageRepositoryImpl
import com.calnonia.yuliyuli.data.message.repository.PagingResult
import com.calnonia.yuliyuli.data.report.ReportPageUrlProvider
import com.calnonia.yuliyuli.data.user.repository.UserRepositoryImpl
import com.calnonia.yuliyuli.data.user.repository.batchResolveAvatarUrls
import com.calnonia.yuliyuli.pubsub.contract.SessionType
import com.calnonia.yuliyuli.pubsub.model.bean.ChatMessage
import com.calnonia.yuliyuli.pubsub.model.bean.ShortChatCharacterStatusPush
import com.calnonia.yuliyuli.pubsub.model.bean.content.InspirationSignalContent
import com.calnonia.yuliyuli.pubsub.model.bean.content.RoleRelationUpgradePopupSignalContent
import com.calnonia.yuliyuli.pubsub.model.bean.content.StarDreamFreshFeedSignalContent
import com.calnonia.yuliyuli.ui.profile.name.ChatAction
import app.util2.messageIdString as dedupKey
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import com.calnonia.yuliyuli.ui.chat.toChatMessageUi as toUiItem
import app.ui.chat.ChatSelection
import app.util.Utils.getString as stringRes
import connection.MessageUtils.JsonConverter as appJson
import chat.MessageStatus
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import kotlin.coroutines.cancellation.CancellationException

/**
 * 会话页公共基类。
 */
abstract class BaseChatViewModel(
    savedStateHandle: SavedStateHandle,
    val messageRepository: MessageRepositoryImpl,
    val userRepository: UserRepositoryImpl,
    val reportPageUrlProvider: ReportPageUrlProvider,
    val analyticsRepository: AnalyticsRepositoryImpl,
    val feedRepository: FeedRepositoryImpl,
    apiService: ApiService,
) : BaseViewModel<ChatState, ChatUiEvent>() {

    /**
     * checkNotNull throws IllegalStateException when the navigation arguments carry no
     * "sessionId", so a session id is required to build the view model.
     */
    val sessionId: String = checkNotNull(savedStateHandle.get<String>("sessionId"))
    /**
     * Mutable because updateChatType replaces it after construction; 0 when absent. The role
     * relation popup paths act only while it is 1 or 3.
     */
    var chatType: Int = savedStateHandle.get<Int>("chatType") ?: 0
    val characterName: String = savedStateHandle.get<String>("characterName") ?: ""
    /**
     * Mutable and 0 when absent; showFreshFeedToast treats 0 as unknown and then skips its
     * character match.
     */
    var characterId: Long = savedStateHandle.get<Long>("characterId") ?: 0L
    val logger = ChatLogger
    /**
     * Its eventFlow drives observeStreamingContent, reloaded reads its lastTimestamp and
     * cachedSpannable, and onCleared cancels its scope and resets both fields.
     */
    val textFormatter = MessageTextFormatter(MarkdownSpanBuilder())
    val textFlow = textFormatter.eventFlow

    // 角色头像缓存，key 为消息发送方 id。
    val avatarCache = LinkedHashMap<Long, String>()

    // 成员头像缓存，key 为成员角色 id。
    val memberAvatarCache = LinkedHashMap<Long, String>()

    /**
     * The running initial load: loadInitialMessages cancels the previous job before replacing it,
     * and LoadMoreHistory refuses to page while this job is active.
     */
    var loadJob: Job? = null
    /**
     * Kept only so that handleRoleRelationUpgradePopupOnEnter can ignore a second trigger while an
     * enter-page claim is still running.
     */
    var roleRelationJob: Job? = null
    /**
     * The TTS request launched by ToggleVoiceMessage; cancelled on stop, on hide, on a new toggle
     * and in onCleared.
     */
    var voiceJob: Job? = null
    /**
     * Id of the voice message being loaded or played; start, progress, complete and fail intents
     * for any other id are ignored, and it is cleared together with voiceJob.
     */
    var playingVoiceMsgId: Long? = null

    // 标记聊天页是否在前台。
    val isForeground = AtomicBoolean(false)
    /**
     * Serializes showFreshFeedToast, so a push and a ChatScreenBecameVisible for the same signal
     * cannot both run the request loop and both send the toast.
     */
    val pendingMutex = Mutex()
    /**
     * Shared by the signal claim and the enter-page claim, so only one role relation claim runs at
     * a time.
     */
    val roleRelationMutex = Mutex()
    /**
     * This listener and inviteHandler hold a reference to this view model; init registers both
     * with the repository and onCleared removes both.
     */
    val signalListener = SignalMessageListener(this)
    val inviteHandler = StarDreamInviteHandler(this)

    /**
     * Runs once per instance: the state gets the character name, an optional feed comment quote,
     * the repository registration, the first load, and then all collectors.
     */
    init {
        logger.debug("init sessionId=$sessionId, chatType=$chatType, characterName=$characterName", false)
        setState { it.copy(characterName = this@BaseChatViewModel.characterName) }

        val feedCommentId = savedStateHandle.get<String>("feedCommentId")
        val feedCommentContent = savedStateHandle.get<String>("feedCommentContent")
        // The quote is taken only when both values are non-empty; an id "c1" with empty content
        // leaves the state untouched.
        if (!feedCommentId.isNullOrEmpty() && !feedCommentContent.isNullOrEmpty()) {
            logger.debug("initFeedCommentQuote commentId=$feedCommentId", false)
            setState { it.copy(quotedContent = feedCommentContent, feedCommentId = feedCommentId) }
        }

        // Each registration here has a matching removal in onCleared; without those the repository
        // would keep this view model after it is cleared.
        messageRepository.registerSignalListener(signalListener)
        messageRepository.sessionsList.add(inviteHandler)
        messageRepository.enterSession(chatType, sessionId)

        // loadInitialMessages returns once it has launched, so the collectors below start before
        // the first page arrives.
        loadInitialMessages()

        observePushMessages()
        observeMessageReadUpdates()
        observeMessageLocalStatusUpdates()
        observeStreamingContent()
        observeChatLocked()
        observeSendErrors()
        observeRelationUpgrade()
        observeRoleRelationUpgradePopup()
        observeFreshFeedSignal()
        observeCurrentUserAvatar()
    }

    // The chat's reducer objects (Function1 classes) passed where the base takes a `ChatState.(ChatState) -> ChatState`.
    fun updateState(reducer: ChatStateReducer) = setState { reducer(it) as ChatState }
    /**
     * Each overload applies the reducer to the current state; the cast to ChatState in the others
     * throws ClassCastException if a reducer returns any other type.
     */
    fun updateState(reducer: ChatStateUpdater) = setState { reducer(it) }
    fun updateState(reducer: ChatStateUpdater3) = setState { reducer(it) as ChatState }
    fun updateState(reducer: ChatActionHandler) = setState { reducer(it) as ChatState }
    /**
     * Takes an untyped function; its result must still be a ChatState, or the cast throws.
     */
    fun emitUpdate(reducer: (Any?) -> Any?) = setState { reducer(it) as ChatState }
    internal fun updateState(reducer: MessageStateUpdater) = setState { reducer(it) as ChatState }

    /** Adds messages to the list (ChatActionHandler kind 3, which also clears the quote). */
    fun appendLocalMessages(messages: List<ChatMessageUi>) = updateState(ChatActionHandler(messages, 3))

    /**
     * Each emission of loadingStateFlow for this session triggers a full gap fill, with the
     * current rows passed as what to restore if it fails; other sessions' emissions are ignored.
     */
    private fun observePushMessages() {
        viewModelScope.launch {
            messageRepository.loadingStateFlow.collect { message ->
                if (message.sessionId == sessionId) {
                    // This runs inside collect, so the next emission is not handled until this gap
                    // fill returns.
                    gapFillRemoteMessages(uiState.value.messages)
                }
            }
        }
    }

    /**
     * Marks every row whose msgId is at most maxReadMsgId as read: with maxReadMsgId 120, rows 118
     * and 120 change and row 121 does not. An update for another session still calls setState but
     * changes no row.
     */
    private fun observeMessageReadUpdates() {
        viewModelScope.launch {
            messageRepository.readUpdates.collect { update ->
                setState { state ->
                    state.copy(messages = state.messages.map { if (update.sessionId == sessionId && it.msgId <= update.maxReadMsgId) it.copy(isRead = true) else it })
                }
            }
        }
    }

    /**
     * The first component of each status item is ignored, so rows are matched by msgId alone.
     */
    private fun observeMessageLocalStatusUpdates() {
        viewModelScope.launch {
            messageRepository.statusFlow.collect { (_, msgId, status) ->
                setState { state ->
                    state.copy(messages = state.messages.map { if (it.msgId == msgId) it.copy(localStatus = status) else it })
                }
            }
        }
    }

    /**
     * Two collectors: the first hands this session's streaming updates to a new ChatEventCollector
     * of kind 2; the second writes the formatter's output into rows.
     */
    private fun observeStreamingContent() {
        viewModelScope.launch {
            messageRepository.streamingContent.collect { update ->
                if (update.sessionId == sessionId) {
                    ChatEventCollector(this@BaseChatViewModel, 2).emit(update)
                }
            }
        }
        viewModelScope.launch {
            textFlow.collect { update ->
                setState { state ->
                    state.copy(messages = state.messages.map {
                        // Only StreamUpdate events change rows; the row is the one whose msgId
                        // equals the update's timestamp, and it gets the spannable's plain text,
                        // without spans.
                        if (update is StreamUpdate && it.msgId == update.timestamp) it.copy(content = update.spannable.toString()) else it
                    })
                }
            }
        }
    }

    /**
     * The source is chosen once, at launch: the session's busy flow if the repository already
     * holds this session, otherwise its loadingState. A session added later does not switch the
     * collector over.
     */
    private fun observeChatLocked() {
        viewModelScope.launch {
            (messageRepository.sessions[sessionId]?.busy ?: messageRepository.loadingState).collect { isLocked ->
                run {
                    setState { it.copy(chatLocked = isLocked) }
                }
            }
        }
    }

    /**
     * An error is matched to this chat by its first component, and its third component becomes the
     * ErrorEffect text.
     */
    private fun observeSendErrors() {
        viewModelScope.launch {
            messageRepository.errorFlow.collect { error ->
                if (error.first == sessionId) {
                    sendEffect(ErrorEffect(error.third))
                }
            }
        }
    }

    private fun observeRelationUpgrade() {
        // Logged before the check, so it appears for every chat type.
        logger.debug("observeRelationUpgrade: chatType=$chatType, characterId=$characterId", true)
        // Uses chatType as it is at construction; a later updateChatType to a character chat does
        // not start this collector.
        if (!SessionType.isCharacterChat(chatType)) return
        viewModelScope.launch {
            // filterNotNull skips the null value the pending upgrade holds when nothing is
            // pending.
            messageRepository.pendingRelationUpgrade.filterNotNull().collect { push ->
                ChatEventCollector(this@BaseChatViewModel, 1).emit(push)
            }
        }
    }

    private fun observeRoleRelationUpgradePopup() {
        viewModelScope.launch {
            // Null signals are skipped; the chat type and foreground checks are left to
            // showRoleRelationUpgradePopup, which suspends on its mutex and a network call, so
            // later signals wait their turn.
            messageRepository.roleRelationPopupSignal.collect { signal ->
                if (signal != null) {
                    showRoleRelationUpgradePopup(signal)
                }
            }
        }
    }

    private fun observeFreshFeedSignal() {
        viewModelScope.launch {
            messageRepository.freshFeedSignal.collect { signal ->
                if (signal != null && isForeground.get()) {
                    showFreshFeedToast(signal)
                }
            }
        }
    }

    private fun observeCurrentUserAvatar() {
        viewModelScope.launch {
            // Null user info gives an empty avatar string rather than keeping the old one.
            userRepository.userInfoFlow.collect { info ->
                setState { it.copy(userAvatar = info?.avatar ?: "") }
            }
        }
    }

    /**
     * With resetOthers every other row goes back to IDLE: rows 5 PLAYING and 7 IDLE, called with
     * (7, LOADING, true), end as 5 IDLE and 7 LOADING.
     */
    fun updateVoicePlaybackState(msgId: Long, state: ChatVoicePlaybackState, resetOthers: Boolean = false) {
        setState { current ->
            current.copy(messages = current.messages.map {
                when {
                    it.msgId == msgId -> it.copy(voicePlaybackState = state)
                    resetOthers -> it.copy(voicePlaybackState = ChatVoicePlaybackState.IDLE)
                    else -> it
                }
            })
        }
    }

    // 没有 pending signal 时，用 noticeId=0 主动 claim 一次。
    internal suspend fun claimRoleRelationUpgradePopupOnEnter(reason: String) {
        // Checked here to avoid waiting for the mutex, and again inside it, because updateChatType
        // can change chatType while this waits.
        if (chatType != 1 && chatType != 3) return
        roleRelationMutex.withLock {
            // Foreground can change while the lock is awaited, so it is read again here.
            if (!isForeground.get()) {
                logger.info("type=7 进入页兜底取消：聊天页已离开前台", true)
                return
            }
            if (chatType != 1 && chatType != 3) {
                logger.info("type=7 进入页兜底取消：当前 chatType=$chatType 不是目标页面", true)
                return
            }
            // A pending signal names a specific notice and showRoleRelationUpgradePopup claims
            // that one; this path only claims notice "0".
            if (messageRepository.roleRelationPopupSignal.value != null) {
                logger.info("type=7 进入页兜底取消：已有 pending signal，交给 signal 链路处理", true)
                return
            }
            logger.debug("type=7 进入页兜底 claim 开始: reason=$reason, sessionId=$sessionId, chatType=$chatType, noticeId=0", true)
            // Any result other than XinYuResult.Success leaves resp null, which falls through to
            // the log below with nothing shown.
            val result = messageRepository.claimRoleRelationUpgradePopup("0")
            val resp: ClaimRoleRelationUpgradePopupResp? = if (result is XinYuResult.Success) result.data else null
            if (resp != null && resp.success) {
                val data = resp.data
                val jumpCharacterId = data.jumpCharacterIdLong()
                // A popup without a positive jump character has nowhere to navigate, so it is not
                // shown.
                if (jumpCharacterId <= 0L) {
                    logger.warn("type=7 进入页兜底 claim popup 缺少 jumpCharacterId，跳过展示", true)
                    return
                }
                // Read again after the claim's network call, since the page may have been hidden
                // meanwhile.
                if (!isForeground.get()) {
                    logger.info("type=7 进入页兜底 claim 成功但页面已离开，不展示", true)
                    return
                }
                // A signal for the same notice may have arrived during the claim; clearing it
                // makes the signal path return at its equality check instead of claiming the
                // notice a second time.
                clearRoleRelationPopupSignalByNoticeId(data.noticeId)
                onRoleRelationPopupClaimed(data, jumpCharacterId)
                return
            }
            logger.info(
                "type=7 进入页兜底 claim 无可展示弹窗: hasData=${resp != null}, success=${resp?.success}",
                true,
            )
        }
    }

    /**
     * A reload's [page] in place of this state's rows. The rows newer than the page that it hasn't read yet (a line just
     * sent, a reply stored after the read) stay; the reply being streamed takes the formatter's text for it, since its
     * stream may have completed before its row was stored.
     */
    private fun ChatState.reloaded(page: List<ChatMessageUi>): List<ChatMessageUi> {
        // The newest sendTime in the page; an empty page gives Long.MIN_VALUE, so every current
        // row passes the time test.
        val newest = page.maxOfOrNull { it.sendTime } ?: Long.MIN_VALUE
        // A row is kept only if it is at least as new as the page's newest row and matches none of
        // the page: with a newest time of 1000, an unmatched local row at 1005 stays and one at
        // 990 is dropped.
        val unread = messages.filter { row -> row.sendTime >= newest && page.none { MessageContentUtils.isSameMessage(it, row) } }
        val streamed = textFormatter.cachedSpannable?.toString()
        // Kept rows go in front, as the list is newest first. The row whose msgId equals the
        // formatter's lastTimestamp takes the cached streamed text when there is any.
        return unread + page.map { if (streamed != null && it.msgId == textFormatter.lastTimestamp) it.copy(content = streamed) else it }
    }

    /**
     * Returns true once the state holds a reloaded list and false after a failure, when the rows
     * passed in are restored and initialLoadFailed is set.
     */
    internal suspend fun gapFillRemoteMessages(currentMessages: List<ChatMessageUi>): Boolean {
        logger.info("gapFillRemoteMessages start", false)
        try {
            // The fetched list serves for logging and, below, as a fallback only when the database
            // has nothing.
            val newMessages = messageRepository.getRemotePagingMsg(sessionId, 30)
            for (message in newMessages) {
                logger.info(
                    "gapFillRemoteMessages item: msgId=${message.msgId}, extraType=${message.extraType}, " +
                        "status=${message.status}, direct=${message.direct}, senderType=${message.senderType}, " +
                        "content=${message.content.take(30)}",
                    false,
                )
            }
            logger.debug("gapFillRemoteMessages: ${newMessages.size} new messages fetched", false)
            // The database list is used when it is not empty, also with nothing new from the server (it holds what
            // this device stored meanwhile: a sent line, a streamed reply). The fetched list is used only when the
            // database is still empty, sorted by msgId, then localMsgId.
            val result = messageRepository.loadPagingMessages(sessionId)
            val dbMessages = result.messages
            if (dbMessages.isNotEmpty()) {
                logger.debug("gapFillRemoteMessages: reload ${dbMessages.size} messages from DB, hasMore=${result.hasMore}", false)
                val items = dedupeMessages(dbMessages)
                // hasMore comes from the database result here; the fallback branch below keeps the
                // previous hasMore.
                setState { it.copy(messages = it.reloaded(items), hasMore = result.hasMore, isLoading = false) }
                // Only the page's senders are resolved; rows kept by reloaded are not passed.
                resolveAvatars(items)
            } else {
                logger.warn("gapFillRemoteMessages: DB still empty after remote fetch, using newMessages directly", false)
                // Sorted by msgId, then localMsgId: msgId 5 with localMsgId 2 follows msgId 5 with
                // localMsgId 1.
                val sorted = newMessages.sortedWith(compareBy<ChatMessage> { it.msgId }.thenBy { it.localMsgId })
                val items = dedupeMessages(sorted)
                setState { it.copy(messages = it.reloaded(items), isLoading = false) }
                resolveAvatars(items)
            }
            return true
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            logger.error("gapFillRemoteMessages failed: ${e.message}")
            // Restores the snapshot passed in, so rows set after that snapshot was taken are
            // replaced by it.
            setState { it.copy(messages = currentMessages, isLoading = false, initialLoadFailed = true) }
            return false
        }
    }

    internal suspend fun showFreshFeedToast(signal: StarDreamFreshFeedSignalContent) {
        logger.info(
            "type=5 聊天页准备处理: currentCharacterId=$characterId, signalCharacterId=${signal.characterId}, " +
                "starDreamId=${signal.starDreamId}, inviteId=${signal.inviteId}",
            true,
        )
        // The whole check, request and toast sequence runs under the lock; a second call for the
        // same signal waits, then finds it cleared or still valid.
        pendingMutex.withLock {
            if (!isForeground.get()) {
                logger.info("type=5 处理取消：聊天页已离开前台", true)
                return
            }
            // Compared by equality with the current pending value; a replaced or consumed signal
            // stops this run.
            if (messageRepository.freshFeedSignal.value != signal) {
                logger.info("type=5 处理取消：pending 已被其它页面消费或替换", true)
                return
            }
            // Without a lookup key the signal is left pending rather than cleared.
            if (!signal.hasLookupKey()) {
                logger.warn("type=5 处理终止：信号缺少 starDreamId 或 inviteId，保留 pending", true)
                return
            }
            // A null or non-numeric id becomes 0, which skips the match: signal "42" on character
            // 7 returns, while signal "abc" proceeds.
            val signalCharacterId = signal.characterId?.toLongOrNull() ?: 0L
            val currentCharacterId = characterId
            if (signalCharacterId > 0L && currentCharacterId > 0L && signalCharacterId != currentCharacterId) {
                logger.info(
                    "type=5 处理终止：信号属于其它角色，signalCharacterId=$signalCharacterId, currentCharacterId=$currentCharacterId",
                    true,
                )
                return
            }
            try {
                // 最多请求 3 次横幅详情，失败间隔 800ms。
                var detail: FreshBannerDetailRsp? = null
                var attempt = 1
                // Attempts 1 to 3; the 800 ms pause follows only attempts 1 and 2, so a full
                // failure costs two pauses plus three requests.
                while (attempt < 4) {
                    // Both checks repeat before every attempt, so hiding the page or replacing the
                    // signal ends the loop early.
                    if (!isForeground.get()) {
                        logger.info("type=5 第 $attempt 次请求前页面已离开，停止处理", true)
                        return
                    }
                    if (messageRepository.freshFeedSignal.value != signal) {
                        logger.info("type=5 第 $attempt 次请求前 pending 已变化，停止处理", true)
                        return
                    }
                    logger.debug(
                        "type=5 横幅详情开始请求: attempt=$attempt, characterId=${signal.characterId}, " +
                            "lookupType=${signal.lookupType()}, lookupId=${signal.lookupId()}",
                        true,
                    )
                    // first() takes only the flow's first emission as this attempt's result.
                    val result = feedRepository.getFreshBannerDetail(
                        characterId = signal.characterId,
                        starDreamId = signal.starDreamId,
                        inviteId = signal.inviteId,
                    ).first()
                    val response = result.getOrNull()
                    val rsp = response?.data
                    logger.debug(
                        "type=5 横幅详情请求结果: attempt=$attempt, code=${response?.code}, msg=${response?.msg}, " +
                            "exception=${result.exceptionOrNull()?.message}, hasData=${rsp != null}, " +
                            "hasDetail=${rsp?.hasDetail}, feedId=${rsp?.feedId}, " +
                            "primaryActionUrl=${rsp?.primaryActionUrl}, url=${rsp?.url}",
                        true,
                    )
                    // An attempt counts only with a response, a success code, data present and
                    // hasDetail true; anything else retries.
                    if (response != null && response.isSuccess() && rsp != null && rsp.hasDetail) {
                        detail = rsp
                        break
                    }
                    if (attempt < 3) {
                        logger.info("type=5 横幅详情暂不可用，800ms 后重试", true)
                        delay(800L)
                    }
                    attempt++
                }
                val detailResp = detail
                // After three failed attempts the signal stays pending, so a later
                // ChatScreenBecameVisible starts over.
                if (detailResp == null) {
                    logger.warn("type=5 横幅详情连续 3 次不可用，保留 pending", true)
                    return
                }
                if (!isForeground.get()) {
                    logger.info("type=5 详情成功但聊天页已离开，不展示且保留 pending", true)
                    return
                }
                // The primary action URL wins when non-blank after trimming, else the plain url: "
                // " with url "x" gives "x".
                val deeplink = detailResp.primaryActionUrl?.trim()?.takeIf { it.isNotEmpty() }
                    ?: detailResp.url?.trim()?.takeIf { it.isNotEmpty() }
                if (deeplink == null || deeplink.isBlank()) {
                    logger.warn("type=5 横幅详情缺少跳转地址，保留 pending", true)
                    return
                }
                // Title first, then subtitle, each trimmed, then the default string resource.
                val text = detailResp.title?.trim()?.takeIf { it.isNotEmpty() }
                    ?: detailResp.subtitle?.trim()?.takeIf { it.isNotEmpty() }
                    ?: stringRes(R.string.stardream_fresh_feed_banner_title_default)
                // Cleared only if the pending value is still this signal, and before the effect is
                // sent.
                if (messageRepository.freshFeedSignal.value == signal) {
                    messageRepository.pendingFreshFeedSignal.value = null
                    logger.info("type=5 横幅详情有效，已清除 pending", true)
                }
                // Falls back to the character avatar currently in the state.
                val avatarUrl = detailResp.characterAvatarUrl?.trim()?.takeIf { it.isNotEmpty() }
                    ?: uiState.value.characterAvatar
                logger.debug(
                    "type=5 准备发送聊天页顶部提醒 Effect: text=$text, deeplink=$deeplink, avatarEmpty=${avatarUrl.isBlank()}",
                    true,
                )
                sendEffect(ShowFreshFeedToast(avatarUrl, text, deeplink))
                logger.debug(
                    "type=5 聊天页顶部提醒 Effect 已发送: feedId=${detailResp.feedId}, " +
                        "starDreamId=${signal.starDreamId}, inviteId=${signal.inviteId}",
                    true,
                )
            } catch (e: Exception) {
                // An exception is only logged; the pending signal is left as it is unless it was
                // already cleared above.
                logger.error("type=5 聊天页链路异常: ${e.javaClass.simpleName}: ${e.message}")
            }
        }
    }

    internal suspend fun showRoleRelationUpgradePopup(signal: RoleRelationUpgradePopupSignalContent) {
        // Checked before and not inside the lock; an updateChatType during the wait does not stop
        // this run.
        if (chatType != 1 && chatType != 3) return
        roleRelationMutex.withLock {
            if (!isForeground.get()) {
                logger.info("type=7 处理取消：聊天页已离开前台", true)
                return
            }
            // The signal must still be the pending one; otherwise another call has consumed or
            // replaced it.
            if (messageRepository.roleRelationPopupSignal.value != signal) {
                logger.info("type=7 处理取消：signal 已被替换或消费", true)
                return
            }
            val noticeId = signal.noticeId.trim()
            // A blank or "0" notice id is cleared without a claim, since "0" is the id the
            // enter-page path claims.
            if (noticeId.isEmpty() || noticeId == "0") {
                logger.warn("type=7 signal 缺少有效 noticeId，跳过 claim", true)
                clearRoleRelationPopupSignal(signal)
                return
            }
            // Read once more right before the network call.
            if (!isForeground.get()) {
                logger.info("type=7 claim 前页面已离开，停止处理", true)
                return
            }
            logger.debug("type=7 signal -> claim 开始: sessionId=$sessionId, chatType=$chatType, noticeId=$noticeId", true)
            val result = messageRepository.claimRoleRelationUpgradePopup(noticeId)
            val resp: ClaimRoleRelationUpgradePopupResp? = if (result is XinYuResult.Success) result.data else null
            // After a claim the signal is cleared on every outcome, including a failed claim,
            // unlike the fresh feed path, which keeps its signal pending on failure.
            if (resp != null && resp.success) {
                val data = resp.data
                val jumpCharacterId = data.jumpCharacterIdLong()
                if (jumpCharacterId <= 0L) {
                    logger.warn("type=7 claim popup 缺少 jumpCharacterId，跳过展示", true)
                    clearRoleRelationPopupSignal(signal)
                    return
                }
                // The claim has already been made, so the signal is cleared even though the popup
                // is not shown.
                if (!isForeground.get()) {
                    logger.info("type=7 claim 成功但页面已离开，不展示", true)
                    clearRoleRelationPopupSignal(signal)
                    return
                }
                clearRoleRelationPopupSignal(signal)
                onRoleRelationPopupClaimed(data, jumpCharacterId)
                return
            }
            logger.info(
                "type=7 claim 未拿到可展示弹窗: hasData=${resp != null}, success=${resp?.success}",
                true,
            )
            clearRoleRelationPopupSignal(signal)
        }
    }

    /**
     * The enter-page handling runs only on a real change while visible to type 1 or 3: 2 to 3
     * triggers it, 3 to 3 and 3 to 2 do not.
     */
    fun updateChatType(newChatType: Int) {
        val oldChatType = chatType
        chatType = newChatType
        if (oldChatType != newChatType && isForeground.get()) {
            if (newChatType != 1 && newChatType != 3) {
                return
            }
            handleRoleRelationUpgradePopupOnEnter("chatTypeChanged:$oldChatType->$newChatType")
        }
    }

    /**
     * Only members with a positive id and a non-empty URL are stored, a later entry for the same
     * id overwriting an earlier one; rows are refreshed only if one was stored.
     */
    fun updateMemberAvatars(members: List<ChatSelection>) {
        var updated = false
        for (member in members) {
            val memberId = member.characterId
            val avatarUrl = member.photoUrl
            if (memberId > 0L && avatarUrl.isNotEmpty()) {
                memberAvatarCache[memberId] = avatarUrl
                updated = true
            }
        }
        if (updated) {
            applyAvatarCaches()
        }
    }

    /**
     * The state starts from ChatState's defaults; the first real data arrives through
     * onInitialMessagesLoaded.
     */
    override fun createInitialState(): ChatState {
        // Every field at its default, except that the inspiration panel does not start loading.
        return ChatState(inspirationLoading = false)
    }

    /**
     * Replaces the whole message list with the given items mapped through avatarCache alone;
     * memberAvatarCache is not read and the current user's rows are not skipped.
     */
    fun applyAvatars(items: List<ChatMessageUi>) {
        val updated = items.map { item ->
            val avatarUrl = avatarCache[item.userId]
            if (avatarUrl != null) item.copy(avatarUrl = avatarUrl) else item
        }
        setState { it.copy(messages = updated) }
    }

    /**
     * The member cache takes precedence over the sender cache, and rows of the current user id
     * keep their own avatar.
     */
    fun applyAvatarCaches() {
        if (avatarCache.isEmpty() && memberAvatarCache.isEmpty()) {
            return
        }
        val currentUserId = userRepository.userIdFlow.value
        setState { state ->
            state.copy(messages = state.messages.map { item ->
                if (item.userId == currentUserId) {
                    item
                } else {
                    (memberAvatarCache[item.userId] ?: avatarCache[item.userId])
                        ?.let { item.copy(avatarUrl = it) } ?: item
                }
            })
        }
    }

    /**
     * Called by onInitialMessagesLoaded with the raw messages, deleted and placeholder rows
     * included.
     */
    open fun onMessagesChanged(messages: List<ChatMessage>) {}

    fun clearRoleRelationPopupSignal(content: RoleRelationUpgradePopupSignalContent) {
        // Only clears while the readable signal still equals this content, so a newer signal that
        // replaced it survives.
        if (messageRepository.roleRelationPopupSignal.value == content) {
            messageRepository.pendingRoleRelationPopupSignal.value = null
        }
    }

    /**
     * Both ids are trimmed before comparing; an empty id never matches, so nothing is cleared.
     */
    fun clearRoleRelationPopupSignalByNoticeId(noticeId: String) {
        val trimmed = noticeId.trim()
        val value = messageRepository.roleRelationPopupSignal.value
        if (value != null && trimmed.isNotEmpty() && trimmed == value.noticeId.trim()) {
            messageRepository.pendingRoleRelationPopupSignal.value = null
        }
    }

    /**
     * Builds and sends one ShowRelationUpgradeToast: blank notice text falls back to a template
     * from the two role names and the new tag name, blank action text to a string resource, a
     * blank actionUrl becomes null, and subtitle is empty.
     */
    fun onRoleRelationPopupClaimed(popup: RoleRelationUpgradePopupVo, jumpCharacterId: Long) {
        val noticeText = popup.noticeText.trim()
        val text = if (noticeText.isBlank()) {
            "${popup.fromRoleName} 把 ${popup.toRoleName} 视为「${popup.newTagName}」了"
        } else {
            noticeText
        }
        val primaryActionText = popup.primaryActionText.trim()
        val actionText = if (primaryActionText.isBlank()) stringRes(R.string.toast_new_dynamic_action) else primaryActionText
        logger.debug(
            "type=7 发送角色关系升级弹窗: noticeId=${popup.noticeId}, jumpCharacterId=$jumpCharacterId, " +
                "targetRoleId=${popup.targetRoleId()}",
            true,
        )
        val fromAvatarUrl = popup.fromRoleAvatarUrl.trim()
        val toAvatarUrl = popup.toRoleAvatarUrl.trim()
        val noticeId = popup.noticeId.trim()
        val actionUrl = popup.actionUrl?.trim()?.takeIf { it.isNotEmpty() }
        sendEffect(
            ShowRelationUpgradeToast(
                avatarUrl = fromAvatarUrl,
                toAvatarUrl = toAvatarUrl,
                title = text,
                subtitle = "",
                characterId = jumpCharacterId,
                noticeId = noticeId,
                actionText = actionText,
                actionUrl = actionUrl,
            ),
        )
    }

    /**
     * Final so that no subclass can skip this cleanup; it stops the voice job and the formatter's
     * scope, resets the formatter's cache and undoes each registration made in init.
     */
    final override fun onCleared() {
        logger.debug("onCleared sessionId=$sessionId", false)
        voiceJob?.cancel()
        textFormatter.scope.coroutineContext.cancel()
        textFormatter.lastTimestamp = -1L
        textFormatter.cachedSpannable = null
        messageRepository.exitSession(sessionId)
        messageRepository.unregisterSignalListener(signalListener)
        messageRepository.sessionsList.remove(inviteHandler)
    }

    /**
     * Acts only for the message now marked playing. It drops the voiceJob reference without
     * cancelling it and writes the final state for that row only.
     */
    fun onVoiceProgress(msgId: Long, state: ChatVoicePlaybackState) {
        val playing = playingVoiceMsgId
        if (playing == null || playing != msgId) {
            return
        }
        playingVoiceMsgId = null
        voiceJob = null
        updateVoicePlaybackState(msgId, state)
    }

    open fun handleInspirationSignal(signalPayload: String?) {
        // A null or empty payload is ignored; a decoding failure is logged, and a signal for
        // another session is dropped silently.
        if (signalPayload.isNullOrEmpty()) {
            return
        }
        try {
            val signal = appJson.decodeFromString(InspirationSignalContent.serializer(), signalPayload)
            if (signal.sessionId == sessionId) {
                logger.debug("灵感信号匹配当前会话，重新请求灵感", false)
                requestInspirationFromServer()
                return
            }
        } catch (e: Exception) {
            logger.error("解析灵感信号失败: ${e.message}")
        }
    }

    fun requestInspirationFromServer() {
        viewModelScope.launch {
            // Runs on viewModelScope, so the request is cancelled with the view model.
            BaseChatViewModelRequestInspirationFromServer1(this@BaseChatViewModel).invokeSuspend()
        }
    }

    fun handleIntent(intent: ChatAction) {
        logger.info("handleIntent: $intent", false)
        when (intent) {
            is ChatScreenBecameVisible -> {
                // Set before the pending checks, since showFreshFeedToast and both role relation
                // paths return early while it is false.
                isForeground.set(true)
                val pending = messageRepository.freshFeedSignal.value
                val pendingSignal = messageRepository.roleRelationPopupSignal.value
                logger.debug(
                    "type=5 聊天页进入前台: sessionId=$sessionId, characterId=$characterId, " +
                        "hasPending=${pending != null}, hasRoleRelationPopupSignal=${pendingSignal != null}",
                    true,
                )
                if (pending != null) {
                    // Launched and not awaited; the mutex in showFreshFeedToast keeps it from
                    // overlapping a push for the same signal.
                    viewModelScope.launch { showFreshFeedToast(pending) }
                }
                handleRoleRelationUpgradePopupOnEnter("screenVisible")
            }

            is ChatScreenBecameHidden -> {
                // Hiding stops any voice play: the job is cancelled, the ids cleared, every row
                // reset to IDLE, and the UI told to stop.
                isForeground.set(false)
                voiceJob?.cancel()
                voiceJob = null
                playingVoiceMsgId = null
                resetVoiceStates()
                sendEffect(StopVoicePlayback)
                logger.debug("聊天页离开前台: sessionId=$sessionId, characterId=$characterId", true)
            }

            is LoadMoreHistory -> {
                // 首屏加载未完成时不翻页。
                val activeLoadJob = loadJob
                // Paging before the first page arrives would take its cursor from a list that is
                // about to be replaced.
                if (activeLoadJob != null && activeLoadJob.isActive) {
                    logger.info("loadMoreHistory skipped: initial load still running", false)
                    return
                }
                val current = uiState.value
                val hasMore = current.hasMore
                val loadingMore = current.loadingMore
                // loadingMore set below keeps a second request out until this one's setState
                // resets it.
                if (hasMore && !loadingMore) {
                    logger.info("loadMoreHistory start, currentSize=${current.messages.size}", false)
                    setState { it.copy(loadingMore = true) }
                    viewModelScope.launch {
                        // The page cursor is the oldest msgId in the snapshot (the list is newest
                        // first). An empty list passes null.
                        val oldest = current.messages.lastOrNull()
                        // Takes the snapshot taken before launching, not the state at the time of
                        // the call.
                        val result = messageRepository.loadPagingMessages(sessionId, beforeCreateTime = oldest?.msgId)
                        val older = dedupeMessages(result.messages)
                        // Older messages go after the current list. Only the new page is
                        // deduped.
                        setState { it.copy(messages = it.messages + older, hasMore = result.hasMore, loadingMore = false) }
                        // Only the new older rows are resolved; the existing rows already went
                        // through resolveAvatars.
                        resolveAvatars(older)
                    }
                    return
                }
                logger.info("loadMoreHistory skipped: hasMore=$hasMore, loadingMore=$loadingMore", false)
            }

            is RetryLoadMessages -> {
                // Clears the failure flag and shows loading before the reload replaces the rows.
                setState { it.copy(isLoading = true, initialLoadFailed = false) }
                loadInitialMessages()
            }

            is LikeMessage -> {
                val msgId = intent.msgId
                val confirm = intent.confirm
                logger.info("likeMessage msgId=$msgId, confirm=$confirm", false)
                // Confirming a like is refused with an error effect while the row's respond flag
                // is set; removing a like, or a msgId not in the list, goes ahead.
                if (confirm) {
                    val message = uiState.value.messages.firstOrNull { it.msgId == msgId }
                    if (message != null && message.respond) {
                        sendEffect(ErrorEffect("请先取消点踩"))
                        return
                    }
                }
                viewModelScope.launch {
                    LikeMessage1(this@BaseChatViewModel, msgId, confirm)()
                }
            }

            is DislikeMessage -> {
                val msgId = intent.msgId
                val confirm = intent.confirm
                val dislikeReason = intent.dislikeReason
                logger.info("dislikeMessage msgId=$msgId, confirm=$confirm, dislikeReason=$dislikeReason", false)
                // Same guard the other way round: confirming a dislike is refused while the row's
                // upvote flag is set.
                if (confirm) {
                    val message = uiState.value.messages.firstOrNull { it.msgId == msgId }
                    if (message != null && message.upvote) {
                        sendEffect(ErrorEffect("请先取消点赞"))
                        return
                    }
                }
                viewModelScope.launch {
                    DislikeMessage1(this@BaseChatViewModel, msgId, confirm, dislikeReason)()
                }
            }

            is StartEdit -> {
                val msgId = intent.msgId
                // An id not in the list does nothing; otherwise the row's current content seeds
                // edit mode.
                val message = uiState.value.messages.firstOrNull { it.msgId == msgId } ?: return
                logger.debug("startEdit msgId=$msgId", false)
                setState { it.copy(editingMsgId = msgId) }
                sendEffect(EnterEditMode(msgId, message.content))
            }

            is CancelEdit -> {
                logger.info("cancelEdit", false)
                // 0 is the value meaning no row is being edited.
                setState { it.copy(editingMsgId = 0L) }
            }

            is EditMessage -> {
                val msgId = intent.msgId
                val newContent = intent.newContent
                logger.debug("editMessage msgId=$msgId", false)
                viewModelScope.launch {
                    EditMessage1(this@BaseChatViewModel, msgId, newContent)()
                }
            }

            is QuoteMessage -> {
                val msgId = intent.msgId
                val content = intent.content
                logger.info("quoteMessage msgId=$msgId", false)
                val message = uiState.value.messages.firstOrNull { it.msgId == msgId }
                // An AI row uses its sender name or, when that is empty, the character name; a
                // user row gets "你"; an unknown id gives an empty name, with the quote still set.
                val senderName = when (message?.type) {
                    MessageType.AI -> message.senderName.ifEmpty { uiState.value.characterName }
                    MessageType.USER -> "你"
                    else -> ""
                }
                setState {
                    it.copy(quotedMsgId = msgId, quoteMessage = message, quotedContent = content, quotedSenderName = senderName)
                }
                sendEffect(QuoteMessage2(msgId, content))
            }

            is ReportMessage -> {
                val msgId = intent.msgId
                logger.info("reportMessage msgId=$msgId", false)
                viewModelScope.launch {
                    reportMessage(msgId)
                }
            }

            is ReportCharacter -> {
                logger.info("reportCharacter characterId=$characterId", false)
                viewModelScope.launch {
                    reportCharacter()
                }
            }

            is DeleteMessage -> {
                val msgId = intent.msgId
                // Ids of 0 or below are rejected here, before any request is launched.
                if (msgId <= 0L) {
                    logger.warn("deleteMessage ignored: invalid msgId=$msgId", false)
                    return
                }
                logger.debug("deleteMessage msgId=$msgId", false)
                viewModelScope.launch {
                    DeleteMessage1(this@BaseChatViewModel, msgId)()
                }
            }

            is DeleteLocalMessage -> {
                val localMsgId = intent.localMsgId
                logger.debug("deleteLocalMessage localMsgId=$localMsgId", false)
                // Removes every row with this local id from the state only; the repository is not
                // called.
                setState { state -> state.copy(messages = state.messages.filterNot { it.localMsgId == localMsgId }) }
            }

            is ClearQuote -> {
                logger.info("clearQuote", false)
                setState {
                    // Also drops the feed comment id that init may have set, so a cleared quote
                    // does not keep the comment link.
                    it.copy(quotedMsgId = 0L, quoteMessage = null, quotedContent = "", quotedSenderName = "", feedCommentId = null)
                }
            }

            is ToggleVoiceMessage -> {
                val msgId = intent.msgId
                val message = uiState.value.messages.firstOrNull { it.msgId == msgId } ?: return
                // Voice is offered only in character chats for AI rows with msgType 1 and
                // msgSubtype 5 and a positive id; anything else is logged and ignored.
                if (SessionType.isCharacterChat(chatType) &&
                    message.type == MessageType.AI &&
                    message.msgType == 1 &&
                    message.msgSubtype == 5 &&
                    msgId > 0L
                ) {
                    // A second tap while loading is ignored, and a tap while playing stops play
                    // instead of restarting it.
                    when (message.voicePlaybackState) {
                        ChatVoicePlaybackState.LOADING -> return
                        ChatVoicePlaybackState.PLAYING -> {
                            voiceJob?.cancel()
                            voiceJob = null
                            playingVoiceMsgId = null
                            resetVoiceStates()
                            sendEffect(StopVoicePlayback)
                            return
                        }
                        ChatVoicePlaybackState.IDLE,
                        ChatVoicePlaybackState.ERROR,
                        -> Unit
                    }
                    // Cancels the previous request and tells the UI to stop when another message
                    // was active, so only one message loads or plays at a time.
                    voiceJob?.cancel()
                    if (playingVoiceMsgId != null) {
                        sendEffect(StopVoicePlayback)
                    }
                    playingVoiceMsgId = msgId
                    // resetOthers puts every other row back to IDLE as this one becomes LOADING.
                    updateVoicePlaybackState(msgId, ChatVoicePlaybackState.LOADING, true)
                    val elapsedRealtime = SystemClock.elapsedRealtime()
                    logger.debug("VoiceTrace chat_click msgId=$msgId sessionId=$sessionId t=$elapsedRealtime", true)
                    // The TTS request (POST /app/chat/message/tts) ends in PlayVoiceMessage or in ERROR.
                    voiceJob = viewModelScope.launch {
                        // Kept in voiceJob so a stop, a hide or a new toggle can cancel it.
                        BaseChatViewModelToggleVoiceMessage1(this@BaseChatViewModel, msgId).invokeSuspend()
                    }
                    return
                }
                logger.warn("toggleVoiceMessage ignored: chatType=$chatType, msgId=$msgId", false)
            }

            is VoicePlaybackStarted -> {
                val msgId = intent.msgId
                val playing = playingVoiceMsgId
                // A start for a message that is no longer the active one is ignored.
                if (playing != null && playing == msgId) {
                    updateVoicePlaybackState(msgId, ChatVoicePlaybackState.PLAYING)
                }
            }

            is VoicePlaybackProgress -> {
                val msgId = intent.msgId
                val progress = intent.progress
                val playing = playingVoiceMsgId
                // Progress for any message other than the active one is dropped.
                if (playing != null && playing == msgId) {
                    setState { state ->
                        state.copy(messages = state.messages.map {
                            if (it.msgId == msgId) it.copy(voicePlaybackProgress = progress) else it
                        })
                    }
                }
            }

            is VoicePlaybackCompleted -> onVoiceProgress(intent.msgId, ChatVoicePlaybackState.IDLE)

            is VoicePlaybackFailed -> onVoiceProgress(intent.msgId, ChatVoicePlaybackState.ERROR)

            else -> handleOtherIntent(intent)
        }
    }

    /**
     * Copies only rows not already IDLE, leaving the others as the same instances.
     */
    private fun resetVoiceStates() {
        setState { state ->
            state.copy(messages = state.messages.map {
                if (it.voicePlaybackState == ChatVoicePlaybackState.IDLE) it else it.copy(voicePlaybackState = ChatVoicePlaybackState.IDLE)
            })
        }
    }

    fun handleRoleRelationUpgradePopupOnEnter(reason: String) {
        // Both conditions are checked before choosing between the signal path and the enter-page
        // claim.
        if (!isForeground.get()) return
        if (chatType != 1 && chatType != 3) return
        val signal = messageRepository.roleRelationPopupSignal.value
        // A pending signal goes to the signal path; the enter-page claim with notice "0" runs only
        // when nothing is pending.
        if (signal != null) {
            viewModelScope.launch { showRoleRelationUpgradePopup(signal) }
            return
        }
        val activeJob = roleRelationJob
        // A claim still running ignores this trigger; the reason is only logged.
        if (activeJob != null && activeJob.isActive) {
            logger.info("type=7 进入页兜底 claim 已在执行，忽略重复触发: reason=$reason", true)
            return
        }
        roleRelationJob = viewModelScope.launch {
            claimRoleRelationUpgradePopupOnEnter(reason)
        }
    }

    abstract fun handleOtherIntent(intent: ChatAction)

    fun loadInitialMessages() {
        // Cancels an earlier load so a slow result cannot overwrite a newer one.
        loadJob?.cancel()
        logger.info("loadInitialMessages start", false)
        loadJob = viewModelScope.launch {
            val result = messageRepository.loadPagingMessages(sessionId)
            // The flag is passed as a non-null Boolean, so isAiTyping is overwritten on this path.
            onInitialMessagesLoaded(result, hasPendingAiReply(result.messages))
        }
    }

    open fun onCharacterStatusPush(push: ShortChatCharacterStatusPush) {}

    fun trackRelationUpgradeExposure() {
        viewModelScope.launch { BaseChatViewModelTrackRelationUpgradeExposure1(this@BaseChatViewModel).invokeSuspend() }
    }

    fun trackRelationUpgradeActionClick() {
        viewModelScope.launch { BaseChatViewModelTrackRelationUpgradeActionClick1(this@BaseChatViewModel).invokeSuspend() }
    }

    fun trackStarDreamInviteCardExposure() {
        viewModelScope.launch { BaseChatViewModelTrackStarDreamInviteCardExposure1(this@BaseChatViewModel).invokeSuspend() }
    }

    /** A relation upgrade of this chat's character: fetch the banner, update the level, toast it when [showDetail]. */
    fun fetchBannerAndEmitUpgrade(characterId: Long, showDetail: Boolean) {
        // The work runs on viewModelScope and is cancelled with the view model.
        viewModelScope.launch { FetchBannerAndEmitUpgrade1(this@BaseChatViewModel, characterId, showDetail)() }
    }

    /** Drops the message (by server id, or by client id when one is given) and marks quotes of it deleted. */
    fun removeMessageFromState(msgId: Long, clientMsgId: String?) {
        // A msgId of 0 or below never matches by server id; the client id is compared with each
        // row's strMsgId.
        setState { state -> state.copy(messages = state.messages.filterNot { (msgId > 0L && it.msgId == msgId) || (clientMsgId != null && it.strMsgId == clientMsgId) }) }
        markQuoteDeleted(msgId, clientMsgId)
    }

    fun markQuoteDeleted(msgId: Long, clientMsgId: String?) {
        val deletedText = stringRes(R.string.chat_quote_message_deleted)
        // Both ids become string keys: msgId 88 and client id "abc" give {"88", "abc"}, and a row
        // quoting 88 matches "88". A null quoteMsgId never matches.
        val msgIdKey = msgId.takeIf { it > 0L }?.toString()
        val clientKey = clientMsgId?.trim()?.takeIf { it.isNotEmpty() }
        val keys: Set<String> = setOfNotNull(msgIdKey, clientKey)
        setState { state ->
            state.copy(messages = state.messages.map {
                if (it.quoteMsgId?.toString() in keys) it.copy(quoteSnapshot = deletedText) else it
            })
        }
    }

    /**
     * Replaces the rows, hasMore and loading flags with the first page; a null isStreamingPending
     * keeps the current isAiTyping.
     */
    fun onInitialMessagesLoaded(result: PagingResult, isStreamingPending: Boolean?) {
        logger.debug(
            "loadInitialMessages loaded ${result.messages.size} messages, hasMore=${result.hasMore}, remoteFailed=${result.remoteFailed}",
            false,
        )
        val messages = result.messages
        for (message in messages) {
            logger.info(
                "loadInitialMessages item: msgId=${message.msgId}, extraType=${message.extraType}, status=${message.status}, " +
                    "direct=${message.direct}, senderType=${message.senderType}",
                false,
            )
        }
        val items = dedupeMessages(messages)
        // Read from the raw list, so a deleted or filtered user message still counts as sent.
        val hasUserMessage = messages.any { it.direct == 0 }
        setState {
            it.copy(
                messages = items,
                hasMore = result.hasMore,
                isLoading = false,
                isAiTyping = isStreamingPending ?: it.isAiTyping,
                userHasSentMessage = hasUserMessage,
            )
        }
        // Subclasses get the raw list before avatar resolution starts.
        onMessagesChanged(messages)
        resolveAvatars(items)
    }

    fun resolveAvatars(items: List<ChatMessageUi>) {
        // Ids of 0 or below are dropped and repeats removed: [3, 0, 3, 9] with 3 cached leaves
        // only 9 to fetch.
        val senderIds = items.mapNotNull { item -> item.userId.takeIf { it > 0L } }.distinct()
        val missingIds = senderIds.filter { !avatarCache.containsKey(it) }
        if (missingIds.isEmpty()) {
            // Nothing to fetch, so the caches already held are applied to the current rows right
            // away.
            applyAvatarCaches()
            return
        }
        viewModelScope.launch {
            // After the batch returns, the URLs are merged into the cache and applied to the rows
            // as they are at that moment.
            avatarCache.putAll(userRepository.batchResolveAvatarUrls(ArrayList(missingIds)))
            applyAvatars(uiState.value.messages)
        }
    }

    companion object {
        /**
         * Seeded with the current time in milliseconds and shared by all instances through the
         * companion object.
         */
        @JvmField
        val counter = AtomicLong(System.currentTimeMillis())

        /**
         * Builds a key from the row's msgId, localMsgId, sendTime and type.
         */
        fun toMessageKey(item: ChatMessageUi): AutoConversationMessageKey =
            AutoConversationMessageKey(item.msgId, item.localMsgId, item.sendTime, item.type)

        // 最近一条 AI 占位消息仍在发送中时返回 true。
        fun hasPendingAiReply(messages: List<ChatMessage>): Boolean {
            // Walks the list from its start, newest first. The first non-streaming extraType 2 row
            // decides by whether its status is SENDING. Rows with direct other than 1 are skipped;
            // a direct 1 row of another extraType stops the walk with false. With [user row,
            // SENDING placeholder] the result is true; with [direct 1 reply, placeholder] it is
            // false.
            for (message in messages) {
                if (message.extraType == 2 && message.isStreaming != 1) {
                    return message.status == MessageStatus.SENDING
                }
                if (message.direct != 1) {
                    continue
                }
                if (message.extraType != 2) {
                    break
                }
            }
            return false
        }

        // 过滤已删除和非流式占位消息，再按去重 key 与 localMsgId 合并重复项。
        fun dedupeMessages(messages: List<ChatMessage>): List<ChatMessageUi> {
            // Deleted rows are dropped, and extraType 2 rows are kept only while streaming.
            val visible = ArrayList<ChatMessage>()
            for (message in messages) {
                if (message.status == MessageStatus.DELETED) {
                    continue
                }
                if (message.extraType != 2 || message.isStreaming == 1) {
                    visible.add(message)
                }
            }
            val unique = ArrayList<ChatMessage>(visible.size)
            val indexByKey = HashMap<String, Int>(visible.size)
            val indexByLocalId = HashMap<Long, Int>(visible.size)
            // A row merges with an earlier one sharing its dedup key or, failing that, its
            // positive localMsgId; the first row's position in the list is kept.
            for (message in visible) {
                val key = message.dedupKey()
                val existing = key?.let { indexByKey[it] }
                    ?: message.localMsgId.takeIf { it > 0L }?.let { indexByLocalId[it] }
                val index = if (existing == null) {
                    unique.add(message)
                    unique.lastIndex
                } else {
                    // A keyless row already stored gives way to a keyed duplicate: a local row
                    // with localMsgId 7 is replaced in place by the server copy with the same
                    // localMsgId.
                    if (unique[existing].dedupKey() == null && key != null) {
                        unique[existing] = message
                    }
                    existing
                }
                if (key != null) {
                    // putIfAbsent keeps the first index for each key and local id, so a later
                    // duplicate never moves the merged entry.
                    indexByKey.putIfAbsent(key, index)
                }
                message.localMsgId.takeIf { it > 0L }?.let { indexByLocalId.putIfAbsent(it, index) }
            }
            return unique.map { it.toUiItem() }
        }
    }

    /** Outcome of waiting for the reply to one auto-conversation message. */
    enum class AutoConversationWaitResult {
        WAITING,
        REPLIED,
        SEND_FAILED,
        TIMEOUT,
    }
}
