/*
 * Five bubble kinds; MessageFactory tags the user's outgoing messages as USER.
 */
package com.calnonia.yuliyuli.ui.chat

/**
 * Kind of a chat list message, as ChatMessageAdapter picks its view type.
 */
enum class MessageType {
    USER,
    AI,
    SYSTEM,
    INVITATION,
    STAR_DREAM_MEMORY,
}
