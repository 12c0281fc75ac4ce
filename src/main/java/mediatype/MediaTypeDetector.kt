/*
 * Null input, input without an extension and any extension not in the video set all count as
 * audio.
 */
package mediatype

import com.calnonia.yuliyuli.utils.media.MediaType

/** Tells video from audio by the file extension of a URL or path. */
object MediaTypeDetector {
    private val videoExtensions = setOf("mp4", "m4v", "mov", "mkv", "webm", "3gp", "m3u8", "ts")

    fun detect(url: String?): MediaType {
        // Query and fragment are cut before the extension is taken, so "a/b.MP4?x=1#t" gives
        // "mp4", which is VIDEO, while "a/b" gives "", which is AUDIO.
        val ext = url?.substringBefore('?')?.substringBefore('#')?.substringAfterLast('.', "")?.lowercase()
        return if (ext in videoExtensions) MediaType.VIDEO else MediaType.AUDIO
    }
}
