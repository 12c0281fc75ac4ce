/*
 * Immutable screen state holding the permission result, this session's registration mark and the
 * last fetched FCM token.
 */
package com.calnonia.yuliyuli.push.ui

import mvi.ViewState

data class PushState(
    val isPermissionGranted: Boolean = false,    // 权限授权状态
    val isTokenRegistered: Boolean = false,      // 本次会话是否已注册token
    val fcmToken: String? = null
) : ViewState
