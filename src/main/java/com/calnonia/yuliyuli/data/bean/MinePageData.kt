/*
 * Mine page payload in which every field defaults to null, so keys missing from the response still
 * decode.
 */
package com.calnonia.yuliyuli.data.bean

import kotlinx.serialization.Serializable

@Serializable
data class MinePageData(
    val user: MinePageUser? = null,
    val memberSummary: MemberSummary? = null,
    val balance: String? = null,
    val taskCenterUrl: String? = null,
    val bannerInfoVoList: List<BannerInfoVo>? = null,
    val memberCardHelpH5Url: String? = null,
    val memberServiceTermsH5Url: String? = null,
)
