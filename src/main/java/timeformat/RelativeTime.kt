/*
 * Turns an epoch-millisecond timestamp into a Chinese label based on whole elapsed minutes and
 * hours, both rounded down; the extension form only forwards. Examples: 59 seconds ago shows the
 * just-now label, 59 minutes 59 seconds shows 59 minutes, and 23 hours 59 minutes shows 23 hours.
 */
package timeformat

import java.time.Instant
import java.time.ZoneId

/** "刚刚", "N分钟前", "N小时前", else the calendar date (same body as app.util2.MiscUtils.formatRelativeTime). */
fun formatRelativeTime(timestamp: Long): String {
    // Future timestamps clamp to zero and show the just-now label, and 90 minutes gives
    // hours = 1. From 24 hours on, the calendar date in the system zone is shown. This
    // uses the device clock, not currentTimeMs.
    val diffMs = (System.currentTimeMillis() - timestamp).coerceAtLeast(0)
    val minutes = diffMs / 60_000
    val hours = minutes / 60

    return when {
        minutes < 1 -> "刚刚"
        minutes < 60 -> "${minutes}分钟前"
        hours < 24 -> "${hours}小时前"

        else -> {
            // The date is taken from the timestamp itself, not from the difference, and month and
            // day have no zero padding, so month 3 prints as 3, not 03.
            val date = Instant.ofEpochMilli(timestamp)
                .atZone(ZoneId.systemDefault())
                .toLocalDate()
            "${date.year}年${date.monthValue}月${date.dayOfMonth}日"
        }
    }
}

/** Extension form, as the moment mapper calls it. */
@JvmName("formatRelativeTimeOf")
fun Long.formatRelativeTime(): String = formatRelativeTime(this)
