/*
 * Builds one of Coil's image caches on demand as a zero-argument function. Mode 0 gives a memory
 * cache sized by maxSizePercent at 0.25. Any other mode gives a disk cache in an image_cache
 * folder under the app cache directory. The result is cast unchecked to T, so the type argument
 * must match the mode.
 */
package com.calnonia.yuliyuli.core.util.image

import android.content.Context
import android.os.StatFs
import coil3.disk.DiskCache
import coil3.memory.MemoryCache
import okio.FileSystem
import okio.Path.Companion.toOkioPath

/**
 * 图片缓存工厂
 */
class ImageCacheFactory<T>(
    val context: Context,
    val mode: Int                   // 0 -> 内存工厂，1 -> 磁盘工厂
) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T {
        return when (mode) {
            0 -> {
                MemoryCache.Builder()
                    .maxSizePercent(context, 0.25)
                    .build()
            }

            else -> {
                val directory = context.cacheDir.resolve("image_cache").toOkioPath()
                checkNotNull(directory) { "directory == null" }
                // 磁盘缓存取可用空间的 2%，限制在 10MB ~ 250MB 之间
                val maxSizeBytes = try {
                    val file = directory.toFile()
                    file.mkdir()
                    // The size is 2% of the volume's total bytes (block size times block count),
                    // clamped to 10 to 250 MB. For example, a 64 GB volume gives about 1.28 GB,
                    // which is clamped to 250 MB.
                    val statFs = StatFs(file.absolutePath)
                    (statFs.blockSizeLong * statFs.blockCountLong * 0.02).toLong().coerceIn(10L * 1024L * 1024L, 250L * 1024L * 1024L)
                } catch (_: Exception) {
                    // Any failure creating the folder or reading StatFs falls back to the 10 MB
                    // floor.
                    10L * 1024L * 1024L
                }
                DiskCache.Builder()
                    .directory(directory)
                    .fileSystem(FileSystem.SYSTEM)
                    .maxSizeBytes(maxSizeBytes)
                    .build()
            }
        } as T
    }
}
