package com.calnonia.yuliyuli.ui.chat

// Kinds of ChatStateUpdater3.kt that nothing in the tree constructs (moved whole, out of the build): they copy
// lastSendError / selectedMemberLabel, which no ChatState has. Kind 4 (the picked LLM preset name) is now the else.

/** Kind 3 and the else of ChatStateUpdater3.invoke, with its text and kind (private there) passed in. */
internal fun invokeUnusedChatStateKind(text: String, kind: Int, value: Any?): Any? = when (kind) {
        3 -> (value as ChatState).copy(
            lastSendError = text
        )
        else -> (value as ChatState).copy(
            selectedMemberLabel = text
        )
}
