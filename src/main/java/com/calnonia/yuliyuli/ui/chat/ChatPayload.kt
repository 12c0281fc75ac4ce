/*
 * Bundles one flag per changed aspect of a chat message item with the new message value, so a
 * receiver can tell which parts differ.
 */
package com.calnonia.yuliyuli.ui.chat

data class ChatPayload(
    val contentChanged: Boolean,
    val statusChanged: Boolean,
    val feedbackChanged: Boolean,
    val readChanged: Boolean,
    val avatarChanged: Boolean,
    val editButtonChanged: Boolean,
    val retryButtonChanged: Boolean,
    val quoteChanged: Boolean,
    val voiceStateChanged: Boolean,
    val voiceProgressChanged: Boolean,
    val newMessage: ChatMessageUi,
)
