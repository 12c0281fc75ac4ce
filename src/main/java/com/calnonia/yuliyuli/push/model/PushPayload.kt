/*
 * Holds a push's id, trace id and optional link, which the notification helper puts on the click
 * intent.
 */
package com.calnonia.yuliyuli.push.model

import androidx.annotation.Keep

@Keep
data class PushPayload(
    val pushId: String,
    val traceId: String,
    val url: String?
) {
    companion object
}
