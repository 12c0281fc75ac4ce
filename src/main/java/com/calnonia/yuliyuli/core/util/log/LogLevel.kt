package com.calnonia.yuliyuli.core.util.log

/**
 * A log level (LogLevelVerbose ... LogLevelAssert); [priority] orders them.
 */
abstract class LogLevel(val priority: Int)
