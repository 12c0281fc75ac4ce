package com.obratec.pubsubsdk.http

import androidx.annotation.Keep

/**
 * `out T` makes a RequestResult of a subtype usable as one of its supertype.
 */
@Keep
sealed class RequestResult<out T> {

}

/** A request that succeeded, with what it returned. */
@Keep
data class RequestSuccess<out T>(val data: T) : RequestResult<T>()

/** A request that failed with a code and a message. */
@Keep
data class ErrorResult(val code: Int, val message: String?) : RequestResult<Nothing>()
