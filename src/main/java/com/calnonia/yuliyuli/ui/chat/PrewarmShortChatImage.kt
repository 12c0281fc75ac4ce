/*
 * Preloads an image URL into the image loader's cache using the application context.
 */
package com.calnonia.yuliyuli.ui.chat

import com.calnonia.yuliyuli.core.util.image.ImageLoader

/** 预热图片缓存 */
internal suspend fun ChatViewModel.prewarmShortChatImage(imageUrl: String) {
    ImageLoader.preloadImage(appContext, imageUrl)
}
