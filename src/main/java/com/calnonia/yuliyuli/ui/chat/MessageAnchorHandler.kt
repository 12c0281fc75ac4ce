/*
 * Turns an anchor-view-and-message callback into a call that opens the activity's message menu.
 */
package com.calnonia.yuliyuli.ui.chat

import android.view.View

class MessageAnchorHandler(private val activity: BaseChatActivity) : Function2<View, ChatMessageUi, Unit> {
    override fun invoke(anchor: View, message: ChatMessageUi) {
        activity.showMessageMenu(anchor, message)
    }
}
