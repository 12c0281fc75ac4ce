package com.calnonia.yuliyuli.data.message.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * 升级横幅详情
 */
@Serializable
@Keep
data class UpgradeBannerDetailRsp(
    val hasDetail: Boolean = false,
    val majorLevel: Int? = null,
    val majorLevelName: String? = null,
    val photoUrl: String? = null,
    val thumbUrl: String? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val primaryCta: String? = null,
    val secondaryCta: String? = null,
    val url: String? = null,
    val localeApplied: String? = null,
)
