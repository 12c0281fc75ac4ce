/*
 * Preloads images through the shared Coil loader in ImageLoaderHolder and evicts them from its
 * memory and disk caches, each entry point first switching to the IO dispatcher. Every method
 * reads ImageLoaderHolder.instance and does nothing when it is null, returning false or null, so
 * the holder must be set before any call takes effect. The preload methods return true only for a
 * SuccessResult. Logged errors and caught exceptions become false.
 */
package com.calnonia.yuliyuli.core.util.image

import android.content.Context
import android.util.Log
import androidx.annotation.WorkerThread
import coil3.annotation.ExperimentalCoilApi
import coil3.memory.MemoryCache
import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import com.calnonia.yuliyuli.core.util.log.LogTagCoil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Coil图片缓存管理工具类
 *
 * 提供图片预加载及缓存清理功能
 */
object CoilCacheManager {
    /**
     * 异步预加载图片
     *
     * @param context 应用上下文
     * @param imageUrl 图片URL
     * @return 是否预加载成功
     */
    @WorkerThread
    suspend fun preloadImage(context: Context, imageUrl: String): Boolean = withContext(Dispatchers.IO) {
        val loader = ImageLoaderHolder.instance ?: return@withContext false

        // This request uses default builder options, unlike the other two preloads, and an
        // ErrorResult here yields false without any log line.
        val request = ImageRequest.Builder(context).data(imageUrl).build()
        try {
            loader.execute(request) is SuccessResult
        } catch (e: Exception) {
            LogTagCoil.warn("预加载图片(${imageUrl}) 失败: ${Log.getStackTraceString(e)}")
            false
        }
    }

    /**
     * 预加载城区选择图片
     */
    @WorkerThread
    suspend fun preloadRegionThumbnailImage(context: Context, imageUrl: String): Boolean = withContext(Dispatchers.IO) {
        val loader = ImageLoaderHolder.instance ?: return@withContext false

        val request = ImageRequestBuilderUtil.buildRegionThumbnailImage(context, imageUrl)
        try {
            val result = loader.execute(request)

            // An ErrorResult is logged with only its throwable message, while an exception thrown
            // by execute is logged below with its full stack trace.
            when (result) {
                is SuccessResult -> true
                is ErrorResult -> {
                    LogTagCoil.warn("预加载城区选择图(${imageUrl}) 失败: ${result.throwable.message}")
                    false
                }
            }
        } catch (e: Exception) {
            LogTagCoil.warn("预加载城区选择图(${imageUrl}) 失败: ${Log.getStackTraceString(e)}")
            false
        }
    }

    /**
     * 预加载地图
     */
    @WorkerThread
    suspend fun preloadHdMapImage(context: Context, imageUrl: String): Boolean = withContext(Dispatchers.IO) {
        val loader = ImageLoaderHolder.instance ?: return@withContext false

        val request = ImageRequestBuilderUtil.buildHdMapImage(context, imageUrl)
        try {
            val result = loader.execute(request)

            when (result) {
                is SuccessResult -> true
                is ErrorResult -> {
                    LogTagCoil.warn("预加载城区地图(${imageUrl}) 失败: ${result.throwable.message}")
                    false
                }
            }
        } catch (e: Exception) {
            LogTagCoil.warn("预加载城区地图(${imageUrl}) 失败: ${Log.getStackTraceString(e)}")
            false
        }
    }

    @WorkerThread
    suspend fun clearCacheForUrl(imageUrl: String) = withContext(Dispatchers.IO) {
        // Both removals use the raw URL string as the key, so they evict only entries stored under
        // exactly that key, and either cache may be absent.
        @OptIn(ExperimentalCoilApi::class)
        ImageLoaderHolder.instance?.let { imageLoader ->
            // 清除内存缓存
            imageLoader.memoryCache?.remove(MemoryCache.Key(imageUrl))
            // 清除磁盘缓存
            imageLoader.diskCache?.remove(imageUrl)
        }
    }

    /**
     * 在IO线程清理所有缓存
     * 这是一个危险的操作，会清除所有加载的图片缓存
     */
    @WorkerThread
    suspend fun clearAllCache() = withContext(Dispatchers.IO) {
        // With no loader nothing is cleared and null is returned. Otherwise the memory cache is
        // cleared before the disk cache.
        val imageLoader = ImageLoaderHolder.instance ?: return@withContext null

        // 清理内存缓存
        imageLoader.memoryCache?.clear()

        // 清理磁盘缓存
        imageLoader.diskCache?.clear()
    }

}
