package com.calnonia.yuliyuli.data.setting.source

import kotlinx.serialization.Serializable

/** 注销账号弹窗文案（GET /user/client-copy） */
@Serializable
data class ClientCopy(
    val deleteMessage: String? = null,
    val shellBalanceWarning: String? = null,
    val shellBalanceDesc: String? = null,
)

/** /user/client-copy 的 data：{ clientCopy: {...} } */
@Serializable
data class ClientCopyResponse(
    val clientCopy: ClientCopy? = null,
)
