package com.calnonia.yuliyuli.ui.chat

import callback.ValueCallback2
import app.ui.chat.ChatSelection

// ============================================================================
// State Updaters
// ============================================================================

/**
 * kind 0: 判断文本中是否不含对该成员的 @；其他 kind 更新 ChatUiState 中对应字段
 */
class ChatStateUpdater3(
    private val text: String,
    private val kind: Int,
) : ValueCallback2<Any?, Any?> {
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            val member = value as ChatSelection
            // Returns true when the text lacks "@name". The match is case-sensitive.
            text.contains("@" + member.name, false).not()
        }
        // Starting an upload records the URI, clears the previous result and sets uploading.
        1 -> (value as ChatUiState).copy(
            pendingImageUri = text,
            lastSendResult = null,
            isImageUploading = true
        )
        // Ends the upload with the given result text.
        2 -> (value as ChatUiState).copy(
            lastSendResult = text,
            isImageUploading = false
        )
        3 -> (value as ChatUiState).copy(
            lastSendError = text
        )
        4 -> (value as ChatUiState).copy(
            needUsername = text
        )
        else -> (value as ChatUiState).copy(
            selectedMemberLabel = text
        )
    }
}
