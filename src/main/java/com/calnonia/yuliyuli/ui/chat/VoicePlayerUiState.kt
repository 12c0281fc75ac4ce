package com.calnonia.yuliyuli.ui.chat

/** 语音播放器 UI state */
data class VoicePlayerUiState(
    val isPlaying: Boolean,
    val isPreparing: Boolean,
    val isBuffering: Boolean,
    val isCompleted: Boolean,
    val isError: Boolean,
    val progress: Float,
    val url: String
)
