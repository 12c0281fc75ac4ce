package com.calnonia.yuliyuli.data.login.source

/** Firebase 登录后的令牌与账号信息 */
data class LoginTokenRemoteResponse(
    val idToken: String,
    val accountId: String,
    val email: String?,
    val newAccount: Boolean,
    val registered: Boolean,
)
