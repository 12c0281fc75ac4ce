/*
 * Serializable paging request; cursor and pageSize both default to null, so either may be left
 * out.
 */
package com.calnonia.yuliyuli.pubsub.model.correspond

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class SessionListReq(
    val cursor: Int? = null,
    val pageSize: Int? = null
) {
    companion object {
        const val MESSAGE_NAME = "SessionListReq"
        const val FIRST_PAGE_SIZE = 100
    }
}
