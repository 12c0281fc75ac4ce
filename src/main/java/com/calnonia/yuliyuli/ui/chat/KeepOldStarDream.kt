package com.calnonia.yuliyuli.ui.chat

import com.calnonia.yuliyuli.ui.profile.name.ChatAction

/**
 * Action that keeps the current dream and declines the invitation newInvitationId.
 */
data class KeepOldStarDream(val newInvitationId: String) : ChatAction()
