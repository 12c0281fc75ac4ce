/*
 * Chat action holding the new invitation id as a string.
 */
package com.calnonia.yuliyuli.ui.chat

import com.calnonia.yuliyuli.ui.profile.name.ChatAction

data class StartNewDream(val newInvitationId: String) : ChatAction()
