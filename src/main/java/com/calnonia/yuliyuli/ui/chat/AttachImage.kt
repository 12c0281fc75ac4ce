package com.calnonia.yuliyuli.ui.chat

import android.net.Uri
import com.calnonia.yuliyuli.core.repository.XinYuResult

/**
 * Each successful emission is appended to pendingImages. Each failure sets an error message
 * instead.
 */
internal suspend fun ChatViewModel.attachImage(imageUri: String) {
    val uri = Uri.parse(imageUri)
    uploadRepository.uploadShortChatImage(uri, sessionId)
        .collect { result ->
            when (result) {
                is XinYuResult.Success -> {
                    updateState { copy(pendingImages = pendingImages + result.value) }
                }
                is XinYuResult.Failure -> setErrorMessage("图片上传失败: ${result.message}")
            }
        }
}
