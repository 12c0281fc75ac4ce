/*
 * Holds everything the chat screen shows as one immutable ViewState: the message list and paging
 * flags, character and user profile, favorability, inspirations, the quoted and edited message,
 * star dream data, group members, auto conversation progress, pending image upload and
 * screen-level flags. Because every field is a val, a changed screen needs a new instance, for
 * example from the data class's copy. Two states with equal field values compare equal.
 */
package com.calnonia.yuliyuli.ui.chat

import app.ui.chat.ChatSelection
import mvi.ViewState

/**
 * Every field has a default, so ChatState() is a complete starting state. hasMore and
 * inspirationLoading start true, the other flags start false, ids and counters start at zero, text
 * starts empty, chatMsgType starts as CHAT, and the other optional values start null.
 */
data class ChatState(
    val messages: List<ChatMessageUi> = emptyList(),
    val chatLocked: Boolean = false,
    val loadingMore: Boolean = false,
    val hasMore: Boolean = true,
    val hasEverLoadedMore: Boolean = false,
    // 角色/用户信息
    val characterName: String = "",
    val currentUserName: String = "",
    val characterAvatar: String = "",
    val characterHeroImage: String? = null,
    val userAvatar: String = "",
    // 好感度
    val favorabilityStageName: String = "",
    val favorabilityProgress: Double = 0.0,
    val characterLevel: Int = 0,
    val characterLevelName: String = "",
    // 灵感
    val inspirations: List<String> = emptyList(),
    val inspirationSelected: Boolean = false,
    val inspirationLoading: Boolean = true,
    val inspirationLoadFailed: Boolean = false,
    // 引用
    val quotedMsgId: Long = 0L,
    val quotedMsgType: Int? = null,
    val quotedMsgSubtype: Int? = null,
    val quotedContent: String = "",
    val quotedSenderName: String = "",
    val feedCommentId: String? = null,
    // 编辑
    val editingMsgId: Long = 0L,
    // 加载相关
    val isAiTyping: Boolean = false,
    val initialLoadFailed: Boolean = false,
    // 星梦
    val starDreamLocked: Boolean = false,
    val starDreamSessionId: String? = null,
    val starDreamCharacterName: String? = null,
    val starDreamBgUrl: String? = null,
    val shortChatBgUrl: String? = null,
    // 群聊
    val groupTopic: String = "",
    val groupMembers: List<ChatSelection> = emptyList(),
    // AI
    val currentModelName: String? = null,
    val userHasSentMessage: Boolean = false,
    val starDreamEnded: Boolean = false,
    // 自动对话
    val autoConvRunning: Boolean = false,
    val autoConvProgress: Int = 0,
    val autoConvTotal: Int = 0,
    val autoConvDatasetName: String = "",
    val autoConvRound: Int = 0,
    // 图片上传
    val pendingImageUri: String? = null,
    val pendingImageUrl: String? = null,
    val pendingImageThumbnailUrl: String? = null,
    val pendingImageObjectKey: String? = null,
    val pendingImageUploadErrorMessage: String? = null,
    val imageUploading: Boolean = false,
    val isLoading: Boolean = false,
    val quoteMessage: ChatMessageUi? = null,
    val chatMsgType: ChatMsgType = ChatMsgType.CHAT,
    val title: String = "",
    val showEmptyState: Boolean = false,
) : ViewState
