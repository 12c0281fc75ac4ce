/*
 * Writes a plain-text crash report for a thread and throwable into a crash_logs folder, then
 * prunes that folder. The folder sits under the external cache directory, or the internal cache
 * when that is null. writeCrashLog names the file from timeManager's clock and writes header,
 * device, app, exception, stack trace and thread-group sections through one PrintWriter. After
 * flushing it calls cleanOldLogs, so the new report is itself subject to pruning. Any Throwable
 * while writing is logged and gives a null result, and the finally block closes the writers either
 * way.
 */
package app.crash

import android.content.Context
import android.os.Build
import android.util.Log
import com.calnonia.yuliyuli.core.util.time.NtpTimeManager
import java.io.File
import java.io.FileWriter
import java.io.PrintWriter
import java.io.StringWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 崩溃日志工具类
 * 将崩溃时的堆栈信息写入本地文件
 */
class CrashHandler(
    val context: Context,
    val timeManager: NtpTimeManager
) {

    val initialized = AtomicBoolean(false)
    val handlingCrash = AtomicBoolean(false)
    var defaultHandler: Thread.UncaughtExceptionHandler? = null

    /**
     * 将崩溃信息写入日志文件，写入失败时返回 null
     */
    fun writeCrashLog(thread: Thread, throwable: Throwable): File? {
        // Declared outside the try so the finally block can close whichever writers were opened
        // before a failure; logFile stays null until the path is built.
        var fileWriter: FileWriter? = null
        var printWriter: PrintWriter? = null
        var logFile: File? = null

        try {
            // 准备存放崩溃记录的目录
            val cacheDir = context.externalCacheDir ?: context.cacheDir
            val crashDir = File(cacheDir, "crash_logs")
            if (!crashDir.exists()) {
                crashDir.mkdirs()
            }

            if (!crashDir.exists()) {
                crashDir.mkdirs()
            }

            // 使用 NTP 时间生成文件名
            val timestamp = timeManager.currentTimeMillis()
            val dateFormat = SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.getDefault())
            // The name is crash_<formatted time>_<millis>.log; the raw millis suffix separates two
            // crashes in the same second, and the crash_ prefix and .log suffix are what
            // cleanOldLogs filters on.
            val fileName = "crash_${dateFormat.format(Date(timestamp))}_${timestamp}.log"
            logFile = File(crashDir, fileName)

            // 以追加模式写入文件
            fileWriter = FileWriter(logFile, true)
            printWriter = PrintWriter(fileWriter)

            // 写入详细错误报告
            printWriter.println("=".repeat(80))
            printWriter.println("应用崩溃报告")
            printWriter.println("=".repeat(80))
            printWriter.println("崩溃时间: ${dateFormat.format(Date(timestamp))}")
            printWriter.println("时间戳: $timestamp")
            printWriter.println("线程名称: ${thread.name}")
            printWriter.println("线程ID: ${thread.id}")
            printWriter.println("进程ID: ${android.os.Process.myPid()}")
            printWriter.println()

            printWriter.println("设备信息:")
            printWriter.println("- 设备型号: ${Build.MODEL}")
            printWriter.println("- 制造商: ${Build.MANUFACTURER}")
            printWriter.println("- Android 版本: ${Build.VERSION.RELEASE}")
            printWriter.println("- SDK 版本: ${Build.VERSION.SDK_INT}")
            printWriter.println("- 应用版本: 1.2.0")
            printWriter.println("- 应用版本号: 1002000")
            printWriter.println("- 构建类型: release")
            printWriter.println("- 是否 Debug: false")
            printWriter.println()

            printWriter.println("应用信息:")
            printWriter.println("- 包名: ${context.packageName}")
            printWriter.println("- 应用名称: ${context.applicationInfo.name}")
            printWriter.println()

            printWriter.println("异常信息:")
            printWriter.println("- 异常类型: ${throwable.javaClass.name}")
            printWriter.println("- 异常消息: ${throwable.message}")
            printWriter.println()

            printWriter.println("异常堆栈:")
            val stackTraceWriter = StringWriter()
            // The trace, with any causes printStackTrace includes, is rendered into a StringWriter
            // first and then copied in as one block.
            throwable.printStackTrace(PrintWriter(stackTraceWriter))
            printWriter.println(stackTraceWriter.toString())
            printWriter.println()

            // 记录所有活动线程的基本信息
            printWriter.println("所有线程堆栈:")
            // Only threads in the calling thread's group and its subgroups are listed; enumerate
            // can fill fewer slots than activeCount reported, and the unfilled null slots are
            // skipped by the let below.
            val threadGroup = Thread.currentThread().threadGroup
            val threads = threadGroup.activeCount()
            val threadArray = arrayOfNulls<Thread>(threads)
            threadGroup.enumerate(threadArray)

            for (i in 0 until threads) {
                threadArray[i]?.let { t ->
                    printWriter.println("线程: ${t.name} (ID: ${t.id})")
                    printWriter.println("状态: ${t.state}")
                    printWriter.println("优先级: ${t.priority}")
                    printWriter.println("是否为守护线程: ${t.isDaemon}")
                    printWriter.println()
                }
            }

            printWriter.println("=".repeat(80))
            // Flushing before cleanOldLogs means the new file's length and modification time are
            // current when pruning inspects it.
            printWriter.flush()

            // 清理旧日志文件
            cleanOldLogs()
        } catch (e: Throwable) {
            // Catching Throwable rather than Exception keeps even errors from leaving this method;
            // the caller just sees null.
            Log.e("CrashHandler", "写入崩溃日志失败: ${android.util.Log.getStackTraceString(e)}")
            return null
        } finally {
            // 释放写入资源
            try {
                // Closing printWriter also closes the wrapped fileWriter, so the second close
                // finds it already closed.
                printWriter?.close()
                fileWriter?.close()
            } catch (e: Throwable) {
                Log.e("CrashHandler", "关闭文件流失败: ${android.util.Log.getStackTraceString(e)}")
            }
        }

        return logFile
    }

    /**
     * 清理过老的崩溃记录
     * 策略：最多保留10个文件，单个文件大于1MB即清除
     */
    fun cleanOldLogs() {
        try {
            // Recomputes the same directory as writeCrashLog; if it still cannot be created there
            // is nothing to clean.
            val cacheDir = context.externalCacheDir ?: context.cacheDir
            val crashDir = File(cacheDir, "crash_logs")
            if (!crashDir.exists()) crashDir.mkdirs()
            if (!crashDir.exists()) return

            // listFiles returns null if the directory cannot be read, and the let then does
            // nothing.
            val files = crashDir.listFiles { file -> file.name.startsWith("crash_") && file.name.endsWith(".log") }
            files?.let { fileList ->
                fileList.sortByDescending { it.lastModified() }
                // Sorted newest first by modification time, so indices 10 and up are the oldest;
                // with 13 files, indices 10, 11 and 12 are deleted.
                if (fileList.size > 10) {
                    for (i in 10 until fileList.size) fileList[i].delete()
                }
                // This pass runs over the whole array, including files just deleted, whose length
                // then reads 0; any survivor over 1,048,576 bytes is removed, so fewer than ten
                // files may remain.
                fileList.forEach { file ->
                    if (file.length() > 1024 * 1024) {
                        file.delete()
                    }
                }
            }
        } catch (e: Exception) {
            // Only Exception is caught here; since writeCrashLog calls this inside its own try, an
            // Error would reach that catch and make writeCrashLog return null.
            Log.e("CrashHandler", "清理旧崩溃日志失败: ${android.util.Log.getStackTraceString(e)}")
        }
    }
}
