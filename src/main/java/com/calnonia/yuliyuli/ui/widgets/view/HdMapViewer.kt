/*
 * Loads a bitmap for a map URL through the shared image loader. It reports staged progress of 0, 8
 * and 18 on the main thread, then hands the built request to loadHdMapBitmap inside a
 * coroutineScope.
 */
package com.calnonia.yuliyuli.ui.widgets.view

import android.content.Context
import android.graphics.Bitmap
import com.calnonia.yuliyuli.StringResources
import com.calnonia.yuliyuli.core.util.image.ImageLoaderHolder
import imaging.IpFailReporter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import app.util.Utils

internal suspend fun loadHdMapBitmapThroughCoil(
    url: String,
    context: Context,
    targetSizePx: Int,
    onProgress: suspend (Int) -> Unit,
): Bitmap {
    // Progress 0 is reported before validation, so the caller sees it even when the URL is then
    // rejected.
    reportProgress(onProgress, 0)
    val cleanUrl = url.trim()
    check(cleanUrl.isNotEmpty()) { Utils.getFormattedString(StringResources.planet_map_invalid_url) }
    // An empty holder is initialized once; if it is still null afterwards, error throws
    // IllegalStateException.
    val imageLoader = ImageLoaderHolder.instance ?: run {
        ImageLoaderHolder.initialize(context)
        ImageLoaderHolder.instance ?: error("ImageLoader not initialized")
    }
    reportProgress(onProgress, 8)

    val request = IpFailReporter.buildImageRequest(context, cleanUrl, targetSizePx)
    reportProgress(onProgress, 18)

    // coroutineScope returns only after any children started inside it finish, and it rethrows
    // their failure.
    return coroutineScope {
        loadHdMapBitmap(imageLoader, request, onProgress)
    }
}

/** 在主线程回调加载进度 */
internal suspend fun reportProgress(
    onProgress: suspend (Int) -> Unit,
    progress: Int,
) = withContext(Dispatchers.Main) {
    // onProgress always runs on the main thread, and the caller waits until it returns.
    // Capped at 99, so no report made through here ever reaches 100.
    onProgress(progress.coerceIn(0, 99))
}
