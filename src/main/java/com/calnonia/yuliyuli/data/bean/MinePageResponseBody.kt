/*
 * Response envelope pairing a code and message with optional mine page data.
 */
package com.calnonia.yuliyuli.data.bean

import kotlinx.serialization.Serializable

@Serializable
data class MinePageResponseBody(
    val code: Int? = null,
    val msg: String? = null,
    val data: MinePageData? = null,
)
