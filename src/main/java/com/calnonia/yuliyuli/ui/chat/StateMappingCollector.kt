/*
 * Works as a flow collector that cuts each incoming state down to the slice that [mode] selects
 * and emits that slice to [downstream]. Mode 7 expects a PlaybackState, and every other mode
 * expects a ChatState; a value of the wrong type throws when it is cast. Any mode that is not 0 to
 * 11, negative ones included, falls to the last branch and emits starDreamBgUrl. Each emit
 * suspends until the downstream emit returns, so slices reach [downstream] in the order their
 * states arrived.
 */
package com.calnonia.yuliyuli.ui.chat

import kotlinx.coroutines.flow.FlowCollector
import app.player.PlaybackState

/**
 * Picks the part of a chat or playback state that [mode] selects and passes it on to [downstream].
 */
class StateMappingCollector(
    val downstream: FlowCollector<Any?>,
    val mode: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = when (mode) {
        0 -> downstream.emit((value as ChatState).messages)
        1 -> {
            val state = value as ChatState
            downstream.emit(
                ChatTitleState(
                    characterName = state.characterName,
                    currentUserName = state.currentUserName,
                    isAiTyping = state.isAiTyping,
                    characterLevel = state.characterLevel,
                    characterLevelName = state.characterLevelName,
                    autoConvRunning = state.autoConvRunning,
                    autoConvProgress = state.autoConvProgress,
                    autoConvTotal = state.autoConvTotal,
                    autoConvDatasetName = state.autoConvDatasetName,
                    autoConvRound = state.autoConvRound,
                )
            )
        }
        2 -> {
            val state = value as ChatState
            // Emits the pair (chatLocked, starDreamLocked) in that order.
            downstream.emit(state.chatLocked to state.starDreamLocked)
        }
        3 -> {
            val state = value as ChatState
            // Triple order is loadingMore, hasMore, hasEverLoadedMore.
            downstream.emit(Triple(state.loadingMore, state.hasMore, state.hasEverLoadedMore))
        }
        4 -> downstream.emit((value as ChatState).initialLoadFailed)
        5 -> {
            val state = value as ChatState
            // The first value says whether a quote should show. It is true only when quotedContent
            // is non-empty and there is either a positive quotedMsgId or a non-empty
            // feedCommentId. For example, quotedMsgId 0 with a null feedCommentId gives false even
            // when content is present.
            downstream.emit(
                Triple(
                    state.quotedMsgId > 0L && state.quotedContent.isNotEmpty() ||
                            !state.feedCommentId.isNullOrEmpty() && state.quotedContent.isNotEmpty(),
                    state.quotedContent,
                    state.quotedSenderName,
                )
            )
        }
        6 -> {
            // The upload error message becomes a single flag that is true whenever the message is
            // non-null.
            val state = value as ChatState
            downstream.emit(
                ChatInputState(
                    pendingImageUri = state.pendingImageUri,
                    imageUploading = state.imageUploading,
                    pendingImageUploadError = state.pendingImageUploadErrorMessage != null,
                )
            )
        }
        // This is the only branch that reads a PlaybackState rather than a ChatState.
        7 -> downstream.emit(voicePlayerState(value as PlaybackState))
        8 -> downstream.emit((value as ChatState).shortChatBgUrl)
        9 -> downstream.emit((value as ChatState).inspirationSelected)
        10 -> {
            val state = value as ChatState
            downstream.emit(state.inspirationLoading to state.inspirationLoadFailed)
        }
        11 -> downstream.emit((value as ChatState).inspirations)
        else -> downstream.emit((value as ChatState).starDreamBgUrl)
    }

    /**
     * Progress is position divided by duration, clamped to 0..1. A position of 30000 with a
     * duration of 120000 gives 0.25, and a position past the end gives 1.
     */
    private fun voicePlayerState(s: PlaybackState): Any {
        return VoicePlayerState(
            isPlaying = s.isPlaying,
            isPreparing = s.isPreparing,
            isBuffering = s.isBuffering,
            isCompleted = s.isCompleted,
            isError = s.isError,
            progress = if (s.duration > 0L) {
                (s.currentPosition.toFloat() / s.duration).coerceIn(0f, 1f)
            } else {
                // A duration of zero or less yields 0 rather than dividing by it.
                0f
            },
            currentUrl = s.url,
        )
    }
}
