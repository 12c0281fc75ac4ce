package com.obratec.pubsubsdk.http

import androidx.annotation.Keep

/**
 * `out T` makes a RequestResult of a subtype usable as one of its supertype.
 */
@Keep
sealed class RequestResult<out T> {

}
