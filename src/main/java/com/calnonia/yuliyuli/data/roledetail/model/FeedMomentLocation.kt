/*
 * Serializable location id and name; absent keys decode to 0 and null.
 */
package com.calnonia.yuliyuli.data.roledetail.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class FeedMomentLocation(
    val locationId: Long = 0L,
    val locationName: String? = null,
)
