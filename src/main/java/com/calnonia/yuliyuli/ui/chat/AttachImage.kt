package com.calnonia.yuliyuli.ui.chat

import android.net.Uri
import com.calnonia.yuliyuli.core.repository.XinYuResult
import com.calnonia.yuliyuli.ui.profile.name.ChatAction

/**
 * Uploads the picked image to the short-chat image cache. A success stores the uploaded URLs and
 * object key as the pending image; a failure stores its error message.
 */
internal suspend fun ChatViewModel.attachImageUpload(imageUri: String) {
    val uri = Uri.parse(imageUri)
    uploadRepository.uploadShortChatImage(uri, sessionId)
        .collect { result ->
            when (result) {
                is XinYuResult.Success -> {
                    updateState { copy(pendingImageUrl = result.value.originalUrl, pendingImageThumbnailUrl = result.value.thumbnailUrl, pendingImageObjectKey = result.value.objectKey, imageUploading = false) }
                }
                is XinYuResult.Failure -> updateState { copy(pendingImageUploadErrorMessage = result.message, imageUploading = false) }
            }
        }
}

/**
 * 附加图片
 */
data class AttachImage(val uri: String) : ChatAction()
