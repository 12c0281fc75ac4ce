/*
 * Builds one process-wide Coil ImageLoader on the first initialize call and stores it in instance.
 * The loader fetches Uri data through Ktor, decodes SVG and animated images, and takes its memory
 * and disk caches from ImageCacheFactory in modes 0 and 1.
 */
package com.calnonia.yuliyuli.core.util.image

import android.content.Context
import coil3.ImageLoader
import coil3.Uri
import coil3.disk.DiskCache
import coil3.memory.MemoryCache
import coil3.gif.AnimatedImageDecoder
import coil3.gif.GifDecoder
import coil3.network.ktor3.KtorNetworkFetcherFactory
import coil3.svg.SvgDecoder

/**
 * Coil ImageLoader 单例持有器。
 */
object ImageLoaderHolder {

    @Volatile
    var instance: ImageLoader? = null

    fun initialize(context: Context) {
        // The volatile read skips the lock once a loader exists. The second check inside
        // synchronized stops racing threads from each building one.
        instance ?: synchronized(this) {
            instance ?: run {
                val appContext = context.applicationContext
                ImageLoader.Builder(appContext)
                    .components {
                        add(KtorNetworkFetcherFactory(), Uri::class)
                        add(SvgDecoder.Factory())
                        // AnimatedImageDecoder needs API 28; older devices use GifDecoder.
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                            add(AnimatedImageDecoder.Factory())
                        } else {
                            add(GifDecoder.Factory())
                        }
                    }
                    .memoryCache(ImageCacheFactory<MemoryCache>(appContext, 0))
                    .diskCache(ImageCacheFactory<DiskCache>(appContext, 1))
                    .build().also { instance = it }
            }
        }
    }
}
