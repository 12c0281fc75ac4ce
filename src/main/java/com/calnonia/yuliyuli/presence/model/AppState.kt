/*
 * The values equal those of PresenceEventType's FOREGROUND and BACKGROUND entries.
 */
package com.calnonia.yuliyuli.presence.model

/**
 * 上报时 App 所处的前后台状态，[value] 为上报给后端的取值。
 */
enum class AppState(val value: String) {
    FOREGROUND("foreground"),
    BACKGROUND("background"),
}
