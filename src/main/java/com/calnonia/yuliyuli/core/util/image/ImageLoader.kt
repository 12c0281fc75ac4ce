/*
 * Forwards each call unchanged to CoilCacheManager, wrapping it in an IO dispatcher switch even
 * though the callee switches again. Return types are inferred from the callee, so the preloads
 * yield Boolean.
 */
package com.calnonia.yuliyuli.core.util.image

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ImageLoader {
    /**
     * 异步预加载图片
     *
     * @param context 应用上下文
     * @param imageUrl 图片URL
     * @return 是否预加载成功
     */
    suspend fun preloadImage(context: Context, imageUrl: String) = withContext(Dispatchers.IO) {
        CoilCacheManager.preloadImage(context, imageUrl)
    }

    suspend fun preloadHdMapImage(context: Context, imageUrl: String) = withContext(Dispatchers.IO) {
        CoilCacheManager.preloadHdMapImage(context, imageUrl)
    }

    /**
     * 异步预加载图片
     *
     * @param context 应用上下文
     * @param imageUrl 图片URL
     * @return 是否预加载成功
     */
    suspend fun preloadRegionThumbnailImage(context: Context, imageUrl: String) = withContext(Dispatchers.IO) {
        CoilCacheManager.preloadRegionThumbnailImage(context, imageUrl)
    }

    /**
     * Evicts only the entries keyed by exactly this URL string, from both memory and disk.
     */
    suspend fun clearCacheForUrl(imageUrl: String) = withContext(Dispatchers.IO) {
        CoilCacheManager.clearCacheForUrl(imageUrl)
    }

    /**
     * 在IO线程清理所有缓存
     * 这是一个危险的操作，会清除所有加载的图片缓存
     */
    suspend fun clearAllCache() = withContext(Dispatchers.IO) {
        // Yields whatever CoilCacheManager.clearAllCache returns, which is null when no loader is
        // held.
        CoilCacheManager.clearAllCache()
    }
}
