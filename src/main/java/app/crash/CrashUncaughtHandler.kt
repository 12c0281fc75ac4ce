/*
 * Logs an uncaught exception only once, then always passes it on to the previous handler, if one
 * was kept.
 */
package app.crash

/**
 * 全局未捕获异常处理：写入崩溃日志后交还给原来的处理器。
 */
class CrashUncaughtHandler(private val crashHandler: CrashHandler) : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        // 同一次崩溃只记录一次
        if (crashHandler.handlingCrash.compareAndSet(false, true)) {
            crashHandler.writeCrashLog(thread, throwable)
            crashHandler.cleanOldLogs()
        }
        // This runs even when logging was skipped.
        crashHandler.defaultHandler?.uncaughtException(thread, throwable)
    }
}
