/*
 * Each logger is one anonymous AppLogger instance, created once with its fixed name.
 */
package com.calnonia.yuliyuli.core.util.log

/**
 * Loggers reached through one holder: [logger] for general app messages, [billing] for Play Billing.
 */
object AppLogs {
    val logger: AppLogger = object : AppLogger("App") {}
    val billing: AppLogger = object : AppLogger("Billing") {}
}
