/*
 * Builds a new Coil request on each call; for example, targetSizePx 1080 gives Size(1080, 1080), a
 * square bound on the decoded image.
 */
package imaging

import android.content.Context
import coil3.request.ImageRequest
import coil3.size.Size

/** Coil request for the HD map image, decoded to at most [targetSizePx] on each side. */
object IpFailReporter {
    fun buildImageRequest(context: Context, url: String, targetSizePx: Int): ImageRequest =
        ImageRequest.Builder(context)
            .data(url)
            .size(Size(targetSizePx, targetSizePx))
            .build()
}
