package com.calnonia.yuliyuli.data.roleinfo.source.remote

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/** 批量查询角色信息请求 */
@Serializable
@Keep
data class BatchRoleInfoRequest(
    val characterIds: List<Long>
)
