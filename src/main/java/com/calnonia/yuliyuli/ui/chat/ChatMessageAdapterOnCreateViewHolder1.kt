/*
 * Maps a message to its sender label: "你" when the name is non-empty and equals the adapter's
 * currentUserName, otherwise the name, with null as empty.
 */
package com.calnonia.yuliyuli.ui.chat

import kotlin.jvm.internal.FunctionBase

internal class ChatMessageAdapterOnCreateViewHolder1(
    private val receiver: ChatMessageAdapter
) : Function1<ChatMessageUi, String>, FunctionBase<String> {
    override val arity: Int
        get() = 1

    override fun invoke(message: ChatMessageUi): String {
        val raw = message.senderName
            ?: ""
        val userName = this.receiver.currentUserName
        // The isNotEmpty check stops a null name matching an empty currentUserName.
        return if (raw.isNotEmpty() && raw == userName) "你" else raw
    }
}
