/*
 * Applies one fixed change chosen by kind. Kind 0 tests a ChatSelection against the text, kinds 1
 * and 2 start or fail an image upload on a ChatState copy, and any other kind sets
 * currentModelName.
 */
package com.calnonia.yuliyuli.ui.chat

import app.ui.chat.ChatSelection

// ============================================================================
// State Updaters
// ============================================================================

/**
 * kind 0: 判断文本中是否不含对该成员的 @；其他 kind 更新 ChatState 中对应字段
 */
class ChatStateUpdater3(
    private val text: String,
    private val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            val member = value as ChatSelection
            // The check is case-sensitive and returns true when the text lacks "@" followed by the
            // member's name.
            text.contains("@" + member.name, false).not()
        }
        1 -> (value as ChatState).copy(
            pendingImageUri = text,
            pendingImageUploadErrorMessage = null,
            imageUploading = true
        )
        2 -> (value as ChatState).copy(
            pendingImageUploadErrorMessage = text,
            imageUploading = false
        )
        else -> (value as ChatState).copy(
            currentModelName = text
        )
    }
}
