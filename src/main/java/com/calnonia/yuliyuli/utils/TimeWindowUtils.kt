/*
 * Turns a time window given as epoch milliseconds into a localized hint relative to now.
 * getTimeWindowHint checks the cases in order: the window has ended, the window is empty or
 * inverted, the window has not started yet, and otherwise the time left. For time left it picks
 * days, hours and minutes, minutes, or seconds by size. Each count is clamped to the Int range
 * before formatting.
 */
package com.calnonia.yuliyuli.utils

import android.content.Context
import com.calnonia.yuliyuli.StringResources
import java.time.Duration
import java.time.Instant
import java.time.temporal.ChronoUnit

/**
 * 时间窗口相关工具方法
 */
object TimeWindowUtils {
    val ONE_HOUR: Duration = Duration.ofHours(1)
    val ONE_MINUTE: Duration = Duration.ofMinutes(1)
    val ONE_DAY: Duration = Duration.ofHours(24)

    /**
     * 时间差格式化
     *
     * @param nowMillis 当前时间戳，毫秒
     * @param endMillis 结束时间戳，毫秒
     * @param startMillis 开始时间戳，毫秒
     *
     * @return 格式化后的时间差字符串
     */
    fun getTimeWindowHint(context: Context, nowMillis: Long, endMillis: Long, startMillis: Long) : String? {
        val nowDateTime = Instant.ofEpochMilli(nowMillis)
        val endDateTime = Instant.ofEpochMilli(endMillis)
        val startDateTime = Instant.ofEpochMilli(startMillis)
        // Returns null when end is at or before now, so an ended window gives no hint; the expired
        // text below is reached only while end is still ahead.
        if (!endDateTime.isAfter(nowDateTime)) return null
        // A start at or after end is an empty or inverted window and is reported as expired.
        if (!startDateTime.isBefore(endDateTime))
            return context.getString(StringResources.time_window_hint_expired)
        // Not yet started: the hint shows the minutes until start, rounded up and at least 1.
        if (startDateTime.isAfter(nowDateTime)) {
            // Rounds seconds up to whole minutes, so the result is a minute count: 60 s gives 1
            // and 61 s gives 2.
            val secondsUntilStart = ChronoUnit.SECONDS.between(nowDateTime, startDateTime).let {
                if (it > 0) {
                    val minutes = (it + 59) / 60
                    if (minutes < 1) 1 else minutes
                } else 1
            }
            val startMinutes = if (secondsUntilStart > Int.MAX_VALUE) Int.MAX_VALUE.toLong() else secondsUntilStart
            return context.getString(StringResources.time_window_hint_start_in_minutes, startMinutes.toInt())
        }
        // Measured from now to end, so this is the time left, not the whole window length.
        val duration = Duration.between(nowDateTime, endDateTime)
        // The test is strictly greater, so exactly 24 hours left falls to the hours branch and
        // reads as 24 hours.
        if (duration > ONE_DAY) {
            // 超过 24 小时
            val days = (duration.toMillis() + 24 * 3600 * 1000 - 1) / (24 * 3600 * 1000)
            val endDays = if (days > Int.MAX_VALUE) Int.MAX_VALUE.toLong() else days
            return context.getString(StringResources.time_window_hint_expire_in_days, endDays.toInt())
        } else if (duration >= ONE_HOUR) {
            // 超过1小时
            val hours = if (duration.toHours() > Int.MAX_VALUE) Int.MAX_VALUE.toLong() else duration.toHours()
            // Both parts truncate, so 1 h 59 min 59 s reads as 1 hour 59 minutes, and exactly 2 h
            // uses the hours-only string.
            val minutes = duration.toMinutes() % 60
            if (minutes > 0) {
                return context.getString(StringResources.time_window_hint_expire_in_hours_and_minutes, hours.toInt(), minutes.toInt())
            } else {
                return context.getString(StringResources.time_window_hint_expire_in_hours, hours.toInt())
            }
        } else if (duration >= ONE_MINUTE) {
            // 大于1分钟
            val minutes = duration.toMinutes()
            val endMinutes = if (minutes > Int.MAX_VALUE) Int.MAX_VALUE.toLong() else minutes
            return context.getString(StringResources.time_window_hint_expire_in_minutes, endMinutes.toInt())
        } else {
            // 小于1分钟
            val seconds = duration.seconds.let { if (it > Int.MAX_VALUE) Int.MAX_VALUE.toLong() else it }
            // The duration is positive here, but anything under one second truncates to 0, so the
            // hint shows at least 1 second.
            val endSeconds = if (seconds < 1) 1 else seconds
            return context.getString(StringResources.time_window_hint_expire_in_seconds, endSeconds.toInt())
        }
    }

}
