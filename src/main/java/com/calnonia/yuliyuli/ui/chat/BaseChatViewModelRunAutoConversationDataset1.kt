/*
 * Its invokeSuspend does no work and always throws NullPointerException.
 */
package com.calnonia.yuliyuli.ui.chat

internal class BaseChatViewModelRunAutoConversationDataset1 {
    fun invokeSuspend(): Any? {
        throw NullPointerException()
    }
}
