/*
 * ViewModel for a chat screen built on BaseChatViewModel. It loads group or short-chat session
 * details into UI state and a cached member list, and it handles the chat intents that the base
 * class passes to handleOtherIntent. Most intent branches read a snapshot of stateFlow and check
 * it without suspending. They then append local messages or update state, launch the network work
 * in viewModelScope, and report problems through sendEffect. cachedMembers is filled by the two
 * fetch methods and read by mentions and star dream switching. The conflict-dialog fields feed
 * StartNewDream and SelectFarewellOption, and three Job fields let each new upload, heartbeat or
 * opening poll replace the one before it.
 */
package com.calnonia.yuliyuli.ui.chat

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.calnonia.yuliyuli.core.repository.XinYuResult
import com.calnonia.yuliyuli.data.analytics.repository.AnalyticsRepositoryImpl
import com.calnonia.yuliyuli.data.api.ApiService
import com.calnonia.yuliyuli.data.bean.FarewellReasonOption
import com.calnonia.yuliyuli.data.bean.StarDreamInviteAcceptRsp
import com.calnonia.yuliyuli.data.feed.repository.FeedRepositoryImpl
import com.calnonia.yuliyuli.data.message.model.MemberVO
import com.calnonia.yuliyuli.data.message.repository.MessageRepositoryImpl
import com.calnonia.yuliyuli.data.report.ReportPageUrlProvider
import com.calnonia.yuliyuli.data.stardream.repository.StarDreamRepositoryImpl
import com.calnonia.yuliyuli.data.upload.repository.UploadRepositoryImpl
import com.calnonia.yuliyuli.data.user.repository.UserRepositoryImpl
import com.calnonia.yuliyuli.pubsub.contract.SessionType
import com.calnonia.yuliyuli.pubsub.model.bean.ShortChatCharacterStatusPush
import com.calnonia.yuliyuli.pubsub.model.correspond.ChatSubMessageReq
import com.calnonia.yuliyuli.ui.profile.name.ChatAction
import com.calnonia.yuliyuli.ui.widgets.dialog.FarewellOption
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import com.calnonia.yuliyuli.ui.chat.MessageContentUtils.buildMediaPayloadJson as createImageContent
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.ui.chat.ChatSelection

/**
 * Hilt builds this ViewModel. starDreamRepository, uploadRepository and appContext stay as
 * properties here, and the remaining dependencies are handed to BaseChatViewModel.
 */
@HiltViewModel
class ChatViewModel @Inject constructor(
    @ApplicationContext val appContext: Context,
    savedStateHandle: SavedStateHandle,
    messageRepository: MessageRepositoryImpl,
    userRepository: UserRepositoryImpl,
    reportPageUrlProvider: ReportPageUrlProvider,
    analyticsRepository: AnalyticsRepositoryImpl,
    feedRepository: FeedRepositoryImpl,
    apiService: ApiService,
    val starDreamRepository: StarDreamRepositoryImpl,
    val uploadRepository: UploadRepositoryImpl
) : BaseChatViewModel(
    savedStateHandle = savedStateHandle,
    messageRepository = messageRepository,
    userRepository = userRepository,
    reportPageUrlProvider = reportPageUrlProvider,
    analyticsRepository = analyticsRepository,
    feedRepository = feedRepository,
    apiService = apiService
) {
    //region ===== 私有成员 =====

    private var cachedMembers: List<ChatSelection> = emptyList()

    /**
     * Holds the star dream that conflicts with a new invitation, with 0 meaning none.
     * StartNewDream, SelectFarewellOption and switchStarDreamWithoutFarewell all refuse to proceed
     * while it is 0 or below.
     */
    internal var conflictDreamId: Long = 0L
    /**
     * When this is blank, the farewell dialog's characterName argument falls back to the chat's
     * characterName.
     */
    internal var dialogTitle: String = ""
    /**
     * Passed as the title argument of ShowFarewellChoiceDialog.
     */
    internal var dialogMessage: String? = null
    /**
     * Passed as the subtitle argument of ShowFarewellChoiceDialog.
     */
    internal var dialogHint: String? = null
    /**
     * Reasons offered in the farewell dialog. If this is null or maps to an empty list,
     * StartNewDream switches dreams directly and shows no dialog.
     */
    internal var farewellOptions: List<FarewellReasonOption>? = null
    /**
     * When false, StartNewDream skips the farewell dialog and calls
     * switchStarDreamWithoutFarewell.
     */
    internal var needFarewell: Boolean = false
    /**
     * Reset to blank together with the other conflict fields when the user keeps the old star
     * dream.
     */
    internal var pendingInvitationId: String = ""

    // 星梦开场轮询 Job
    private var pollingJob: Job? = null
    // 输入中心跳 Job
    private var heartbeatJob: Job? = null
    // 图片上传 Job
    private var imageUploadJob: Job? = null

    //endregion

    /**
     * 拉取群聊会话详情。
     * 成功时：chatType 不一致时覆盖本地 session；缓存成员列表并更新标题与成员等级。
     */
    internal suspend fun fetchGroupChatSessionDetail() {
        // Logs the request through the repository's logger before the network call is made.
        messageRepository.logger.debug("getGroupChatSessionDetailHttp sessionId=$sessionId", false)
        // Success and Failure are the only two cases handled, and a failure changes neither the
        // state nor the cached members.
        when (val result = messageRepository.remoteDataSource.getGroupChatSessionDetailHttp(sessionId)) {
            is XinYuResult.Success -> {
                val detail = result.data
                logger.info("fetchGroupChatSessionDetail success, memberCount=${detail.members?.size ?: 0}", false)
                // A non-null chatType from the server replaces the local one and is also persisted
                // to the stored session. For example, local 0 and server 1 makes isGroupChat()
                // start returning true.
                val newChatType = detail.chatType
                if (newChatType != null) {
                    val newType = newChatType.toInt()
                    if (newType != chatType) {
                        logger.info("fetchSessionDetail: chatType 覆盖 $chatType -> $newType", false)
                        updateChatType(newType)
                        messageRepository.updateSessionChatType(newType, sessionId)
                    }
                }
                // Members missing a characterId or characterName are dropped, and a null members
                // list becomes an empty list.
                val memberList = detail.members?.mapNotNull { vo ->
                    val charId = vo.characterId ?: return@mapNotNull null
                    val charName = vo.characterName ?: return@mapNotNull null
                    ChatSelection(
                        id = charId.toString(),
                        characterId = charId,
                        name = charName,
                        photoUrl = vo.avatarUrl.orEmpty()
                    )
                } ?: emptyList()
                // The cache is replaced on every successful fetch, so mentions and dream switching
                // always see the latest member list.
                cachedMembers = memberList
                // The title is the sessionName when it is non-empty, otherwise the first kept
                // member's name, otherwise an empty string.
                val displayTitle = detail.sessionName?.takeIf { it.isNotEmpty() }
                    ?: cachedMembers.firstOrNull()?.name.orEmpty()
                updateState { copy(characterName = displayTitle, groupTopic = detail.topic.orEmpty()) }
                updateMemberList(cachedMembers)
                // The level comes from the first raw MemberVO, even if that member was filtered
                // out of memberList above.
                updateMemberLevel(detail.members?.firstOrNull())
            }
            is XinYuResult.Failure -> {
                // Only logged, so whatever was loaded before stays on screen.
                logger.error("fetchGroupChatSessionDetail failed(${result.code}): ${result.message}", false)
            }
        }
    }

    /**
     * 拉取短聊会话详情：同步 chatType、角色 ID、星梦锁定状态与聊天背景。
     */
    internal suspend fun fetchShortChatSessionDetail() {
        messageRepository.logger.debug("getShortChatSessionDetailHttp sessionId=$sessionId", false)
        // Follows the same success/failure handling as the group fetch, and adds character and
        // star dream syncing.
        when (val result = messageRepository.remoteDataSource.getShortChatSessionDetailHttp(sessionId)) {
            is XinYuResult.Success -> {
                val detail = result.data
                logger.info("fetchShortChatSessionDetail success, memberCount=${detail.members?.size ?: 0}", false)

                val newChatType = detail.chatType
                if (newChatType != null) {
                    // Uses the same chatType override as the group path, so a short session the
                    // server reports with another type is persisted with that type.
                    val newType = newChatType.toInt()
                    if (newType != chatType) {
                        logger.info("fetchShortChatSessionDetail: chatType 覆盖 $chatType -> $newType", false)
                        updateChatType(newType)
                        messageRepository.updateSessionChatType(newType, sessionId)
                    }
                }

                // Uses the same filtering as the group path, dropping members that have no id or
                // no name.
                val memberList = detail.members?.mapNotNull { vo ->
                    val charId = vo.characterId ?: return@mapNotNull null
                    val charName = vo.characterName ?: return@mapNotNull null
                    ChatSelection(
                        id = charId.toString(),
                        characterId = charId,
                        name = charName,
                        photoUrl = vo.avatarUrl.orEmpty()
                    )
                } ?: emptyList()
                cachedMembers = memberList

                // The first kept member's characterId replaces the ViewModel's characterId when it
                // is positive and differs. For example, a local 0 and a member id of 42 make
                // characterId 42, while a member id of 0 leaves the local value as it was.
                memberList.firstOrNull()?.let { member ->
                    val memberCharacterId = member.characterId
                    if (memberCharacterId > 0L && memberCharacterId != characterId) {
                        logger.info("fetchShortChatSessionDetail: characterId 覆盖 $characterId -> $memberCharacterId", false)
                        characterId = memberCharacterId
                    }
                    // This only runs when at least one member survives filtering. A null
                    // isInStarDream leaves starDreamLocked as it was.
                    when (detail.isInStarDream) {
                        // The chat is locked at once, then checkStarDreamLock runs in its own
                        // coroutine for that member, so this fetch returns without waiting for it.
                        true -> {
                            updateState { copy(starDreamLocked = true) }
                            viewModelScope.launch { checkStarDreamLock(memberCharacterId) }
                        }
                        false -> updateState { copy(starDreamLocked = false) }
                        null -> {}
                    }
                }
                // The title bar and background are only touched when a member exists. A null or
                // blank background URL is never written.
                cachedMembers.firstOrNull()?.let { member ->
                    updateState { copy(title = detail.buildAppBarTitle(member)) }
                    // The background URL is stored in the local session table under this
                    // sessionId, not in the UI state.
                    detail.shortChatBackgroundImageUrl?.takeIf { it.isNotBlank() }?.let { bgUrl ->
                        messageRepository.localSource.chatSessionDao.updateSessionBackgroundUrl(sessionId, bgUrl)
                    }
                }
                // Publishes the members to the state after the lock and title updates.
                updateMemberList(cachedMembers)
                updateMemberLevel(detail.members?.firstOrNull())
            }
            is XinYuResult.Failure -> {
                // Only logged; the lock state, title and cache stay as they were.
                logger.error("fetchShortChatSessionDetail failed(${result.code}): ${result.message}", false)
            }
        }
    }

    /**
     * Each branch validates its input synchronously and returns early after logging or sending an
     * ErrorEffect. Work that needs the network is launched in viewModelScope, so this method never
     * suspends. Intents no branch matches are only logged.
     */
    override fun handleOtherIntent(intent: ChatAction) {
        val logger = this.logger
        val stateFlow = this.stateFlow
        // counter belongs to BaseChatViewModel rather than to this instance, and each
        // incrementAndGet yields a new local message id.
        val counter = BaseChatViewModel.counter
        when (intent) {
            is SendMessage -> {
                val content = intent.content
                val mentionedCharacterIds = intent.mentionedCharacterIds
                val localMsgId = counter.incrementAndGet()
                val currentState = stateFlow.value
                // A quotedMsgId of 0 or below is treated as no quote.
                val quotedMsgId = currentState.quotedMsgId.takeIf { it > 0L }
                val feedCommentId = currentState.feedCommentId
                // A quote exists when there is a quoted message id or a non-empty feed comment id.
                // For example, quotedMsgId 0 with feedCommentId "" gives hasQuote false, and every
                // quoted type, subtype and content value below becomes null.
                val hasQuote = quotedMsgId != null || !feedCommentId.isNullOrEmpty()
                val quoteMsgType = currentState.quotedMsgType.takeIf { hasQuote }
                val quoteMsgSubtype = currentState.quotedMsgSubtype.takeIf { hasQuote }
                val quotedContent = currentState.quotedContent.takeIf { hasQuote }
                logger.info(
                    "sendMessage localMsgId=$localMsgId, contentLength=${content.length}, " +
                        "quoteMsgId=$quotedMsgId, feedCommentId=$feedCommentId, mentionCount=${mentionedCharacterIds?.size ?: 0}",
                    false
                )
                val quotedSenderName = currentState.quotedSenderName.takeIf { hasQuote }
                // The message is appended locally before the network send, so it shows at once
                // under localMsgId.
                appendLocalMessages(
                    listOf(
                        MessageFactory.createUserMessage(
                            localMsgId = localMsgId,
                            content = content,
                            quotedMsgId = quotedMsgId,
                            quoteMsgType = quoteMsgType,
                            quoteMsgSubtype = quoteMsgSubtype,
                            quotedContent = quotedContent,
                            quotedSenderName = quotedSenderName,
                            feedCommentId = feedCommentId,
                            mentionedCharacterIds = mentionedCharacterIds,
                            senderId = userRepository.userIdFlow.value
                        )
                    )
                )
                viewModelScope.launch {
                    // The pre-send snapshot and the same localMsgId are passed along so the send
                    // result can be tied back to the message appended above.
                    sendMessageFlow(
                        stateBeforeSend = currentState,
                        localMsgId = localMsgId,
                        content = content,
                        quotedMsgId = quotedMsgId,
                        mentionedCharacterIds = mentionedCharacterIds,
                        feedCommentId = feedCommentId,
                        quoteMsgType = quoteMsgType,
                        quoteMsgSubtype = quoteMsgSubtype,
                        quotedContent = quotedContent,
                        hasQuote = hasQuote
                    )
                }
            }
            is AttachImage -> {
                // Cancels any running upload and starts a new one for this uri.
                attachImage(intent.uri)
            }
            is RetryImageAttachmentUpload -> {
                val currentState = stateFlow.value
                // A retry is ignored while an upload is still running. Otherwise it re-uploads the
                // last chosen uri, or reports an error when none is kept.
                if (!currentState.imageUploading) {
                    val uri = currentState.pendingImageUri
                    if (!uri.isNullOrBlank()) {
                        attachImage(uri)
                    } else {
                        sendEffect(ErrorEffect("图片上传失败，请重新选择"))
                    }
                }
            }
            is RemoveImageAttachment -> {
                // Cancels the running upload and clears the uploading flag, the uri and the URL
                // from state.
                imageUploadJob?.cancel()
                imageUploadJob = null
                updateState { copy(imageUploading = false, pendingImageUri = null, pendingImageUrl = null) }
            }
            is SendMessageWithImage -> {
                val content = intent.content
                val mentionedCharacterIds = intent.mentionedCharacterIds
                val currentState = stateFlow.value
                // Sending is refused until the upload has finished.
                if (currentState.imageUploading) {
                    sendEffect(ErrorEffect("图片上传中，请稍后发送"))
                    return
                }
                val imageUrl = currentState.pendingImageUrl
                val thumbnailUrl = currentState.pendingImageThumbnailUrl ?: imageUrl
                val objectKey = currentState.pendingImageObjectKey
                val localUri = currentState.pendingImageUri ?: ""
                // The upload must have produced both a URL and an object key. If either is
                // missing, the stored upload error message is shown, or a default message when
                // none is stored.
                if (imageUrl.isNullOrBlank() || objectKey.isNullOrBlank()) {
                    sendEffect(ErrorEffect(currentState.pendingImageUploadErrorMessage ?: "图片上传失败，请重新选择"))
                    return
                }
                // The preview uses the thumbnail, then imageUrl, then "". A blank result is
                // replaced by imageUrl when the payload is built below.
                val previewUrl = thumbnailUrl ?: ""
                val imageLocalMsgId = counter.incrementAndGet()
                val text = content.trim()
                // 文字不为空时，与图片拆成两条消息发送
                val textLocalMsgId = if (text.isNotBlank()) counter.incrementAndGet() else null
                val createdAt = System.currentTimeMillis()
                val quoteState = stateFlow.value
                // The text is stamped one millisecond after the image, so sorting by time puts the
                // image first. For example, createdAt 1000 gives textCreatedAt 1001.
                val textCreatedAt = createdAt + 1L
                // Applies the same quote rules as SendMessage, and both the image and the text
                // carry the same quote.
                val quotedMsgId = quoteState.quotedMsgId.takeIf { it > 0L }
                val feedCommentId = quoteState.feedCommentId
                val hasQuote = quotedMsgId != null || !feedCommentId.isNullOrEmpty()
                val quoteMsgType = quoteState.quotedMsgType.takeIf { hasQuote }
                val quoteMsgSubtype = quoteState.quotedMsgSubtype.takeIf { hasQuote }
                val quotedContent = quoteState.quotedContent.takeIf { hasQuote }
                val quotedSenderName = quoteState.quotedSenderName.takeIf { hasQuote }
                logger.info(
                    "sendImageMessage imageLocalMsgId=$imageLocalMsgId, textLocalMsgId=$textLocalMsgId, " +
                        "objectKeyLength=${objectKey.length}, imageUrlLength=${imageUrl.length}, " +
                        "textLength=${text.length}, quoteMsgId=$quotedMsgId, feedCommentId=$feedCommentId",
                    false
                )
                val imageMessage = MessageFactory.createImageMessage(
                    localMsgId = imageLocalMsgId,
                    image = createImageContent(objectKey, imageUrl, if (previewUrl.isBlank()) imageUrl else previewUrl, localUri),
                    quotedMsgId = quotedMsgId,
                    quoteMsgType = quoteMsgType,
                    quoteMsgSubtype = quoteMsgSubtype,
                    quotedContent = quotedContent,
                    quotedSenderName = quotedSenderName,
                    feedCommentId = feedCommentId,
                    mentionedCharacterIds = mentionedCharacterIds,
                    senderId = userRepository.userIdFlow.value,
                    createdAt = createdAt
                )
                val textMessage = if (textLocalMsgId != null) {
                    MessageFactory.createUserMessage(
                        localMsgId = textLocalMsgId,
                        content = text,
                        quotedMsgId = quotedMsgId,
                        quoteMsgType = quoteMsgType,
                        quoteMsgSubtype = quoteMsgSubtype,
                        quotedContent = quotedContent,
                        quotedSenderName = quotedSenderName,
                        feedCommentId = feedCommentId,
                        mentionedCharacterIds = mentionedCharacterIds,
                        senderId = userRepository.userIdFlow.value,
                        createdAt = textCreatedAt
                    )
                } else {
                    null
                }
                // listOfNotNull drops the text message when the trimmed text was blank, leaving
                // only the image.
                appendLocalMessages(listOfNotNull(imageMessage, textMessage))
                // The text travels as a sub-message of the image request and carries its own local
                // id, so its result can be matched to the local text message.
                val subMessages = if (textLocalMsgId != null) {
                    listOf(
                        ChatSubMessageReq(
                            1, 0, textLocalMsgId, text, quotedMsgId, quoteMsgType,
                            quoteMsgSubtype, quotedContent, quotedSenderName, feedCommentId
                        )
                    )
                } else {
                    null
                }
                viewModelScope.launch {
                    sendImageMessage(
                        imageLocalMsgId = imageLocalMsgId,
                        objectKey = objectKey,
                        quotedMsgId = quotedMsgId,
                        mentionedCharacterIds = mentionedCharacterIds,
                        feedCommentId = feedCommentId,
                        quoteMsgType = quoteMsgType,
                        quoteMsgSubtype = quoteMsgSubtype,
                        quotedContent = quotedContent,
                        quotedSenderName = quotedSenderName,
                        subMessages = subMessages,
                        textLocalMsgId = textLocalMsgId
                    )
                }
                // Runs after the send coroutine has been launched with the values it needs, and
                // resets the attachment state for the next message.
                imageUploadJob?.cancel()
                imageUploadJob = null
                updateState { copy(imageUploading = false, pendingImageUri = null, pendingImageUrl = null) }
            }
            is ResendMessage -> {
                val localMsgId = intent.localMsgId
                // The message is looked up by local id in the current state, and an unknown id
                // stops the resend.
                val oldMsg = stateFlow.value.messages.firstOrNull { it.localMsgId == localMsgId }
                if (oldMsg == null) {
                    logger.error("resendMessage failed: localMsgId=$localMsgId not found", false)
                    return
                }
                // 本地状态 0 表示正在发送
                if (oldMsg.localStatus == 0) {
                    logger.error("resendMessage ignored: message is already loading", false)
                    return
                }
                val quotedMsgId = oldMsg.quoteMsgId
                val dynamicId = oldMsg.dynamicId
                val mentionedCharacterIds = oldMsg.mentionedCharacterIds
                logger.info(
                    "resendMessage localMsgId=$localMsgId, quoteMsgId=$quotedMsgId, dynamicId=$dynamicId, " +
                        "mentionCount=${mentionedCharacterIds?.size ?: 0}",
                    false
                )
                // The message is marked as loading before the launch, so a second resend tap is
                // stopped by the status check above.
                updateState { ChatStateReducer.markMessageLoading(this, localMsgId) }
                viewModelScope.launch { resendMessage(localMsgId, oldMsg, quotedMsgId, mentionedCharacterIds, dynamicId) }
            }
            is RefreshAiMessage -> {
                val msgId = intent.msgId
                logger.info("refreshAiMessage msgId=$msgId", false)
                // The AI message shows as refreshing until refreshAiMessage finishes.
                updateState { ChatStateReducer.markAiMessageRefreshing(this, msgId) }
                viewModelScope.launch { refreshAiMessage(msgId) }
            }
            is AcceptInvitation -> {
                val invitationId = intent.invitationId
                logger.info("acceptInvitation invitationId=$invitationId", false)
                // trackAcceptInvitation is launched before the blank id check, so it runs even when
                // the request itself is rejected.
                viewModelScope.launch { trackAcceptInvitation() }
                if (invitationId.isBlank()) {
                    logger.error("acceptInvitation: blank invitationId", false)
                    sendEffect(ErrorEffect("操作失败，请稍后重试"))
                    return
                }
                // Only reached when the invitation id is not blank.
                viewModelScope.launch { acceptInvitationRequest(invitationId) }
            }
            is DeclineInvitation -> {
                // declineInvitation checks for a blank id itself.
                declineInvitation(intent.invitationId)
            }
            is KeepOldStarDream -> {
                val invitationId = intent.newInvitationId
                logger.info("keepOldDream newInvitationId=$invitationId", false)
                // Clears every conflict-dialog field so a later StartNewDream finds no conflict,
                // then declines the new invitation.
                conflictDreamId = 0L
                dialogTitle = ""
                dialogMessage = null
                dialogHint = null
                farewellOptions = null
                needFarewell = false
                pendingInvitationId = ""
                declineInvitation(invitationId)
            }
            is StartNewDream -> {
                val invitationId = intent.newInvitationId
                logger.info("startNewDream newInvitationId=$invitationId, conflictDreamId=$conflictDreamId, needFarewell=$needFarewell", false)
                // Without a conflicting dream there is nothing to switch away from.
                if (conflictDreamId <= 0L) {
                    logger.error("startNewDream: no conflict dream id", false)
                    sendEffect(ErrorEffect("操作失败，请稍后重试"))
                    return
                }
                if (!needFarewell) {
                    switchStarDreamWithoutFarewell()
                    return
                }
                // takeIf turns an empty list into null, so null options and empty options both
                // lead to a direct switch.
                val farewellList = farewellOptions?.map { option ->
                    FarewellOption(id = option.reasonCode, text = option.label)
                }?.takeIf { list -> list.isNotEmpty() }
                if (farewellList == null) {
                    switchStarDreamWithoutFarewell()
                    return
                }
                // A blank dialogTitle falls back to the chat's characterName.
                val title = if (dialogTitle.isBlank()) characterName else dialogTitle
                // The options are copied into an ArrayList for the effect. The dialog's reply
                // comes back as a SelectFarewellOption intent.
                val event = ShowFarewellChoiceDialog(characterName = title, options = ArrayList(farewellList), title = dialogMessage, subtitle = dialogHint)
                sendEffect(event)
            }
            is SelectFarewellOption -> {
                val option = intent.option
                logger.info("selectFarewellOption id=${option.id}, text=${option.text}", false)
                if (conflictDreamId <= 0L) {
                    logger.error("selectFarewellOption: no conflict dream id", false)
                    sendEffect(ErrorEffect("操作失败"))
                    return
                }
                // Members come from cachedMembers. An empty cache, such as before any successful
                // detail fetch, ends with an error.
                val memberIds = cachedMembers.map { member -> member.characterId }
                if (memberIds.isEmpty()) {
                    sendEffect(ErrorEffect("操作失败"))
                    return
                }
                viewModelScope.launch { selectFarewellOptionRequest(option, memberIds) }
            }
            is RequestMentionMembers -> {
                // Mentions only apply to chat types 1 and 3.
                if (!isGroupChat()) {
                    logger.debug("requestMentionMembers: 非群聊，忽略 @提及", false)
                    return
                }
                logger.debug("requestMentionMembers sessionId=$sessionId, cachedCount=${cachedMembers.size}", false)
                // With no cached members there is nobody to offer, so no dialog is shown.
                if (cachedMembers.isEmpty()) {
                    logger.error("requestMentionMembers: no cached members, skip", false)
                    return
                }
                sendEffect(ShowMentionMemberDialog(cachedMembers))
            }
            is ContinueStarDream -> {
                val currentState = stateFlow.value
                // Navigation needs a non-empty star dream session id from the state.
                val starDreamId = currentState.starDreamSessionId
                if (starDreamId.isNullOrEmpty()) {
                    logger.error("continueStarDream: no star dream session id", false)
                    sendEffect(ErrorEffect("无法跳转星梦"))
                } else {
                    logger.info("continueStarDream sessionId=$starDreamId", false)
                    sendEffect(NavigateToStarDreamChat(starDreamId, 0L, currentState.starDreamCharacterName ?: ""))
                }
            }
            is SetUserInputActive -> {
                val active = intent.active
                // For chat types with the heartbeat disabled, both the start and the stop requests
                // are ignored.
                if (SessionType.isTypingHeartbeatDisabled(chatType)) return
                if (active) {
                    // A heartbeat is started only when none is running, so repeated active=true
                    // calls never run two at once.
                    if (heartbeatJob == null || heartbeatJob?.isActive != true) {
                        logger.debug("typingHeartbeat: start", false)
                        heartbeatJob = viewModelScope.launch { setUserInputActive() }
                    }
                } else if (heartbeatJob != null) {
                    if (heartbeatJob?.isActive == true) {
                        logger.debug("typingHeartbeat: stop", false)
                        heartbeatJob?.cancel()
                        heartbeatJob = null
                    }
                }
            }
            is DisbandGroupChat -> {
                // Disbanding is only attempted for group chat types.
                if (isGroupChat()) {
                    viewModelScope.launch { disbandGroupChat() }
                }
            }
            is UpdateGroupInfo -> {
                // Updates only local state with the edited name and topic.
                updateState { copy(characterName = intent.groupName, groupTopic = intent.groupTopic) }
            }
            is RefreshSessionDetail -> {
                // Refreshes the session detail in a new coroutine.
                viewModelScope.launch { fetchSessionDetail() }
            }
            else -> {
                // Unmatched intents are logged and otherwise ignored.
                logger.error("ChatViewModel unhandled intent: $intent", false)
            }
        }
    }

    /** The group's members as the state shows them (header, group-edit page). */
    private fun updateMemberList(members: List<ChatSelection>) {
        // Replaces the whole member list in state.
        updateState { copy(groupMembers = members) }
    }

    /**
     * A push saying the character is in a star dream is applied in a coroutine. Any other status
     * unlocks the chat at once.
     */
    override fun onCharacterStatusPush(push: ShortChatCharacterStatusPush) {
        logger.info("onCharacterStatusPush: characterId=${push.characterId}, status=${push.status}", false)
        if (push.isInStarDream()) {
            viewModelScope.launch { applyCharacterStatusPush(push) }
            return
        }
        updateState { copy(starDreamLocked = false) }
    }

    /**
     * A missing starDreamId is treated as 0.
     */
    internal fun handleInviteAccepted(rsp: StarDreamInviteAcceptRsp) {
        val starDreamId = rsp.starDreamId ?: 0L
        logger.info("handleInviteAccepted starDreamId=$starDreamId, needOpening=${rsp.needGenerateOpening}", false)
        // Opening polling runs only when the server asks for an opening and the id is positive.
        // Any earlier poll is cancelled first, so only one runs. For example, needGenerateOpening
        // null or starDreamId 0 leads to navigating straight away.
        if (rsp.needGenerateOpening == true && starDreamId > 0L) {
            pollingJob?.cancel()
            sendEffect(ShowOpeningLoading())
            pollingJob = viewModelScope.launch { startOpeningPolling(starDreamId) }
        } else {
            viewModelScope.launch { navigateToStarDreamChatFromCurrent() }
        }
    }

    /**
     * 选择图片后立即开始上传，未完成的旧上传任务会被取消。
     */
    fun attachImage(uri: String) {
        // A blank uri is ignored and leaves the current attachment untouched.
        if (uri.isBlank()) return

        // The old upload is cancelled, and the state is switched to uploading with the old URL
        // cleared before the new job starts. This makes a send during the gap hit the uploading
        // check.
        imageUploadJob?.cancel()
        updateState {
            copy(
                pendingImageUrl = null,
                pendingImageUri = uri,
                imageUploading = true
            )
        }

        // The job is kept so a later pick, removal or send can cancel it.
        imageUploadJob = viewModelScope.launch { attachImageUpload(uri) }
    }

    /**
     * 拒绝邀请。
     */
    fun declineInvitation(invitationId: String) {
        // Logs the decline together with the chat sessionId before the id is checked.
        logger.info("declineInvitation invitationId=$invitationId, chatSessionId=$sessionId", false)
        if (invitationId.isBlank()) {
            logger.error("declineInvitation: blank invitationId", false)
            sendEffect(ErrorEffect("操作失败"))
            return
        }
        // The decline request runs asynchronously after the blank-id check passes.
        viewModelScope.launch { declineInvitationRequest(invitationId) }
    }

    // 会话类型 1、3 视为群聊
    fun isGroupChat(): Boolean = chatType == 1 || chatType == 3

    /**
     * Switches to the new dream using the current members. It needs both a conflicting dream id
     * and at least one cached member.
     */
    fun switchStarDreamWithoutFarewell() {
        logger.info("switchStarDreamWithoutFarewell conflictDreamId=$conflictDreamId", false)
        if (conflictDreamId <= 0L) {
            logger.error("switchStarDreamWithoutFarewell: no conflict dream id", false)
            sendEffect(ErrorEffect("操作失败"))
            return
        }
        // The member ids are taken from the cache as it is when the switch is called.
        val currentMemberIds = cachedMembers.map { it.characterId }.toMutableList()
        if (currentMemberIds.isEmpty()) {
            sendEffect(ErrorEffect("操作失败"))
            return
        }
        viewModelScope.launch { switchStarDreamRequest(currentMemberIds) }
    }

    /** 更新角色等级：优先取数字人等级，没有时取大角色等级 */
    fun updateMemberLevel(member: MemberVO?) {
        // The level prefers digitalLevel, then majorLevel, then 0, while the name always comes
        // from majorLevelName. For example, digitalLevel null and majorLevel 3 give 3. A null
        // member or a level of 0 leaves the previous level in state.
        val digitalLevel = member?.digitalLevel ?: member?.majorLevel ?: 0
        val majorLevelName = member?.majorLevelName.orEmpty()
        if (digitalLevel > 0) {
            updateState { copy(characterLevel = digitalLevel, characterLevelName = majorLevelName) }
        }
    }
}

/** The short chat's title bar text: the session name, else the member's name (as for group chats). */
private fun com.calnonia.yuliyuli.data.message.model.ChatSessionDetailRsp.buildAppBarTitle(member: ChatSelection): String =
    sessionName?.takeIf { it.isNotEmpty() } ?: member.name
