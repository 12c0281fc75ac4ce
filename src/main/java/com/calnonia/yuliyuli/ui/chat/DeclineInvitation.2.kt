package com.calnonia.yuliyuli.ui.chat

import com.calnonia.yuliyuli.ui.profile.name.ChatAction

/**
 * Asks to decline the invitation identified by invitationId.
 */
data class DeclineInvitation(val invitationId: String) : ChatAction()
