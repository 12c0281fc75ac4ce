/*
 * Holds the display state of one media attachment: its uri and upload flags.
 */
package com.calnonia.yuliyuli.ui.chat

data class ChatMediaAttachmentUiState(
    val uri: String?,
    val uploading: Boolean,
    val uploadFailed: Boolean
)
