package com.calnonia.yuliyuli.ui.chat

// Kinds of ChatActionHandler.kt that nothing in the tree constructs (moved whole, out of the build): kind 2 reads
// ChatInfo / ChatState.chatName (exist nowhere); the old else kind reads ReplyMenuHolder.boundMessage/onMessageClick. Kind 10 is now the else.

internal fun ChatActionHandler.invokeUnusedKind(state: Any?): Any? = when (kind) {
        2 -> (state as ChatState).copy(chatName = (payload as ChatInfo).name)
        else -> Unit.apply { (payload as ReplyMenuHolder).let { h -> h.boundMessage?.takeIf { !it.getFallbackText().isBlank() }?.let { h.onMessageClick?.invoke(it) } } }
}
