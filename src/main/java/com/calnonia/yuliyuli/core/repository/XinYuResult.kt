package com.calnonia.yuliyuli.core.repository

import java.io.Serializable

sealed class XinYuResult<out T> : Serializable {
    /**
     * data is Any?, so T is not checked against the stored value.
     */
    data class Success<out T>(val data: Any?, val msg: String) : XinYuResult<T>()
    data class Failure<out T>(val code: Int, val msg: String) : XinYuResult<T>()
}
