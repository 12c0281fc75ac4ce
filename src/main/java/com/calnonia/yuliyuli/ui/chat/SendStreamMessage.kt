/*
 * A ChatAction whose only data is the text in content.
 */
package com.calnonia.yuliyuli.ui.chat

import com.calnonia.yuliyuli.ui.profile.name.ChatAction

data class SendStreamMessage(val content: String) : ChatAction()
