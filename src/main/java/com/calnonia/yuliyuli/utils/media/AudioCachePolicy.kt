/*
 * Three constants without fields; ordinals follow the declared order, NONE first.
 */
package com.calnonia.yuliyuli.utils.media

/** Which disk cache a CachedMediaPlayer reads through. */
enum class AudioCachePolicy {
    NONE,
    ROLE_VOICE_PREVIEW,
    CHAT_VOICE_MESSAGE,
}
