/*
 * Chat UI event that carries one message string; being a data class, two events with equal
 * messages are equal.
 */
package com.calnonia.yuliyuli.ui.chat

data class ShowForbiddenWordError(val message: String) : ChatUiEvent()
