package com.calnonia.yuliyuli.core.repository

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * 统一 API 响应封装
 */
@Serializable
data class ApiResponse<T>(
    val code: Int? = null,
    @JsonNames("message", "msg")
    val msg: String? = null,
    val data: T? = null
) {
    /** [msg] under the name callers read. */
    val message: String? get() = msg

    /**
     * A missing (null) code counts as failure.
     */
    fun isSuccess(): Boolean = code == 200 || code == 0

    /** [isSuccess] read as a property. */
    @get:JvmName("getSuccess")
    val isSuccess: Boolean get() = isSuccess()

    companion object {
        /**
         * Code 500 makes isSuccess() false for this response.
         */
        fun <T> networkErrorResponse() = ApiResponse<T>(500, "网络请求失败", null)
    }
}
