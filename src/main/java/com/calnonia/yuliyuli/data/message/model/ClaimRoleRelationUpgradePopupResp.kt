/*
 * Decodes the claim response for the role relation upgrade popup; every field has a default, so
 * absent keys still decode.
 */
package com.calnonia.yuliyuli.data.message.model

import androidx.annotation.Keep
import com.calnonia.yuliyuli.data.bean.FlexibleStringSerializer
import kotlinx.serialization.Serializable

/**
 * 领取角色关系升级弹窗接口响应
 */
@Keep
@Serializable
data class ClaimRoleRelationUpgradePopupResp(
    val code: Int? = null,
    val msg: String? = null,
    @Serializable(with = FlexibleStringSerializer::class)
    val timestamp: String = "",
    val success: Boolean = false,
    val data: RoleRelationUpgradePopupVo = RoleRelationUpgradePopupVo(),
) {
    /**
     * Success is judged by code alone: 200 or 0 pass, a null code fails, and the success field is
     * not read.
     */
    val isSuccess: Boolean
        get() = code == 200 || code == 0
}
