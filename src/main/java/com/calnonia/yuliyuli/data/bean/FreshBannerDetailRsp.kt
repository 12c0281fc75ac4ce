/*
 * Carries the detail behind a fresh banner, decoded with kotlinx.serialization: ids, avatar, title
 * texts, two call-to-action labels with their URLs, and flags.
 */
package com.calnonia.yuliyuli.data.bean

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a JSON object that leaves out a key still decodes, with false
 * or null in its place.
 */
@Serializable
@Keep
data class FreshBannerDetailRsp(
    val hasDetail: Boolean = false,
    val feedId: String? = null,
    val characterId: String? = null,
    val characterAvatarUrl: String? = null,
    val starDreamId: String? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val primaryCta: String? = null,
    val secondaryCta: String? = null,
    val primaryActionUrl: String? = null,
    val url: String? = null,
    val refreshable: Boolean = false
)
