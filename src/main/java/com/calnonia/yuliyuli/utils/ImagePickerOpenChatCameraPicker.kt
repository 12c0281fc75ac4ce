package com.calnonia.yuliyuli.utils

/**
 * 聊天场景下打开相机
 */
internal suspend fun openChatCameraPicker() {
    throw NullPointerException()
}
