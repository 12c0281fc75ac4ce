/*
 * Four playback states of a single voice message, with IDLE first.
 */
package com.calnonia.yuliyuli.ui.chat

/**
 * Playback state of one voice message.
 */
enum class ChatVoicePlaybackState {
    IDLE,
    LOADING,
    PLAYING,
    ERROR,
}
