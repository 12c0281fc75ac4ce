/*
 * Decodes a card-redeem response; every field is nullable with a null default, so missing keys
 * decode as null.
 */
package com.calnonia.yuliyuli.data.bean

import kotlinx.serialization.Serializable

@Serializable
data class MemberCardRedeemRsp(
    val memberDays: Int? = null,
    val firstOpen: Boolean? = null,
    val status: MemberStatus? = null,
) {
    @Serializable
    data class MemberStatus(
        val status: Int? = null,
        val statusText: String? = null,
        val remainingConversationCount: Int? = null,
        val remainingStarDreamFreeCount: Int? = null,
        val activeSource: String? = null,
    )
}
