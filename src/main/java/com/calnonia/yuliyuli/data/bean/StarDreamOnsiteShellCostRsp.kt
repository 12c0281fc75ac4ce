/*
 * Decodes a shell amount with kotlinx.serialization, defaulting to 0 when absent.
 */
package com.calnonia.yuliyuli.data.bean

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class StarDreamOnsiteShellCostRsp(
    val shellAmount: Int = 0
)
