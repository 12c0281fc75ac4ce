package com.calnonia.yuliyuli.ui.chat

/** The title bar's slice of ChatState (StateMappingCollector mode 1, rendered by ChatFlowCollector). */
data class ChatTitleState(
    val characterName: String,
    val currentUserName: String,
    val isAiTyping: Boolean,
    val characterLevel: Int,
    val characterLevelName: String,
    val autoConvRunning: Boolean,
    val autoConvProgress: Int,
    val autoConvTotal: Int,
    val autoConvDatasetName: String,
    val autoConvRound: Int,
)

/** The pending image attachment's slice of ChatState (StateMappingCollector mode 6): uri, uploading, upload failed. */
data class ChatInputState(
    val pendingImageUri: String?,
    val imageUploading: Boolean,
    val pendingImageUploadError: Boolean,
)

/** The voice player's state for the chat (StateMappingCollector mode 7): flags, progress 0..1 and the playing url. */
data class VoicePlayerState(
    val isPlaying: Boolean,
    val isPreparing: Boolean,
    val isBuffering: Boolean,
    val isCompleted: Boolean,
    val isError: Boolean,
    val progress: Float,
    val currentUrl: String,
)
