/*
 * Values are lowercase snake_case; for example, PUSH_OPEN reports "push_open". Renaming an entry
 * leaves its reported value unchanged.
 */
package com.calnonia.yuliyuli.presence.model

/**
 * 在线状态上报的事件类型，[value] 为上报给后端的取值。
 */
enum class PresenceEventType(val value: String) {
    APP_START("app_start"),
    FOREGROUND("foreground"),
    BACKGROUND("background"),
    HEARTBEAT("heartbeat"),
    LOGIN("login"),
    LOGOUT("logout"),
    PUSH_OPEN("push_open"),
}
