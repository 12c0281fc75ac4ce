/*
 * These helpers for member reminders give the server clock and a debug log. Two checks compare
 * millisecond gaps with whole days of DAY_MS.
 */
package com.calnonia.yuliyuli.member.manager

import android.util.Log
import com.calnonia.yuliyuli.XinyuApplication
import member.model.MemberStatusResponse

private const val DAY_MS = 24L * 60L * 60L * 1000L

/** 服务端时间：手机时钟加 NTP 偏移 */
internal fun currentServerTime(): Long = XinyuApplication.instance.ntpTimeManager.currentTimeMillis()

/** 会员提醒日志 */
internal fun logMemberReminder(message: String) {
    Log.d("MemberReminder", message)
}

/**
 * 距 anchorMs 已过的天数是否落在 [fromDay, toDay) 内（负数表示 anchorMs 之前）；anchorMs 不大于 0 时为 false
 */
internal fun isInElapsedDayWindow(fromDay: Int, toDay: Int, anchorMs: Long, nowMs: Long): Boolean {
    if (anchorMs <= 0L) return false
    val elapsed = nowMs - anchorMs
    // For example, fromDay 1 and toDay 3 is true from exactly 24 h after anchorMs up to, but not
    // at, 72 h.
    return elapsed >= fromDay * DAY_MS && elapsed < toDay * DAY_MS
}

/**
 * 冻结清除是否恰在 days 天后：有清除时间时按 (days-1, days] 天的窗口判断，否则用接口的 frozenDaysLeft
 */
internal fun isDayWindowMatch(status: MemberStatusResponse, nowMs: Long, days: Int): Boolean {
    val clearMs = status.frozenClearTimeMs
    if (clearMs <= 0L) return status.frozenDaysLeft == days.toLong()
    val left = clearMs - nowMs
    // For example, days 3 matches when 48 h < left ≤ 72 h. Once the clear time has passed, left ≤
    // 0 never matches for days of 1 or more.
    return left > (days - 1) * DAY_MS && left <= days * DAY_MS
}
