/*
 * Its invokeSuspend holds no state and always throws NullPointerException.
 */
package com.calnonia.yuliyuli.ui.chat

internal class BaseChatViewModelStartAutoConversationTest1 {
    fun invokeSuspend(): Any? {
        throw NullPointerException()
    }
}
