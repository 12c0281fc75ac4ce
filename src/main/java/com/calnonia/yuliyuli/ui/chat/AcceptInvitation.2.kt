package com.calnonia.yuliyuli.ui.chat

import com.calnonia.yuliyuli.ui.profile.name.ChatAction

/**
 * 接受邀请
 */
data class AcceptInvitation(val invitationId: String) : ChatAction()
