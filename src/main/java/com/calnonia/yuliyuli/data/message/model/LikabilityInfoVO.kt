/*
 * Holds a nullable likability score, stage name and stage progress; each defaults to null, so
 * callers must handle absent values.
 */
package com.calnonia.yuliyuli.data.message.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class LikabilityInfoVO(
    val likabilityScore: Long? = null,
    val stageName: String? = null,
    val stageProgress: Double? = null,
)
