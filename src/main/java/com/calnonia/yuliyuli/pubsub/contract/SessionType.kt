/*
 * All three entries share one topic, so the kind of a session comes from the chatType helpers
 * alone. For example, chatType 3 is a group, so it is not short chat and sends no typing
 * heartbeat. chatType 2 is an AI session but not a character chat.
 */
package com.calnonia.yuliyuli.pubsub.contract

/**
 * Kind of chat session and the pubsub topic its channel ("chat_session_<id>") lives on.
 * chatType: 0 character (AI) chat, 1 group chat, 2 star dream, 3 star-dream group, 4 system notification.
 */
enum class SessionType(val topic: String) {
    SHORT_CHAT("soul_haven_short_chat_topic"),
    GROUP_CHAT("soul_haven_short_chat_topic"),
    STAR_DREAM("soul_haven_short_chat_topic");

    companion object {
        @JvmStatic
        fun isGroupSession(chatType: Int): Boolean = chatType == 1 || chatType == 3

        /** One-to-one chat with a character. */
        @JvmStatic
        fun isCharacterChat(chatType: Int): Boolean = chatType == 0

        @JvmStatic
        fun isCharacterSession(chatType: Int): Boolean = isCharacterChat(chatType)

        /** The AI answers in this session (typing state, character name in the title). */
        @JvmStatic
        fun isAiSession(chatType: Int): Boolean = chatType == 0 || chatType == 2

        /**
         * Every chatType except 1 and 3, including 4 and unknown values, counts as short chat.
         */
        @JvmStatic
        fun isShortChatSession(chatType: Int): Boolean = !isGroupSession(chatType)

        /** Group sessions send no typing heartbeat. */
        @JvmStatic
        fun isTypingHeartbeatDisabled(chatType: Int): Boolean = isGroupSession(chatType)
    }
}
