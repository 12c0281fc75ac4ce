/*
 * Runs star dream chat on top of the shared chat view model. On creation it finds the dream id,
 * either from saved state or, outside recall mode, from the current-dream endpoint, and then
 * applies the dream detail to the state. Applying the detail covers multi-party detection, which
 * can switch chatType to 3, the choice of title and level, marking the dream ended, and saving the
 * background URL to the session table. A separate coroutine restores the cached background URL.
 * Routed intents send, resend and refresh stream messages, toggle the inspiration panel through
 * one tracked job, and end the dream or keep the user in it. starDreamId is shared mutable state
 * that ensureStarDreamId fills in lazily, and lastAiMsgId links an open panel to incoming
 * inspiration signals.
 */
package com.calnonia.yuliyuli.ui.chat

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.calnonia.yuliyuli.data.analytics.repository.AnalyticsRepositoryImpl
import com.calnonia.yuliyuli.data.api.ApiService
import com.calnonia.yuliyuli.data.bean.StarDreamDetail
import com.calnonia.yuliyuli.data.bean.StarDreamEndReq
import com.calnonia.yuliyuli.data.bean.StarDreamNaturalEndConfirmConsumeReq
import com.calnonia.yuliyuli.data.feed.repository.FeedRepositoryImpl
import com.calnonia.yuliyuli.data.message.repository.MessageRepositoryImpl
import com.calnonia.yuliyuli.data.report.ReportPageUrlProvider
import com.calnonia.yuliyuli.data.stardream.repository.StarDreamRepositoryImpl
import com.calnonia.yuliyuli.data.user.repository.UserRepositoryImpl
import com.calnonia.yuliyuli.pubsub.model.bean.ChatMessage
import com.calnonia.yuliyuli.pubsub.model.bean.content.InspirationSignalContent
import com.calnonia.yuliyuli.ui.profile.name.ChatAction
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import connection.MessageUtils.JsonConverter as appJson
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * 星梦聊天 ViewModel
 *
 * 只包含星梦专属逻辑：
 * - 多人星梦识别
 * - EndConfirm 处理
 * - 角色等级获取（星梦版）
 * - 灵感建议（星梦场景）
 * - 背景 URL 缓存
 * - 重新发送、refreshAiStreamMessage
 */
@HiltViewModel
class StarDreamChatViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    messageRepository: MessageRepositoryImpl,
    userRepository: UserRepositoryImpl,
    reportPageUrlProvider: ReportPageUrlProvider,
    analyticsRepository: AnalyticsRepositoryImpl,
    feedRepository: FeedRepositoryImpl,
    apiService: ApiService,
    private val starDreamRepository: StarDreamRepositoryImpl
) : BaseChatViewModel(
    savedStateHandle,
    messageRepository,
    userRepository,
    reportPageUrlProvider,
    analyticsRepository,
    feedRepository,
    apiService
) {

    /**
     * A value of 0 means the id is not known yet; ensureStarDreamId may later overwrite it with
     * the id from the current-dream endpoint.
     */
    var starDreamId: Long = savedStateHandle["starDreamId"] ?: 0L
    /**
     * Holds the id of the AI message the inspiration panel was opened for. It is set by
     * RequestInspiration and compared against signal msgIds in handleInspirationSignal.
     */
    private var lastAiMsgId: Long = 0L

    /**
     * Kept so that cancelInspiration and a matching inspiration signal can cancel the request that
     * is in flight.
     */
    private var inspirationJob: Job? = null

    init {
        // A missing key counts as not recall. In recall mode with no saved id, no dream detail is
        // fetched at all.
        val isRecall = savedStateHandle.get<Boolean>("isRecall") ?: false

        // 获取梦境详情等级
        if (starDreamId > 0) {
            // fetchCharacterLevel launches its own coroutine, so init does not wait for the
            // detail.
            fetchCharacterLevel(starDreamId)
        } else if (!isRecall) {
            // 非 Recall 场景：先获取当前梦境 ID，再获取梦境详情等级
            viewModelScope.launch {
                // Resolves the id first, because the detail request needs a positive id.
                fetchStarDreamIdThenLevel()
            }
        }
        // 异步加载：缓存背景 URL
        viewModelScope.launch {
            // Launched separately from the detail fetch so a previously cached background can show
            // without waiting for the network.
            loadCachedBackgroundUrl()
        }
    }

    /**
     * 已有 starDreamId 时获取梦境详情等级
     */
    private fun fetchCharacterLevel(id: Long) {
        // A non-positive id is logged and nothing is launched.
        if (id <= 0) {
            logger.error("fetchCharacterLevel: starDreamId 未就绪，跳过", false)
            return
        }
        viewModelScope.launch {
            fetchLevelFromStarDreamDetail(id)
        }
    }

    /**
     * 确保 starDreamId 可用：未就绪时从当前梦境接口获取
     */
    private suspend fun ensureStarDreamId(): Long {
        // Once the id is positive it is returned without any network call.
        if (starDreamId > 0) return starDreamId
        try {
            // Only the first emission is used. A failed result, null data or a non-positive id
            // leaves starDreamId unchanged, so callers get back the current non-positive value.
            starDreamRepository.getCurrent().first().getOrNull()?.data?.let { vo ->
                if (vo.starDreamId > 0) {
                    starDreamId = vo.starDreamId
                    logger.info("ensureStarDreamId: resolved starDreamId=$starDreamId", false)
                }
            }
        } catch (e: Exception) {
            // Exceptions are swallowed; callers see a non-positive id and must check it.
            logger.error("ensureStarDreamId failed: ${e.message}", false)
        }
        return starDreamId
    }

    /**
     * 先获取当前梦境 ID，再查梦境详情取角色名和等级
     */
    private suspend fun fetchStarDreamIdThenLevel() {
        val id = ensureStarDreamId()
        if (id > 0) {
            fetchLevelFromStarDreamDetail(id)
        }
    }

    /**
     * 为当前角色获取梦境详情等级（已有 starDreamId 时使用）
     */
    private suspend fun fetchLevelFromStarDreamDetail(id: Long) {
        // Errors are only logged, and a failed result or null data leaves the state untouched.
        try {
            starDreamRepository.getStarDreamDetail(id).first().getOrNull()?.data?.let { detail ->
                applyStarDreamDetail(detail)
            }
        } catch (e: Exception) {
            logger.error("fetchLevelFromStarDreamDetail failed: ${e.message}", false)
        }
    }

    private fun applyStarDreamDetail(detail: StarDreamDetail) {
        // Whitespace-only input such as "  " becomes null, so the size checks below decide
        // instead.
        val resolvedPartyType = detail.stardreamPartyType?.trim()?.takeIf { it.isNotEmpty() }
        // An explicit party type wins, so "single" gives false even with three participants. Only
        // when it is absent do the counts decide, and any non-empty participantCharacterIds counts
        // as multi even with one entry.
        val isMulti = when {
            !resolvedPartyType.isNullOrEmpty() -> resolvedPartyType.equals("multi", ignoreCase = true)
            detail.participants.size > 1 -> true
            detail.characterIds.size > 1 -> true
            detail.characterNames.size > 1 -> true
            detail.participantCharacterIds.isNotEmpty() -> true
            else -> false
        }
        // Either field alone is enough to treat the dream as ended.
        val isEnded = detail.userPlayStatus.equals("ended", ignoreCase = true) || detail.status == "已结束"

        logger.info(
            "applyStarDreamDetail: starDreamId=${detail.starDreamId}, resolvedPartyType=$resolvedPartyType, " +
            "status=${detail.status}, userPlayStatus=${detail.userPlayStatus}, isEnded=$isEnded, " +
            "stardreamPartyType=${detail.stardreamPartyType}, participants=${detail.participants.size}, " +
            "characterIds=${detail.characterIds.size}, participantCharacterIds=${detail.participantCharacterIds.size}, " +
            "isMulti=$isMulti, chatType=$chatType",
            true
        )

        // This only ever upgrades to 3 and never downgrades. The session row is written after
        // updateChatType so that it stores the new value.
        if (isMulti && chatType != 3) {
            logger.info("applyStarDreamDetail: 多人星梦识别成功，chatType 覆盖 $chatType -> 3", true)
            updateChatType(3)
            messageRepository.updateSessionChatType(chatType, sessionId)
        }

        val participant = detail.participants.firstOrNull()
        // The title is the first non-blank value among displayTitle, eventName and title. Next
        // comes, for multi, the names joined with "、" (["A", " ", "B"] gives "A、B"), or for single
        // the current character name. After that come the first participant's name and the first
        // character name, and finally the current name even if it is blank.
        val title = detail.displayTitle
            ?.takeIf { it.isNotBlank() }
            ?: detail.eventName?.takeIf { it.isNotBlank() }
            ?: detail.title?.takeIf { it.isNotBlank() }
            ?: (if (isMulti) {
                detail.characterNames.filter { it.isNotBlank() }.joinToString("、").takeIf { it.isNotBlank() }
            } else {
                state.value.characterName.takeIf { it.isNotBlank() }
            })
            ?: participant?.name
            ?: detail.characterNames.firstOrNull()
            ?: state.value.characterName
        // The level is only kept for single-party dreams; multi, a missing participant or a null
        // majorLevel all give 0.
        val level = if (!isMulti) participant?.majorLevel ?: 0 else 0
        updateState { ChatStateReducer.updateStarDreamInfo(it, characterName = title, characterLevel = level, starDreamDetail = detail) }
        // Runs after updateStarDreamInfo, so the ended flag is applied to the freshly updated
        // state.
        if (isEnded) {
            updateState { ChatStateReducer.markStarDreamEnded(it) }
        }

        // Read after the reducer has run, so it holds whatever URL updateStarDreamInfo left in
        // state; a null or empty URL is not saved.
        val bgUrl = state.value.starDreamBgUrl
        if (!bgUrl.isNullOrEmpty()) {
            viewModelScope.launch {
                saveBackgroundUrl(bgUrl)
            }
        }
    }

    /**
     * 读取本会话缓存的背景 URL（与短聊共用会话表）；为空时不改状态。
     */
    private suspend fun loadCachedBackgroundUrl() {
        // The URL is looked up by sessionId in the same session table that short chats use.
        val cached = messageRepository.localSource.chatSessionDao.getSessionBackgroundUrl(sessionId)
        if (!cached.isNullOrEmpty()) {
            updateState { it.copy(starDreamBgUrl = cached) }
        }
    }

    /**
     * 缓存背景 URL，下次进入先显示。
     */
    private suspend fun saveBackgroundUrl(url: String) {
        messageRepository.localSource.chatSessionDao.updateSessionBackgroundUrl(sessionId, url)
    }

    /**
     * 历史中带 endConfirmRequired 的 AI 消息：再次弹出自然结束确认。
     */
    private fun checkHistoricalEndConfirmMessage(message: ChatMessage) {
        // Only emits the effect. The msgId travels with it so a later ConfirmNaturalEnd or
        // ContinueStayInDream can name that message.
        sendEffect(NaturalEndEffect(message.msgId))
    }

    /**
     * 结束星梦：成功后标记已结束并关闭页面，失败时提示。
     */
    private suspend fun endStarDream(id: Long) {
        // A non-positive id produces the same user-facing error as a failed request.
        if (id <= 0) {
            logger.error("endStarDream: starDreamId 未就绪", false)
            sendEffect(ErrorEffect("操作失败，请稍后重试"))
            return
        }
        // getOrNull yields null for a failed result, so both a failed result and a non-success
        // response fall through to the error branch.
        val response = starDreamRepository.endStarDream(id, StarDreamEndReq()).first().getOrNull()
        if (response != null && response.isSuccess()) {
            // The state is marked ended before FinishPage is sent, so anything still observing
            // sees the final status.
            updateState { ChatStateReducer.markStarDreamEnded(it) }
            sendEffect(FinishPage)
        } else {
            logger.error("endStarDream failed: ${response?.msg}", false)
            sendEffect(ErrorEffect("操作失败，请稍后重试"))
        }
    }

    /**
     * 「再待一会」：确认消费该 NATURAL_END 消息，留在星梦中。
     */
    private suspend fun continueStayInDream(msgId: Long) {
        // The id comes from ensureStarDreamId, and the method returns silently if it is still
        // unresolved. The consume response is not inspected.
        val id = ensureStarDreamId()
        if (id <= 0) return
        starDreamRepository.consumeNaturalEndConfirm(id, StarDreamNaturalEndConfirmConsumeReq(msgId)).first()
    }

    // ==================== 灵感建议 ====================

    /**
     * 取消灵感请求
     */
    fun cancelInspiration() {
        // Cancels the job, clears the reference and hides the panel. This is used both for
        // explicit hiding and for the second tap on an open panel.
        inspirationJob?.cancel()
        inspirationJob = null
        updateState { ChatStateReducer.hideInspiration(it) }
    }

    /**
     * 请求生成灵感建议
     */
    fun requestInspiration() {
        // The job is stored so cancelInspiration and handleInspirationSignal can cancel it later.
        inspirationJob = viewModelScope.launch {
            BaseChatViewModelRequestInspirationFromServer1(this@StarDreamChatViewModel).invokeSuspend()
        }
    }

    // ==================== 路由方法覆盖 ====================

    override fun onMessagesChanged(messages: List<ChatMessage>) {
        // Picks the first message in list order with direct == 1 and endConfirmRequired. This runs
        // on every change, so the effect is sent again each time the list changes while such a
        // message is present.
        val lastEndConfirm = messages.firstOrNull { it.direct == 1 && it.endConfirmRequired }
        if (lastEndConfirm != null) {
            logger.info("checkHistoricalEndConfirm: 发现历史 AI 消息带 endConfirmRequired, msgId=${lastEndConfirm.msgId}", false)
            viewModelScope.launch {
                checkHistoricalEndConfirmMessage(lastEndConfirm)
            }
        }
    }

    override fun handleInspirationSignal(content: String?) {
        // Null or empty signals are ignored before decoding.
        if (content.isNullOrEmpty()) return
        try {
            val signalContent = appJson.decodeFromString(InspirationSignalContent.serializer(), content)
            // Signals for other sessions are dropped.
            if (signalContent.sessionId != sessionId) return

            // A missing or non-numeric msgId becomes null, which skips the msgId match below.
            val signalMsgId = signalContent.msgId?.toLongOrNull()
            val isPanelOpen = state.value.inspirationSelected

            // With the panel closed, content is refreshed through requestInspirationFromServer
            // without tracking a job, whatever the msgId.
            if (!isPanelOpen) {
                logger.info("灵感信号到达但面板未打开，静默更新", false)
                requestInspirationFromServer()
                return
            }

            // If the signal carries 42 while the panel was opened for message 40, the signal is
            // ignored.
            if (signalMsgId != null && signalMsgId != lastAiMsgId) {
                logger.info("灵感信号 msgId 不匹配: signal=$signalMsgId, current=$lastAiMsgId", false)
                return
            }
            logger.info("灵感信号匹配，重新请求灵感 (面板已打开)", false)
            // The old request is cancelled before the refresh so the two results cannot overlap.
            inspirationJob?.cancel()
            inspirationJob = null
            updateState { ChatStateReducer.refreshInspiration(it) }
            requestInspiration()
        } catch (e: Exception) {
            // Decode and processing failures are only logged.
            logger.warn("解析灵感信号失败: ${e.message}")
        }
    }

    /**
     * 路由 ChatAction intent 到对应的 handler 方法
     */
    override fun handleOtherIntent(intent: ChatAction) {
        when (intent) {
            is SendMessage -> {
                val content = intent.content
                // The id comes from the shared counter on BaseChatViewModel and is used to match
                // the local message to its later send result.
                val localMsgId = BaseChatViewModel.counter.incrementAndGet()
                // 快照当前状态中的引用信息
                val currentState = state.value
                val quotedId = currentState.quotedMsgId
                // A quote applies only when quotedMsgId > 0; with 0, every quote field sent is
                // null.
                val quoteMsgId = if (quotedId > 0) quotedId else null
                val quoteMsgType = if (quotedId > 0) currentState.quotedMsgType else null
                val quoteMsgSubtype = if (quotedId > 0) currentState.quotedMsgSubtype else null
                logger.info("sendStreamMessage localMsgId=${localMsgId}, contentLength=${content.length}, quoteMsgId=${quoteMsgId}", false)
                val userMsg = MessageFactory.createUserMessage(
                    localMsgId,
                    content,
                    quotedMsgId = quoteMsgId,
                    quoteMsgType = quoteMsgType,
                    quoteMsgSubtype = quoteMsgSubtype,
                    quotedContent = if (quotedId > 0) currentState.quotedContent else null,
                    quotedSenderName = if (quotedId > 0) currentState.quotedSenderName else null,
                    feedCommentId = null, mentionedCharacterIds = null, senderId = userRepository.userIdFlow.value
                )
                // The message is appended and the input cleared before the network call.
                // currentState was captured before clearInput, so the send still carries the quote
                // from before the clear.
                appendLocalMessages(listOf(userMsg))
                updateState { ChatStateReducer.clearInput(it) }
                viewModelScope.launch {
                    sendStreamMessage(currentState, localMsgId, content, quoteMsgId, quoteMsgType, quoteMsgSubtype, quotedId > 0)
                }
            }
            is ResendMessage -> {
                val localMsgId = intent.localMsgId
                // Looks the message up by local id in the current state.
                val msg = state.value.messages.find { it.localMsgId == localMsgId }
                if (msg == null) {
                    logger.error("resendStreamMessage failed: localMsgId=$localMsgId not found", false)
                    return
                }
                // localStatus 0 marks a message as already sending, which prevents a second resend
                // of the same message.
                if (msg.localStatus == 0) {
                    logger.error("resendStreamMessage ignored: message is already loading", false)
                    return
                }
                val quoteMsgId = msg.quoteMsgId
                logger.info("resendStreamMessage localMsgId=$localMsgId, quoteMsgId=$quoteMsgId", false)
                // The message is marked loading before the coroutine starts, so a quick repeat
                // hits the guard above.
                updateState { ChatStateReducer.markMessageLoading(it, localMsgId) }
                viewModelScope.launch {
                    resendStreamMessage(localMsgId, msg, quoteMsgId)
                }
            }
            is RefreshAiStreamMessage -> {
                val msgId = intent.msgId
                val requestId = intent.requestId
                logger.info("refreshAiStreamMessage msgId=$msgId, requestId=$requestId", false)
                // The AI message is marked refreshing before the request is launched.
                updateState { ChatStateReducer.markAiMessageRefreshing(it, msgId) }
                viewModelScope.launch {
                    refreshAiStreamMessage(requestId, msgId)
                }
            }
            is RequestInspiration -> {
                // 面板已开时再此点击 → 关闭并 cancel 请求
                if (state.value.inspirationSelected) {
                    cancelInspiration()
                    return
                }
                // Uses the first AI message in list order. A null or non-positive msgId, for
                // example a message without a server id, means no panel is shown.
                val aiMsg = state.value.messages.firstOrNull { it.type == MessageType.AI }
                val aiMsgId = aiMsg?.msgId
                if (aiMsgId != null && aiMsgId > 0) {
                    // Remembered so later inspiration signals can be matched to this message.
                    this.lastAiMsgId = aiMsgId
                    updateState { ChatStateReducer.showInspiration(it) }
                    requestInspiration()
                } else {
                    logger.error("requestInspiration: 没有 AI 消息，忽略", false)
                }
            }
            is HideInspiration -> {
                cancelInspiration()
            }
            is RetryInspiration -> {
                // Resets the inspiration state and starts a new request; the previous job
                // reference is replaced, not cancelled.
                updateState { ChatStateReducer.retryInspiration(it) }
                requestInspiration()
            }
            is EndStarDream -> {
                // The intent's id is used as is, and a non-positive id leads to the error effect
                // in endStarDream.
                val id = intent.starDreamId
                viewModelScope.launch {
                    endStarDream(id)
                }
            }
            is ConfirmNaturalEnd -> {
                logger.info("confirmNaturalEnd msgId=${intent.msgId}, 用户选择「道别离开」", false)
                // Uses the view model's id, resolved through ensureStarDreamId if not yet known.
                // EndStarDream uses the intent's id instead.
                viewModelScope.launch {
                    val id = ensureStarDreamId()
                    endStarDream(id)
                }
            }
            is ContinueStayInDream -> {
                // Logged together with the user's choice, then consumed asynchronously.
                val msgId = intent.msgId
                logger.info("continueStayInDream msgId=$msgId, 用户选择「再待一会」", false)
                viewModelScope.launch {
                    continueStayInDream(msgId)
                }
            }
            else -> {
                // Unknown intents are only logged.
                logger.error("StarDreamChatViewModel unhandled intent: $intent", false)
            }
        }
    }
}
