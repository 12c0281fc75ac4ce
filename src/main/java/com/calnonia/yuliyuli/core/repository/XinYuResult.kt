/*
 * Typed outcome that java.io can serialize: either data with a message, or a numeric code with an
 * error message and no data.
 */
package com.calnonia.yuliyuli.core.repository

import java.io.Serializable

sealed class XinYuResult<out T> : Serializable {
    data class Success<out T>(val data: T, val msg: String) : XinYuResult<T>() {
        /** [data] under the name some callers read. */
        val value: T get() = data
    }
    data class Failure<out T>(val code: Int, val message: String) : XinYuResult<T>()
}
