/*
 * Like-toggle failure keeping the optional server message and whether a like or unlike failed.
 */
package com.calnonia.yuliyuli.data.feed

data class ToggleLikeFailure internal constructor(
    val apiMessage: String?,
    val wasLikeAttempt: Boolean
) : LikeResult() {
    override fun toString(): String =
        "Failure(apiMessage=$apiMessage, wasLikeAttempt=$wasLikeAttempt)"
}
