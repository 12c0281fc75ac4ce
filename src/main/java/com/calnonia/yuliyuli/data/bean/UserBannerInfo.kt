/*
 * Serializable banner image and link URLs, each falling back to empty when its key is absent.
 */
package com.calnonia.yuliyuli.data.bean

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class UserBannerInfo(
    val bannerImageUrl: String = "",
    val bannerLinkUrl: String = "",
)
