/*
 * Two-value enum. CHAT is declared first, so its ordinal is 0.
 */
package com.calnonia.yuliyuli.ui.chat

/**
 * Whether the input may send (CHAT) or is locked while the character is in a star dream (LOCKED).
 */
enum class ChatMsgType {
    CHAT,
    LOCKED,
}
