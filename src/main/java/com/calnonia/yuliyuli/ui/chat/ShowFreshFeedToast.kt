package com.calnonia.yuliyuli.ui.chat

/**
 * UI event holding an avatar URL, text and deeplink for a toast.
 */
data class ShowFreshFeedToast(val avatarUrl: String, val text: String, val deeplink: String) : ChatUiEvent()
