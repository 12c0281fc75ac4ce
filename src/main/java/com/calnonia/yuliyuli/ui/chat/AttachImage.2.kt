package com.calnonia.yuliyuli.ui.chat

import com.calnonia.yuliyuli.ui.profile.name.ChatAction

/**
 * 附加图片
 */
data class AttachImage(val uri: String) : ChatAction()
