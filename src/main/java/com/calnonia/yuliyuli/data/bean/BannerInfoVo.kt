/*
 * Holds one banner's image URL, which defaults to empty, and an optional link URL.
 */
package com.calnonia.yuliyuli.data.bean

import kotlinx.serialization.Serializable

/**
 * Fields missing from the input take these defaults when decoded.
 */
@Serializable
data class BannerInfoVo(
    val bannerImageUrl: String = "",
    val bannerLinkUrl: String? = null
)
