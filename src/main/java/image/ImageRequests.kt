package image

import android.content.Context
import coil3.request.ImageRequest

/** Plain Coil request for [url]. */
fun loadImageRequest(context: Context, url: String): ImageRequest =
    ImageRequest.Builder(context)
        .data(url)
        .build()
