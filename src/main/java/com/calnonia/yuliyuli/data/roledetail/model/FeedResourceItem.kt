/*
 * Serializable resource entry with a type, a url and a nullable posterUrl; every field has a
 * default.
 */
package com.calnonia.yuliyuli.data.roledetail.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class FeedResourceItem(
    val type: String = "",
    val url: String = "",
    val posterUrl: String? = null,
)
