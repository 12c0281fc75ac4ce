/*
 * Serializable identity-claim status response; every flag defaults to false, so missing JSON
 * fields decode as false.
 */
package com.calnonia.yuliyuli.data.bean

import kotlinx.serialization.Serializable

@Serializable
data class ProfileIdentityCardStatusRsp(
    val identityClaimDone: Boolean = false,
    val needIdentityClaim: Boolean = false,
    val profileDone: Boolean = false,
    val identityClaimStep: Boolean = false,
)
