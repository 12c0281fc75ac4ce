package com.calnonia.yuliyuli.ui.chat

// Modes 1-3 of MessageStateUpdater.kt that nothing in the tree constructs (moved whole, out of the build):
// they copy fields no ChatState has (recording*, hasHistoryMessage, isStarDreamSession, globalBackgroundUrl).
import app.ui.chat.ChatSelection
import com.calnonia.yuliyuli.data.message.model.ChatSessionDetailRsp
import com.google.firebase.ParcelFutureUtils.Companion.filterEmptyAiMessages

/** Modes 1 to 3 of MessageStateUpdater.invoke, with its mode, primary and secondary (private there) passed in. */
internal fun invokeUnusedMessageStateMode(mode: Int, primary: Any, secondary: Any?, value: Any): Any = when (mode) {
        1 -> {
            // Note the swap: primary becomes the hint, secondary the prefix, and earlier ASR text
            // is cleared.
            val primary = primary as String
            val secondary = secondary as String
            (value as ChatState).copy(
                recordingState = 1,
                recordingMode = 0,
                recordingAsrText = "",
                recordingPrefixText = secondary,
                recordingPrimaryHint = primary
            )
        }
        2 -> {
            val state = value as ChatState
            state.copy(
                messages = filterEmptyAiMessages(state, primary as List<ChatMessageUi>),
                hasHistoryMessage = if (state.isStarDreamSession) {
                    false
                } else {
                    BaseChatViewModel.hasAiMessage(secondary as List<ChatMessageUi>)
                }
            )
        }
        3 -> {
            val primary = primary as ChatSelection
            val secondary = secondary as ChatSessionDetailRsp
            val state = value as ChatState
            // An empty name or avatar in the selection keeps the current value; the background URL
            // is always replaced.
            state.copy(
                characterName = primary.name.ifEmpty { state.characterName },
                characterAvatar = primary.avatar.ifEmpty { state.characterAvatar },
                globalBackgroundUrl = secondary.shortChatBackgroundImageUrl,
            )
        }
        else -> throw IllegalArgumentException("mode $mode")
}
