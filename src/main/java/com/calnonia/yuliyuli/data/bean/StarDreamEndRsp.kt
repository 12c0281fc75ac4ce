/*
 * Serializable response with optional farewell text and a settle flag, false when absent.
 */
package com.calnonia.yuliyuli.data.bean

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class StarDreamEndRsp(
    val farewellText: String? = null,
    val settleTriggered: Boolean = false
)
