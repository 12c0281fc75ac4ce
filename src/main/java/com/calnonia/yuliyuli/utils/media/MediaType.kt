/*
 * Three constants; AUDIO and VIDEO fix the kind, AUTO_DETECT leaves it open.
 */
package com.calnonia.yuliyuli.utils.media

/** Kind of a media item; AUTO_DETECT lets MediaPlayerBase detect it from the URL. */
enum class MediaType {
    AUDIO,
    VIDEO,
    AUTO_DETECT,
}
