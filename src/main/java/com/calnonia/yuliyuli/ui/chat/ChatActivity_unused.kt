/*
 * Long-press and delete hooks route to openChatSession. It starts the intent from
 * ChatNavigation.createChatIntent with the target id as a string, passing true when the chat is
 * not a group. For example, replyId 0 with starDreamId 42 opens "42", and a delete with id 7 opens
 * "7".
 */
package com.calnonia.yuliyuli.ui.chat

// Members of ChatActivity that nothing calls (BaseChatActivity's onMessageLongPressed/onMessageDeleted hooks have
// no caller; openChatSession is only called by them) and that read names existing nowhere (ChatMessageUi.replyId,
// ChatViewModel.starDreamId, navigation.ChatNavigation). Moved whole, out of the build.
import navigation.ChatNavigation

    override fun onMessageLongPressed(message: ChatMessageUi) {
        // A replyId of 0 or less falls back to starDreamId.
        openChatSession((message.replyId.takeIf { it > 0L }) ?: viewModel.starDreamId)
    }

    /**
     * openChatSession repeats the fallback and ignores ids that are still not positive.
     */
    override fun onMessageDeleted(id: Long) { openChatSession(id) }

    fun openChatSession(sessionId: Long) {
        val targetSessionId = sessionId.takeIf { it > 0L } ?: viewModel.starDreamId
        // If both the given id and starDreamId are 0 or less, nothing is opened.
        if (targetSessionId > 0L) {
            startActivity(ChatNavigation.createChatIntent(this, targetSessionId.toString(), !viewModel.isGroupChat()))
        }
    }

