package com.calnonia.yuliyuli.ui.chat

import app.ui.chat.ChatSelection

// ============================================================================
// UI Events
// ============================================================================

data class ShowMentionMemberDialog(
    val members: List<ChatSelection>,
) : ChatUiEvent()
