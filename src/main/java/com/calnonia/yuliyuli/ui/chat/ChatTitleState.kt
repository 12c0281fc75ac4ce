/*
 * Holds what the chat header shows: names, typing state, character level and the progress of an
 * automatic conversation run.
 */
package com.calnonia.yuliyuli.ui.chat

data class ChatHeaderUiState(
    val characterName: String,
    val currentUserName: String,
    val isAiTyping: Boolean,
    val characterLevel: Int,
    val characterLevelName: String,
    val autoConvRunning: Boolean,
    val autoConvProgress: Int,
    val autoConvTotal: Int,
    val autoConvDatasetName: String,
    val autoConvRound: Int
)
