package com.calnonia.yuliyuli.utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 聊天场景下打开相机
 */
internal suspend fun ImagePickerActions.openChatCameraPicker() {
    // The launcher must be started on the main thread.
    withContext(Dispatchers.Main) { openCamera() }
}
