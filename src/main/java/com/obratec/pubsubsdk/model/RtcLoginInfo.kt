package com.obratec.pubsubsdk.model

import android.content.Context

/**
 * @param appId 分配的appId
 * @param appVersion 应用版本
 * @param clientType 客户端类型
 * @param deviceId 设备id
 * @param userId 用户id
 * @param nickname 用户昵称
 * @param token 登录token
 * @param sendFailWhenDisconnect 断开连接时的发送失败处理标志
 *
 */
data class RtcLoginInfo (
    var context: Context,
    var appId: Int,
    var appVersion: String,
    var clientType: Int,
    var deviceId: String,
    var userId: Long = 0,
    var nickname: String,
    var token: String,
    var extend: String?,
    var cookie: String?,
    var hbInterval: Int = 0,
    var sendFailWhenDisconnect: Boolean = false
)
