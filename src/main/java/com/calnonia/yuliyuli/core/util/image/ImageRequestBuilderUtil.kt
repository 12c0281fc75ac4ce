/*
 * Both builders make identical requests: the URL as data with Coil's defaults and no size, cache
 * or transformation options, so thumbnails and the HD map differ only by URL.
 */
package com.calnonia.yuliyuli.core.util.image

import android.content.Context
import coil3.request.ImageRequest

/**
 * Builds the Coil requests that CoilCacheManager preloads: city region thumbnails and the HD city map.
 */
object ImageRequestBuilderUtil {
    fun buildRegionThumbnailImage(context: Context, imageUrl: String): ImageRequest =
        ImageRequest.Builder(context).data(imageUrl).build()

    fun buildHdMapImage(context: Context, imageUrl: String): ImageRequest =
        ImageRequest.Builder(context).data(imageUrl).build()
}
